/*
 * Holds typed references to the views of the global mission screen and inflates it through the
 * Data Binding library. The static inflate methods inflate R.layout.fragment_global_mission and
 * return its binding. The constructor receives the inflated views, stores the ones exposed as
 * public final fields, and registers the included top bar binding, info, under this one. The
 * missionName, missionDescription and accepted values live in protected fields for a subclass to
 * use.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.view.TextColor;

public abstract class GlobalMissionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ProgressBar progress1;

  @NonNull
  public final ProgressBar progress2;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final TextView label;

  /**
   * colorTag and colorTag2 are TextColor views rather than plain TextViews.
   */
  @NonNull
  public final TextColor colorTag;

  @NonNull
  public final TextView tagName;

  @NonNull
  public final TextColor colorTag2;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TopBarDefaultBinding info;

  @NonNull
  public final TextView hint;

  /**
   * Backing fields for the missionName, missionDescription and accepted variables. All three start
   * as null, and accepted is a boxed Boolean, so null differs from false.
   */
  protected String missionName;

  protected String missionDescription;

  protected Boolean accepted;

  /**
   * Called once the layout is inflated and mapped. Every stored reference is final and fixed for
   * the life of the binding.
   */
  protected GlobalMissionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon1, ImageView icon2, ProgressBar progress1, ProgressBar progress2,
      RelativeLayout container, TextView title, TextView subtitle, View divider, View divider2,
      View divider3, TextView count, TextView status, TextView date, ImageView badge,
      ImageView avatar, ImageView avatar2, ImageView avatar3, ImageView checkmark, TextView label,
      TextColor colorTag, TextView tagName, TextColor colorTag2, TextView valueText,
      TextView detailText, TextView infoText, TextView extraText, View divider4, TextView footerText,
      TopBarDefaultBinding info, TextView hint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.title = title;
    this.subtitle = subtitle;
    this.count = count;
    this.status = status;
    this.date = date;
    this.badge = badge;
    this.avatar = avatar;
    this.checkmark = checkmark;
    this.label = label;
    this.colorTag = colorTag;
    this.tagName = tagName;
    this.colorTag2 = colorTag2;
    this.valueText = valueText;
    this.detailText = detailText;
    this.infoText = infoText;
    this.extraText = extraText;
    this.footerText = footerText;
    this.info = info;
    // Registers info as a nested binding, so rebinds of the included top bar are driven through
    // this binding.
    setContainedBinding(this.info);
    this.hint = hint;
  }

  @NonNull
  public static GlobalMissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GlobalMissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_global_mission. root supplies layout parameters, and attachToRoot
    // decides whether the new view is added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_global_mission, root, attachToRoot, component);
  }
}
