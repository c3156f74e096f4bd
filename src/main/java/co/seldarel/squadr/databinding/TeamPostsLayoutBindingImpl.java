/*
 * Binds a social wall screen: two filter buttons with localized labels, plus an included top bar
 * binding that receives the company, squad and filter values. Setters for the company and squad
 * also register them as observed local fields, so property changes on those objects mark the
 * matching dirty bit. Bit 0x1 is the company, 0x2 the squad, 0x4 a change in the top bar, 0x8 the
 * filter and 0x10 a full refresh. executeBindings forwards the changed values to the top bar, then
 * runs the top bar's own bindings.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.swipeRefreshLayout.MySwipeRefreshLayout;
import co.seldarel.squadr.customs.view.RadioButtonColor;
import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.models.runner.Squad;

public class TeamPostsLayoutBindingImpl extends SocialWallBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;

    static {
        // The top_bar layout fills slot 3 inside root slot 0, and 11 slots cover indexes 0 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sViewsWithIds = new SparseIntArray();
        TeamPostsLayoutBindingImpl.sIncludes.setIncludes(0, new String[] { "top_bar" }, new int[] { 3 }, new int[] { R.layout.top_bar });
        TeamPostsLayoutBindingImpl.sViewsWithIds.put(R.id.segmented_control, 4);
        TeamPostsLayoutBindingImpl.sViewsWithIds.put(R.id.swipe_container_posts, 5);
        TeamPostsLayoutBindingImpl.sViewsWithIds.put(R.id.list_posts, 6);
        TeamPostsLayoutBindingImpl.sViewsWithIds.put(R.id.swipe_container_team_posts, 7);
        TeamPostsLayoutBindingImpl.sViewsWithIds.put(R.id.list_team_posts, 8);
        TeamPostsLayoutBindingImpl.sViewsWithIds.put(R.id.settings_gradient_top, 9);
        TeamPostsLayoutBindingImpl.sViewsWithIds.put(R.id.progress_bar, 10);
    }

    public TeamPostsLayoutBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, TeamPostsLayoutBindingImpl.sIncludes, TeamPostsLayoutBindingImpl.sViewsWithIds));
    }

    @Override
    public void setFilter(final String mFilter) {
        super.mFilter = mFilter;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Also counts work pending in the included toolbar, whose views lie outside this binding's
        // flags.
        if (this.includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings, so this one bit pushes every value to
            // the toolbar again.
            this.mDirtyFlags = 16L;
        }
        this.includedToolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setChallenge(final Company challenge) {
        // Attaches a listener to the new object in slot 0 and removes it from the previous one, so
        // a later notification on the company reaches onFieldChange with id 0.
        this.updateRegistration(0, challenge);
        super.mCompany = challenge;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    public void setSquad(final Squad squad) {
        // Slot 1 watches the squad in the same way.
        this.updateRegistration(1, squad);
        super.mSquad = squad;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(79);
        super.requestRebind();
    }

    private TeamPostsLayoutBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Local field count 3 gives slot 0 to the company, slot 1 to the squad and slot 2 to the
        // included toolbar binding taken from bindings slot 3.
        super(bindingComponent, root, 3, (RecyclerView)bindings[6], (RecyclerView)bindings[8], (ProgressBar)bindings[10], (RadioButtonColor)bindings[1], (RadioButtonColor)bindings[2], (RadioGroup)bindings[4], (View)bindings[9], (MySwipeRefreshLayout)bindings[5], (MySwipeRefreshLayout)bindings[7], (ProfileSquadBinding)bindings[3]);
        this.mDirtyFlags = -1L;
        // executeBindings looks up localized text through AppBindingComponent, so a missing
        // component fails here, during construction.
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        (this.rootLayout = (RelativeLayout)bindings[0]).setTag((Object)null);
        this.allFilterButton.setTag((Object)null);
        this.mineFilterButton.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // The cases follow the slots given to updateRegistration and to the included binding.
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                return this.onChangeTopBar((ProfileSquadBinding)o, n2);
            }
            case 1: {
                return this.onChangeSquad((Squad)o, n2);
            }
            case 0: {
                return this.onChangeChallenge((Company)o, n2);
            }
        }
    }

    private boolean onChangeChallenge(final Company company, final int n) {
        // Only a whole-object notification, property id 0, marks the company dirty; a
        // single-property change returns false and is ignored.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSquad(final Squad squad, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTopBar(final ProfileSquadBinding profileSquadBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Company mChallenge = super.mCompany;
        final String mFilter = super.mFilter;
        final Squad mSquad = super.mSquad;
        // The labels and the search icon are fixed, so they are applied only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0x0L) {
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.allFilterButton, "flux_title");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.mineFilterButton, "home_mysquad");
            this.includedToolbar.setIcon(ViewDataBinding.getDrawableFromResource(this.getRoot(), R.drawable.sr_search_2));
        }
        // Mask 0x12 means the squad changed or a full refresh is pending. For example, setSquad
        // alone leaves flags 0x2, so only this branch runs, and then the toolbar executes its own
        // bindings.
        if ((dirtyFlags & 0x12L) != 0x0L) {
            this.includedToolbar.setSquad(mSquad);
        }
        if ((dirtyFlags & 0x11L) != 0x0L) {
            this.includedToolbar.setChallenge(mChallenge);
        }
        // Mask 0x18 covers the filter bit; the filter string is passed to the toolbar as its logo
        // id.
        if ((dirtyFlags & 0x18L) != 0x0L) {
            this.includedToolbar.setLogoId(mFilter);
        }
        // Runs after the setters above, so the toolbar applies the values it was just given in
        // this same pass.
        ViewDataBinding.executeBindingsOn(this.includedToolbar);
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an unknown id, and casts the value to the setter's parameter type.
        if (17 == variableId) {
            setFilter((String) variable);
        }
        else if (107 == variableId) {
            setChallenge((Company) variable);
        }
        else if (79 == variableId) {
            setSquad((Squad) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
