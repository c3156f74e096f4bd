// Stand-in for play-services-auth 17.0.0 (com.google.android.gms.auth.api.signin): see GoogleSignIn.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Opens the sign-in page; its result goes to getSignedInAccountFromIntent. */
    public Intent getSignInIntent() {
        return new Intent(context, SignInHubActivity.class);
    }

    /**
     * Only the account stored in preferences is cleared, and the task is already complete; the
     * library's task completes asynchronously.
     */
    public Task<Void> signOut() {
        context.getSharedPreferences(GoogleSignIn.STORE, Context.MODE_PRIVATE).edit().remove(GoogleSignIn.ACCOUNT).apply();
        return Tasks.forResult(null);
    }
}
