package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.RealmSessionManager;

/**
 * Each get() builds a new QuizRepository; no instance is reused between calls.
 */
public final class RouterSessionFactory implements c.c.c_2<QuizRepository> {
  private final f.a.a_2<LoggedUserProvider> loggedUserProvider;

  private final f.a.a_2<SRRouter> routerProvider;

  private final f.a.a_2<RealmSessionManager> sessionProvider;

  public RouterSessionFactory(f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<SRRouter> routerProvider, f.a.a_2<RealmSessionManager> sessionProvider) {
    this.loggedUserProvider = loggedUserProvider;
    this.routerProvider = routerProvider;
    this.sessionProvider = sessionProvider;
  }

  public static RouterSessionFactory create(f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<SRRouter> routerProvider, f.a.a_2<RealmSessionManager> sessionProvider) {
    return new RouterSessionFactory(loggedUserProvider, routerProvider, sessionProvider);
  }

  @Override
  public QuizRepository get() {
    // Argument order (logged user, then router, then session) must track the QuizRepository
    // constructor parameters.
    return new QuizRepository(loggedUserProvider.get(), routerProvider.get(), sessionProvider.get());
  }
}
