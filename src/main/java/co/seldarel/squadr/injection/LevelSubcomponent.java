/*
 * Declares a Dagger Android injector for ConnectAppSynchroFragment, with a nested Builder acting
 * as its injector factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.connect.ConnectAppSynchroFragment;
import dagger.android.AndroidInjector;

public interface LevelSubcomponent extends AndroidInjector<ConnectAppSynchroFragment> {
  interface Builder extends AndroidInjector.Factory<ConnectAppSynchroFragment> { }
}
