/*
 * Each get() builds a new AnalyticsHelper from the Context that the provider returns at that
 * moment, and create is a shorthand for the constructor.
 */
package co.seldarel.squadr.util2;

import android.content.Context;

public final class SessionStoreFactory implements dagger.internal.Factory<AnalyticsHelper> {

  private final javax.inject.Provider<Context> contextProvider;

  public SessionStoreFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SessionStoreFactory create(javax.inject.Provider<Context> contextProvider) {
    return new SessionStoreFactory(contextProvider);
  }

  @Override
  public AnalyticsHelper get() {
    return new AnalyticsHelper(contextProvider.get());
  }
}
