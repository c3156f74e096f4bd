/*
 * Exposes the views of a challenge detail screen, including an included toolbar binding, together
 * with the squad, challenge and text values shown there. The constructor receives the layout's
 * views in a fixed order and keeps the ones screen code uses as public fields. Every setter is
 * abstract, so a concrete subclass decides how each value is stored and pushed into the views.
 * getChallenge is the only accessor implemented here.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.seldarel.squadr.customs.view.CustomButton;
import co.seldarel.squadr.customs.view.TextColor;
import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.models.runner.Squad;

public abstract class ChallengeDetailBinding extends ViewDataBinding {
    public final ImageView avatar;
    public final CustomButton joinButton;
    public final ImageView shareIcon;
    public final CardView card;
    public final LinearLayout infoBox;
    public final LinearLayout statsBox;
    public final LinearLayout actionBox;
    public final ConstraintLayout header;
    public final ImageView statusIcon;
    public final TextView nameText;
    public final TextView dateText;
    public final ImageView thumbnail;
    public final TextView countText;
    public final ProgressBar progress;
    public final LinearLayout footerBox;
    public final TextView rankText;
    public final TextColor pointsText;
    public final RecyclerView recyclerView;
    public final NestedScrollView scroll;
    public final ConstraintLayout contentLayout;
    /**
     * This is a binding of an included layout, not a plain view. The constructor registers it as a
     * child of this binding.
     */
    public final ProfileSquadBinding toolbar;
    public final ConstraintLayout footerLayout;
    public final TextColor emptyText;
    protected Squad mSquad;
    protected Company mChallenge;
    protected java.lang.String mDescription;
    protected java.lang.String mTitle;
    /**
     * Boxed Boolean, so it can be null as well as true or false.
     */
    protected java.lang.Boolean mIsOpen;
    protected java.lang.String mSubtitle;


    /**
     * The argument order must match the order in which the subclass passes its mapped views. Many
     * parameters share a type, so a shifted argument still compiles but wires the wrong view.
     */
    protected ChallengeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatar
        , CustomButton joinButton
        , ImageView shareIcon
        , CardView card
        , LinearLayout infoBox
        , LinearLayout statsBox
        , LinearLayout actionBox
        , ConstraintLayout header
        , ImageView statusIcon
        , View textDivider
        , Guideline statsGuide
        , ImageView logo
        , TextView nameText
        , TextView dateText
        , ImageView thumbnail
        , TextView countText
        , ProgressBar progress
        , LinearLayout footerBox
        , TextView rankText
        , TextColor pointsText
        , RecyclerView recyclerView
        , NestedScrollView scroll
        , ConstraintLayout scrollContent
        , ProfileSquadBinding toolbar
        , ConstraintLayout footerLayout
        , View listDivider
        , TextColor emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.joinButton = joinButton;
        this.shareIcon = shareIcon;
        this.card = card;
        this.infoBox = infoBox;
        this.statsBox = statsBox;
        this.actionBox = actionBox;
        this.header = header;
        this.statusIcon = statusIcon;
        this.nameText = nameText;
        this.dateText = dateText;
        this.thumbnail = thumbnail;
        this.countText = countText;
        this.progress = progress;
        this.footerBox = footerBox;
        this.rankText = rankText;
        this.pointsText = pointsText;
        this.recyclerView = recyclerView;
        this.scroll = scroll;
        // The contentLayout field holds the view passed as scrollContent.
        this.contentLayout = scrollContent;
        this.toolbar = toolbar;
        // Registering the toolbar as a contained binding makes executing this binding's pending
        // bindings also execute the toolbar's.
        setContainedBinding(this.toolbar);
        this.footerLayout = footerLayout;
        this.emptyText = emptyText;
    }

    /**
     * Returns mChallenge as it stands. It is null until a subclass setter assigns it.
     */
    public Company getChallenge() {
        return mChallenge;
    }
    public abstract void setDescription(java.lang.String description);
    public abstract void setIsOpen(java.lang.Boolean isOpen);
    public abstract void setTitle(java.lang.String title);
    /**
     * setJoined and setAdmin have no matching field in this class, so whatever they record lives
     * in the subclass.
     */
    public abstract void setJoined(java.lang.Boolean joined);
    public abstract void setAdmin(java.lang.Boolean admin);
    public abstract void setChallenge(Company challenge);
    public abstract void setSquad(Squad squad);
}
