/*
 * Exposes the pager indicator and the two view pagers of the fragment_onboarding layout as public
 * fields, and declares no bindable variables. The static inflate methods inflate that layout
 * through the data-binding runtime, which returns the concrete subclass cast to this type.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import co.seldarel.squadr.customs.pager.IndefinitePagerIndicator;

public abstract class OnboardingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final IndefinitePagerIndicator pagerIndicator;

  @NonNull
  public final ViewPager viewPagerBackground;

  @NonNull
  public final ViewPager viewPagerForeground;

  /**
   * Each view is stored as given. _localFieldCount is handed to ViewDataBinding, which sizes its
   * slots for observed objects from it.
   */
  protected OnboardingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IndefinitePagerIndicator pagerIndicator, ViewPager viewPagerBackground,
      ViewPager viewPagerForeground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pagerIndicator = pagerIndicator;
    this.viewPagerBackground = viewPagerBackground;
    this.viewPagerForeground = viewPagerForeground;
  }

  @NonNull
  public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the runtime mapping fragment_onboarding to a subclass of this type. Any
    // other result throws ClassCastException.
    return (OnboardingFragmentBinding)ViewDataBinding.inflateInternal(inflater, co.seldarel.SquadR.skema.R.layout.fragment_onboarding, root, attachToRoot, component);
  }
}
