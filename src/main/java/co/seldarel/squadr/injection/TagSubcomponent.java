/*
 * Declares a Dagger Android injector for ConnectAppListFragment, with a nested Builder acting as
 * its injector factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.connect.ConnectAppListFragment;
import dagger.android.AndroidInjector;

public interface TagSubcomponent extends AndroidInjector<ConnectAppListFragment> {
  interface Builder extends AndroidInjector.Factory<ConnectAppListFragment> { }
}
