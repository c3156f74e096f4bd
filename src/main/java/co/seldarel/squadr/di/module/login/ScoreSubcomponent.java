/*
 * Declares a Dagger Android injector for SignUpTeamFragment, with a nested Builder acting as its
 * injector factory.
 */
package co.seldarel.squadr.di.module.login;

import co.seldarel.squadr.di.session2.SignUpTeamFragment;
import dagger.android.AndroidInjector;

public interface ScoreSubcomponent extends AndroidInjector<SignUpTeamFragment> {
  interface Builder extends AndroidInjector.Factory<SignUpTeamFragment> { }
}
