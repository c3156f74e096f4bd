package co.seldarel.squadr.util2;

import android.content.Context;

/**
 * Produces an AnalyticsHelper, not a session store; each get builds a new one from the current
 * Context.
 */
public final class SessionStoreFactory implements c.c.c_2<AnalyticsHelper> {

  private final f.a.a_2<Context> contextProvider;

  public SessionStoreFactory(f.a.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SessionStoreFactory create(f.a.a_2<Context> contextProvider) {
    return new SessionStoreFactory(contextProvider);
  }

  @Override
  public AnalyticsHelper get() {
    return new AnalyticsHelper(contextProvider.get());
  }
}
