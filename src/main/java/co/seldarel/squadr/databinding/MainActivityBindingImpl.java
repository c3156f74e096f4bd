/*
 * Binds the main activity layout: a DrawerLayout whose content container includes a drawer header
 * and a drawer menu layout, plus a progress bar, view pager, tab bar and navigation view. It holds
 * no variables. Its work is keeping the two included bindings in step with it by forwarding the
 * lifecycle owner, pending checks, invalidation and execution to them. Change notices from the
 * children set bits 0x1 and 0x2, and invalidateAll sets 0x4. Every executeBindings pass clears the
 * bits and runs both children.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.seldarel.SquadR.skema.R;

public class MainActivityBindingImpl extends MainDrawerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The two includes sit in slot 1, the content container, and their bindings fill slots 2
        // and 3 of the 9-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"drawer_header", "drawer_menu"},
            new int[] {2, 3},
            new int[] {R.layout.drawer_header,
                R.layout.drawer_menu});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.menu_gradient, 6);
        sViewsWithIds.put(R.id.bottom_menu, 7);
        sViewsWithIds.put(R.id.nav_view, 8);
    }
    private final android.widget.LinearLayout contentContainer;

    public MainActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, matching cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (co.seldarel.squadr.databinding.DrawerProfileBinding) bindings[2]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (co.seldarel.squadr.databinding.AbstractSettingsBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (com.google.android.material.navigation.NavigationView) bindings[8]
            , (android.widget.ProgressBar) bindings[4]
            , (co.seldarel.squadr.customs.BlockedViewPager) bindings[5]
            );
        this.drawerLayout.setTag(null);
        this.contentContainer = (android.widget.LinearLayout) bindings[1];
        this.contentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included bindings get the same owner, so anything they observe follows this activity's
        // lifecycle.
        this.drawerHeader.setLifecycleOwner(lifecycleOwner);
        this.drawerMenu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock: the parent has nothing pending only when neither child has
        // work pending.
        if (drawerHeader.hasPendingBindings()) {
            return true;
        }
        if (drawerMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // Both children are invalidated too, since every view value comes from them.
        drawerHeader.invalidateAll();
        drawerMenu.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any localFieldId other than 0 or 1 reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDrawerHeader((co.seldarel.squadr.databinding.AbstractSettingsBinding) object, fieldId);
            case 1 :
                return onChangeDrawerMenu((co.seldarel.squadr.databinding.DrawerProfileBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawerHeader(co.seldarel.squadr.databinding.AbstractSettingsBinding DrawerHeader, int fieldId) {
        // 0 is the id for a change of all properties
        if (fieldId == 0) {
            // Sets bit 0x1 and returns true so the framework schedules a rebind. A specific
            // property id returns false and is ignored.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeDrawerMenu(co.seldarel.squadr.databinding.DrawerProfileBinding DrawerMenu, int fieldId) {
        // Same rule as onChangeDrawerHeader, using bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot is not tested: each pass runs both children whichever bit was set.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs a child's pending bindings now, within this pass, instead of on
        // the child's own schedule.
        ViewDataBinding.executeBindingsOn(drawerHeader);
        ViewDataBinding.executeBindingsOn(drawerMenu);
    }
    // all flags are dirty until the first binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts every id without storing anything.
            return variableSet;
    }
}
