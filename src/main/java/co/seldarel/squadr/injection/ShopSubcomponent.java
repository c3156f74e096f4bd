/*
 * Declares a Dagger Android injector for HomeFragment, with a nested Builder as factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.home.HomeFragment;
import dagger.android.AndroidInjector;

public interface ShopSubcomponent extends AndroidInjector<HomeFragment> {
  interface Builder extends AndroidInjector.Factory<HomeFragment> { }
}
