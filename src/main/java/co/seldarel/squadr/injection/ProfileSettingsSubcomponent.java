/*
 * Declares a Dagger Android injector for EventSignupDialog, with a nested Builder acting as its
 * injector factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.di.session.EventSignupDialog;
import dagger.android.AndroidInjector;

public interface ProfileSettingsSubcomponent extends AndroidInjector<EventSignupDialog> {
  interface Builder extends AndroidInjector.Factory<EventSignupDialog> { }
}
