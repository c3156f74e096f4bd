/*
 * Abstract binding for a leaderboard rank row. It exposes the row's container, rank icon and text,
 * total text, divider, ribbon and the gold, silver and bronze containers, icons and counts as
 * final view fields, and keeps protected slots for a name, a subtitle and three MedalAmount
 * values. Instances come from inflate, which builds the item_child_leaderboard_rank layout; the
 * concrete subclass implements the setters that move values into the views.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.data.models.team.MedalAmount;

public abstract class ItemChildLeaderboardRankBinding extends ViewDataBinding {


    @Deprecated
    public static ItemChildLeaderboardRankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ItemChildLeaderboardRankBinding)ViewDataBinding.inflateInternal(inflater, co.seldarel.SquadR.skema.R.layout.item_child_leaderboard_rank, root, attachToRoot, component);
    }

    public static ItemChildLeaderboardRankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the component registered through DataBindingUtil, which is null when none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public final LinearLayout bronzeContainer;
    public final ImageView bronzeIcon;
    public final TextView bronzeCount;
    public final LinearLayout goldContainer;
    public final ImageView goldIcon;
    public final TextView goldCount;
    public final ImageView rankIcon;
    public final TextView rankText;
    public final ConstraintLayout rootLayout;
    public final LinearLayout silverContainer;
    public final ImageView silverIcon;
    public final TextView silverCount;
    public final View divider;
    public final LinearLayout ribbonContainer;
    protected String name;
    protected String subtitle;
    protected MedalAmount gold;
    protected MedalAmount silver;
    public final TextView totalText;
    protected MedalAmount bronze;

    protected ItemChildLeaderboardRankBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ConstraintLayout container,
            LinearLayout bronze,
            LinearLayout gold,
            LinearLayout silver,
            ImageView bronzeIcon,
            ImageView goldIcon,
            ImageView silverIcon,
            ImageView view,
            TextView rankText,
            LinearLayout ribbonContainer,
            TextView bronzeCount,
            TextView goldCount,
            TextView silverCount,
            TextView stat,
            View divider) {
        super(bindingComponent, root, localFieldCount);

        // Views are stored by argument position, not by argument name: the first LinearLayout
        // argument becomes goldContainer, the second silverContainer and the third
        // bronzeContainer, and the icon and count triples follow the same gold, silver, bronze
        // order.
        this.rootLayout = container;
        this.goldContainer = bronze;
        this.silverContainer = gold;
        this.bronzeContainer = silver;
        this.goldIcon = bronzeIcon;
        this.silverIcon = goldIcon;
        this.bronzeIcon = silverIcon;
        this.rankIcon = view;
        this.rankText = rankText;
        this.ribbonContainer = ribbonContainer;
        this.goldCount = bronzeCount;
        this.silverCount = goldCount;
        this.bronzeCount = silverCount;
        this.totalText = stat;
        this.divider=divider;

    }

    /**
     * The setters are abstract, so the subclass decides how each value is stored and bound.
     */
    public abstract void setGold(MedalAmount gold);

    public abstract void setName(String name);

    public abstract void setSilver(MedalAmount silver);

    public abstract void setSubtitle(String subtitle);

    @androidx.annotation.Nullable
    public String getSubtitle() {
        return subtitle;
    }


    public abstract void setBronze(MedalAmount bronze);
}
