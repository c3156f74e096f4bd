/*
 * Abstract base binding that keeps eight view references, one of them a nested
 * RunsStatisticsItemBinding. It also carries a boolean variable mFlag with an abstract setter and
 * a plain getter.
 */
package co.seldarel.squadr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeLayoutBinding extends ViewDataBinding {
    public final android.widget.TextView timeText;
    public final android.widget.ImageView iconView;
    public final co.seldarel.squadr.databinding.RunsStatisticsItemBinding statisticsItem;
    public final android.widget.TextView labelText;
    public final android.widget.ImageView secondIcon;
    public final android.widget.RelativeLayout containerLayout;
    public final android.widget.TextView valueText;
    public final android.widget.TextView unitText;
    protected boolean mFlag;
    /**
     * The containerLayout field is filled from the parameter containerLayout1, not from the
     * parameter named containerLayout.
     */
    protected RelativeLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.RelativeLayout containerLayout
        , android.widget.TextView timeText
        , android.widget.ImageView iconView
        , co.seldarel.squadr.databinding.RunsStatisticsItemBinding statisticsItem
        , android.widget.TextView labelText
        , android.widget.ImageView secondIcon
        , android.widget.RelativeLayout containerLayout1
        , android.widget.TextView valueText
        , android.widget.TextView unitText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.timeText = timeText;
        this.iconView = iconView;
        this.statisticsItem = statisticsItem;
        // Linking the nested binding makes its pending bindings run as part of this binding's
        // pass.
        setContainedBinding(this.statisticsItem);
        this.labelText = labelText;
        this.secondIcon = secondIcon;
        this.containerLayout = containerLayout1;
        this.valueText = valueText;
        this.unitText = unitText;
    }
    public abstract void setFlag(boolean flag);

    /**
     * Returns false until an implementation stores a value in mFlag.
     */
    public boolean getFlag() {
        return mFlag;
    }

}
