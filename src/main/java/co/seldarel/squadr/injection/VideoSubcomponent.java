/*
 * Declares a Dagger Android injector for WhoFragment, with a nested Builder as factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.challenge.WhoFragment;
import dagger.android.AndroidInjector;

public interface VideoSubcomponent extends AndroidInjector<WhoFragment> {
  interface Builder extends AndroidInjector.Factory<WhoFragment> { }
}
