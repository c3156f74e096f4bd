/*
 * Turns a Retrofit instance into the SRRouter through NetworkModule.provideSRRouter; SRRouter is
 * one of the dependencies ChallengeEndPresenterFactory passes to BoostPresenter.
 */
package co.seldarel.squadr.di.module;

import co.seldarel.squadr.accessmodels.SRRouter;
import retrofit2.Retrofit;

public final class SRRouterFactory implements dagger.internal.Factory<SRRouter> {
  private final NetworkModule module;

  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public SRRouterFactory(NetworkModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static SRRouterFactory create(NetworkModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    return new SRRouterFactory(module, retrofitProvider);
  }

  /**
   * Needs no factory instance. If the module returns null, checkNotNull throws a
   * NullPointerException instead of letting a null router reach callers.
   */
  public static SRRouter provideRouter(NetworkModule instance, Retrofit retrofit) {
    SRRouter router = instance.provideSRRouter(retrofit);
    dagger.internal.Preconditions.checkNotNull(router, "Cannot return null from a non-@Nullable @Provides method");
    return router;
  }

  @Override
  public SRRouter get() {
    return provideRouter(module, retrofitProvider.get());
  }
}
