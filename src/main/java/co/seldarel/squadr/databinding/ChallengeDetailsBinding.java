/*
 * Declares the shared, abstract binding for the challenge details screen, exposing its views as
 * public final fields set once by the constructor. A concrete subclass supplies the binding logic
 * by implementing setLoading. The constructor also ties in the top bar's own binding, so it is
 * rebound along with this screen.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.customs.view.ImageViewColor;
import co.seldarel.squadr.customs.view.RoundCornerButton;
import co.seldarel.squadr.customs.view.TextColor;

import com.google.android.gms.maps.MapView;

/**
 * Subclasses receive the views already found in the inflated layout and decide how the loading
 * flag changes them.
 */
public abstract class ChallengeDetailsBinding extends ViewDataBinding {
  public final LinearLayout layoutContent;

  public final FrameLayout layoutFrame;

  public final Chronometer timer;

  public final ConstraintLayout layoutConstraint;

  public final ImageView imageHeader;

  public final TextView textHeader;

  public final ImageViewColor imageColor;

  public final ImageView imageFirst;

  public final ImageView imageSecond;

  public final RelativeLayout layoutRelative;

  public final MapView map;

  public final RoundCornerButton buttonFirst;

  public final ProgressBar progressFirst;

  public final ProgressBar progressSecond;

  public final RoundCornerButton buttonSecond;

  public final RoundCornerButton buttonThird;

  public final RoundCornerButton buttonFourth;

  public final TextColor textColor;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final TextView textFour;

  public final TopBarDefaultBinding topBar;

  /**
   * Holds the last value handed to setLoading for use by the subclass's binding code; it stays
   * null until a value is set.
   */
  protected Boolean loading;

  /**
   * Some arguments are accepted only to match the call made by the subclass and are not kept in
   * fields.
   */
  protected ChallengeDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutContent, FrameLayout layoutFrame, Chronometer timer,
      ConstraintLayout layoutConstraint, View divider, ImageView imageHeader, ImageView imageChallenge,
      TextView textHeader, Guideline prompt, Guideline headPicture, ImageViewColor imageColor,
      ImageView imageFirst, ImageView imageSecond, RelativeLayout layoutRelative, MapView map,
      RoundCornerButton buttonFirst, ProgressBar progressFirst, ProgressBar progressSecond,
      RoundCornerButton buttonSecond, RoundCornerButton buttonThird,
      RoundCornerButton buttonFourth, TextColor textColor, TextView textOne, TextView textTwo,
      TextView textThree, TextView textFour, TopBarDefaultBinding topBar) {
    // The superclass keeps the binding component and root view, and sizes its table of observed
    // fields by _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContent = layoutContent;
    this.layoutFrame = layoutFrame;
    this.timer = timer;
    this.layoutConstraint = layoutConstraint;
    this.imageHeader = imageHeader;
    this.textHeader = textHeader;
    this.imageColor = imageColor;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.layoutRelative = layoutRelative;
    this.map = map;
    this.buttonFirst = buttonFirst;
    this.progressFirst = progressFirst;
    this.progressSecond = progressSecond;
    this.buttonSecond = buttonSecond;
    this.buttonThird = buttonThird;
    this.buttonFourth = buttonFourth;
    this.textColor = textColor;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.topBar = topBar;
    // Registers topBar as a contained binding, so a rebind it requests is routed through this
    // binding rather than scheduled on its own.
    setContainedBinding(this.topBar);
  }

  /**
   * Each subclass decides how to store the value and which dirty bit to mark.
   */
  public abstract void setLoading(Boolean loading);
}
