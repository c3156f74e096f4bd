/*
 * A Dagger factory that makes a new ImageManager on each get() from a Context, the logged-user
 * provider, an SRRouter and a ResourceResolver. The last can come from ChallengeManagerFactory,
 * since a Dagger Factory is also a Provider.
 */
package co.seldarel.squadr.managers;

import android.content.Context;

import dagger.internal.Factory;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import javax.inject.Provider;

/**
 * Despite the class name, this builds ImageManager, from four Provider holders supplied in constructor
 * order.
 */
public final class ChatManagerFactory implements Factory<ImageManager> {
  private final Provider<Context> contextProvider;
  private final Provider<LoggedUserProvider> loggedUserProvider;
  private final Provider<SRRouter> routerProvider;
  private final Provider<ResourceResolver> managerProvider;

  public ChatManagerFactory(Provider<Context> contextProvider, Provider<LoggedUserProvider> loggedUserProvider, Provider<SRRouter> routerProvider, Provider<ResourceResolver> managerProvider) {
    this.contextProvider = contextProvider;
    this.loggedUserProvider = loggedUserProvider;
    this.routerProvider = routerProvider;
    this.managerProvider = managerProvider;
  }

  /**
   * Static helper equal to the constructor; its argument order must match the field order used in
   * get().
   */
  public static ChatManagerFactory create(Provider<Context> contextProvider, Provider<LoggedUserProvider> loggedUserProvider, Provider<SRRouter> routerProvider, Provider<ResourceResolver> managerProvider) {
    return new ChatManagerFactory(contextProvider, loggedUserProvider, routerProvider, managerProvider);
  }

  @Override
  public ImageManager get() {
    // The four providers are queried in field order on each call, and that order must line up with
    // ImageManager's constructor parameters.
    return new ImageManager(contextProvider.get(), loggedUserProvider.get(), routerProvider.get(), managerProvider.get());
  }
}
