/*
 * Binds a progression statistics view with six colored radio buttons, a chart and two radio
 * groups. All six buttons get localized labels once, on full invalidation. The activity flags of
 * the profile's challenge decide whether the cycling, run and walking buttons are shown. The
 * profile, its challenge and the challenge's activities are observed as local fields 0, 2 and 1,
 * so a change in any of them sets a dirty bit. executeBindings then walks profile to challenge to
 * activities, re-registering the nested objects on each pass. Data comes in only through
 * setProfile or setVariable with id 21.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.view.RadioButtonColor;
import co.seldarel.squadr.data.models.company.CompanyActivities;
import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.models.runner.UserProfile;

import com.github.mikephil.charting.charts.LineChart;

public class ProgressionStatsBinding extends ProgressChartBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 profile, 2 activities, 4 challenge, 8 full invalidation. Mask 0xf covers all four,
     * so any change recomputes all three visibilities. Bits 16 to 512 are only set on the local
     * copy inside executeBindings.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 drives the label pass and, being inside 0xf, also the visibility pass.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field id: 0 profile, 1 activities, 2 challenge. Other ids are ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onChangeChallenge((Company) object, fieldId);
            }
            return onChangeActivities((CompanyActivities) object, fieldId);
        }
        return onChangeProfile((UserProfile) object, fieldId);
    }

    @Override // co.seldarel.squadr.databinding.ProgressChartBinding
    public void setProfile(UserProfile profile) {
        // Registers the profile as observed field 0 so its own change events reach
        // onChangeProfile.
        updateRegistration(0, profile);
        this.profile = profile;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    private boolean onChangeProfile(UserProfile profile, int fieldId) {
        // Only field id 0 sets the bit. Other field ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActivities(CompanyActivities activities, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChallenge(Company challenge, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a setter running mid-pass
            // schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UserProfile profile = this.profile;
        long profileFlags = dirtyFlags & 0xfL;
        // These are applied only when dirtyFlags & 0xf is nonzero, and in that case they have just
        // been recomputed below.
        int cyclingVisibility = 0;
        int runningVisibility = 0;
        int walkingVisibility = 0;
        if (profileFlags != 0L) {
            Company challenge = null;
            if (profile != null) {
                challenge = profile.getChallenge();
            }
            // Observation of field 2 follows the profile's current challenge, null included. It is
            // registered before the activities are read.
            updateRegistration(2, challenge);
            CompanyActivities activities = null;
            if (challenge != null) {
                activities = challenge.getActivities();
            }
            // Field 1 follows the current challenge's activities, null included.
            updateRegistration(1, activities);
            Boolean cycling = null;
            Boolean running = null;
            Boolean walking = null;
            if (activities != null) {
                cycling = activities.getCycling();
                running = activities.getRunning();
                walking = activities.getWalking();
            }
            // safeUnbox turns a null Boolean into false, so a missing profile, challenge,
            // activities or flag hides the button. For example, running true, cycling null and
            // walking false shows only colorButton4.
            boolean showCycling = ViewDataBinding.safeUnbox(cycling);
            boolean showRunning = ViewDataBinding.safeUnbox(running);
            boolean showWalking = ViewDataBinding.safeUnbox(walking);
            if (profileFlags != 0L) {
                dirtyFlags |= showCycling ? 32L : 16L;
            }
            if ((dirtyFlags & 0xfL) != 0L) {
                dirtyFlags |= showRunning ? 128L : 64L;
            }
            if ((dirtyFlags & 0xfL) != 0L) {
                dirtyFlags |= showWalking ? 512L : 256L;
            }
            cyclingVisibility = showCycling ? View.VISIBLE : View.GONE;
            runningVisibility = showRunning ? View.VISIBLE : View.GONE;
            walkingVisibility = showWalking ? View.VISIBLE : View.GONE;
        }
        // flag 8 is only set by invalidateAll(): bind the static translation keys once
        if ((dirtyFlags & 8L) != 0L) {
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.colorButton1, "statistics_progression_distance");
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.colorButton2, "statistics_progression_points");
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.colorButton3, "statistics_runs_activity_cycling");
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.colorButton4, "statistics_progression_run");
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.colorButton5, "statistics_runs_activity_walking");
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.colorButton6, "statistics_progression_speed");
        }
        // colorButton3 tracks cycling, colorButton4 running and colorButton5 walking. Buttons 1, 2
        // and 6 are never hidden here.
        if ((dirtyFlags & 0xfL) != 0L) {
            this.colorButton3.setVisibility(cyclingVisibility);
            this.colorButton4.setVisibility(runningVisibility);
            this.colorButton5.setVisibility(walkingVisibility);
        }
    }

    public ProgressionStatsBinding(DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root at 0, the six buttons at 1 to 6, and the chart and two radio groups
        // at 7 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, sViewsWithIds));
    }

    private ProgressionStatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, ids 0 to 2. The casts must match the
        // superclass parameter order.
        super(bindingComponent, root, 3, (LineChart) bindings[7], (RadioGroup) bindings[8], (RadioGroup) bindings[9], (RadioButtonColor) bindings[4], (RadioButtonColor) bindings[5], (RadioButtonColor) bindings[2], (RadioButtonColor) bindings[1], (RadioButtonColor) bindings[3], (RadioButtonColor) bindings[6]);
        this.mDirtyFlags = -1L;
        // executeBindings calls mBindingComponent.getAppBindingComponent(), so the component must be an
        // AppBindingComponent.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        // Clears the binding tags on the root and the six buttons that executeBindings writes to.
        linearLayout.setTag(null);
        this.colorButton1.setTag(null);
        this.colorButton2.setTag(null);
        this.colorButton3.setTag(null);
        this.colorButton4.setTag(null);
        this.colorButton5.setTag(null);
        this.colorButton6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // The chart and both segmented groups get no binding expression but are handed to the
        // superclass through these slots.
        sViewsWithIds.put(R.id.chart, 7);
        sViewsWithIds.put(R.id.segmented_menu_progression, 8);
        sViewsWithIds.put(R.id.segmented_menu_progression2, 9);
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 21 is accepted. Any other id returns false.
        if (21 == variableId) {
            setProfile((UserProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
