/*
 * Concrete binding for the onboarding layout that locates the root and three views by id and keeps
 * a three-bit dirty mask guarded by its own monitor. Two observed-field slots exist, slot 0 for a
 * Squad and slot 1 for a User. A whole-object change reported through onFieldChange sets bit 0x1
 * or 0x2. executeBindings only clears the mask, so no view is updated from these values, and
 * setVariable reports success for any id without storing anything.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.pager.IndefinitePagerIndicator;
import co.seldarel.squadr.models.runner.Squad;
import co.seldarel.squadr.models.runner.User;

public class OnboardingFragmentBindingImpl extends OnboardingFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The three ids fill slots 1 to 3 of the four-element array, and slot 0 is cast to the root
     * RelativeLayout in the constructor.
     */
    @Nullable
    private static final SparseIntArray sIdsToViews = new SparseIntArray();
    static {
        sIdsToViews.put(R.id.view_pager_background, 1);
        sIdsToViews.put(R.id.view_pager_foreground, 2);
        sIdsToViews.put(R.id.pager_indicator, 3);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public OnboardingFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sIdsToViews));
    }
    private OnboardingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves 2 local field slots, matching the two cases handled in onFieldChange.
        super(bindingComponent, root, 2
                        , (IndefinitePagerIndicator) bindings[3]
                        , (ViewPager) bindings[1]
                        , (ViewPager) bindings[2]
                );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 covers expressions with no variable. The observed-field bits 0x1 and 0x2
                // are left clear.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the observed slot, and an unknown slot returns false, meaning no
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeSquad((Squad) object, fieldId);
            case 1 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSquad(Squad Squad, int fieldId) {
        // Only fieldId 0, the data-binding id for all properties, marks the squad dirty. A
        // single-property change returns false and leaves the mask as it is.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            // Returning true tells ViewDataBinding that a rebind is needed.
            return true;
        }
        return false;
    }
    private boolean onChangeUser(User User, int fieldId) {
        // Same rule as for the squad, using bit 0x2: only fieldId 0 counts as a change.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound from the squad or the user, so a pass just clears every pending bit,
        // after which hasPendingBindings returns false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): squad
        flag 1 (0x2L): user
        flag 2 (0x4L): null
    flag mapping end*/
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for any id or value and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }
}
