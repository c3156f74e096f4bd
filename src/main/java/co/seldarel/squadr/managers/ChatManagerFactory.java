package co.seldarel.squadr.managers;

import android.content.Context;

import app.inject.internal.c_2;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import f.a.a_2;

/**
 * Despite the class name, this builds ImageManager, from four a_2 holders supplied in constructor
 * order.
 */
public final class ChatManagerFactory implements c_2<ImageManager> {
  private final a_2<Context> contextProvider;
  private final a_2<LoggedUserProvider> loggedUserProvider;
  private final a_2<SRRouter> routerProvider;
  private final a_2<ResourceResolver> managerProvider;

  public ChatManagerFactory(a_2<Context> contextProvider, a_2<LoggedUserProvider> loggedUserProvider, a_2<SRRouter> routerProvider, a_2<ResourceResolver> managerProvider) {
    this.contextProvider = contextProvider;
    this.loggedUserProvider = loggedUserProvider;
    this.routerProvider = routerProvider;
    this.managerProvider = managerProvider;
  }

  public static ChatManagerFactory create(a_2<Context> contextProvider, a_2<LoggedUserProvider> loggedUserProvider, a_2<SRRouter> routerProvider, a_2<ResourceResolver> managerProvider) {
    return new ChatManagerFactory(contextProvider, loggedUserProvider, routerProvider, managerProvider);
  }

  @Override
  public ImageManager get() {
    // Every call builds a new ImageManager and reads each holder afresh, so instances are never
    // shared through this factory.
    return new ImageManager(contextProvider.get(), loggedUserProvider.get(), routerProvider.get(), managerProvider.get());
  }
}
