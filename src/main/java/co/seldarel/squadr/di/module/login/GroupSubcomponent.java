/*
 * Declares a Dagger Android injector for OnboardingPageFragment, with a nested Builder acting as
 * its injector factory.
 */
package co.seldarel.squadr.di.module.login;

import co.seldarel.squadr.onboarding3.OnboardingPageFragment;
import dagger.android.AndroidInjector;

public interface GroupSubcomponent extends AndroidInjector<OnboardingPageFragment> {
  interface Builder extends AndroidInjector.Factory<OnboardingPageFragment> { }
}
