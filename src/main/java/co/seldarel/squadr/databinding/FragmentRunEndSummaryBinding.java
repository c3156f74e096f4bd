/*
 * Declares the abstract binding for the end-of-run summary screen. It stores the share button, the
 * list container, the level, pace, distance, splits and description texts, a map view and the
 * statistics RecyclerView. The labels container, background and dividers are taken by the
 * constructor but not kept. Three variables exist: expanded, run and challenge. The subclass
 * implements their setters, while the getters here read the protected fields.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.view.CustomButton;
import co.seldarel.squadr.models.run.Run;

import com.google.android.gms.maps.MapView;

public abstract class FragmentRunEndSummaryBinding extends ViewDataBinding {
  public final CustomButton buttonShare;

  public final LinearLayout listContainer;

  public final TextView levelText;

  public final TextView paceText;

  public final TextView distanceText;

  /**
   * A MapView from Google Maps renders only once its host forwards lifecycle calls to it,
   * beginning with onCreate.
   */
  public final MapView map;

  public final RecyclerView listStatistics;

  public final TextView splitsText;

  public final TextView descriptionText;

  protected FragmentRunEndSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton buttonShare, LinearLayout labelsContainer, LinearLayout background,
      LinearLayout listContainer, TextView levelText, TextView paceText, View divider,
      View divider2, TextView distanceText, MapView map, RecyclerView listStatistics,
      TextView splitsText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonShare = buttonShare;
    this.listContainer = listContainer;
    this.levelText = levelText;
    this.paceText = paceText;
    this.distanceText = distanceText;
    this.map = map;
    this.listStatistics = listStatistics;
    this.splitsText = splitsText;
    this.descriptionText = descriptionText;
  }

  public abstract void setExpanded(Boolean expanded);

  @androidx.annotation.Nullable
  public Boolean getExpanded() {
      return expanded;
  }

  public abstract void setRun(Run run);

  @androidx.annotation.Nullable
  public Run getRun() {
      return run;
  }

  public abstract void setChallenge(String challenge);

  @androidx.annotation.Nullable
  public String getChallenge() {
      return title;
  }

  /**
   * The backing fields for the three variables. All start as null.
   */
  protected Run run;

  protected Boolean expanded;

  protected String title;

  public static FragmentRunEndSummaryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the binding receives whatever component was installed
    // globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRunEndSummaryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.fragment_run_end_summary and returns its binding typed as this class.
    return ViewDataBinding.<FragmentRunEndSummaryBinding>inflateInternal(inflater, R.layout.fragment_run_end_summary, root, attachToRoot, component);
  }
}
