/*
 * Declares a Dagger Android injector for UserProfileFragment, with a nested Builder as its
 * factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.profile.UserProfileFragment;
import dagger.android.AndroidInjector;

public interface HomeSubcomponent extends AndroidInjector<UserProfileFragment> {
  interface Builder extends AndroidInjector.Factory<UserProfileFragment> { }
}
