/*
 * Declares a Dagger Android injector for SearchFragment, with a nested Builder as its factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.search.SearchFragment;
import dagger.android.AndroidInjector;

public interface CalendarSubcomponent extends AndroidInjector<SearchFragment> {
  interface Builder extends AndroidInjector.Factory<SearchFragment> { }
}
