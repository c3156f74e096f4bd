package co.seldarel.squadr.auth;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Collections;
import java.util.UUID;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.data.models.session.Session;
import co.seldarel.squadr.login.LoginFormView;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.PreferencesHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Opens a session with the server (device id and salt) and holds the login handler that restores
 * or opens the user's session: email login by default, the Facebook one once it has logged in.
 */
public class SessionInitializer {

    /** The outcome of requestSession, delivered on the main thread. */
    public interface SessionCallback {
        void onSessionReceived(String deviceId, String salt, Session session);

        void onError(String message);
    }

    private final Activity activity;
    private final LoggedUserProvider loggedUserProvider;
    private final ChallengeProfile challengeProfile;
    private final SRRouter router;
    private final PreferencesHelper preferences;
    private final ResourceResolver resourceManager;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private LoginHandler connector;

    public SessionInitializer(Activity activity, LoggedUserProvider loggedUserProvider,
                              ChallengeProfile challengeProfile, SRRouter router,
                              PreferencesHelper preferences, ResourceResolver resourceManager) {
        this.activity = activity;
        this.loggedUserProvider = loggedUserProvider;
        this.challengeProfile = challengeProfile;
        this.router = router;
        this.preferences = preferences;
        this.resourceManager = resourceManager;
        this.connector = newCustomLogin();
    }

    private CustomLoginPresenter newCustomLogin() {
        return new CustomLoginPresenter(this, activity, loggedUserProvider, router, preferences,
                challengeProfile, resourceManager);
    }

    public LoginHandler getConnector() {
        return connector;
    }

    public void setConnector(LoginHandler connector) {
        this.connector = connector;
    }

    /**
     * Asks the server for a session under this device's id (the stored one, else a new one). The
     * salt comes back with it; a missing salt or a server error message counts as a failure.
     */
    public void requestSession(SessionCallback callback) {
        String stored = preferences.getString("device_id");
        String deviceId = TextUtils.isEmpty(stored) ? UUID.randomUUID().toString() : stored;
        disposables.add(router.getSession(Collections.<String, Object>singletonMap("device_id", deviceId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(session -> {
                    boolean ok = session.getErr() == null && !TextUtils.isEmpty(session.getSalt());
                    connector.setConnected(ok);
                    if (ok) {
                        callback.onSessionReceived(deviceId, session.getSalt(), session);
                    } else {
                        callback.onError(session.getErr());
                    }
                }, error -> {
                    connector.setConnected(false);
                    callback.onError(error.getMessage());
                }));
    }

    /** Restores the stored session if there is one; true when a login is under way or done. */
    public boolean connectIfReady() {
        return connector.isActive();
    }

    /** Email and password login; on success its handler becomes the connector. */
    public void login(LoginFormView loginForm, String email, String password) {
        newCustomLogin().customLogin(loginForm, email, password);
    }

    public void disconnect() {
        connector.logout();
    }

    public void clearDisposables() {
        disposables.clear();
    }
}
