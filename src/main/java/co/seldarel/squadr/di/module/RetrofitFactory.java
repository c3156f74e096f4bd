/*
 * Builds the Retrofit instance from an OkHttpClient via NetworkModule.provideRetrofit; the client
 * is of the type ApiClientFactory supplies.
 */
package co.seldarel.squadr.di.module;

import retrofit2.Retrofit;

public final class RetrofitFactory implements dagger.internal.Factory<Retrofit> {
  private final NetworkModule module;

  private final javax.inject.Provider<okhttp3.OkHttpClient> apiClientProvider;

  public RetrofitFactory(NetworkModule module, javax.inject.Provider<okhttp3.OkHttpClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  public static RetrofitFactory create(NetworkModule module, javax.inject.Provider<okhttp3.OkHttpClient> apiClientProvider) {
    return new RetrofitFactory(module, apiClientProvider);
  }

  /**
   * Needs no factory instance. A null Retrofit from the module throws a NullPointerException with
   * the message below.
   */
  public static Retrofit provideRetrofit(NetworkModule instance, okhttp3.OkHttpClient apiClient) {
    Retrofit retrofit = instance.provideRetrofit(apiClient);
    dagger.internal.Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }

  @Override
  public Retrofit get() {
    // The client is resolved on every get() call, so any reuse of it depends on apiClientProvider.
    return provideRetrofit(module, apiClientProvider.get());
  }
}
