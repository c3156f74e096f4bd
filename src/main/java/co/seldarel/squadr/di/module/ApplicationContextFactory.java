/*
 * Supplies the Android Context as the GlobalApplication obtained from its provider, after calling
 * ContextModule.provideContext with that application.
 */
package co.seldarel.squadr.di.module;

import android.content.Context;

import co.seldarel.squadr.GlobalApplication;

public final class ApplicationContextFactory implements dagger.internal.Factory<Context> {
  private final ContextModule module;

  private final javax.inject.Provider<GlobalApplication> applicationProvider;

  public ApplicationContextFactory(
      ContextModule module, javax.inject.Provider<GlobalApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationContextFactory create(
      ContextModule module, javax.inject.Provider<GlobalApplication> applicationProvider) {
    return new ApplicationContextFactory(module, applicationProvider);
  }

  /**
   * The returned Context is always the same object passed in as application. A null from the
   * application provider therefore makes checkNotNull throw a NullPointerException rather than
   * return null.
   */
  public static Context provideContext(ContextModule instance, GlobalApplication application) {
    instance.provideContext(application);
    // the application itself is handed out as the context
    dagger.internal.Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }

  @Override
  public Context get() {
    return provideContext(module, applicationProvider.get());
  }
}
