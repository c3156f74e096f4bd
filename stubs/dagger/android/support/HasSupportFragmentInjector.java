// Stand-in for dagger-android-support 2.23.2 (dagger.android.support), whose classes are built on
// android.support: the same members on AndroidX. Only what the app calls.
package dagger.android.support;

import androidx.fragment.app.Fragment;
import dagger.android.AndroidInjector;

/** An activity, fragment or application that injects the AndroidX fragments it hosts. */
public interface HasSupportFragmentInjector {
  AndroidInjector<Fragment> supportFragmentInjector();
}
