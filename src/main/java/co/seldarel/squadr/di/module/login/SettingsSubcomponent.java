/*
 * Declares a Dagger Android injector for the onboarding2 OnboardingFragment, with a nested Builder
 * acting as factory.
 */
package co.seldarel.squadr.di.module.login;

import co.seldarel.squadr.onboarding2.OnboardingFragment;
import dagger.android.AndroidInjector;

public interface SettingsSubcomponent extends AndroidInjector<OnboardingFragment> {
  interface Builder extends AndroidInjector.Factory<OnboardingFragment> { }
}
