/*
 * Exposes the views of one leaderboard rank row and a way to inflate it. The static inflate
 * methods load the item_child_leaderboard_rank_league layout through the data binding runtime and
 * cast the result to this type; the short form passes the default binding component to the long
 * form. League and rank names live in protected fields whose setters a subclass supplies.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

public abstract class LeaderboardRankItemBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final ImageView rankIcon;

    public final ImageView leagueIcon;

    public final TextView rankText;

    public final TextView nameText;

    public final TextView pointsText;

    public final TextView rankDetailText;

    public final View dividerTop;

    public final View dividerBottom;

    protected String mLeagueName;
    protected String mRankName;

    /**
     * Arguments are renamed onto the fields: backgroundImage becomes leagueIcon, rankNumber
     * rankText, username nameText, value pointsText, rankDetail rankDetailText, and the two
     * dividers dividerTop and dividerBottom.
     */
    protected LeaderboardRankItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ImageView rankIcon, ImageView backgroundImage, TextView rankNumber, TextView username, TextView value, TextView rankDetail, View itemDivider, View leaderboardBottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.rankIcon = rankIcon;
        this.leagueIcon = backgroundImage;
        this.rankText = rankNumber;
        this.nameText = username;
        this.pointsText = value;
        this.rankDetailText = rankDetail;
        this.dividerTop = itemDivider;
        this.dividerBottom = leaderboardBottomDivider;
    }
    public abstract void setLeagueName(@Nullable String leagueName);

    public abstract void setRankName(@Nullable String rankName);

    public static LeaderboardRankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LeaderboardRankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot follow LayoutInflater rules, so attachToRoot true needs a non-null
        // root; the cast holds only if that layout is bound to this type.
        return (LeaderboardRankItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_child_leaderboard_rank_league, root, attachToRoot, component);
    }
}
