// Stand-in for the Facebook SDK's AccessToken (com.facebook.android:facebook-login 5.15.3). The served SDK
// initialises against graph.facebook.com, which no run may contact; here no one is ever signed in to Facebook.
package com.facebook;

public final class AccessToken {
  private final String token;

  AccessToken(String token) {
    this.token = token;
  }

  /** Nobody signs in to Facebook here, so there is never a current token. */
  public static AccessToken getCurrentAccessToken() {
    return null;
  }

  public String getToken() {
    return token;
  }
}
