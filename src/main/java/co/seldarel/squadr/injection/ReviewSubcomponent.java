/*
 * Declares a Dagger Android injector for SettingsChallengesFragment, with a nested Builder acting
 * as the factory that creates it.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.presenter.factory.SettingsChallengesFragment;
import dagger.android.AndroidInjector;

public interface ReviewSubcomponent extends AndroidInjector<SettingsChallengesFragment> {
  interface Builder extends AndroidInjector.Factory<SettingsChallengesFragment> { }
}
