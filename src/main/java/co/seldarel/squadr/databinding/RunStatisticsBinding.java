/*
 * Abstract binding for a run statistics screen. It exposes a bar chart and a line chart, a period
 * radio group with distance, time and pace filter buttons, text views for values, labels, date and
 * user details, and three dividers. It holds a Run, a RunProfile and the loading and hasData flags
 * for a subclass, whose abstract setters store the values; the getters return what was stored.
 */
package co.seldarel.squadr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RunStatisticsBinding extends ViewDataBinding {
    public final com.github.mikephil.charting.charts.BarChart barChart;
    /**
     * Protected, so the subclass implementing setRun can store it and getRun can return it.
     */
    protected co.seldarel.squadr.models.run.Run run;
    public final com.github.mikephil.charting.charts.LineChart lineChart;
    protected co.seldarel.squadr.models.run.RunProfile runProfile;
    public final android.widget.RelativeLayout chartContainer;
    public final android.view.View dividerTop;
    public final android.view.View dividerMiddle;
    public final android.view.View dividerBottom;
    public final co.seldarel.squadr.customs.view.RadioButtonColor distanceFilter;
    public final co.seldarel.squadr.customs.view.RadioButtonColor timeFilter;
    /**
     * loading and hasData are primitives and read false until assigned.
     */
    protected boolean loading;
    protected boolean hasData;
    public final android.widget.RadioGroup periodGroup;
    public final co.seldarel.squadr.customs.view.RadioButtonColor paceFilter;
    public final android.widget.TextView distanceValue;
    public final android.widget.TextView timeValue;
    public final android.widget.TextView paceValue;
    public final android.widget.TextView caloriesValue;
    public final android.widget.TextView elevationValue;
    public final android.widget.TextView dateText;
    public final android.widget.TextView titleText;
    public final android.widget.TextView paceLabel;
    public final android.widget.TextView statLabel;
    public final android.widget.TextView statValue;
    public final android.widget.TextView userName;
    public final android.widget.TextView userLocation;
    public final android.widget.TextView runDescription;

    protected RunStatisticsBinding(Object bindingComponent, View root, int localFieldCount, com.github.mikephil.charting.charts.BarChart barChart
        , android.view.View divider, android.widget.RelativeLayout stateEmpty
        , android.widget.LinearLayout indicatorPause, android.widget.LinearLayout indicator4
        , android.widget.LinearLayout containerDiviser, android.widget.LinearLayout indicator3
        , android.widget.LinearLayout indicator1, com.github.mikephil.charting.charts.LineChart lineChart
        , android.widget.RelativeLayout rideTimeLayout, android.widget.RelativeLayout rideAvgSpeedLayout
        , android.widget.RelativeLayout maxSpeedLayout, android.widget.RelativeLayout maxAltitudeLayout
        , android.widget.RelativeLayout chartContainer, android.widget.RelativeLayout minAltitudeLayout
        , android.widget.RelativeLayout distanceTotalLayout, android.widget.RelativeLayout rideDistanceLayout
        , android.view.View dividerTop, android.view.View dividerMiddle
        , android.view.View dividerBottom, co.seldarel.squadr.customs.view.RadioButtonColor distanceFilter
        , co.seldarel.squadr.customs.view.RadioButtonColor timeFilter, android.widget.RadioGroup periodGroup
        , co.seldarel.squadr.customs.view.RadioButtonColor paceFilter, android.widget.TextView distanceValue
        , android.widget.TextView timeValue, android.widget.TextView paceValue
        , android.widget.TextView caloriesValue, android.widget.TextView elevationValue
        , android.widget.TextView dateText, android.widget.TextView titleText
        , android.widget.TextView paceLabel, android.widget.TextView divider1
        , android.widget.TextView statLabel, android.widget.TextView statValue
        , android.widget.TextView userName, android.widget.TextView userLocation
        , android.widget.TextView runDescription) {
        // Many layouts passed in, such as the speed, altitude and distance containers, indicators
        // and divider1, are not kept; only the views assigned below are reachable from callers.
        super(bindingComponent, root, localFieldCount);
        this.barChart = barChart;
        this.lineChart = lineChart;
        this.chartContainer = chartContainer;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.distanceFilter = distanceFilter;
        this.timeFilter = timeFilter;
        this.periodGroup = periodGroup;
        this.paceFilter = paceFilter;
        this.distanceValue = distanceValue;
        this.timeValue = timeValue;
        this.paceValue = paceValue;
        this.caloriesValue = caloriesValue;
        this.elevationValue = elevationValue;
        this.dateText = dateText;
        this.titleText = titleText;
        this.paceLabel = paceLabel;
        this.statLabel = statLabel;
        this.statValue = statValue;
        this.userName = userName;
        this.userLocation = userLocation;
        this.runDescription = runDescription;
    }
    public abstract void setRun(co.seldarel.squadr.models.run.Run Run);

    /**
     * Returns null until setRun has stored a Run, as the annotation warns.
     */
    @androidx.annotation.Nullable
    public co.seldarel.squadr.models.run.Run getRun() {
        return run;
    }
    public abstract void setRunProfile(co.seldarel.squadr.models.run.RunProfile RunProfile);

    @androidx.annotation.Nullable
    public co.seldarel.squadr.models.run.RunProfile getRunProfile() {
        return runProfile;
    }
    public abstract void setLoading(boolean loading);

    /**
     * Reports the stored flag, false before any call to setLoading.
     */
    public boolean getLoading() {
        return loading;
    }

}
