/*
 * Exposes every view of the mission screen as a final field and carries three nullable variables,
 * challenge, imageId and title, handed in through abstract setters. The included top bar is its
 * own binding: the constructor stores it and links it with setContainedBinding so its rebinds run
 * through this binding. Fields are public final and set once, so the view references never change
 * after construction. The variables live in protected fields with no getters, so only subclasses
 * read them back.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import co.seldarel.squadr.customs.view.CustomButton;
import co.seldarel.squadr.customs.view.RoundCornerButton;

/**
 * Base of fragment_mission: a mission, its sponsor, its progress and the team's contributions.
 */
public abstract class MissionBinding extends ViewDataBinding {
    public final TextView additionalGain;
    /**
     * actionButton and btnSeeWebsite are the app's own button views, so styling and click handling
     * go through the CustomButton and RoundCornerButton APIs rather than a plain Button's.
     */
    public final CustomButton actionButton;
    public final RoundCornerButton btnSeeWebsite;
    public final ImageView circleMaskSponsoBackground;
    public final ImageView circleMaskSponsoImage;
    /**
     * Mission progress is held by two widgets, this circular ProgressBar and missionProgressBar
     * further down; the binding sets neither, and a ProgressBar clamps any value to its own min
     * and max.
     */
    public final ProgressBar circleMissionProgress;
    public final LinearLayout containerActions;
    public final ConstraintLayout containerContributors;
    public final RelativeLayout containerHeader;
    public final RelativeLayout containerProgress;
    public final LinearLayout containerSponso;
    public final LinearLayout containerTeamStats;
    public final TextView contributionPercent;
    public final TextView contributionValue;
    public final TextView rewardText;
    public final ImageView defaultMissionLogo;
    public final TextView statusText;
    public final ImageView iconActivityType;
    public final ImageView logo;
    public final ImageView imageTimer;
    public final TextView labelProgress;
    /**
     * The binding only stores the RecyclerView; the contributor list shows nothing until the
     * caller sets a layout manager and an adapter on it.
     */
    public final RecyclerView listContributors;
    public final LinearLayout missionDesc;
    public final TextView missionDescText;
    public final ProgressBar missionProgressBar;
    public final ConstraintLayout mycontributionContainer;
    public final TextView remainingTime;
    public final View separatorSponso;
    public final View settingsGradientTop;
    public final TextView sponsorDesc;
    public final TextView sponsorGains;
    public final ImageView missionImage;
    public final TextView sponsorName;
    public final TextView titleView;
    /**
     * An included layout, so the field is its binding rather than a View; the top bar's views are
     * reached through topBar, not through this class.
     */
    public final TopBarDefaultBinding topBar;

    @Nullable
    protected String challenge;
    @Nullable
    protected String imageId;
    @Nullable
    protected String title;

    protected MissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView additionalGain,
            CustomButton actionButton,
            RoundCornerButton btnSeeWebsite,
            ImageView circleMaskSponsoBackground,
            ImageView circleMaskSponsoImage,
            ProgressBar circleMissionProgress,
            LinearLayout containerActions,
            ConstraintLayout containerContributors,
            RelativeLayout containerHeader,
            RelativeLayout containerProgress,
            LinearLayout containerSponso,
            LinearLayout containerTeamStats,
            TextView contributionPercent,
            TextView contributionValue,
            TextView rewardText,
            ImageView defaultMissionLogo,
            TextView statusText,
            ImageView iconActivityType,
            ImageView logo,
            ImageView imageTimer,
            TextView labelProgress,
            RecyclerView listContributors,
            LinearLayout missionDesc,
            TextView missionDescText,
            ProgressBar missionProgressBar,
            ConstraintLayout mycontributionContainer,
            TextView remainingTime,
            View separatorSponso,
            View settingsGradientTop,
            TextView sponsorDesc,
            TextView sponsorGains,
            ImageView missionImage,
            TextView sponsorName,
            TextView titleView,
            TopBarDefaultBinding topBar) {
        // super must run before the fields are set, and the contained-binding link at the end
        // needs topBar already assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.additionalGain = additionalGain;
        this.actionButton = actionButton;
        this.btnSeeWebsite = btnSeeWebsite;
        this.circleMaskSponsoBackground = circleMaskSponsoBackground;
        this.circleMaskSponsoImage = circleMaskSponsoImage;
        this.circleMissionProgress = circleMissionProgress;
        this.containerActions = containerActions;
        this.containerContributors = containerContributors;
        this.containerHeader = containerHeader;
        this.containerProgress = containerProgress;
        this.containerSponso = containerSponso;
        this.containerTeamStats = containerTeamStats;
        this.contributionPercent = contributionPercent;
        this.contributionValue = contributionValue;
        this.rewardText = rewardText;
        this.defaultMissionLogo = defaultMissionLogo;
        this.statusText = statusText;
        this.iconActivityType = iconActivityType;
        this.logo = logo;
        this.imageTimer = imageTimer;
        this.labelProgress = labelProgress;
        this.listContributors = listContributors;
        this.missionDesc = missionDesc;
        this.missionDescText = missionDescText;
        this.missionProgressBar = missionProgressBar;
        this.mycontributionContainer = mycontributionContainer;
        this.remainingTime = remainingTime;
        this.separatorSponso = separatorSponso;
        this.settingsGradientTop = settingsGradientTop;
        this.sponsorDesc = sponsorDesc;
        this.sponsorGains = sponsorGains;
        this.missionImage = missionImage;
        this.sponsorName = sponsorName;
        this.titleView = titleView;
        this.topBar = topBar;
        // Makes this binding the container of topBar, so a rebind the top bar requests is
        // forwarded to this binding and handled in its pass rather than on its own; the call must
        // follow the assignment above, since it reads the field.
        setContainedBinding(this.topBar);
    }

    /**
     * The setters are abstract and have no matching getters here, so a value passed in can be read
     * back only by a subclass through the protected fields.
     */
    public abstract void setChallenge(@Nullable String challenge);

    public abstract void setImageId(@Nullable String imageId);

    public abstract void setTitle(@Nullable String title);
}
