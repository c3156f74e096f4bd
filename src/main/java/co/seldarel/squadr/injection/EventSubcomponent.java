/*
 * Declares a Dagger Android injector for RunEndView, with a nested Builder as factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.runend.RunEndView;
import dagger.android.AndroidInjector;

public interface EventSubcomponent extends AndroidInjector<RunEndView> {
  interface Builder extends AndroidInjector.Factory<RunEndView> { }
}
