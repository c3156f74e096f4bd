// Stand-in for the Facebook SDK's LoginManager (com.facebook.android:facebook-login 5.15.3). There is no
// Facebook app or service to sign in with here: a login request is answered "cancelled" through the callback
// registered on the CallbackManager, as the SDK does when the user backs out of the Facebook screen.
package com.facebook.login;

import android.app.Activity;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import java.util.Collection;

public final class LoginManager {
  private static final LoginManager INSTANCE = new LoginManager();
  private FacebookCallback<LoginResult> callback;

  private LoginManager() {}

  public static LoginManager getInstance() {
    return INSTANCE;
  }

  public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
    this.callback = callback;
  }

  public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
    if (callback != null) {
      callback.onCancel();
    }
  }

  public void logOut() {}
}
