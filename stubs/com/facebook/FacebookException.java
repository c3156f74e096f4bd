// Stand-in for the Facebook SDK's FacebookException (com.facebook.android:facebook-login 5.15.3).
package com.facebook;

public class FacebookException extends RuntimeException {
  public FacebookException(String message) {
    super(message);
  }
}
