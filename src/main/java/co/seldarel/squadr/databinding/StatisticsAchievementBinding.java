/*
 * Binds one achievement row: the four views are stored at construction, and the single
 * RunAchievement variable goes in through the abstract setAchievement and comes back out through
 * getAchievement. startValue and endValue are TextColor views.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.customs.view.TextColor;
import co.seldarel.squadr.data.models.run.RunAchievement;

/**
 * Base of item_statistics_achievement: one run achievement, its title and its points.
 */
public abstract class StatisticsAchievementBinding extends ViewDataBinding {
    public final RelativeLayout itemLayout;
    public final TextView label;
    public final TextColor startValue;
    public final TextColor endValue;

    @Nullable
    protected RunAchievement achievement;

    protected StatisticsAchievementBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           RelativeLayout itemLayout, TextView label, TextColor startValue, TextColor endValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.label = label;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    public abstract void setAchievement(@Nullable RunAchievement achievement);

    @Nullable
    public RunAchievement getAchievement() {
        // Returns the field as stored, null until setAchievement has stored a value or after null
        // was passed; it never reads the views.
        return achievement;
    }
}
