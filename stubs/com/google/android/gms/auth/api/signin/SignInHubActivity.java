// Stand-in for play-services-auth 17.0.0 (com.google.android.gms.auth.api.signin): see GoogleSignIn.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The sign-in page: signs in the device's first Google account and answers RESULT_OK with it, or
 * RESULT_CANCELED when the device holds none.
 */
public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        if (accounts.length == 0) {
            setResult(RESULT_CANCELED);
        } else {
            getSharedPreferences(GoogleSignIn.STORE, MODE_PRIVATE).edit().putString(GoogleSignIn.ACCOUNT, accounts[0].name).apply();
            setResult(RESULT_OK, new Intent().putExtra(GoogleSignIn.ACCOUNT, accounts[0].name));
        }
        finish();
    }
}
