/*
 * Binds a confirmation popup layout whose only dynamic work is filling three views with localized
 * strings. The constructor maps the view tree into an eight-slot array and hands the slots to the
 * parent class. It then calls invalidateAll, which sets the full-rebind bit and schedules
 * executeBindings. Change callbacks for a Squad and a User set their own dirty bits, but
 * executeBindings acts only on the full-rebind bit 0x8, so the texts are set once per
 * invalidation. mDirtyFlags is read and changed under the instance lock.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

public class ConfirmPopupBinding extends ToggleButtonsBinding {
    
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 4 to 7 of the bindings array. Slots 1 to 3 are views found
        // through their binding tags, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_maillon_fond, 4);
        sViewsWithIds.put(R.id.icon_maillon, 5);
        sViewsWithIds.put(R.id.invite_join_bottom, 6);
        sViewsWithIds.put(R.id.confirm_text, 7);
    }
    private final FrameLayout mRoot;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ConfirmPopupBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the slot count, one more than the highest index used, which is 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ConfirmPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the Squad (0) and User (1) cases
        // of onFieldChange.
        super(bindingComponent, root, 2
        , (co.seldarel.squadr.customs.view.ButtonColor) bindings[2]
        , (co.seldarel.squadr.customs.view.ButtonColor) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (co.seldarel.squadr.customs.view.TextColor) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (co.seldarel.squadr.customs.view.ImageViewColor) bindings[4]
        , (android.widget.RelativeLayout) bindings[6]
        );
        // executeBindings calls getAppBindingComponent on mBindingComponent, so construction fails
        // early when that component is null.
        ensureBindingComponentIsNotNull(co.seldarel.squadr.customs.binding.AppBindingComponent.class);
        // Views captured by tag have their binding tags cleared once they are held in fields.
        this.buttonLeft.setTag(null);
        this.buttonRight.setTag(null);
        this.toggleSelectedText.setTag(null);
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending Squad or User bits are dropped. 0x8
                // alone triggers every text assignment.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public void setToggled(boolean Selected) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeSquad((co.seldarel.squadr.models.runner.Squad) object, fieldId);
        case 1 :
            return onChangeUser((co.seldarel.squadr.models.runner.User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSquad(co.seldarel.squadr.models.runner.Squad Squad, int fieldId) {
        switch (fieldId) {
            // Field id 0 means any property of the object changed. Only that case sets the Squad
            // bit 0x1 and asks for a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUser(co.seldarel.squadr.models.runner.User User, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving during the rebind set fresh
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction dirtyFlags is 0x8, so all three texts are set. A later
        // Squad change gives 0x1, and nothing is set.
        if ((dirtyFlags & 0x8L) != 0) {
                    this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.buttonLeft, "confirm_cancel");
                    this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.buttonRight, "confirmPopUp_confirm");
                    this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.toggleSelectedText, "settings_connect_warning");
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Reports every variable id as set without storing the value.
        boolean variableSet = true;
            return variableSet;
    }
}
