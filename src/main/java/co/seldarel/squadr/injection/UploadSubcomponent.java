/*
 * Declares a Dagger Android injector for StatisticsDetailsFragment, with a nested Builder acting
 * as the factory that creates it.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.injection.session.StatisticsDetailsFragment;
import dagger.android.AndroidInjector;

public interface UploadSubcomponent extends AndroidInjector<StatisticsDetailsFragment> {
  interface Builder extends AndroidInjector.Factory<StatisticsDetailsFragment> { }
}
