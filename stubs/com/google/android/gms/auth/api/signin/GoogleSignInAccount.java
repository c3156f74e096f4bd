// Stand-in for play-services-auth 17.0.0 (com.google.android.gms.auth.api.signin): see GoogleSignIn.
package com.google.android.gms.auth.api.signin;

/** A signed-in Google account, named by its address. */
public class GoogleSignInAccount {
    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
