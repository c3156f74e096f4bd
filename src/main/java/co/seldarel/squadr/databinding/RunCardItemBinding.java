/*
 * Declares the abstract binding for a run card in a list. It keeps the card, the container, the
 * last-row and date layouts, the logo, the map progress bar and satellite image, and seven text
 * views for distance, duration, pace, points, subtitle, time and title. The inner, map,
 * challenge-stats, header and stats layouts are accepted by the constructor but not stored. Two
 * string variables, primaryText and secondaryText, are set through abstract setters into protected
 * fields.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RunCardItemBinding extends ViewDataBinding {
  public final CardView card;

  public final ConstraintLayout container;

  public final LinearLayout lastLayout;

  public final RelativeLayout layoutDate;

  public final ImageView logoImage;

  public final ProgressBar mapProgressBar;

  public final ImageView mapSatellite;

  public final TextView textViewDistance;

  public final TextView textViewDuration;

  public final TextView textViewPace;

  public final TextView textViewPoints;

  public final TextView textViewSubtitle;

  public final TextView textViewTime;

  public final TextView textViewTitle;

  /**
   * Nineteen views arrive here, but only fourteen become fields; the remaining layouts can be
   * reached only through the root view.
   */
  protected RunCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, LinearLayout cardInnerLayout, ConstraintLayout container,
      FrameLayout containerMap, LinearLayout lastLayout, LinearLayout layoutChallengeStats,
      RelativeLayout headerLayout, RelativeLayout layoutDate, ConstraintLayout layoutStats,
      ImageView logoImage, ProgressBar mapProgressBar, ImageView mapSatellite,
      TextView textViewDistance, TextView textViewDuration, TextView textViewPace,
      TextView textViewPoints, TextView textViewSubtitle, TextView textViewTime,
      TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.container = container;
    this.lastLayout = lastLayout;
    this.layoutDate = layoutDate;
    this.logoImage = logoImage;
    this.mapProgressBar = mapProgressBar;
    this.mapSatellite = mapSatellite;
    this.textViewDistance = textViewDistance;
    this.textViewDuration = textViewDuration;
    this.textViewPace = textViewPace;
    this.textViewPoints = textViewPoints;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTime = textViewTime;
    this.textViewTitle = textViewTitle;
  }

  /**
   * How primaryText and secondaryText map onto the title and subtitle views is decided by the
   * subclass.
   */
  public abstract void setPrimaryText(String primaryText);

  public abstract void setSecondaryText(String secondaryText);

  /**
   * Both fields are null until their setters run.
   */
  protected String primaryText;

  protected String secondaryText;
}
