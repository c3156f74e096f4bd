/*
 * Declares a Dagger Android injector for ActivationFragment, with a nested Builder acting as its
 * injector factory.
 */
package co.seldarel.squadr.di.module.login;

import co.seldarel.squadr.activation.ActivationFragment;
import dagger.android.AndroidInjector;

public interface RouteSubcomponent extends AndroidInjector<ActivationFragment> {
  interface Builder extends AndroidInjector.Factory<ActivationFragment> { }
}
