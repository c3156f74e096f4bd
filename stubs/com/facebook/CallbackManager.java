// Stand-in for the Facebook SDK's CallbackManager (com.facebook.android:facebook-login 5.15.3): it holds the
// requests' results; no Facebook activity ever returns a result to it here.
package com.facebook;

public final class CallbackManager {
  private CallbackManager() {}

  /** No Facebook login screen is started here, so no result belongs to this manager. */
  public boolean onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    return false;
  }

  public static final class Factory {
    private Factory() {}

    public static CallbackManager create() {
      return new CallbackManager();
    }
  }
}
