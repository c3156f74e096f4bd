/*
 * Declares a Dagger Android injector for ConnectAppInfoFragment, with a nested Builder acting as
 * its injector factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.connect.ConnectAppInfoFragment;
import dagger.android.AndroidInjector;

public interface GoalSubcomponent extends AndroidInjector<ConnectAppInfoFragment> {
  interface Builder extends AndroidInjector.Factory<ConnectAppInfoFragment> { }
}
