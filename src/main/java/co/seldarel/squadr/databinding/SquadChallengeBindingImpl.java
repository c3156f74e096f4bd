/*
 * Binds the squad challenge screen and forwards its three variables into the included top bar
 * binding. Each setter stores its value, sets its own dirty bit and requests a rebind; the Company
 * and Squad setters also register those objects as observables in local field slots 0 and 2.
 * executeBindings takes and clears the dirty bits under a lock, pushes whatever changed into the
 * top bar, sets the icon and title on a full invalidation, and then runs the top bar's own pending
 * bindings. hasPendingBindings, invalidateAll and setLifecycleOwner each also reach into the top
 * bar.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.swipeRefreshLayout.MySwipeRefreshLayout;
import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.models.runner.Squad;

public class SquadChallengeBindingImpl extends SquadChallengeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 11 slots in total; the top_bar include sits under slot 1 (the content layout),
        // and its binding lands in slot 3, built from the top_bar layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1
                , new String[] {"top_bar"}
                , new int[] {3}
                , new int[] {R.layout.top_bar});
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no bindings take slots 4 to 10.
        sViewsWithIds.put(R.id.top_bar_alm, 4);
        sViewsWithIds.put(R.id.btn_back, 5);
        sViewsWithIds.put(R.id.btn_new_message, 6);
        sViewsWithIds.put(R.id.swipe_container, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
        sViewsWithIds.put(R.id.top_bar_shadow, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bits: 0x1 challenge, 0x2 top bar changed, 0x4 squad, 0x8 challenge name, 0x10
     * invalidate-all. Every bit is set at the start so work is pending from construction.
     */
    private long mDirtyFlags = -1L;

    public SquadChallengeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SquadChallengeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local fields (challenge, top bar and squad), matching the
        // ids handled in onFieldChange.
        super(bindingComponent, root, 3
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (ProgressBar) bindings[9]
                , (RecyclerView) bindings[8]
                , (MySwipeRefreshLayout) bindings[7]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[4]
                , (ProfileSquadBinding) bindings[3]
                , (View) bindings[10]
                , (TextView) bindings[2]
                );
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setChallengeName(@Nullable String ChallengeName) {
        this.mChallengeName = ChallengeName;
        synchronized(this) {
            // executeBindings tests 0x8 together with 0x10 as 0x18, then passes the name to the
            // top bar's setLogoId.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested top bar counts too: a parent with no dirty bits still reports pending work if
        // the top bar has some.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets to only the invalidate-all bit, then invalidates the top bar as well, so both
            // rebind fully on the next pass.
            mDirtyFlags = 0x10L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setChallenge(@Nullable Company Challenge) {
        // Moves the observer on slot 0 from the old Company to the new one, or drops it on null,
        // so later change notifications reach onChangeChallenge.
        updateRegistration(0, Challenge);
        this.mChallenge = Challenge;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    public void setSquad(@Nullable Squad Squad) {
        // Same as for the challenge, but on slot 2 for the Squad.
        updateRegistration(2, Squad);
        this.mSquad = Squad;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The top bar gets the same owner, so both bindings share one lifecycle owner.
        topBar.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChallenge((Company) variable, fieldId);
            case 1 :
                return onChangeTopBar((ProfileSquadBinding) variable, fieldId);
            case 2 :
                return onChangeSquad((Squad) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeChallenge(Company Challenge, int fieldId) {
        // Only change id 0 marks the challenge dirty and returns true, which leads to a rebind;
        // any other id returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopBar(ProfileSquadBinding TopBar, int fieldId) {
        // Returning true reports the change; the top bar's own bindings are run by
        // executeBindingsOn at the end of each pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSquad(Squad Squad, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so bits set meanwhile by a setter or observer are
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        co.seldarel.squadr.models.company.Company challenge = mChallenge;
        java.lang.String challengeName = mChallengeName;
        co.seldarel.squadr.models.runner.Squad squad = mSquad;
        // Each test pairs a variable's bit with 0x10, so a full invalidation pushes all three
        // values. Example: after setSquad alone, dirtyFlags is 0x4; 0x4 & 0x14 is nonzero, but 0x4
        // & 0x11 and 0x4 & 0x18 are zero, so only the squad is forwarded.
        if ((dirtyFlags & 0x14L) != 0) {
            this.topBar.setSquad(squad);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.topBar.setChallenge(challenge);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.topBar.setLogoId(challengeName);
        }
        // This content does not depend on any variable, so it is set only on a full invalidation,
        // such as the first pass after construction.
        if ((dirtyFlags & 0x10L) != 0) {
            this.topBar.setIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.sr_icon_new_chat));
            // texts are looked up by key
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.titleView, "chat_header_title");
        }
        // Runs after the setters above, so the top bar binds the values just passed to it in this
        // same pass.
        ViewDataBinding.executeBindingsOn(this.topBar);
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on variable id: 17 goes to the challenge name, 107 to the challenge and 79 to
        // the squad; any other id returns false, and a value of the wrong type throws
        // ClassCastException.
        if (17 == variableId) {
            setChallengeName((String) variable);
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
