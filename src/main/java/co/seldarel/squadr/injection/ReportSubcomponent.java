/*
 * Declares a Dagger Android injector for HostFragment, with a nested Builder as factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.base.HostFragment;
import dagger.android.AndroidInjector;

public interface ReportSubcomponent extends AndroidInjector<HostFragment> {
  interface Builder extends AndroidInjector.Factory<HostFragment> { }
}
