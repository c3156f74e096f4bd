/*
 * Declares a Dagger Android injector for the onboarding3 OnboardingFragment, with a nested Builder
 * acting as factory.
 */
package co.seldarel.squadr.di.module.login;

import co.seldarel.squadr.onboarding3.OnboardingFragment;
import dagger.android.AndroidInjector;

public interface MessageSubcomponent extends AndroidInjector<OnboardingFragment> {
  interface Builder extends AndroidInjector.Factory<OnboardingFragment> { }
}
