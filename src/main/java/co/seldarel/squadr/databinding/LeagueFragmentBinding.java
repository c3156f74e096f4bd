/*
 * Abstract binding for the fragment_league layout. It exposes the header, content, footer and
 * empty-state layouts, three RecyclerViews, a radio group of filter buttons, several texts and
 * three nested bindings for included layouts. A Boolean member flag and a String imageId are kept
 * for subclasses, whose setters store and bind them. Callers obtain an instance through inflate,
 * which hands the layout to ViewDataBinding.inflateInternal with either DataBindingUtil's default
 * component or one passed in.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class LeagueFragmentBinding extends ViewDataBinding {
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    public final android.widget.LinearLayout headerLayout;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.LinearLayout footerLayout;
    public final android.widget.LinearLayout emptyLayout;
    public final android.widget.ImageView leftImage;
    public final android.widget.ImageView rightImage;
    /**
     * A boxed Boolean, so it stays null until setMember stores a value.
     */
    protected Boolean member;
    protected java.lang.String imageId;
    /**
     * Bindings of included layouts; each one is linked to this binding in the constructor.
     */
    public final co.seldarel.squadr.databinding.ItemChildLeaderboardRankBinding rankHeader;
    public final co.seldarel.squadr.databinding.LeaderboardRankItemBinding rankList;
    public final android.widget.TextView titleText;
    public final co.seldarel.squadr.customs.view.RadioButtonColor filterAll;
    public final co.seldarel.squadr.customs.view.RadioButtonColor filterFriends;
    public final co.seldarel.squadr.customs.view.RadioButtonColor filterTeam;
    public final androidx.recyclerview.widget.RecyclerView listTop;
    public final androidx.recyclerview.widget.RecyclerView listMain;
    public final androidx.recyclerview.widget.RecyclerView listBottom;
    public final android.widget.TextView emptyText;
    public final android.widget.RadioGroup filterGroup;
    public final androidx.constraintlayout.widget.ConstraintLayout contentContainer;
    public final android.widget.TextView summaryText;
    public final androidx.constraintlayout.widget.ConstraintLayout bottomContainer;
    public final android.widget.TextView footerText;
    public final co.seldarel.squadr.databinding.TopBarDefaultBinding toolbarBinding;

    /**
     * Views such as the app bar, divider, squad image, progress bar and vt are accepted, but only
     * those stored below become fields.
     */
    protected LeagueFragmentBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.appbar.AppBarLayout appBar
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar, android.widget.LinearLayout headerLayout
        , android.widget.LinearLayout contentLayout, android.widget.LinearLayout footerLayout
        , android.widget.LinearLayout emptyLayout, androidx.coordinatorlayout.widget.CoordinatorLayout contentMain
        , android.view.View divider, android.widget.ImageView leftImage
        , android.widget.ImageView rightImage, android.widget.ImageView squadImage
        , co.seldarel.squadr.databinding.ItemChildLeaderboardRankBinding rankHeader, co.seldarel.squadr.databinding.LeaderboardRankItemBinding rankList
        , android.widget.TextView titleText, android.widget.ProgressBar progressBar
        , co.seldarel.squadr.customs.view.RadioButtonColor filterAll, co.seldarel.squadr.customs.view.RadioButtonColor filterFriends
        , co.seldarel.squadr.customs.view.RadioButtonColor filterTeam, androidx.recyclerview.widget.RecyclerView listTop
        , androidx.recyclerview.widget.RecyclerView listMain, androidx.recyclerview.widget.RecyclerView listBottom
        , android.widget.TextView emptyText, android.widget.RadioGroup filterGroup
        , androidx.constraintlayout.widget.ConstraintLayout contentContainer, android.widget.TextView summaryText
        , androidx.constraintlayout.widget.ConstraintLayout bottomContainer, android.widget.TextView footerText
        , co.seldarel.squadr.databinding.TopBarDefaultBinding toolbarBinding, android.view.View vt
        ) {
        super(bindingComponent, root, localFieldCount);
        this.collapsingToolbar = collapsingToolbar;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.emptyLayout = emptyLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.rankHeader = rankHeader;
        // Linking the included binding makes this binding run its pending updates during its own
        // pass and sends its rebind requests through this one, so both refresh together.
        setContainedBinding(this.rankHeader);
        this.rankList = rankList;
        setContainedBinding(this.rankList);
        this.titleText = titleText;
        this.filterAll = filterAll;
        this.filterFriends = filterFriends;
        this.filterTeam = filterTeam;
        this.listTop = listTop;
        this.listMain = listMain;
        this.listBottom = listBottom;
        this.emptyText = emptyText;
        this.filterGroup = filterGroup;
        this.contentContainer = contentContainer;
        this.summaryText = summaryText;
        this.bottomContainer = bottomContainer;
        this.footerText = footerText;
        this.toolbarBinding = toolbarBinding;
        // The toolbar binding is linked the same way as the two rank bindings above.
        setContainedBinding(this.toolbarBinding);
    }
    public abstract void setMember(Boolean Member);
    public abstract void setImageId(java.lang.String ImageId);
    /**
     * Uses whatever default component DataBindingUtil holds at the time of the call.
     */
    public static LeagueFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Overload for callers that supply their own binding component.
     */
    @Deprecated
    public static LeagueFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates fragment_league, attaching it to root only when attachToRoot is
        // true; the cast relies on that layout resolving to a subclass of this class.
        return (LeagueFragmentBinding)ViewDataBinding.inflateInternal(inflater, co.seldarel.SquadR.skema.R.layout.fragment_league, root, attachToRoot, bindingComponent);
    }

}
