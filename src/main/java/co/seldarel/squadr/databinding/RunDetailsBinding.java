/*
 * Binds the run summary screen: the run's formatted duration, a challenge name on the share
 * button, capitalization of four labels and a set of localized captions. Three setters feed it:
 * the challenge title, an observable Run and an expanded flag. Each sets its own dirty bit before
 * scheduling a rebind, and the Run is also observed so its changes arrive through onFieldChange.
 * executeBindings snapshots the bits and runs only the blocks whose masks include them. Bit map:
 * 0x1 run, 0x2 title, 0x4 expanded, 0x8 run property 34, 0x10 full.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.models.run.Run;

public class RunDetailsBinding extends FragmentRunEndSummaryBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views take slots 8 to 18. Slots 1 to 7 are the tagged labels, the description
        // text and the share button.
        sViewsWithIds.put(R.id.header, 8);
        sViewsWithIds.put(R.id.description, 9);
        sViewsWithIds.put(R.id.map_view, 10);
        sViewsWithIds.put(R.id.container_details, 11);
        sViewsWithIds.put(R.id.divider_1, 12);
        sViewsWithIds.put(R.id.distance, 13);
        sViewsWithIds.put(R.id.divider_2, 14);
        sViewsWithIds.put(R.id.speed, 15);
        sViewsWithIds.put(R.id.container_boost, 16);
        sViewsWithIds.put(R.id.recycler_view, 17);
        sViewsWithIds.put(R.id.container_no_boost, 18);
    }
    private final NestedScrollView mRoot;
    /**
     * These labels receive localized captions on a full rebind, and the first four also follow the
     * expanded flag.
     */
    private final TextView mDuration;
    private final TextView mDistance;
    private final TextView mSpeed;
    private final TextView mOtherBoost;
    private final TextView mNoBoost;
    private long mDirtyFlags = -1L;

    public RunDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private RunDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the Run registered in setRun.
        super(bindingComponent, root, 1
        , (co.seldarel.squadr.customs.view.CustomButton) bindings[7]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[13]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[14]
        , (android.widget.TextView) bindings[8]
        , (com.google.android.gms.maps.MapView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[17]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[2]
        );
        // The full rebind sets five captions through the app binding component, so a null
        // component is refused up front.
        ensureBindingComponentIsNotNull(co.seldarel.squadr.customs.binding.AppBindingComponent.class);
        this.buttonShare.setTag(null);
        this.mRoot = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mRoot.setTag(null);
        this.mDuration = (android.widget.TextView) bindings[1];
        this.mDuration.setTag(null);
        this.mDistance = (android.widget.TextView) bindings[3];
        this.mDistance.setTag(null);
        this.mSpeed = (android.widget.TextView) bindings[4];
        this.mSpeed.setTag(null);
        this.mOtherBoost = (android.widget.TextView) bindings[5];
        this.mOtherBoost.setTag(null);
        this.mNoBoost = (android.widget.TextView) bindings[6];
        this.mNoBoost.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full bit. Every block below tests a mask that contains 0x10.
                mDirtyFlags = 0x10L;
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
    public void setChallenge(String Title) {
        // Mask 0x12 reads this value for the share button. 107 is its property id.
        this.title = Title;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    @Override
    public void setRun(Run Run) {
        // Moves the observer from any previous Run to this one, so old runs stop marking this
        // binding dirty.
        updateRegistration(0, Run);
        this.run = Run;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setExpanded(Boolean Expanded) {
        // A null value is accepted here; executeBindings unboxes it to false.
        this.expanded = Expanded;
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeRun((Run) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRun(Run Run, int fieldId) {
        // Id 0 means any property changed, and it is handled like a new Run.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        co.seldarel.squadr.models.run.Run run = this.run;
        boolean expandExpandTextViewInDetailGetCaps0 = false;
        java.lang.Boolean expand = expanded;
        java.lang.String runDurationHMSRunGetDurationHMS = null;

        // Duration is refreshed for a new Run, a change of property 34 or a full rebind. A null
        // Run leaves the string null.
        if ((dirtyFlags & 0x19L) != 0) {
            if (run != null) {
                runDurationHMSRunGetDurationHMS = run.getDurationHMS();
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // safeUnbox maps a null Boolean to false, so the labels lose caps when expanded is
            // null.
            expandExpandTextViewInDetailGetCaps0 = ViewDataBinding.safeUnbox(expand);
        }

        if ((dirtyFlags & 0x12L) != 0) {
            this.buttonShare.setChallengeName(title);
        }
        // The share button state and the captions depend on no variable, so they are set only on a
        // full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.buttonShare.setEnabled(true);
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.mDuration, "run_end_time");
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.mDistance, "statistics_progression_distance");
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.mSpeed, "run_speed");
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.mOtherBoost, "other_user_boost");
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.mNoBoost, "run_end_no_boost");
        }
        // setAllCaps needs API 14
        if ((dirtyFlags & 0x14L) != 0 && ViewDataBinding.getBuildSdkInt() >= 14) {
            // Example: setExpanded(true) gives dirty 0x4, so only this block runs and these four
            // labels turn upper case. mNoBoost is not touched.
            this.mDuration.setAllCaps(expandExpandTextViewInDetailGetCaps0);
            this.mDistance.setAllCaps(expandExpandTextViewInDetailGetCaps0);
            this.mSpeed.setAllCaps(expandExpandTextViewInDetailGetCaps0);
            this.mOtherBoost.setAllCaps(expandExpandTextViewInDetailGetCaps0);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Uses the same 0x19 mask as the read above, so the value is always freshly computed
            // when this runs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, runDurationHMSRunGetDurationHMS);
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so callers can tell this layout lacks the variable.
        if (107 == variableId) {
            setChallenge((String) variable);
        }
        else if (56 == variableId) {
            setRun((Run) variable);
        }
        else if (81 == variableId) {
            setExpanded((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
