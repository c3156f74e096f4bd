/*
 * Declares a Dagger Android injector for the ActivityView view, with a nested Builder as factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.views.activity.ActivityView;
import dagger.android.AndroidInjector;

public interface ActivityViewSubcomponent extends AndroidInjector<ActivityView> {
  interface Builder extends AndroidInjector.Factory<ActivityView> { }
}
