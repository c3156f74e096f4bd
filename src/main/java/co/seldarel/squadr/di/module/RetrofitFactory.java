package co.seldarel.squadr.di.module;

import retrofit2.Retrofit;

/**
 * Retrofit is built from the api client value, so it comes after ApiClientFactory in the chain.
 */
public final class RetrofitFactory implements c.c.c_2<Retrofit> {
  private final NetworkModule module;

  private final f.a.a_2<g.x> apiClientProvider;

  public RetrofitFactory(NetworkModule module, f.a.a_2<g.x> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  public static RetrofitFactory create(NetworkModule module, f.a.a_2<g.x> apiClientProvider) {
    return new RetrofitFactory(module, apiClientProvider);
  }

  /**
   * The module builds the Retrofit instance, and this method returns what it receives.
   */
  public static Retrofit provideRetrofit(NetworkModule instance, g.x apiClient) {
    Retrofit retrofit = instance.provideRetrofit(apiClient);
    c.c.f_2.a(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, apiClientProvider.get());
  }
}
