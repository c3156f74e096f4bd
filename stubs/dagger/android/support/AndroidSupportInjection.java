// Stand-in for dagger-android-support 2.23.2 (dagger.android.support) on AndroidX.
package dagger.android.support;

import android.app.Activity;
import androidx.fragment.app.Fragment;

/** Injects a fragment from the nearest parent fragment, activity or application that can. */
public final class AndroidSupportInjection {
  private AndroidSupportInjection() {}

  public static void inject(Fragment fragment) {
    for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
      if (parent instanceof HasSupportFragmentInjector) {
        ((HasSupportFragmentInjector) parent).supportFragmentInjector().inject(fragment);
        return;
      }
    }
    Activity activity = fragment.getActivity();
    // With no activity this stub throws IllegalArgumentException, whereas dagger-android-support
    // fails with a NullPointerException reading its application.
    if (activity instanceof HasSupportFragmentInjector) {
      ((HasSupportFragmentInjector) activity).supportFragmentInjector().inject(fragment);
    } else if (activity != null && activity.getApplication() instanceof HasSupportFragmentInjector) {
      ((HasSupportFragmentInjector) activity.getApplication()).supportFragmentInjector().inject(fragment);
    } else {
      throw new IllegalArgumentException("No injector was found for " + fragment.getClass().getCanonicalName());
    }
  }
}
