/*
 * Declares a Dagger Android injector for OkDialog, with a nested Builder as factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.popups2.OkDialog;
import dagger.android.AndroidInjector;

public interface PhotoSubcomponent extends AndroidInjector<OkDialog> {
  interface Builder extends AndroidInjector.Factory<OkDialog> { }
}
