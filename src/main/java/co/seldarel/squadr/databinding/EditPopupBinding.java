/*
 * Binds a small edit popup layout through androidx data binding. The constructor maps the inflated
 * views, clears their tags and calls invalidateAll(), which sets the single dirty bit and asks for
 * a rebind. executeBindings() later takes and clears the flags under the lock and, when the bit is
 * set, hands the two button texts to the app binding component. No variables or observed objects
 * feed it, so after that first pass it rebinds only when invalidateAll() is called again.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;

/**
 * Popup binding with no variables and no observed fields. Its only dirty bit is 0x2, set by invalidateAll().
 * The starting value -1 keeps it pending until the first pass.
 */
public class EditPopupBinding extends EditFieldBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   private static final SparseIntArray sViewsWithIds;

   static {
      sIncludes = null;
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.container, 3);
      sViewsWithIds.put(R.id.popup_title, 4);
      sViewsWithIds.put(R.id.editText, 5);
   }

   private long dirtyFlags = -1;

   public EditPopupBinding(DataBindingComponent bindingComponent, View root) {
      // mapBindings() collects 6 views into an array. Indices 0 to 2 come from the layout's
      // binding tags and 3 to 5 from the id table above.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
   }

   private EditPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
              , (android.widget.TextView) bindings[1]
              , (android.widget.TextView) bindings[2]
              , (android.widget.RelativeLayout) bindings[3]
              , (co.seldarel.squadr.customs.view.EditTextColor) bindings[5]
              , (android.widget.TextView) bindings[4]
              , (android.widget.FrameLayout) bindings[0]
      );
      // Throws IllegalStateException when no AppBindingComponent was supplied, and
      // executeBindings() needs mBindingComponent to reach setLocalizedText.
      this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
      this.label.setTag(null);
      this.hint.setTag(null);
      this.container.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags = 0;
      // The flags are copied and reset in one locked step. An invalidateAll() that arrives during
      // the pass sets the bit again and schedules another pass instead of being lost.
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }
      // 0x2 is set by invalidateAll(): bind the button labels once
      if ((dirtyFlags & 0x2L) != 0) {
         mBindingComponent.getAppBindingComponent().setLocalizedText(this.label, "button_cancel");
         mBindingComponent.getAppBindingComponent().setLocalizedText(this.hint, "ok");
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0) {
            return true;
         }
      }
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Only invalidateAll() ever sets a bit here, so assigning 0x2 and OR-ing it give the same result.
         this.dirtyFlags = 0x2L;
      }
      super.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // The local field count is 0, so no observed slots exist and every call returns false.
      switch (localFieldId) {
      }
      return false;
   }

   @Override
   public void setEnabled(boolean Enabled) {
   }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
