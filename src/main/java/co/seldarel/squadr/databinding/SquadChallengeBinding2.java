/*
 * Exposes the home screen's views and seven nullable variables as one binding. Besides plain views
 * it holds four nested bindings: two LoadingOverlayBinding boost values, the ProfileSquadBinding
 * top bar and the RunCardItemBinding global challenge card, each linked with setContainedBinding
 * so their rebind requests go through this binding. The variables (image URL, Squad, a Company
 * challenge, public and joined flags, description and name) arrive through abstract setters; the
 * three RecyclerViews for events, missions and quizzes only hold their lists, which the caller
 * fills.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.models.runner.Squad;

/**
 * Base of fragment_todo, the home screen: the squad header and boost, weather and air quality,
 * and the lists of events, missions and quizzes with the global challenge card.
 */
public abstract class SquadChallengeBinding2 extends ViewDataBinding {
    public final ImageView avatarImage;
    /**
     * Draws nothing; it marks where the boost area is constrained, and moving it at runtime
     * resizes that area.
     */
    public final Guideline boostGuideline;
    public final ConstraintLayout noBoostLayout;
    public final ConstraintLayout boostSquad;
    public final ConstraintLayout boostSquadAlm;
    public final ConstraintLayout boostLayout;
    /**
     * The boost card's corners and elevation belong to this CardView, not to the ConstraintLayouts
     * inside it.
     */
    public final CardView cardviewBoostSquad;
    public final LinearLayout containerAirQuality;
    public final ConstraintLayout globalchallengeLayout;
    /**
     * Two separate instances of the same included overlay layout, one per boost value; their views
     * are reached through each binding, and each is linked to this binding separately in the
     * constructor.
     */
    public final LoadingOverlayBinding valueBoostBottom;
    public final LoadingOverlayBinding valueBoostTop;
    /**
     * The page scrolls as one NestedScrollView; the three RecyclerViews below sit inside it, so
     * their scrolling combines with the page's through nested scrolling.
     */
    public final NestedScrollView containerContent;
    public final ConstraintLayout boostContentLayout;
    public final ConstraintLayout boostInfoLayout;
    public final ConstraintLayout containerMissions;
    public final ConstraintLayout containerQuiz;
    public final ConstraintLayout containerWeather;
    public final ConstraintLayout containerWeatherDetails;
    public final View boostDividerThird;
    public final View boostDividerFirst;
    public final View boostDividerSecond;
    public final View dividerGlobalchallenge;
    public final View dividerMissions;
    public final View dividerQuiz;
    public final ConstraintLayout bottomBoostLayout;
    /**
     * Three images for the no-boost state, next to the dividers and images of the boost state; the
     * binding sets none of their visibility itself.
     */
    public final ImageView noBoostImageFirst;
    public final ImageView noBoostImageSecond;
    public final ImageView noBoostImageThird;
    public final ImageView imageAirQualityStatus;
    public final ImageView imageArrowCycling;
    public final ImageView imageBoostLeft;
    public final ImageView imageBoostRight;
    public final ImageView boostImage;
    public final ImageView imageCycling;
    public final ImageView imageWeatherArrow;
    public final TextView profileName;
    public final ProgressBar progressBar;
    /**
     * Each list needs its own adapter and layout manager from the caller; the binding stores only
     * the RecyclerView.
     */
    public final RecyclerView recyclerViewEvents;
    public final RecyclerView recyclerViewMissions;
    public final RecyclerView recyclerViewQuiz;
    public final TextView textAirQuality;
    public final TextView textAirQualityStatus;
    public final TextView textBoostDescription;
    public final TextView textBoostDescriptionAlm;
    public final TextView textBoostSquad;
    public final TextView textWeather;
    public final TextView textQuizSecondary;
    public final TextView textChallenge;
    public final TextView textCurrently;
    public final TextView textEvents;
    public final TextView textEventsSecondary;
    public final TextView textCycling;
    public final TextView textGlobalchallenge;
    public final TextView textMissions;
    public final TextView textMissionsSecondary;
    public final TextView textQuiz;
    public final TextView textBoostTeam;
    public final TextView textWeatherUnit;
    public final TextView textWeatherValue;
    /**
     * The included top bar is a ProfileSquadBinding, not a View; avatarImage and profileName above
     * are views of this layout, not of the top bar.
     */
    public final ProfileSquadBinding topBar;
    public final View topBarShadow;
    /**
     * The global challenge card reuses RunCardItemBinding, the binding type used for run cards;
     * its views are reached through it.
     */
    public final RunCardItemBinding todoGlobalchallenge;

    /**
     * All seven variables start null. mIsPublic and mJoined are boxed Booleans, so null is a third
     * state beside true and false, and reading them as boolean without a null check throws
     * NullPointerException.
     */
    @Nullable
    protected String mImageUrl;
    @Nullable
    protected Squad mSquad;
    /**
     * The challenge variable is a Company, and setChallenge takes the same type.
     */
    @Nullable
    protected Company mChallenge;
    @Nullable
    protected Boolean mIsPublic;
    @Nullable
    protected String mDescription;
    @Nullable
    protected Boolean mJoined;
    @Nullable
    protected String mName;

    protected SquadChallengeBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView avatarImage,
            Guideline boostGuideline,
            ConstraintLayout noBoostLayout,
            ConstraintLayout boostSquad,
            ConstraintLayout boostSquadAlm,
            ConstraintLayout boostLayout,
            CardView cardviewBoostSquad,
            LinearLayout containerAirQuality,
            ConstraintLayout globalchallengeLayout,
            LoadingOverlayBinding valueBoostBottom,
            LoadingOverlayBinding valueBoostTop,
            NestedScrollView containerContent,
            ConstraintLayout boostContentLayout,
            ConstraintLayout boostInfoLayout,
            ConstraintLayout containerMissions,
            ConstraintLayout containerQuiz,
            ConstraintLayout containerWeather,
            ConstraintLayout containerWeatherDetails,
            View boostDividerThird,
            View boostDividerFirst,
            View boostDividerSecond,
            View dividerGlobalchallenge,
            View dividerMissions,
            View dividerQuiz,
            ConstraintLayout bottomBoostLayout,
            ImageView noBoostImageFirst,
            ImageView noBoostImageSecond,
            ImageView noBoostImageThird,
            ImageView imageAirQualityStatus,
            ImageView imageArrowCycling,
            ImageView imageBoostLeft,
            ImageView imageBoostRight,
            ImageView boostImage,
            ImageView imageCycling,
            ImageView imageWeatherArrow,
            TextView profileName,
            ProgressBar progressBar,
            RecyclerView recyclerViewEvents,
            RecyclerView recyclerViewMissions,
            RecyclerView recyclerViewQuiz,
            TextView textAirQuality,
            TextView textAirQualityStatus,
            TextView textBoostDescription,
            TextView textBoostDescriptionAlm,
            TextView textBoostSquad,
            TextView textWeather,
            TextView textQuizSecondary,
            TextView textChallenge,
            TextView textCurrently,
            TextView textEvents,
            TextView textEventsSecondary,
            TextView textCycling,
            TextView textGlobalchallenge,
            TextView textMissions,
            TextView textMissionsSecondary,
            TextView textQuiz,
            TextView textBoostTeam,
            TextView textWeatherUnit,
            TextView textWeatherValue,
            ProfileSquadBinding topBar,
            View topBarShadow,
            RunCardItemBinding todoGlobalchallenge) {
        // super first; each of the four nested bindings is linked right after its own field is
        // assigned, since setContainedBinding reads that field.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.boostGuideline = boostGuideline;
        this.noBoostLayout = noBoostLayout;
        this.boostSquad = boostSquad;
        this.boostSquadAlm = boostSquadAlm;
        this.boostLayout = boostLayout;
        this.cardviewBoostSquad = cardviewBoostSquad;
        this.containerAirQuality = containerAirQuality;
        this.globalchallengeLayout = globalchallengeLayout;
        this.valueBoostBottom = valueBoostBottom;
        // Makes this binding the container of valueBoostBottom, so a rebind the overlay requests
        // is forwarded here and runs in this binding's pass instead of on its own.
        setContainedBinding(this.valueBoostBottom);
        this.valueBoostTop = valueBoostTop;
        // valueBoostTop needs its own call even though it has the same type as valueBoostBottom;
        // linking one instance does not link the other.
        setContainedBinding(this.valueBoostTop);
        this.containerContent = containerContent;
        this.boostContentLayout = boostContentLayout;
        this.boostInfoLayout = boostInfoLayout;
        this.containerMissions = containerMissions;
        this.containerQuiz = containerQuiz;
        this.containerWeather = containerWeather;
        this.containerWeatherDetails = containerWeatherDetails;
        this.boostDividerThird = boostDividerThird;
        this.boostDividerFirst = boostDividerFirst;
        this.boostDividerSecond = boostDividerSecond;
        this.dividerGlobalchallenge = dividerGlobalchallenge;
        this.dividerMissions = dividerMissions;
        this.dividerQuiz = dividerQuiz;
        this.bottomBoostLayout = bottomBoostLayout;
        this.noBoostImageFirst = noBoostImageFirst;
        this.noBoostImageSecond = noBoostImageSecond;
        this.noBoostImageThird = noBoostImageThird;
        this.imageAirQualityStatus = imageAirQualityStatus;
        this.imageArrowCycling = imageArrowCycling;
        this.imageBoostLeft = imageBoostLeft;
        this.imageBoostRight = imageBoostRight;
        this.boostImage = boostImage;
        this.imageCycling = imageCycling;
        this.imageWeatherArrow = imageWeatherArrow;
        this.profileName = profileName;
        this.progressBar = progressBar;
        this.recyclerViewEvents = recyclerViewEvents;
        this.recyclerViewMissions = recyclerViewMissions;
        this.recyclerViewQuiz = recyclerViewQuiz;
        this.textAirQuality = textAirQuality;
        this.textAirQualityStatus = textAirQualityStatus;
        this.textBoostDescription = textBoostDescription;
        this.textBoostDescriptionAlm = textBoostDescriptionAlm;
        this.textBoostSquad = textBoostSquad;
        this.textWeather = textWeather;
        this.textQuizSecondary = textQuizSecondary;
        this.textChallenge = textChallenge;
        this.textCurrently = textCurrently;
        this.textEvents = textEvents;
        this.textEventsSecondary = textEventsSecondary;
        this.textCycling = textCycling;
        this.textGlobalchallenge = textGlobalchallenge;
        this.textMissions = textMissions;
        this.textMissionsSecondary = textMissionsSecondary;
        this.textQuiz = textQuiz;
        this.textBoostTeam = textBoostTeam;
        this.textWeatherUnit = textWeatherUnit;
        this.textWeatherValue = textWeatherValue;
        this.topBar = topBar;
        // The top bar is linked the same way; without this call ProfileSquadBinding's rebind
        // requests would not be routed through this binding.
        setContainedBinding(this.topBar);
        this.topBarShadow = topBarShadow;
        this.todoGlobalchallenge = todoGlobalchallenge;
        // Last of the four links; from here on each nested binding reports its rebinds to this
        // one.
        setContainedBinding(this.todoGlobalchallenge);
    }

    /**
     * Only setters are declared, with no getters, so the m-prefixed fields are read back only by
     * subclasses.
     */
    public abstract void setImageUrl(@Nullable String imageUrl);

    public abstract void setSquad(@Nullable Squad squad);

    public abstract void setChallenge(@Nullable Company challenge);

    /**
     * The setter takes a boxed Boolean; passing null stores null in mIsPublic, which is not the
     * same as false.
     */
    public abstract void setPublic(@Nullable Boolean isPublic);

    public abstract void setDescription(@Nullable String description);

    public abstract void setJoined(@Nullable Boolean joined);

    public abstract void setName(@Nullable String name);
}
