// Stand-in for the Facebook SDK's LoginResult (com.facebook.android:facebook-login 5.15.3); never produced here.
package com.facebook.login;

public final class LoginResult {
  private LoginResult() {}
}
