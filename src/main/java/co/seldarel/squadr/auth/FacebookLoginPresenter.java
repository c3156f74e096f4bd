/*
 * Signs a user in through Facebook and exchanges the Facebook access token for a session from the
 * server. The constructor registers a callback on the shared LoginManager. needsProfileCompletion
 * opens the Facebook dialog, and the host must pass activity results to onActivityResult so that
 * the callback fires. A successful dialog leads to sendFacebookToken, which encrypts the current
 * access token with the stored salt, Base64-encodes it and posts it with the device id through
 * SRRouter.getAuthFB. A server failure falls back to the user JSON saved in preferences, and
 * isActive reuses the same exchange to resume a session.
 */
package co.seldarel.squadr.auth;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.LoginActivity;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.combined.LoginResponse;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.login.LoginAccountFragment;
import co.seldarel.squadr.onboarding.LoginScreenFragment;
import co.seldarel.squadr.util2.AesCipher;
import co.seldarel.squadr.util2.PreferencesHelper;
import co.seldarel.squadr.util2.UiHelper;

import com.bluelinelabs.logansquare.LoganSquare;
import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import io.reactivex.SingleObserver;

import timber.log.Timber;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class FacebookLoginPresenter extends LoginHandler {

    private SessionInitializer view;
    /**
     * Null unless the Activity passed in is a LoginActivity; every reset checks it first.
     */
    private LoginActivity activity;
    private LoggedUserProvider session;
    private SRRouter router;
    private PreferencesHelper preferences;
    /**
     * The shared instance from LoginManager.getInstance(); the callback registered on it is tied
     * to callbackManager.
     */
    private LoginManager loginManager;
    /**
     * Receives the forwarded activity results and dispatches them to the registered
     * FacebookCallback.
     */
    private CallbackManager callbackManager;

    public FacebookLoginPresenter(Activity activity,
                                  final Fragment fragment,
                                  LoggedUserProvider session,
                                  SRRouter router,
                                  PreferencesHelper preferences,
                                  SessionInitializer view,
                                  ChallengeProfile challengeProfile,
                                  ResourceResolver resourceResolver
    ) {
        super(activity, session, router, preferences, challengeProfile);
        if (activity instanceof LoginActivity) {
            this.activity = (LoginActivity) activity;
        }
        this.session = session;
        this.router = router;
        this.preferences = preferences;
        this.view = view;

        loginManager = LoginManager.getInstance();
        callbackManager = CallbackManager.Factory.create();

        // Registered once per presenter; results reach this callback only through onActivityResult
        // below.
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The boolean result is dropped. A missing token returns false with no reset,
                // while the other failures reset the activity themselves.
                sendFacebookToken();
            }

            @Override
            public void onCancel() {
                // Cancel only restores the screen that started the flow: the loading overlay for
                // LoginScreenFragment or the form for LoginAccountFragment. Any other fragment
                // type is left unchanged.
                if (fragment instanceof LoginScreenFragment) {
                    ((LoginScreenFragment) fragment).hideLoading();
                }
                else if (fragment instanceof LoginAccountFragment) {
                    ((LoginAccountFragment) fragment).showLoginForm();
                }
            }

            @Override
            public void onError(FacebookException exception) {
                // Does the same UI restore as onCancel and may add a toast.
                Timber.e(exception, "facebookCallBack");
                if (fragment instanceof LoginScreenFragment) {
                    ((LoginScreenFragment) fragment).hideLoading();
                }
                else if (fragment instanceof LoginAccountFragment) {
                    ((LoginAccountFragment) fragment).showLoginForm();
                }
                // The toast is shown only when fragment.isAdded() holds and a context is available.
                if (fragment.isAdded() && (getContext() != null)) {
                    Toast.makeText(
                            getContext(),
                            resourceResolver.getString(R.string.error_occurred),
                            Toast.LENGTH_SHORT
                    ).show();
                }
            }
        });
    }

    // Encrypts the current Facebook access token with the stored salt and exchanges it for a session.
    private boolean sendFacebookToken() {
        // With no Facebook token there is nothing to exchange; this returns false without
        // resetting the activity.
        if (AccessToken.getCurrentAccessToken() == null) {
            return false;
        }
        // The view is linked to this presenter before any request, even if a later step fails.
        view.setConnector(this);
        // The salt string from preferences, as UTF-8 bytes, is passed to aesEncrypt as its second
        // argument.
        String salt = preferences.getString("salt");
        byte[] saltBytes;
        try {
            saltBytes = salt.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Timber.e(e, "sendToken : Error005.3 : Unsupporting encoding");
            LoginActivity activity = this.activity;
            if (activity != null) {
                activity.resetLogin();
            }
            return false;
        }

        byte[] keyBytes;
        try {
            // The token string goes through padToBlock and is converted to UTF-8 bytes. aesEncrypt
            // then receives it with the salt bytes and null as the last argument.
            keyBytes = AesCipher.AesCipherOps.aesEncrypt(
                            AesCipher.AesCipherOps.padToBlock(AccessToken.getCurrentAccessToken().getToken())
                                    .getBytes("UTF-8"), saltBytes, null);
        } catch (UnsupportedEncodingException e) {
            Timber.e(e, "sendToken : Error005.2 : Unsupporting encoding");
            LoginActivity activity = this.activity;
            if (activity != null) {
                activity.resetLogin();
            }
            return false;
        }

        // aesEncrypt signals failure with null, which is handled the same way as the encoding
        // errors.
        if (keyBytes == null) {
            Timber.e(new Exception("Error005.1 : Unsupporting encoding"), "sendToken");
            LoginActivity activity = this.activity;
            if (activity != null) {
                activity.resetLogin();
            }
            return false;
        }

        // Base64.DEFAULT output includes line breaks, and the string is sent as is under
        // access_token.
        String tokenAsString = Base64.encodeToString(keyBytes, Base64.DEFAULT);
        Map<String, String> authentication = new HashMap<>();
        authentication.put("device_id", preferences.getString("device_id"));
        authentication.put("access_token", tokenAsString);

        // The request runs on the io scheduler and the reply is handled on the main thread.
        router.getAuthFB(authentication).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<LoginResponse>() {
            io.reactivex.disposables.Disposable disposable = null;

            @Override
            public void onSuccess(LoginResponse response) {
                if (response != null) {
                    // The token from the reply is stored even if it is null or empty, unlike the
                    // password flow, which keeps the old token in that case.
                    session.setSessionToken(response.getSessionToken());
                    handleSafeLogin(activity, response.getUser());
                } else {
                    Timber.e(new Exception("Error002 : No user Facebook"), "sendToken");
                    LoginActivity loginActivity = activity;
                    if (loginActivity != null) {
                        loginActivity.resetLogin();
                    }
                }
                UiHelper.Instance.disposeQuietly(disposable);
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e,
                        "sendToken : Error001 : Error in retrieving user FB, try connect offline");
                // The offline fallback needs canContinue (a Facebook token plus a stored user) and
                // a LoginActivity. The stored JSON is then parsed and passed to proceedAfterLogin.
                if (canContinue() && activity != null) {
                    try {
                        User user = LoganSquare.parse(preferences.getString("user"),
                                User.class);
                        proceedAfterLogin(activity, user);
                    } catch (IOException ex) {
                        Timber.e(ex,
                                "sendToken : Error004 : Facebook User in preference not parsed " +
                                        "correctly");
                        LoginActivity loginActivity = activity;
                        if (loginActivity != null) {
                            loginActivity.resetLogin();
                        }
                    }
                } else {
                    // Without the fallback, the login screen is reset.
                    Timber.e(new Exception("Error003 : Facebook not connected"),
                            "sendToken");
                    LoginActivity loginActivity = activity;
                    if (loginActivity != null) {
                        loginActivity.resetLogin();
                    }
                }
                UiHelper.Instance.disposeQuietly(disposable);
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                disposable = d;
            }
        });

        // true means the request was started, not that login succeeded; the outcome arrives later
        // on the main thread.
        return true;
    }

    @Override
    protected boolean isActive() {
        // Resuming a session repeats the full token exchange. The result is false only when no
        // Facebook token exists or a step before the request fails.
        return sendFacebookToken();
    }

    @Override
    public void logout() {
        // The base logout runs first, and then the Facebook SDK session is ended.
        super.logout();
        // Runs after the base logout and also calls logOut() on the shared LoginManager instance.
        LoginManager.getInstance().logOut();
    }

    public void needsProfileCompletion() {
        // Opens the Facebook login dialog from the base class activity with these read
        // permissions; the result comes back through onActivityResult.
        loginManager.logInWithReadPermissions(getActivity(), Arrays.asList("public_profile", "email", "user_friends",
                "user_hometown", "user_location"));
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be called from the host's onActivityResult; it returns whether the Facebook SDK
        // handled the request code.
        return callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean canContinue() {
        // Checks only that a Facebook token exists and that a user JSON is stored, with no check
        // of the session token.
        return (AccessToken.getCurrentAccessToken() != null) && !TextUtils.isEmpty(preferences.getString("user"));
    }

}
