/*
 * Gives a ContributorsDialog its LoggedUserProvider by a direct write to the loggedUserProvider
 * field, replacing any earlier provider.
 */
package co.seldarel.squadr.popups2;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import dagger.MembersInjector;

public final class SquadUserMembersInjector {
  public static void injectLoggedUserProvider(ContributorsDialog instance,
      LoggedUserProvider loggedUserProvider) {
    instance.loggedUserProvider = loggedUserProvider;
  }
}
