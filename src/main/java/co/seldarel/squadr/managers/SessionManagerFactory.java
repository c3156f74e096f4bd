package co.seldarel.squadr.managers;

import app.inject.internal.c_2;

public final class SessionManagerFactory implements c_2<SessionManager> {
  /**
   * The factory holds no state, so one shared instance serves every caller.
   */
  private static final SessionManagerFactory INSTANCE = new SessionManagerFactory();

  public static SessionManagerFactory create() {
    return INSTANCE;
  }

  @Override
  public SessionManager get() {
    // The factory is shared, but every call still returns a fresh SessionManager.
    return new SessionManager();
  }
}
