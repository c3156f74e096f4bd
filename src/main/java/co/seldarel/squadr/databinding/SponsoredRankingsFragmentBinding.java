/*
 * Exposes the background image, two round-corner buttons and the ranking, event and squad views of
 * fragment_sponsored_rankings under ordinal names, plus bindable title, subtitle and badge
 * strings. No setters or getters for those strings are declared here. Inflation goes through
 * ViewDataBinding.inflateInternal with that layout and casts to this type.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.customs.view.RoundCornerButton;
import co.seldarel.squadr.customs.view.TextColor;

public abstract class SponsoredRankingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final RoundCornerButton leftButton;

  @NonNull
  public final RoundCornerButton rightButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextColor secondColor;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextColor sixthColor;

  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  @Bindable
  protected String badge;

  /**
   * Of the 20 views received, circleLayout, separatorImage, topSeparator and buttonsLayout are not
   * stored. The other 16 are kept in parameter order under ordinal names.
   */
  protected SponsoredRankingsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundImage, RoundCornerButton leftButton,
      RoundCornerButton rightButton, TextView rankingText, ImageView rankingBadge,
      ImageView countryImage, RelativeLayout circleLayout, TextView letterText,
      TextColor letterTextColor, TextView eventText, ImageView eventImage, ImageView eventBadge,
      ImageView separatorImage, TextView squadNameText, TextView rankingInfoText,
      View topSeparator, ImageView squadImage, TextView squadMembersText,
      TextColor squadMembersText2, LinearLayout buttonsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    // firstText and firstImage are the ranking text and badge, secondImage is the country image,
    // and secondText and secondColor are the letter text and its TextColor view.
    this.firstText = rankingText;
    this.firstImage = rankingBadge;
    this.secondImage = countryImage;
    this.secondText = letterText;
    this.secondColor = letterTextColor;
    // thirdText, thirdImage and fourthImage are the event text, image and badge. fourthText is the
    // squad name and fifthText the ranking info.
    this.thirdText = eventText;
    this.thirdImage = eventImage;
    this.fourthImage = eventBadge;
    this.fourthText = squadNameText;
    this.fifthText = rankingInfoText;
    // fifthImage is the squad image, and sixthText and sixthColor are the squad member text and
    // its TextColor view.
    this.fifthImage = squadImage;
    this.sixthText = squadMembersText;
    this.sixthColor = squadMembersText2;
  }

  @NonNull
  public static SponsoredRankingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SponsoredRankingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the runtime returning a subclass of this type for
    // fragment_sponsored_rankings.
    return (SponsoredRankingsFragmentBinding)ViewDataBinding.inflateInternal(inflater, co.seldarel.SquadR.skema.R.layout.fragment_sponsored_rankings, root, attachToRoot, component);
  }
}
