/*
 * A Dagger factory with no dependencies: create() returns one shared factory, while each get()
 * still constructs a new SessionManager.
 */
package co.seldarel.squadr.managers;

import dagger.internal.Factory;

public final class SessionManagerFactory implements Factory<SessionManager> {
  private static final SessionManagerFactory INSTANCE = new SessionManagerFactory();

  public static SessionManagerFactory create() {
    return INSTANCE;
  }

  @Override
  public SessionManager get() {
    return new SessionManager();
  }
}
