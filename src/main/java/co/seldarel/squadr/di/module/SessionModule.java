package co.seldarel.squadr.di.module;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.PreferencesHelper;

/**
 * The logged user, kept in the preferences (LoggedUserProviderFactory).
 */
public class SessionModule {
  public LoggedUserProvider provideLoggedUserProvider(PreferencesHelper storage) {
    return new LoggedUserProvider(storage);
  }
}
