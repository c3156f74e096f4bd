/*
 * Exposes one text view, noRunsText, of a statistics runs layout. The constructor also receives
 * the layout's other views (a linear layout, recycler view, progress bar and a plain view) but
 * keeps only that text view as a final field.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StatisticsRunsBinding extends ViewDataBinding {

    public final TextView noRunsText;

    protected StatisticsRunsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearLayoutNoRuns, RecyclerView listViewStatisticsRuns, ProgressBar progressBar, View statisticsGradientTop, TextView noRunsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noRunsText = noRunsText;
    }
}
