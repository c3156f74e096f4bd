/*
 * Declares a Dagger Android injector for ChangeAppFragment, with a nested Builder as its factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.popups.ChangeAppFragment;
import dagger.android.AndroidInjector;

public interface HistorySubcomponent extends AndroidInjector<ChangeAppFragment> {
  interface Builder extends AndroidInjector.Factory<ChangeAppFragment> { }
}
