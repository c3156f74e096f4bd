/*
 * Exposes the views of fragment_statistics_2: a pie chart, the title, value and label texts, two
 * dividers, and five included stat rows named calories, distance, steps, time and speed. It
 * declares no variables of its own, so data goes to the chart and the row bindings directly.
 * inflate builds the view tree and the nested row bindings together from the layout.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

import com.github.mikephil.charting.charts.PieChart;

public abstract class StatisticsBinding extends ViewDataBinding {
    public final PieChart chart;
    public final StatItemBinding statCalories;
    public final TextView labelText;
    public final StatItemBinding statDistance;
    public final StatItemBinding statSteps;
    public final StatItemBinding statTime;
    public final StatItemBinding statSpeed;
    public final View dividerTop;
    public final TextView titleText;
    public final View dividerBottom;
    public final TextView valueText;

    /**
     * The argument order must match the subclass's call. The five rows share one type, so swapping
     * two still compiles but fills the wrong row.
     */
    protected StatisticsBinding(Object _bindingComponent, View _root, int localFieldCount
        , StatItemBinding statCalories, StatItemBinding statDistance, StatItemBinding statSteps
        , StatItemBinding statTime, StatItemBinding statSpeed, CardView cardHeatmap
        , CardView cardChart, RelativeLayout layoutStats, LinearLayout listSummary, View dividerTop, View dividerBottom, View dividerCalories, PieChart chart
        , TextView titleText, TextView valueText, TextView labelText) {
        super(_bindingComponent, _root, localFieldCount);
        this.statCalories = statCalories;
        // Each included row is registered as a contained binding, so its pending bindings run
        // together with this binding's.
        setContainedBinding(this.statCalories);
        this.statDistance = statDistance;
        setContainedBinding(this.statDistance);
        this.statSteps = statSteps;
        setContainedBinding(this.statSteps);
        this.statTime = statTime;
        setContainedBinding(this.statTime);
        this.statSpeed = statSpeed;
        setContainedBinding(this.statSpeed);
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.chart = chart;
        this.titleText = titleText;
        this.valueText = valueText;
        this.labelText = labelText;
    }

    public static StatisticsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StatisticsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_statistics_2 with the given component; the short overload passes
        // DataBindingUtil's default component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_statistics_2, root, attachToRoot, component);
    }
}
