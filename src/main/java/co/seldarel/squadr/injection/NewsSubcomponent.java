/*
 * Declares a Dagger Android injector for ContributorsDialog, with a nested Builder as its factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.popups2.ContributorsDialog;
import dagger.android.AndroidInjector;

public interface NewsSubcomponent extends AndroidInjector<ContributorsDialog> {
  interface Builder extends AndroidInjector.Factory<ContributorsDialog> { }
}
