/*
 * Declares a Dagger Android injector for LoginScreenFragment, with a nested Builder acting as its
 * injector factory.
 */
package co.seldarel.squadr.di.module.login;

import co.seldarel.squadr.onboarding.LoginScreenFragment;
import dagger.android.AndroidInjector;

public interface SearchSubcomponent extends AndroidInjector<LoginScreenFragment> {
  interface Builder extends AndroidInjector.Factory<LoginScreenFragment> { }
}
