/*
 * Declares a Dagger Android injector for LoginAccountFragment, with a nested Builder acting as its
 * injector factory.
 */
package co.seldarel.squadr.di.module.login;

import co.seldarel.squadr.login.LoginAccountFragment;
import dagger.android.AndroidInjector;

public interface FeedSubcomponent extends AndroidInjector<LoginAccountFragment> {
  interface Builder extends AndroidInjector.Factory<LoginAccountFragment> { }
}
