/*
 * Binds a confirm popup whose two buttons get localized labels through the app's binding component
 * on the first binding pass. The public constructor lets mapBindings collect the layout's views
 * into a six-slot array. The private constructor hands those views to ButtonsDialogBinding, clears
 * their tags and calls invalidateAll, which schedules executeBindings. There are no variables and
 * no observed fields, so only another invalidateAll sets the dirty flag again.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.customs.binding.AppBindingComponent;

@SuppressWarnings("unchecked")
public class ConfirmPopupBinding2 extends ButtonsDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id fill slots 3 to 5 of the bindings array; slots 0 to 2 are the tagged
        // root layout and the two buttons.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.closeButtonPopup, 3);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.titlePopup, 4);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.messagePopup, 5);
    }

    // dirty flags: 0x1 = initial binding of the localized button texts
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ConfirmPopupBinding2(
            @NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        6,
                        sIncludes,
                        sViewsWithIds));
    }
    private ConfirmPopupBinding2(final DataBindingComponent _bindingComponent, final View _root, final Object[] bindings) {
        super(_bindingComponent, _root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.Button) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.Button) bindings[2]
        );
        // Throws at once when no binding component was passed, because executeBindings
        // dereferences mBindingComponent to set the button labels.
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because this binding registers no observed fields (local field
        // count 0), so no rebind is ever requested from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the flags under the lock, so an invalidateAll arriving during this
            // pass sets a fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.primaryButton, "confirm_cancel");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.secondaryButton, "confirm_confirm");
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
