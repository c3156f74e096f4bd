/*
 * Builds the okhttp3.Cache by passing a Context from its provider to NetworkModule.provideCache;
 * that Cache type is what ApiClientFactory takes as its first dependency.
 */
package co.seldarel.squadr.di.module;

import android.content.Context;

public final class HttpClientFactory implements dagger.internal.Factory<okhttp3.Cache> {
  private final NetworkModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public HttpClientFactory(NetworkModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static HttpClientFactory create(NetworkModule module, javax.inject.Provider<Context> contextProvider) {
    return new HttpClientFactory(module, contextProvider);
  }

  /**
   * Returns whatever Cache the module builds for the given context; a null result throws a
   * NullPointerException with the message below.
   */
  public static okhttp3.Cache provideHttpClient(NetworkModule instance, Context context) {
    okhttp3.Cache httpClient = instance.provideCache(context);
    dagger.internal.Preconditions.checkNotNull(httpClient, "Cannot return null from a non-@Nullable @Provides method");
    return httpClient;
  }

  @Override
  public okhttp3.Cache get() {
    return provideHttpClient(module, contextProvider.get());
  }
}
