/*
 * Declares a Dagger Android injector for CreateAccountFragment, with a nested Builder acting as
 * its injector factory.
 */
package co.seldarel.squadr.di.module.login;

import co.seldarel.squadr.createaccount.CreateAccountFragment;
import dagger.android.AndroidInjector;

public interface ProfileSubcomponent extends AndroidInjector<CreateAccountFragment> {
  interface Builder extends AndroidInjector.Factory<CreateAccountFragment> { }
}
