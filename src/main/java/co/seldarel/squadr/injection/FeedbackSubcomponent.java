/*
 * Declares a Dagger Android injector for EventFragment, with a nested Builder as its factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.constraints.EventFragment;
import dagger.android.AndroidInjector;

public interface FeedbackSubcomponent extends AndroidInjector<EventFragment> {
  interface Builder extends AndroidInjector.Factory<EventFragment> { }
}
