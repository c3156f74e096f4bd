/*
 * Binds a run-statistics layout of 39 mapped views to three inputs: a Run, a RunProfile and a
 * boolean set through setLoading. Run and RunProfile are registered as observed fields 0 and 1, so
 * their property changes set dirty bits through onFieldChange. Each setter also sets its own bit
 * and requests a rebind. executeBindings takes the dirty mask and computes strings and drawables
 * only for the bits present, then writes them to text views and radio-button backgrounds. Bit
 * 0x200, set by invalidateAll, is part of every input mask tested except 0xc00, so a full
 * invalidation recomputes every value.
 */
package co.seldarel.squadr.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.view.RadioButtonColor;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.run.RunProfile;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

public class RunStatsBinding extends RunStatisticsBinding {
    
    /**
     * No included layouts, so mapBindings receives null for that argument.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Ids map to slots 15 to 38; slots 1 to 14 are the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.custom_elevation, 15);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.relativeLayout_infos, 16);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.textView_pipe, 17);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.relativeLayout_infos_2, 18);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.relativeLayout_distance, 19);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.linearLayout_nombre_distance, 20);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.relativeLayout_temps, 21);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.relativeLayout_points, 22);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.linearLayout_nombre_points, 23);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.splitline, 24);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.splitline2, 25);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.splitline3, 26);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.relativeLayout_vitesse, 27);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.linearLayout_nombre_vitesse, 28);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.textView_vitesse, 29);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.relativeLayout_allure, 30);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.linearLayout_nombre_allure, 31);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.textView_allure, 32);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.relativeLayout_denivelle, 33);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.linearLayout_nombre_denivelle, 34);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.layoutCharts, 35);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.linechart, 36);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.barchart, 37);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.stats_details_stats_segmented_menu, 38);
    }
    
    private final RelativeLayout rootLayout;
    
    /**
     * Bit legend: 0x1 run replaced, 0x2 profile replaced, 0x8 setLoading, 0x10/0x20/0x40/0x80
     * single run properties, 0x100 a profile property, 0x200 full refresh; higher bits are set
     * only inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    
    public RunStatsBinding(final DataBindingComponent bindingComponent, final View root) {
        // 39 slots: root at 0, tagged views at 1 to 14, id-mapped views at 15 to 38.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39,
                RunStatsBinding.sIncludes, RunStatsBinding.sViewsWithIds));
    }
    
    private RunStatsBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // Local field count 2 matches the two observed variables; the cast order must match the
        // parent constructor's parameter order exactly.
        super(bindingComponent, root, 2, (BarChart) bindings[37],
                (View) bindings[15], (RelativeLayout) bindings[35], (LinearLayout) bindings[31], (LinearLayout) bindings[34],
                (LinearLayout) bindings[20], (LinearLayout) bindings[23], (LinearLayout) bindings[28],
                (LineChart) bindings[36], (RelativeLayout) bindings[30], (RelativeLayout) bindings[33],
                (RelativeLayout) bindings[19], (RelativeLayout) bindings[16], (RelativeLayout) bindings[18],
                (RelativeLayout) bindings[22], (RelativeLayout) bindings[21], (RelativeLayout) bindings[27],
                (View) bindings[24], (View) bindings[25], (View) bindings[26], (RadioButtonColor) bindings[14],
                (RadioButtonColor) bindings[13], (RadioGroup) bindings[38], (RadioButtonColor) bindings[12],
                (TextView) bindings[32], (TextView) bindings[9], (TextView) bindings[1],
                (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[17],
                (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[5],
                (TextView) bindings[29], (TextView) bindings[8]);
        // executeBindings sets localized labels through getAppBindingComponent, so a missing
        // component fails here instead of at the first bind.
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tags mapBindings used to locate the root and the fourteen bound views.
        this.rootLayout.setTag((Object) null);
        this.distanceFilter.setTag((Object) null);
        this.timeFilter.setTag((Object) null);
        this.paceFilter.setTag((Object) null);
        this.timeValue.setTag((Object) null);
        this.paceValue.setTag((Object) null);
        this.caloriesValue.setTag((Object) null);
        this.elevationValue.setTag((Object) null);
        this.dateText.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.paceLabel.setTag((Object) null);
        this.statLabel.setTag((Object) null);
        this.statValue.setTag((Object) null);
        this.userName.setTag((Object) null);
        this.runDescription.setTag((Object) null);
        this.setRootTag(root);
        // Sets 0x200 so the first bind fills every value.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the run, 1 for the profile.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return onChangeRun((Run) object, fieldId);
            }
            case 1: {
                return onChangeProfile((RunProfile) object, fieldId);
            }
        }
    }

    /**
     * Field id 0 is the data-binding id for all properties and gets the same bit as replacing the
     * run; each other id dirties only the bit for the one value that depends on it.
     */
    private boolean onChangeRun(Run runEntity, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 0 refreshes everything derived from the profile; id 36 refreshes only the points text.
     */
    private boolean onChangeProfile(RunProfile profile, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setRun(final Run run) {
        // Moves the observer from the old run to the new one before storing it, so later property
        // changes on the new run reach onChangeRun.
        this.updateRegistration(0, run);
        this.run = run;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 19 is the variable id also handled in setVariable.
        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setRunProfile(final RunProfile runProfile) {
        // Re-registers slot 1 on the new profile before storing it.
        this.updateRegistration(1, runProfile);
        this.runProfile = runProfile;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(18);
        super.requestRebind();
    }
    
    @Override
    public void setLoading(final boolean loading) {
        // Writes hasData, which selects the unit strings; the loading field read for the drawables
        // is not changed here.
        this.hasData = loading;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(54);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        String runUnit = null;
        String runDistance = null;
        String profileTotalPoints = null;
        String units = null;
        String unitv = null;
        String paceUnit = null;
        String runHour = null;
        String runDateDayMonth = null;
        String runDurationHms = null;
        String runAltitude = null;
        boolean doColorButton = false;
        Drawable paceFilter1 = null;
        Drawable paceFilter2 = null;
        Drawable paceFilter3 = null;
        long dirtyFlags = 0L;
        // Takes and clears the flags under the lock; setters that run during this pass set their
        // bits again, so the next bind picks them up.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Snapshot into locals so one pass uses consistent values even if a setter runs meanwhile.
        final Run menuItemDescription = run;
        final RunProfile runProfile = RunStatsBinding.this.runProfile;
        final boolean weWillDrawYourAnimation = loading;
        final boolean hasData = this.hasData;
        // 0x2f1 is the union of the run bits and 0x200; with a null run every string stays null
        // and is written as null.
        if ((dirtyFlags & 0x2f1L) != 0x0L) {
            // 0x281: duration refreshes on full refresh, run replacement or property id 34.
            if ((dirtyFlags & 0x281L) != 0x0L && menuItemDescription != null) {
                runDurationHms = menuItemDescription.getDurationHMS();
            }
            if ((dirtyFlags & 0x211L) != 0x0L && menuItemDescription != null) {
                runHour = menuItemDescription.getHour();
            }
            if ((dirtyFlags & 0x241L) != 0x0L && menuItemDescription != null) {
                runUnit = menuItemDescription.getUnit();
            }
            if ((dirtyFlags & 0x221L) != 0x0L && menuItemDescription != null) {
                runDistance = menuItemDescription.getDistance();
            }
            // Date and altitude have no single-property bit, so they refresh only on 0x200 or 0x1.
            if ((dirtyFlags & 0x201L) != 0x0L && menuItemDescription != null) {
                runDateDayMonth = menuItemDescription.getDateDayMonth();
                runAltitude = menuItemDescription.getAltitude();
            }
        }
        // 0x302: points refresh on full refresh, profile replacement or property id 36.
        if ((dirtyFlags & 0x302L) != 0x0L && runProfile != null) {
            profileTotalPoints = runProfile.getPointsFormatted();
        }
        // 0x204 is reached through 0x200 here, since no method in this class sets 0x4; the branch
        // records in higher bits which drawable set was chosen.
        if ((dirtyFlags & 0x204L) != 0x0L) {
            if ((dirtyFlags & 0x204L) != 0x0L) {
                if (weWillDrawYourAnimation) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x40000L;
                }
            }
            doColorButton = weWillDrawYourAnimation;
            // loading true picks the dark radio-button drawable for each filter, false the light
            // one.
            if (doColorButton) {
                paceFilter1 = ViewDataBinding.getDrawableFromResource(this.distanceFilter, co.seldarel.SquadR.skema.R.drawable.sr_radiobutton_dark);
            }
            else {
                paceFilter1 = ViewDataBinding.getDrawableFromResource(this.distanceFilter, co.seldarel.SquadR.skema.R.drawable.sr_radiobutton_light);
            }
            if (doColorButton) {
                paceFilter2 = ViewDataBinding.getDrawableFromResource(this.paceFilter, co.seldarel.SquadR.skema.R.drawable.sr_radiobutton_dark);
            }
            else {
                paceFilter2 = ViewDataBinding.getDrawableFromResource(this.paceFilter, co.seldarel.SquadR.skema.R.drawable.sr_radiobutton_light);
            }
            if (doColorButton) {
                paceFilter3 = ViewDataBinding.getDrawableFromResource(this.timeFilter, co.seldarel.SquadR.skema.R.drawable.sr_radiobutton_dark);
            }
            else {
                paceFilter3 = ViewDataBinding.getDrawableFromResource(this.timeFilter, co.seldarel.SquadR.skema.R.drawable.sr_radiobutton_light);
            }
        }
        // 0x249 covers full refresh, run replacement, setLoading and the unit property; it always
        // sets 0x400 or 0x800, so the 0xc00 check below passes whenever this block runs.
        if ((dirtyFlags & 0x249L) != 0x0L) {
            if ((dirtyFlags & 0x249L) != 0x0L) {
                if (hasData) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x208L) != 0x0L) {
                if (hasData) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x100000L;
                }
            }
            // Example: setLoading(true) gives flags 0x8, so units becomes "km/h" and unitv "m";
            // false gives "mph" and "f".
            if ((dirtyFlags & 0x208L) != 0x0L) {
                if (hasData) {
                    units = "km/h";
                }
                else {
                    units = "mph";
                }
                if (hasData) {
                    unitv = "m";
                }
                else {
                    unitv = "f";
                }
            }
        }
        // Builds the pace unit from the run's unit, so a unit of "km" yields "min/km".
        if ((dirtyFlags & 0xc00L) != 0x0L) {
            if (menuItemDescription != null) {
                runUnit = menuItemDescription.getUnit();
            }
            paceUnit = "min/" + runUnit;
        }
        // Keeps paceUnit null whenever none of the bits that write timeValue is set.
        if ((dirtyFlags & 0x249L) == 0x0L) {
            paceUnit = null;
        }
        // 0x200 is only set on a full rebind: apply the translated labels once
        if ((dirtyFlags & 0x200L) != 0x0L) {
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.distanceFilter, "statistics_details_statistics_altitude");
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.timeFilter, "statistics_details_statistics_split");
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.paceFilter, "statistics_progression_speed");
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.statValue, "home_points_label");
        }
        // Drawables cross-map by name: paceFilter3 goes to timeFilter and paceFilter2 to
        // paceFilter.
        if ((dirtyFlags & 0x204L) != 0x0L) {
            ViewBindingAdapter.setBackground(this.distanceFilter, paceFilter1);
            ViewBindingAdapter.setBackground(this.timeFilter, paceFilter3);
            ViewBindingAdapter.setBackground(this.paceFilter, paceFilter2);
        }
        // Example: with flags 0x8 alone, timeValue receives "min/" plus the current run's unit,
        // while titleText is not rewritten because 0x241 is clear.
        if ((dirtyFlags & 0x249L) != 0x0L) {
            TextViewBindingAdapter.setText(this.timeValue, paceUnit);
        }
        // paceValue shows the day-month date and caloriesValue the altitude.
        if ((dirtyFlags & 0x201L) != 0x0L) {
            TextViewBindingAdapter.setText(this.paceValue, runDateDayMonth);
            TextViewBindingAdapter.setText(this.caloriesValue, runAltitude);
        }
        // elevationValue gets the length unit and runDescription the speed unit, both chosen by
        // hasData.
        if ((dirtyFlags & 0x208L) != 0x0L) {
            TextViewBindingAdapter.setText(this.elevationValue, unitv);
            TextViewBindingAdapter.setText(this.runDescription, units);
        }
        if ((dirtyFlags & 0x221L) != 0x0L) {
            TextViewBindingAdapter.setText(this.dateText, runDistance);
        }
        if ((dirtyFlags & 0x241L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleText, runUnit);
        }
        if ((dirtyFlags & 0x211L) != 0x0L) {
            TextViewBindingAdapter.setText(this.paceLabel, runHour);
        }
        if ((dirtyFlags & 0x302L) != 0x0L) {
            TextViewBindingAdapter.setText(this.statLabel, profileTotalPoints);
        }
        if ((dirtyFlags & 0x281L) != 0x0L) {
            TextViewBindingAdapter.setText(this.userName, runDurationHms);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0x0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 is 0x200, the full-refresh bit included in every input mask above.
            mDirtyFlags = 512L;
        }
        this.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 19, 18 and 54 match those passed to notifyPropertyChanged by the setters.
        if (19 == variableId) {
            setRun((Run) variable);
        }
        else if (18 == variableId) {
            setRunProfile((RunProfile) variable);
        }
        else if (54 == variableId) {
            // Unboxing the cast means a null value for id 54 throws a NullPointerException.
            setLoading((boolean) variable);
        }
        else {
            // Unknown ids are reported as not set so the caller can tell they were ignored.
            variableSet = false;
        }
            return variableSet;
    }
}
