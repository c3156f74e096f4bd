/*
 * Holds typed references to the statistics details views: a list, a title, four stat fields and an
 * empty-state text. The static inflate methods inflate R.layout.fragment_statistics_details_points
 * and return its binding. The bound RunProfile is kept in a protected field that the subclass
 * implementing setRunProfile fills and getRunProfile reads back.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.view.TextColor;
import co.seldarel.squadr.models.run.RunProfile;

public abstract class StatisticsDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ListView list;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextColor stat1;

  @NonNull
  public final TextColor stat2;

  @NonNull
  public final TextColor stat3;

  @NonNull
  public final TextColor stat4;

  @NonNull
  public final TextView emptyText;

  /**
   * Backing field for the runProfile variable; it starts as null.
   */
  protected RunProfile runProfile;

  /**
   * Called once the layout is inflated and mapped. Each stored view reference is final.
   */
  protected StatisticsDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ListView list, RelativeLayout header1, RelativeLayout header2, View divider1,
      TextView title, TextColor stat1, TextColor stat2, TextColor stat3, TextColor stat4,
      TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.title = title;
    this.stat1 = stat1;
    this.stat2 = stat2;
    this.stat3 = stat3;
    this.stat4 = stat4;
    this.emptyText = emptyText;
  }

  public abstract void setRunProfile(@Nullable RunProfile runProfile);

  @androidx.annotation.Nullable
  public RunProfile getRunProfile() {
      // Returns the profile currently stored, or null if none has been set or null was passed to
      // the setter.
      return runProfile;
  }

  @NonNull
  public static StatisticsDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatisticsDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_statistics_details_points. root supplies layout parameters, and
    // attachToRoot decides whether the view is added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_statistics_details_points, root, attachToRoot, component);
  }
}
