/*
 * Exposes the fragment_profile views a profile screen works with, plus six bindable values:
 * username, biography, location, website, avatar URL and an own-profile flag. The constructor
 * keeps a subset of the views it receives. It also links the two included bindings, headerInfo and
 * tabsLayout, as contained bindings of this one. Setters are abstract for the concrete subclass,
 * and getters exist only for website and avatarUrl. inflate goes through
 * ViewDataBinding.inflateInternal with the fragment_profile layout.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.customs.view.CustomButton;
import co.seldarel.squadr.customs.view.MyRecyclerView;
import co.seldarel.squadr.customs.view.TextColor;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ProfileFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CustomButton followButton;

  @NonNull
  public final CustomButton shareButton;

  @NonNull
  public final ConstraintLayout statsContainer;

  @NonNull
  public final ConstraintLayout badgesContainer;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final LoadingOverlayBinding headerInfo;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextColor levelColor;

  @NonNull
  public final ConstraintLayout detailsContainer;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout socialLayout;

  @NonNull
  public final TextView followersText;

  @NonNull
  public final TextView followingText;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final MyRecyclerView runsList;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView elevationText;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final TopBarDefaultBinding tabsLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected String username;

  @Bindable
  protected String biography;

  @Bindable
  protected String location;

  @Bindable
  protected String website;

  @Bindable
  protected String avatarUrl;

  @Bindable
  protected Boolean ownProfile;

  /**
   * Many parameters are accepted and dropped, and several public fields take a parameter with a
   * different name. For example, statsContainer gets levelLayout and badgesContainer gets
   * expertiseLayout. When editing, follow the assignments below rather than the names.
   */
  protected ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CustomButton followButton, CustomButton shareButton,
      LinearLayout generalLayout, LinearLayout engagementLayout,
      LinearLayout performanceLayout, ConstraintLayout statsContainer,
      ConstraintLayout badgesContainer, ConstraintLayout countryLayout,
      ConstraintLayout levelLayout, ConstraintLayout expertiseLayout,
      LinearLayout actionsLayout, LoadingOverlayBinding headerInfo, CoordinatorLayout container,
      TextView nameText, TextColor levelColor, View separator, ConstraintLayout dataContainer,
      ConstraintLayout buttonsContainer, ConstraintLayout levelContainer, ImageView avatarImage,
      LinearLayout socialLayout, ImageView expertiseImage, TextView expertiseLabel,
      TextView expertiseRating, TextView tabLevelLabel, TextView levelText, ProgressBar loadingBar,
      MyRecyclerView runsList, View topSeparator, View bottomSeparator, View overlayImage,
      TextView overlayLabel, View levelImage, View countryImage, TextView distanceText,
      TextView speedText, TextView timeText, TextView elevationText,
      TopBarDefaultBinding tabsLayout, View location, TextView countText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.followButton = followButton;
    this.shareButton = shareButton;
    this.statsContainer = levelLayout;
    this.badgesContainer = expertiseLayout;
    this.actionsLayout = actionsLayout;
    this.headerInfo = headerInfo;
    // Makes this binding the container of the included header binding, so its rebinds are
    // coordinated through this one.
    setContainedBinding(this.headerInfo);
    this.nameText = nameText;
    this.levelColor = levelColor;
    // detailsContainer is filled from the view passed as levelContainer.
    this.detailsContainer = levelContainer;
    this.avatarImage = avatarImage;
    this.socialLayout = socialLayout;
    // followersText and followingText take the views passed as tabLevelLabel and levelText.
    this.followersText = tabLevelLabel;
    this.followingText = levelText;
    this.loadingBar = loadingBar;
    this.runsList = runsList;
    // The five stat fields are shifted by one against the parameter names. distanceText takes
    // overlayLabel, speedText takes distanceText, and so on, until heightText takes elevationText.
    this.distanceText = overlayLabel;
    this.speedText = distanceText;
    this.timeText = speedText;
    this.elevationText = timeText;
    this.heightText = elevationText;
    this.tabsLayout = tabsLayout;
    // Links the included tab bar binding to this one in the same way as headerInfo.
    setContainedBinding(this.tabsLayout);
    this.countText = countText;
    this.titleText = titleText;
  }

  public abstract void setUsername(@Nullable String username);

  public abstract void setOwnProfile(@Nullable Boolean ownProfile);

  public abstract void setBiography(@Nullable String biography);

  public abstract void setLocation(@Nullable String location);

  public abstract void setWebsite(@Nullable String website);

  @androidx.annotation.Nullable
  public String getWebsite() {
      return website;
  }

  public abstract void setAvatarUrl(@Nullable String avatarUrl);

  @androidx.annotation.Nullable
  public String getAvatarUrl() {
      return avatarUrl;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the runtime returning a subclass of this type for fragment_profile.
    // Anything else throws ClassCastException.
    return (ProfileFragmentBinding)ViewDataBinding.inflateInternal(inflater, co.seldarel.SquadR.skema.R.layout.fragment_profile, root, attachToRoot, component);
  }
}
