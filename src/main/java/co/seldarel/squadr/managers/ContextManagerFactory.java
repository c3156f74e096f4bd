package co.seldarel.squadr.managers;

import android.content.Context;

import app.inject.internal.c_2;
import f.a.a_2;

/**
 * Despite the class name, this produces ViewPagerNavigator objects.
 */
public final class ContextManagerFactory implements c_2<ViewPagerNavigator> {
  private final a_2<Context> contextProvider;
  private final a_2<ResourceResolver> managerProvider;

  public ContextManagerFactory(a_2<Context> contextProvider, a_2<ResourceResolver> managerProvider) {
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
  }

  public static ContextManagerFactory create(a_2<Context> contextProvider, a_2<ResourceResolver> managerProvider) {
    return new ContextManagerFactory(contextProvider, managerProvider);
  }

  @Override
  public ViewPagerNavigator get() {
    // A new navigator is built on every call, with both dependencies read at call time.
    return new ViewPagerNavigator(contextProvider.get(), managerProvider.get());
  }
}
