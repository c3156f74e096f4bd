/*
 * Produces SquadMembersRepository instances from five injected providers: an Android Context, the
 * logged-in user, the router, the Realm session manager and a ResourceResolver. The providers are
 * consulted only inside get(), so the factory can be built before any of those values is created.
 */
package co.seldarel.squadr.accessmodels;

import android.content.Context;

import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.RealmSessionManager;

public final class ContextSessionFactory implements dagger.internal.Factory<SquadMembersRepository> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<LoggedUserProvider> loggedUserProvider;

  private final javax.inject.Provider<SRRouter> routerProvider;

  private final javax.inject.Provider<RealmSessionManager> sessionProvider;

  private final javax.inject.Provider<ResourceResolver> managerProvider;

  /**
   * Only stores the five providers and does not call them, so no dependency is created while
   * wiring.
   */
  public ContextSessionFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<SRRouter> routerProvider, javax.inject.Provider<RealmSessionManager> sessionProvider, javax.inject.Provider<ResourceResolver> managerProvider) {
    this.contextProvider = contextProvider;
    this.loggedUserProvider = loggedUserProvider;
    this.routerProvider = routerProvider;
    this.sessionProvider = sessionProvider;
    this.managerProvider = managerProvider;
  }

  public static ContextSessionFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<LoggedUserProvider> loggedUserProvider, javax.inject.Provider<SRRouter> routerProvider, javax.inject.Provider<RealmSessionManager> sessionProvider, javax.inject.Provider<ResourceResolver> managerProvider) {
    return new ContextSessionFactory(contextProvider, loggedUserProvider, routerProvider, sessionProvider, managerProvider);
  }

  @Override
  public SquadMembersRepository get() {
    // Builds a new repository per call, passing the resolved values in constructor order: context,
    // user, router, session manager, resource resolver.
    return new SquadMembersRepository(contextProvider.get(), loggedUserProvider.get(), routerProvider.get(), sessionProvider.get(), managerProvider.get());
  }
}
