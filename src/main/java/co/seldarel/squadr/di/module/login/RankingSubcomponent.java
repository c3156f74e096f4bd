/*
 * Declares a Dagger Android injector for LoginFragment, with a nested Builder acting as its
 * injector factory.
 */
package co.seldarel.squadr.di.module.login;

import co.seldarel.squadr.analytics.factory.LoginFragment;
import dagger.android.AndroidInjector;

public interface RankingSubcomponent extends AndroidInjector<LoginFragment> {
  interface Builder extends AndroidInjector.Factory<LoginFragment> { }
}
