// Stand-in for play-services-auth 17.0.0 (com.google.android.gms.auth.api.signin), Google Sign-In: the calls
// GoogleFitTracker makes. Its sign-in needs Google Play services, which this host has not: signing in
// (SignInHubActivity) takes the device's Google account from the platform AccountManager, and the signed-in
// account is kept in this app's preferences until signOut.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String STORE = "google_sign_in";
    static final String ACCOUNT = "account";

    private GoogleSignIn() {
    }

    /** The account signed in on this device, or null. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String email = context.getSharedPreferences(STORE, Context.MODE_PRIVATE).getString(ACCOUNT, null);
        return email == null ? null : new GoogleSignInAccount(email);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    /** The account a sign-in result brings; without one the task fails with SIGN_IN_REQUIRED. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(ACCOUNT);
        return email == null ? Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)))
                : Tasks.forResult(new GoogleSignInAccount(email));
    }
}
