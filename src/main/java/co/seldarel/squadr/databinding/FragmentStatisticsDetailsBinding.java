/*
 * Declares the abstract binding for the statistics-details screen. It keeps a progress bar, three
 * RadioButtonColor options and the included top bar binding, exposed as appBarLayout. The frame
 * layout, container and radio group are passed in but not stored. A single checked flag is set
 * through an abstract setter and kept in a protected field.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.view.RadioButtonColor;

public abstract class FragmentStatisticsDetailsBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final RadioButtonColor radioButtonOne;

  public final RadioButtonColor radioButtonTwo;

  public final RadioButtonColor radioButtonThree;

  public final TopBarDefaultBinding appBarLayout;

  protected FragmentStatisticsDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayout, LinearLayout container,
      ProgressBar progressBar, RadioGroup radioGroup, RadioButtonColor radioButtonOne,
      RadioButtonColor radioButtonTwo, RadioButtonColor radioButtonThree,
      TopBarDefaultBinding appBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.radioButtonOne = radioButtonOne;
    this.radioButtonTwo = radioButtonTwo;
    this.radioButtonThree = radioButtonThree;
    this.appBarLayout = appBarLayout;
    // Registers the included top bar as a child, so its rebind requests go through this binding.
    setContainedBinding(this.appBarLayout);
  }

  /**
   * Takes a primitive, so no null can reach it; how the flag reaches the views is left to the
   * subclass.
   */
  public abstract void setChecked(boolean checked);

  /**
   * As a primitive, this field reads false until setChecked stores a value.
   */
  protected boolean checked;

  public static FragmentStatisticsDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStatisticsDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.fragment_statistics_details and returns its binding typed as this class.
    return ViewDataBinding.<FragmentStatisticsDetailsBinding>inflateInternal(inflater, R.layout.fragment_statistics_details, root, attachToRoot, component);
  }
}
