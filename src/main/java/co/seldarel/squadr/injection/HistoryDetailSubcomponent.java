/*
 * Declares a Dagger Android injector for the session package's RunMapFragment, with a nested
 * Builder factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.injection.session.RunMapFragment;
import dagger.android.AndroidInjector;

public interface HistoryDetailSubcomponent extends AndroidInjector<RunMapFragment> {
  interface Builder extends AndroidInjector.Factory<RunMapFragment> { }
}
