/*
 * Drives email-and-password sign-in and the check for resuming a stored session, on top of
 * LoginHandler. customLogin makes sure a salt and a device id are stored, asking the
 * SessionInitializer for both when either is empty. login then encrypts the password and calls
 * SRRouter.getAuth. isActive decides whether a stored session can be resumed: online it refreshes
 * the token through the router, and offline it reuses the user JSON saved under "user". Successful
 * paths end in handleSafeLogin or proceedAfterLogin from the base class, and resume paths that
 * find no user call resetLogin on the activity when one is present.
 */
package co.seldarel.squadr.auth;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.LoginActivity;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.data.models.session.Session;
import co.seldarel.squadr.login.LoginFormView;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.combined.LoginResponse;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.Base64Encryptor;
import co.seldarel.squadr.util2.NetworkChecker;
import co.seldarel.squadr.util2.PreferencesHelper;
import co.seldarel.squadr.util2.UiHelper;

import com.auth0.android.jwt.JWT;
import com.bluelinelabs.logansquare.LoganSquare;

import io.reactivex.SingleObserver;

import timber.log.Timber;

import java.io.IOException;

public class CustomLoginPresenter extends LoginHandler {

    private SessionInitializer view;
    /**
     * Set only when the Activity passed in is a LoginActivity and null otherwise, which is why
     * each resetLogin call checks it first.
     */
    private LoginActivity activity;
    /**
     * The same session object handed to the base constructor; the callbacks here read and replace
     * its token and current user.
     */
    private LoggedUserProvider session;
    private SRRouter router;
    private PreferencesHelper preferences;
    /**
     * Resolves the localized texts shown in the error toasts.
     */
    private ResourceResolver stringsProvider;

    public CustomLoginPresenter(SessionInitializer view, Activity activity,
                                LoggedUserProvider session, SRRouter router,
                                PreferencesHelper preferences, ChallengeProfile challengeProfile,
                                ResourceResolver stringsProvider
    ) {
        super(activity, session, router, preferences, challengeProfile);
        // Any other Activity type still reaches the base class but leaves this.activity null.
        if (activity instanceof LoginActivity) {
            this.activity = (LoginActivity) activity;
        }
        this.session = session;
        this.router = router;
        this.preferences = preferences;
        this.view = view;
        this.stringsProvider = stringsProvider;
    }

    /**
     * Parses the user JSON saved under the "user" preference with LoganSquare and returns null
     * when parsing fails. Both resume paths use it as the fallback when the server gives no user.
     */
    private User needsProfileCompletion() {
        try {
            return LoganSquare.parse(preferences.getString("user"), User.class);
        } catch (IOException e) {
            Timber.e(e, "getUserFromPreferences");
        }
        return null;
    }

    @Override
    public void logout() {
        super.logout();
    }

    /**
     * Whether a session token is stored and is not about to expire.
     */
    @Override
    public boolean canContinue() {
        // The short-circuit order matters: isTokenExpired runs only for a non-empty token, so a
        // JWT is never built from null or an empty string.
        String currentToken = session.getSessionToken();
        return !(TextUtils.isEmpty(currentToken)) && !isTokenExpired(currentToken);
    }

    @Override
    protected boolean isActive() {
        // There are three outcomes. Online with canContinue true, the token is refreshed and true
        // is returned before the reply arrives. Offline with canContinue true, the stored user is
        // used. Otherwise false is returned.
        if (NetworkChecker.isConnected(getContext()) && canContinue()) {
            // The request runs on the io scheduler and the callbacks run on the main thread, so
            // they can touch the activity directly.
            router.refreshSessionToken().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<LoginResponse>() {
                // Filled in by onSubscribe and released at the end of both onSuccess and onError.
                io.reactivex.disposables.Disposable disposable = null;

                @Override
                public void onSuccess(LoginResponse response) {
                    if (response != null) {
                        User user = response.getUser();
                        if (user != null) {
                            // Copies squadManagementAction from the user already held in the
                            // session onto the refreshed user, so the locally held value survives.
                            // This is skipped when no user is held yet.
                            if (session.getUser() != null) {
                                user.squadManagementAction = session.getUser().squadManagementAction;
                            }
                            // An empty token in the reply keeps the current token instead of
                            // clearing it.
                            if (!TextUtils.isEmpty(response.getSessionToken())) {
                                session.setSessionToken(response.getSessionToken());
                            }
                            handleSafeLogin(CustomLoginPresenter.this.activity, user);
                        } else {
                            // A reply without a user counts as a failed resume and sends the
                            // screen back to the login form.
                            if (activity != null) {
                                activity.resetLogin();
                            }
                        }
                    }
                    else {
                        // A null reply falls back to the stored user, the same way a network error
                        // does below.
                        User user = needsProfileCompletion();
                        if (user != null) {
                            proceedAfterLogin(activity, user);
                        }
                        else {
                            if (activity != null) {
                                activity.resetLogin();
                            }
                        }
                    }
                    UiHelper.Instance.disposeQuietly(disposable);
                }

                // Logs the failure, then tries the offline path: a stored user continues, and
                // without one the login screen is reset.
                @Override
                public void onError(Throwable e) {
                    Timber.e(e, "logIn");
                    User user = needsProfileCompletion();
                    if (user != null) {
                        proceedAfterLogin(activity, user);
                    }
                    else {
                        if (activity != null) {
                            activity.resetLogin();
                        }
                    }
                    UiHelper.Instance.disposeQuietly(disposable);
                }

                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    disposable = d;
                }
            });
            return true;
        }
        else if (!NetworkChecker.isConnected(getContext()) && canContinue()) {
            User user = needsProfileCompletion();
            if (user != null) {
                proceedAfterLogin(activity, user);
                return true;
            }
            else {
                LoginActivity activity = this.activity;
                if (activity != null) {
                    activity.resetLogin();
                }
            }
        }
        // Also reached online when canContinue is false; in that case no reset happens here and
        // the caller only gets false.
        return false;
    }

    /**
     * Entry point for the login form. If either the "salt" or the "device_id" preference is empty,
     * both are requested from the view, and login runs inside the callback with the values it
     * receives. Otherwise login runs at once with the stored pair. For example, a stored salt with
     * an empty device id still triggers the request.
     */
    public void customLogin(LoginFormView loginForm, String email, String password) {
        String salt = preferences.getString("salt");
        String deviceId = preferences.getString("device_id");
        if (TextUtils.isEmpty(salt) || TextUtils.isEmpty(deviceId)) {
            view.requestSession(new SessionInitializer.SessionCallback() {
                @Override
                public void onSessionReceived(String deviceId, String salt, Session session) {
                    login(loginForm, email, password, deviceId, salt);
                }

                // Logs the message with a marker exception when it is non-empty, or the marker
                // alone otherwise. The toast and the reset happen only when a LoginActivity is
                // held.
                @Override public void onError(String message) {
                    if (!TextUtils.isEmpty(message)) {
                        Timber.e(new Exception("CheckCustomLogin"), message);
                    }
                    else {
                        Timber.e(new Exception("CheckCustomLogin"));
                    }
                    if (activity != null) {
                        // runOnUiThread lets this callback arrive on any thread while the toast
                        // and resetLogin still run on the UI thread.
                        activity.runOnUiThread(() -> {
                            Toast.makeText(getContext(),
                                stringsProvider.getString(R.string.alert_nointernet_desc),
                                Toast.LENGTH_SHORT
                            ).show();
                            activity.resetLogin();
                        });
                    }
                }
            });
        }
        else {
            login(loginForm, email, password, deviceId, salt);
        }
    }

    /**
     * Sends the email, the encrypted password and the device id to SRRouter.getAuth and reads the
     * reply on the main thread. A reply with no message and a user with a non-empty id counts as
     * success. A reply with a message becomes a toast. The loading indicator is hidden on every
     * outcome.
     */
    private void login(LoginFormView loginForm, String email, String password, String deviceId, String salt) {
        // A null result from the encryptor skips the network call and takes the generic-error
        // branch at the bottom.
        String passwordEnc = new Base64Encryptor(salt).encrypt(password);
        if (passwordEnc != null) {
            router.getAuth(email, passwordEnc, deviceId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<LoginResponse>() {
                io.reactivex.disposables.Disposable disposable = null;

                @Override
                public void onSuccess(LoginResponse response) {
                    if (response != null) {
                        // A null message marks success; any message counts as an error, even when
                        // a user is also present.
                        if (response.getMessage() == null) {
                            User user = response.getUser();
                            // A missing user or one with an empty id is dropped without a toast;
                            // only the loading indicator is hidden below.
                            if (user != null && user.getId().length() > 0) {
                                if (!TextUtils.isEmpty(response.getSessionToken())) {
                                    session.setSessionToken(response.getSessionToken());
                                }
                                // setConnector runs before handleSafeLogin, so the view is linked
                                // to this presenter by the time the hand-off happens.
                                view.setConnector(CustomLoginPresenter.this);
                                handleSafeLogin(CustomLoginPresenter.this.activity, user);
                            }
                        }
                        else {
                            // Known server codes map to localized texts, and any other message is
                            // shown verbatim. For example, "InvalidPassword" shows
                            // login_invalid_password, and "PasswordToReset" gets the long toast.
                            switch (response.getMessage()) {
                                case "UnknownUser":
                                    Toast.makeText(getContext(),
                                        stringsProvider.getString(R.string.login_email_not_found),
                                        Toast.LENGTH_SHORT
                                    ).show();
                                    break;
                                case "InvalidPassword":
                                    Toast.makeText(getContext(),
                                        stringsProvider.getString(R.string.login_invalid_password),
                                        Toast.LENGTH_SHORT
                                    ).show();
                                    break;
                                case "PasswordToReset":
                                    Toast.makeText(getContext(),
                                        stringsProvider.getString(R.string.alert_error_reset_password),
                                        Toast.LENGTH_LONG
                                    ).show();
                                    break;
                                default:
                                    Toast.makeText(getContext(),
                                        response.getMessage(),
                                        Toast.LENGTH_SHORT
                                    ).show();
                                    break;
                            }
                        }
                    }
                    // Runs for the success case, the message case and a null reply alike.
                    loginForm.setLoading(View.INVISIBLE);
                    UiHelper.Instance.disposeQuietly(disposable);
                }

                // Every transport failure is reported with the no-internet text, whatever its
                // cause.
                @Override
                public void onError(Throwable t) {
                    Timber.e(t, "customLogin");
                    loginForm.setLoading(View.INVISIBLE);
                    Toast.makeText(getContext(),
                        stringsProvider.getString(R.string.alert_nointernet_desc),
                        Toast.LENGTH_SHORT
                    ).show();
                    UiHelper.Instance.disposeQuietly(disposable);
                }

                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    disposable = d;
                }
            });
        }
        else {
            // Reached when encryption returned null: the form is unlocked and the generic error is
            // shown, and no request is made.
            loginForm.setLoading(View.INVISIBLE);
            Toast.makeText(getContext(),
                stringsProvider.getString(R.string.alert_error),
                Toast.LENGTH_SHORT
            ).show();
        }
    }

    /**
     * Decodes the token with the auth0 JWT class and checks it with a leeway given in seconds.
     * Callers pass only non-empty tokens.
     */
    private boolean isTokenExpired(String token) {
        JWT jwt = new JWT(token);
        // A token that expires within the next 3600 seconds (1 hour) is treated as already expired.
        return jwt.isExpired(3600);
    }
}
