/*
 * Declares a Dagger Android injector for BoostThanksDialog, with a nested Builder as its factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.popups2.BoostThanksDialog;
import dagger.android.AndroidInjector;

public interface CardSubcomponent extends AndroidInjector<BoostThanksDialog> {
  interface Builder extends AndroidInjector.Factory<BoostThanksDialog> { }
}
