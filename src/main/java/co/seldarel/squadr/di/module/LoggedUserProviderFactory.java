/*
 * Creates the LoggedUserProvider from a PreferencesHelper through
 * SessionModule.provideLoggedUserProvider. PreferencesHelper is the type StorageFactory produces,
 * and LoggedUserProvider is in turn a dependency of ApiClientFactory and
 * ChallengeEndPresenterFactory.
 */
package co.seldarel.squadr.di.module;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.PreferencesHelper;

public final class LoggedUserProviderFactory implements dagger.internal.Factory<LoggedUserProvider> {
  private final SessionModule module;

  private final javax.inject.Provider<PreferencesHelper> storageProvider;

  public LoggedUserProviderFactory(
      SessionModule module, javax.inject.Provider<PreferencesHelper> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  public static LoggedUserProviderFactory create(
      SessionModule module, javax.inject.Provider<PreferencesHelper> storageProvider) {
    return new LoggedUserProviderFactory(module, storageProvider);
  }

  /**
   * Each call asks the module again, so whether the result is new or shared depends on
   * SessionModule. A null result is turned into a NullPointerException with the message below.
   */
  public static LoggedUserProvider provideLoggedUserProvider(
          SessionModule instance, PreferencesHelper storage) {
    LoggedUserProvider provider = instance.provideLoggedUserProvider(storage);
    dagger.internal.Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
    return provider;
  }

  @Override
  public LoggedUserProvider get() {
    return provideLoggedUserProvider(module, storageProvider.get());
  }
}
