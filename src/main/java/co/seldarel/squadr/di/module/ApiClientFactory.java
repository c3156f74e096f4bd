package co.seldarel.squadr.di.module;

import co.seldarel.squadr.models.session.LoggedUserProvider;

/**
 * Both inputs are fetched on each get, so the new client is built from whatever the two sources
 * return at that moment.
 */
public final class ApiClientFactory implements c.c.c_2<g.x> {
  private final NetworkModule module;

  private final f.a.a_2<g.c_2> httpClientProvider;

  private final f.a.a_2<LoggedUserProvider> loggedUserProvider;

  public ApiClientFactory(
      NetworkModule module,
      f.a.a_2<g.c_2> httpClientProvider,
      f.a.a_2<LoggedUserProvider> loggedUserProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.loggedUserProvider = loggedUserProvider;
  }

  public static ApiClientFactory create(
      NetworkModule module,
      f.a.a_2<g.c_2> httpClientProvider,
      f.a.a_2<LoggedUserProvider> loggedUserProvider) {
    return new ApiClientFactory(module, httpClientProvider, loggedUserProvider);
  }

  /**
   * The arguments keep the order of the module's provideOkHttpClient: the http client value first,
   * then the logged user provider.
   */
  public static g.x provideApiClient(
      NetworkModule instance, g.c_2 httpClient, LoggedUserProvider loggedUserProvider) {
    g.x apiClient = instance.provideOkHttpClient(httpClient, loggedUserProvider);
    c.c.f_2.a(apiClient, "Cannot return null from a non-@Nullable @Provides method");
    return apiClient;
  }

  @Override
  public g.x get() {
    return provideApiClient(module, httpClientProvider.get(), loggedUserProvider.get());
  }
}
