/*
 * A Dagger factory that gives a new ViewPagerNavigator per get(), built from a Context and a
 * ResourceResolver fetched fresh from their providers.
 */
package co.seldarel.squadr.managers;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextManagerFactory implements Factory<ViewPagerNavigator> {
  private final Provider<Context> contextProvider;
  private final Provider<ResourceResolver> managerProvider;

  public ContextManagerFactory(Provider<Context> contextProvider, Provider<ResourceResolver> managerProvider) {
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
  }

  public static ContextManagerFactory create(Provider<Context> contextProvider, Provider<ResourceResolver> managerProvider) {
    return new ContextManagerFactory(contextProvider, managerProvider);
  }

  @Override
  public ViewPagerNavigator get() {
    // Argument order, context first and resolver second, must match ViewPagerNavigator's
    // constructor.
    return new ViewPagerNavigator(contextProvider.get(), managerProvider.get());
  }
}
