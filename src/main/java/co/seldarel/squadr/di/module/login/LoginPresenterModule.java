/*
 * Builds the login flow's SessionInitializer from the LoginActivity and the session, network,
 * preferences, profile and resource dependencies handed to it.
 */
package co.seldarel.squadr.di.module.login;

import co.seldarel.squadr.LoginActivity;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.auth.SessionInitializer;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.PreferencesHelper;

/**
 * The login flow's SessionInitializer, bound to its LoginActivity (PresenterFactory).
 */
public class LoginPresenterModule {
  public SessionInitializer provideLoginPresenter(LoginActivity activity, LoggedUserProvider provider,
      SRRouter router, PreferencesHelper preferences, ChallengeProfile profile, ResourceResolver manager) {
    // The constructor takes the profile before the router, unlike this method's parameter order,
    // so the arguments are reordered here.
    return new SessionInitializer(activity, provider, profile, router, preferences, manager);
  }
}
