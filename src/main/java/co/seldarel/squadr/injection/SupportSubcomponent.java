/*
 * Declares a Dagger Android injector for EndomondoLoginFragment, with a nested Builder acting as
 * its injector factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.popups.EndomondoLoginFragment;
import dagger.android.AndroidInjector;

public interface SupportSubcomponent extends AndroidInjector<EndomondoLoginFragment> {
  interface Builder extends AndroidInjector.Factory<EndomondoLoginFragment> { }
}
