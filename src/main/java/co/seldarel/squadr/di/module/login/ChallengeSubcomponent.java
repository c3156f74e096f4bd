/*
 * Declares a Dagger Android injector for JoinChallengeFragment; its nested Builder is the factory
 * Dagger uses to create it.
 */
package co.seldarel.squadr.di.module.login;

import co.seldarel.squadr.joinchallenge.JoinChallengeFragment;
import dagger.android.AndroidInjector;

public interface ChallengeSubcomponent extends AndroidInjector<JoinChallengeFragment> {
  interface Builder extends AndroidInjector.Factory<JoinChallengeFragment> { }
}
