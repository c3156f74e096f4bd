package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.PreferencesHelper;

/**
 * Each get() constructs a new AccessController from the logged-user provider and a
 * PreferencesHelper.
 */
public final class LoggedInfoFactory implements c.c.c_2<AccessController> {
  private final f.a.a_2<LoggedUserProvider> loggedUserProvider;

  private final f.a.a_2<PreferencesHelper> infoProvider;

  public LoggedInfoFactory(f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<PreferencesHelper> infoProvider) {
    this.loggedUserProvider = loggedUserProvider;
    this.infoProvider = infoProvider;
  }

  public static LoggedInfoFactory create(f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<PreferencesHelper> infoProvider) {
    return new LoggedInfoFactory(loggedUserProvider, infoProvider);
  }

  @Override
  public AccessController get() {
    // Logged user precedes the preferences helper, matching the AccessController constructor.
    return new AccessController(loggedUserProvider.get(), infoProvider.get());
  }
}
