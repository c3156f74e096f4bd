/*
 * Declares a Dagger Android injector for ProfileSettingsFragment, with a nested Builder acting as
 * the factory that creates it.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.presenter.factory.injection.ProfileSettingsFragment;
import dagger.android.AndroidInjector;

public interface SurveySubcomponent extends AndroidInjector<ProfileSettingsFragment> {
  interface Builder extends AndroidInjector.Factory<ProfileSettingsFragment> { }
}
