/*
 * Creates AccessController objects from a logged-in user provider and a PreferencesHelper
 * provider, resolving both only when get() is invoked.
 */
package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.PreferencesHelper;

public final class LoggedInfoFactory implements dagger.internal.Factory<AccessController> {
  private final javax.inject.Provider<LoggedUserProvider> loggedUserProvider;

  private final javax.inject.Provider<PreferencesHelper> infoProvider;

  public LoggedInfoFactory(javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<PreferencesHelper> infoProvider) {
    this.loggedUserProvider = loggedUserProvider;
    this.infoProvider = infoProvider;
  }

  public static LoggedInfoFactory create(javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<PreferencesHelper> infoProvider) {
    return new LoggedInfoFactory(loggedUserProvider, infoProvider);
  }

  @Override
  public AccessController get() {
    // Returns a new controller on each call, with the user value first and the preferences value
    // second.
    return new AccessController(loggedUserProvider.get(), infoProvider.get());
  }
}
