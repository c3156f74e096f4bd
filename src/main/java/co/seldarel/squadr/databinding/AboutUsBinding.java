/*
 * Gives typed access to a four-view dialog layout and fills its message text with a localized
 * string. The constructor maps the views into a four-slot array and passes them to the parent. It
 * then marks the binding dirty and schedules a rebind. executeBindings checks its one dirty bit
 * and sets the message through the app binding component under the key "settings_aboutus". No
 * variables or observed fields exist, so nothing but invalidateAll ever marks this binding dirty.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;

public class AboutUsBinding extends DialogConfirmBinding {
    
    /**
     * No included layouts, so mapBindings receives null for that argument.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps view ids to slots 2 and 3 of the bindings array; slots 0 and 1 are filled without this
     * table, and the constructor clears their tags.
     */
    private static final SparseIntArray sViewsWithIds;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.icon_aboutus, 2);
        AboutUsBinding.sViewsWithIds.put(R.id.arrow_icon_aboutus, 3);
    }
    
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1, the only
     * bit executeBindings reads.
     */
    private long mDirtyFlags = -1L;
    
    public AboutUsBinding(final DataBindingComponent bindingComponent, final View root) {
        // The array size 4 covers the root container, the message text and the two icons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                AboutUsBinding.sIncludes, AboutUsBinding.sViewsWithIds));
    }
    
    private AboutUsBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // The cast order must match the parent constructor's parameters: slot 3 is the arrow icon,
        // 0 the container, 2 the icon and 1 the message text.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ConstraintLayout) bindings[0],
                (ImageView) bindings[2], (TextView) bindings[1]);
        // executeBindings reaches getAppBindingComponent through mBindingComponent, so a missing
        // component fails here at construction instead of at the first bind.
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        // Drops the tag that mapBindings read to find this view.
        this.container.setTag((Object) null);
        this.messageText.setTag((Object) null);
        this.setRootTag(root);
        // Sets bit 0x1 and schedules the first bind, which applies the localized text.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observables are registered and this is never asked to
        // dirty the binding.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Reads and clears the flags under the lock; an invalidateAll racing with this sets the
        // bit again and requests another rebind, so its work is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 0x1 comes only from invalidateAll, so the text is applied on the first bind and
        // after each full invalidation.
        if ((dirtyFlags & 0x1L) != 0x0L) {
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.messageText, "settings_aboutus");
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // The layout declares no variables; every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
