package co.seldarel.squadr.accessmodels;

import android.content.Context;

import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.RealmSessionManager;

/**
 * Each get() builds a new SquadMembersRepository from five freshly queried providers; none are
 * cached.
 */
public final class ContextSessionFactory implements c.c.c_2<SquadMembersRepository> {
  private final f.a.a_2<Context> contextProvider;

  private final f.a.a_2<LoggedUserProvider> loggedUserProvider;

  private final f.a.a_2<SRRouter> routerProvider;

  private final f.a.a_2<RealmSessionManager> sessionProvider;

  private final f.a.a_2<ResourceResolver> managerProvider;

  /**
   * There are no null checks; a null provider fails with NullPointerException only when get()
   * runs.
   */
  public ContextSessionFactory(f.a.a_2<Context> contextProvider, f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<SRRouter> routerProvider, f.a.a_2<RealmSessionManager> sessionProvider, f.a.a_2<ResourceResolver> managerProvider) {
    this.contextProvider = contextProvider;
    this.loggedUserProvider = loggedUserProvider;
    this.routerProvider = routerProvider;
    this.sessionProvider = sessionProvider;
    this.managerProvider = managerProvider;
  }

  public static ContextSessionFactory create(f.a.a_2<Context> contextProvider, f.a.a_2<LoggedUserProvider> loggedUserProvider, f.a.a_2<SRRouter> routerProvider, f.a.a_2<RealmSessionManager> sessionProvider, f.a.a_2<ResourceResolver> managerProvider) {
    return new ContextSessionFactory(contextProvider, loggedUserProvider, routerProvider, sessionProvider, managerProvider);
  }

  @Override
  public SquadMembersRepository get() {
    // Argument order must follow the SquadMembersRepository constructor: context, logged user,
    // router, session, resolver.
    return new SquadMembersRepository(contextProvider.get(), loggedUserProvider.get(), routerProvider.get(), sessionProvider.get(), managerProvider.get());
  }
}
