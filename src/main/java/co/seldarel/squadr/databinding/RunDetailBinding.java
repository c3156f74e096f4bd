/*
 * Shows one run and its RunProfile in the runs-statistics item views: distance, speed, duration,
 * step count, points, and which views are visible for walking. setRun and setRunProfile register
 * the two observable objects in local slots 0 and 1. Later property changes reach onFieldChange,
 * which maps each field id to a dirty bit. executeBindings takes the pending bits under the lock,
 * recomputes only the values whose bits are set and writes just those views. The fixed labels are
 * applied only on a full rebind and need an AppBindingComponent, which the constructor checks.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.view.TextColor;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.run.RunProfile;

public class RunDetailBinding extends RunsStatisticsItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The views listed here have layout ids but no binding tag. Each id maps to its slot in
        // the 28-entry array, while slots 0 to 10 are filled from tags.
        sViewsWithIds.put(R.id.status_pending, 11);
        sViewsWithIds.put(R.id.relative_todo, 12);
        sViewsWithIds.put(R.id.guideline, 13);
        sViewsWithIds.put(R.id.container_image_type, 14);
        sViewsWithIds.put(R.id.image_activity_type, 15);
        sViewsWithIds.put(R.id.image_activity_type_2, 16);
        sViewsWithIds.put(R.id.text_activity_type, 17);
        sViewsWithIds.put(R.id.date_activity, 18);
        sViewsWithIds.put(R.id.relative_kilom, 19);
        sViewsWithIds.put(R.id.textView_km_u, 20);
        sViewsWithIds.put(R.id.container_speed, 21);
        sViewsWithIds.put(R.id.textView_km_h_container, 22);
        sViewsWithIds.put(R.id.textView_km_h_u, 23);
        sViewsWithIds.put(R.id.separator_speed, 24);
        sViewsWithIds.put(R.id.splitline, 25);
        sViewsWithIds.put(R.id.container_points, 26);
        sViewsWithIds.put(R.id.label_bonus, 27);
    }

    public RunDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private RunDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots, one for the run and one for the run profile,
        // matching the indices given to updateRegistration.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[25]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[17]
            , (TextColor) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (TextColor) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (TextColor) bindings[9]
            , (TextColor) bindings[5]
            , (TextColor) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        // These eleven tagged views are the ones executeBindings writes to. Clearing their tags
        // after mapping leaves the tags free.
        this.button.setTag(null);
        this.thirdIcon.setTag(null);
        this.secondLayout.setTag(null);
        this.relativeContainer.setTag(null);
        this.firstColor.setTag(null);
        this.fourthColor.setTag(null);
        this.fifthColor.setTag(null);
        this.secondValueText.setTag(null);
        this.fifthValueText.setTag(null);
        this.thirdColor.setTag(null);
        this.fourthValueText.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    /**
     * Bits: 0x1 run replaced or fully changed, 0x2 profile replaced or fully changed, 0x4, 0x8 and
     * 0x10 single run fields, 0x20 a single profile field, 0x40 full rebind.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
    public void setRun(Run run) {
        // updateRegistration removes the listener from the previous run and listens to the new
        // one, so later changes on it come back through onFieldChange with slot 0. Passing null
        // only removes the old listener.
        this.updateRegistration(0, run);
        this.run = run;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setRunProfile(RunProfile runProfile) {
        this.updateRegistration(1, runProfile);
        this.runProfile = runProfile;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true marks the binding dirty and schedules a rebind; returning false ignores
        // the change.
        switch (localFieldId) {
            case 0 :
                return onChangeRun((Run) object, fieldId);
            case 1 :
                return onChangeRunProfile((RunProfile) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRun(Run run, int fieldId) {
        // Field id 0 stands for a change to the whole object, so it is treated like a new run and
        // refreshes every view that depends on the run.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRunProfile(RunProfile runProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together means a change that arrives while views are
            // being written sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String runDistance = null;
        String runDurationHMS = null;
        boolean runIsWalking = false;
        RunProfile runProfile = this.runProfile;
        String runSteps = null;
        String runSpeed = null;
        Run run = this.run;
        int runIsWalkingViewVISIBLEViewGONE = 0;
        String runProfilePointsFormatted = null;
        int runIsWalkingViewGONEViewVISIBLE = 0;

        // 0x5d combines the full bit with every run bit, so a change that touches only the profile
        // (0x2 or 0x20) skips all run getters.
        if ((dirtyFlags & 0x5dL) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {
                if (run != null) {
                    runDurationHMS = run.getDurationHMS();
                }
            }
            // Steps and walking state depend only on the run as a whole, so the single-field
            // changes 0x4, 0x8 and 0x10 do not recompute them.
            if ((dirtyFlags & 0x41L) != 0) {
                int steps = 0;
                String activityType = null;
                if (run != null) {
                    steps = run.steps;
                    activityType = run.getActivity_type();
                }
                // With a null run, steps stays 0 and the text shows "0", while the speed, distance
                // and duration strings stay null.
                runSteps = Integer.toString(steps);
                if (activityType != null) {
                    // equals is called on the activity type itself, so a missing type counts as
                    // not walking. Example: "walking" shows secondLayout and hides thirdIcon, and
                    // any other value does the reverse.
                    runIsWalking = activityType.equals("walking");
                }
                if(runIsWalking) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }

                runIsWalkingViewVISIBLEViewGONE = ((runIsWalking) ? (View.VISIBLE) : (View.GONE));
                runIsWalkingViewGONEViewVISIBLE = ((runIsWalking) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (run != null) {
                    runSpeed = run.getSpeed();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (run != null) {
                    runDistance = run.getDistance();
                }
            }
        }
        // 0x62 covers the full bit, a new profile and the profile field change. A null profile
        // leaves the points text null.
        if ((dirtyFlags & 0x62L) != 0) {
                if (runProfile != null) {
                    runProfilePointsFormatted = runProfile.getPointsFormatted();
                }
        }
        // fixed labels are only set on a full rebind
        if ((dirtyFlags & 0x40L) != 0) {
            // These strings are translation keys resolved by setLocalizedText and must match its
            // keys exactly as written.
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.button, "statistics_runs_delete");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.fifthColor, "home_points_label");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.thirdColor, "activity_wallking_step_label");
        }
        // The two visibilities are always opposite, so exactly one of thirdIcon and secondLayout
        // is shown.
        if ((dirtyFlags & 0x41L) != 0) {
            this.thirdIcon.setVisibility(runIsWalkingViewGONEViewVISIBLE);
            this.secondLayout.setVisibility(runIsWalkingViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.fifthValueText, runSteps);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text has not changed, which
            // avoids extra layout passes on repeated rebinds.
            TextViewBindingAdapter.setText(this.firstColor, runDistance);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.fourthColor, runSpeed);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.secondValueText, runProfilePointsFormatted);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.fourthValueText, runDurationHMS);
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 19 and 18 are the ids that setRun and setRunProfile announce through
        // notifyPropertyChanged. Any other id returns false.
        if (19 == variableId) {
            setRun((Run) variable);
        }
        else if (18 == variableId) {
            setRunProfile((RunProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
