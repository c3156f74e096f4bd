/*
 * Holds typed references to the views of the activity screen, including three nested bindings for
 * included layouts, and inflates it through the Data Binding library. The static inflate methods
 * inflate R.layout.fragment_activity and return the binding for it. The constructor stores the
 * views and registers each nested binding under this one, so the parent drives them. Name,
 * challenge and squad values reach the layout through the abstract setters, which a subclass
 * implements using the protected fields.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.swipeRefreshLayout.MySwipeRefreshLayout;
import co.seldarel.squadr.customs.view.ImageViewColor;
import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.models.runner.Squad;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ActivityFragmentBinding extends ViewDataBinding {
  @NonNull
  public final GuidelineLogoBinding topBar;

  @NonNull
  public final GuidelineLogoBinding emptyState;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageViewColor avatar;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final MySwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ProfileSquadBinding includedLayout;

  /**
   * Backing fields for the name, challenge and squad variables. Each starts as null and is stored
   * by the subclass that implements the matching setter.
   */
  protected String name;

  protected Company challenge;

  protected Squad squad;

  /**
   * Receives the inflated views. The three nested bindings arrive already created for their
   * included layouts and are linked to this binding as soon as each is stored.
   */
  protected ActivityFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GuidelineLogoBinding topBar, GuidelineLogoBinding emptyState, ConstraintLayout container,
      LinearLayout linearLayout, View divider, ImageViewColor avatar,
      LottieAnimationView loadingAnimation, MySwipeRefreshLayout swipeRefresh, TextView titleText,
      TextView subtitleText, TextView nameText, TextView countText,
      ProfileSquadBinding includedLayout, View divider2, Guideline guideline2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    // setContainedBinding makes this binding the container of topBar, so rebinds of the nested
    // binding are driven through this one. The same call follows emptyState and includedLayout.
    setContainedBinding(this.topBar);
    this.emptyState = emptyState;
    setContainedBinding(this.emptyState);
    this.container = container;
    this.divider = divider;
    this.avatar = avatar;
    this.loadingAnimation = loadingAnimation;
    this.swipeRefresh = swipeRefresh;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.nameText = nameText;
    this.countText = countText;
    this.includedLayout = includedLayout;
    setContainedBinding(this.includedLayout);
  }

  /**
   * All three setters accept null, which clears the stored value.
   */
  public abstract void setName(@Nullable String name);

  public abstract void setChallenge(@Nullable Company challenge);

  public abstract void setSquad(@Nullable Squad squad);

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_activity and returns the binding for it, typed as this abstract
    // class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_activity, root, attachToRoot, component);
  }
}
