/*
 * A stateless factory shared through INSTANCE; each get() returns a new RealmSessionManager built
 * with no arguments.
 */
package co.seldarel.squadr.util2;

public final class DefaultInstanceFactory implements dagger.internal.Factory<RealmSessionManager> {

  private static final DefaultInstanceFactory INSTANCE = new DefaultInstanceFactory();

  public static DefaultInstanceFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public RealmSessionManager get() {
    return new RealmSessionManager();
  }
}
