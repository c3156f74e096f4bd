/*
 * Exposes the views of the item_statistics_runs layout under ordinal names, plus two bindable
 * values, a Run and a RunProfile, whose setters a concrete subclass implements. The constructor
 * receives 28 views and keeps 22 of them, each under a new name. The assignment list is the only
 * map between parameter and field. inflate inflates the layout through
 * ViewDataBinding.inflateInternal and casts the result.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.customs.view.TextColor;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.run.RunProfile;

public abstract class RunsStatisticsItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextColor firstColor;

  @NonNull
  public final TextView secondValueText;

  @NonNull
  public final TextView thirdValueText;

  @NonNull
  public final TextColor secondColor;

  @NonNull
  public final TextView fourthValueText;

  @NonNull
  public final TextColor thirdColor;

  @NonNull
  public final TextColor fourthColor;

  @NonNull
  public final TextColor fifthColor;

  @NonNull
  public final TextView fifthValueText;

  @Bindable
  protected Run run;

  @Bindable
  protected RunProfile runProfile;

  /**
   * separatorContainer, topLayout, separatorLine, slopeImage, locationText and distanceInfoLayout
   * are dropped. The other views are kept in parameter order.
   */
  protected RunsStatisticsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout separatorContainer, RelativeLayout topLayout, LinearLayout imageContainer,
      TextView detailsText, Button runButton, Guideline separatorLine, ImageView separatorImage,
      ImageView locationImage, TextView separatorText, ImageView infoImage,
      LinearLayout distanceLayout, LinearLayout imageLayout, ConstraintLayout bottomLayout,
      View slopeImage, View locationText, LinearLayout infoLayout, RelativeLayout centralLayout,
      TextView caloriesText, TextColor caloriesColor, TextView distanceText,
      LinearLayout distanceInfoLayout, TextView separator, TextColor distanceText2,
      TextView speedText, TextColor speedText2, TextColor durationText, TextColor durationText2,
      TextView stepsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = imageContainer;
    this.timeText = detailsText;
    this.button = runButton;
    // The three icon fields take separatorImage, locationImage and infoImage, with separatorText
    // going to labelText between them.
    this.firstIcon = separatorImage;
    this.secondIcon = locationImage;
    this.labelText = separatorText;
    this.thirdIcon = infoImage;
    this.firstLayout = distanceLayout;
    this.secondLayout = imageLayout;
    this.constraintContainer = bottomLayout;
    this.thirdLayout = infoLayout;
    this.relativeContainer = centralLayout;
    // valueText and firstColor take the calories text and its TextColor view.
    this.valueText = caloriesText;
    this.firstColor = caloriesColor;
    this.secondValueText = distanceText;
    // thirdValueText is the TextView passed as separator, not a divider field.
    this.thirdValueText = separator;
    // The remaining color fields take TextColor views. secondColor comes from distanceText2 and
    // thirdColor from speedText2, while fourthColor and fifthColor come from the two duration
    // views.
    this.secondColor = distanceText2;
    this.fourthValueText = speedText;
    this.thirdColor = speedText2;
    this.fourthColor = durationText;
    this.fifthColor = durationText2;
    this.fifthValueText = stepsText;
  }

  public abstract void setRun(@Nullable Run run);

  @androidx.annotation.Nullable
  public Run getRun() {
      return run;
  }

  public abstract void setRunProfile(@Nullable RunProfile runProfile);

  @androidx.annotation.Nullable
  public RunProfile getRunProfile() {
      return runProfile;
  }

  @NonNull
  public static RunsStatisticsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component when none is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RunsStatisticsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the runtime maps item_statistics_runs to a subclass of this type.
    // Otherwise it throws ClassCastException.
    return (RunsStatisticsItemBinding)ViewDataBinding.inflateInternal(inflater, co.seldarel.SquadR.skema.R.layout.item_statistics_runs, root, attachToRoot, component);
  }
}
