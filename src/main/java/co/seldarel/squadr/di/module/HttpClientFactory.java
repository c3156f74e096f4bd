package co.seldarel.squadr.di.module;

import android.content.Context;

/**
 * get fetches the Context again on every call and builds a new value through the module.
 */
public final class HttpClientFactory implements c.c.c_2<g.c_2> {
  private final NetworkModule module;

  private final f.a.a_2<Context> contextProvider;

  public HttpClientFactory(NetworkModule module, f.a.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static HttpClientFactory create(NetworkModule module, f.a.a_2<Context> contextProvider) {
    return new HttpClientFactory(module, contextProvider);
  }

  /**
   * The value handed out here is whatever the module's provideCache builds from the given Context.
   */
  public static g.c_2 provideHttpClient(NetworkModule instance, Context context) {
    g.c_2 httpClient = instance.provideCache(context);
    c.c.f_2.a(httpClient, "Cannot return null from a non-@Nullable @Provides method");
    return httpClient;
  }

  @Override
  public g.c_2 get() {
    return provideHttpClient(module, contextProvider.get());
  }
}
