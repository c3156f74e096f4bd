/*
 * Produces the OkHttpClient by handing a resolved okhttp3.Cache and LoggedUserProvider to
 * NetworkModule.provideOkHttpClient. get() resolves both providers on every call and delegates to
 * the static provideApiClient, which rejects a null result.
 */
package co.seldarel.squadr.di.module;

import co.seldarel.squadr.models.session.LoggedUserProvider;

public final class ApiClientFactory implements dagger.internal.Factory<okhttp3.OkHttpClient> {
  private final NetworkModule module;

  private final javax.inject.Provider<okhttp3.Cache> httpClientProvider;

  private final javax.inject.Provider<LoggedUserProvider> loggedUserProvider;

  public ApiClientFactory(
      NetworkModule module,
      javax.inject.Provider<okhttp3.Cache> httpClientProvider,
      javax.inject.Provider<LoggedUserProvider> loggedUserProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.loggedUserProvider = loggedUserProvider;
  }

  public static ApiClientFactory create(
      NetworkModule module,
      javax.inject.Provider<okhttp3.Cache> httpClientProvider,
      javax.inject.Provider<LoggedUserProvider> loggedUserProvider) {
    return new ApiClientFactory(module, httpClientProvider, loggedUserProvider);
  }

  /**
   * Needs no factory instance. If the module returns null, Preconditions.checkNotNull throws a
   * NullPointerException carrying the message below instead of returning null.
   */
  public static okhttp3.OkHttpClient provideApiClient(
      NetworkModule instance, okhttp3.Cache httpClient, LoggedUserProvider loggedUserProvider) {
    okhttp3.OkHttpClient apiClient = instance.provideOkHttpClient(httpClient, loggedUserProvider);
    dagger.internal.Preconditions.checkNotNull(apiClient, "Cannot return null from a non-@Nullable @Provides method");
    return apiClient;
  }

  @Override
  public okhttp3.OkHttpClient get() {
    // The cache is resolved before the logged-user provider, matching the argument order of
    // provideApiClient.
    return provideApiClient(module, httpClientProvider.get(), loggedUserProvider.get());
  }
}
