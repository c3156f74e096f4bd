/*
 * Runs the launch flow. onCreate builds a SessionInitializer and asks it for a session. On
 * success, the device id and salt are stored in preferences. On error, continueOffline runs. Both
 * paths clear the initializer's disposables and then call ensurePermissions. That step either
 * requests the missing runtime permissions or opens LoginActivity straight away. When the
 * permission dialog returns, onRequestPermissionsResult shows warnings if storage or location was
 * refused, then opens login as well. This activity finishes as soon as login is started.
 */
package co.seldarel.squadr

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.data.models.session.Session
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.auth.SessionInitializer
import timber.log.Timber
import javax.inject.Inject

class Splashscreen : BaseActivity() {

    @Inject lateinit var srRouter: SRRouter
    @Inject lateinit var resourceManager: ResourceResolver
    @Inject lateinit var context: Context
    @Inject lateinit var loggedUserProvider: LoggedUserProvider
    @Inject lateinit var preferences: PreferencesHelper
    @Inject lateinit var challengeProfile: ChallengeProfile

    /**
     * Created in onCreate and read again in onDestroy and openLoginActivity, so it must be set
     * before either of those runs.
     */
    private lateinit var authInitializer: SessionInitializer
    private var serviceIntent: Intent? = null

    companion object {
        /**
         * Request code passed to requestPermissions and matched again in
         * onRequestPermissionsResult.
         */
        private const val REQUIRED_PERMISSIONS = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash theme is set before super.onCreate so that it applies before the window is
        // created.
        setTheme(R.style.SplashTheme)
        super.onCreate(savedInstanceState)

        authInitializer = SessionInitializer(
            this,
            loggedUserProvider,
            challengeProfile,
            srRouter,
            preferences,
            resourceManager
        )

        authInitializer.requestSession(object : SessionInitializer.SessionCallback {
            override fun onSessionReceived(deviceId: String?, salt: String, session: Session) {
                // continueOffline reads these two keys back to tell whether the device was
                // registered before.
                preferences.putString("device_id", deviceId)
                preferences.putString("salt", salt)
                authInitializer.clearDisposables()
                ensurePermissions()
            }

            override fun onError(message: String?) {
                Timber.e(java.lang.Exception("SplashScreen initSession onFailure - $message"), "BroadcastReceiver")
                authInitializer.clearDisposables()
                continueOffline()
            }
        })
    }

    override fun onDestroy() {
        // Clears the initializer's disposables again, in case the activity is destroyed before
        // either session callback has fired.
        authInitializer.clearDisposables()
        if (serviceIntent != null) {
            stopService(serviceIntent)
        }
        super.onDestroy()
    }

    public override fun onNewIntent(intent: Intent?) {
        setIntent(intent)
    }

    private fun ensurePermissions() {
        // Only READ_EXTERNAL_STORAGE is checked here, but when it is missing, both the read and
        // write storage permissions are requested together.
        val writeExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        val finelocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)

        val permissions = ArrayList<String>()

        if (writeExternalStorage != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        if (finelocation != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        // FOREGROUND_SERVICE is a permission that only exists from API 28 (P), so it is checked
        // only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val foregroundService = ContextCompat.checkSelfPermission(this, Manifest.permission.FOREGROUND_SERVICE)
            if (foregroundService != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.FOREGROUND_SERVICE)
            }
        }

        // For example, if storage is granted and only fine location is missing, the array holds
        // just ACCESS_FINE_LOCATION. An empty list skips the dialog and opens login at once.
        if (permissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, permissions.toTypedArray(), REQUIRED_PERMISSIONS)
        } else {
            openLoginActivity()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUIRED_PERMISSIONS) {
            val perms = HashMap<String, Int>()

            // Permissions that were not part of the request count as granted
            perms[Manifest.permission.READ_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
            perms[Manifest.permission.ACCESS_FINE_LOCATION] = PackageManager.PERMISSION_GRANTED
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                perms[Manifest.permission.FOREGROUND_SERVICE] = PackageManager.PERMISSION_GRANTED
            }

            // An interrupted request delivers empty arrays. In that case neither branch runs,
            // login is not opened, and the splash stays on screen.
            if (grantResults.isNotEmpty()) {

                // grantResults[i] is the result for permissions[i], so the two arrays are walked
                // by the same index.
                for (i in permissions.indices) {
                    perms[permissions[i]] = grantResults[i]
                }

                // Only storage read and fine location decide the outcome. Write storage and
                // foreground service results are stored but not checked. For example, read granted
                // and location denied gives the warning toasts, and login still follows.
                val readStorage = perms[Manifest.permission.READ_EXTERNAL_STORAGE]
                val fineLocation = perms[Manifest.permission.ACCESS_FINE_LOCATION]

                if (readStorage != null && readStorage == PackageManager.PERMISSION_GRANTED &&
                    fineLocation != null && fineLocation == PackageManager.PERMISSION_GRANTED
                ) {
                    Timber.i("Permissions granted: OK")
                } else {
                    Timber.w(java.lang.Exception("Required Permissions granted: NOT OK"), "onRequestPermissionsResult")
                    val toast = Toast.makeText(
                        this,
                        resourceManager.getString(R.string.permissions_warning_message),
                        Toast.LENGTH_LONG
                    )
                    toast.show()
                    val message = Toast.makeText(
                        this,
                        resourceManager.getString(R.string.base_permissions_settings),
                        Toast.LENGTH_LONG
                    )
                    message.show()
                }
                // Login opens whether or not the permissions were granted.
                openLoginActivity()
            }
        }
    }

    private fun openLoginActivity() {
        val intent = Intent(this, LoginActivity::class.java)
        // If LoginActivity is already in the task, the activities above it are cleared and the
        // existing instance receives the intent instead of a new one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
        // Uses no transition when the initializer's connector reports a connection, and a fade in
        // and out otherwise.
        if (authInitializer.connector.isConnected) {
            overridePendingTransition(0, 0)
        } else {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    /**
     * Both branches go on to ensurePermissions. The only difference is the offline toast, which is
     * shown when a salt and device id were cached by an earlier successful session.
     * TextUtils.isEmpty treats both null and "" as missing.
     */
    fun continueOffline() {
        val deviceId = preferences.getString("device_id")
        val cachedSalt = preferences.getString("salt")

        if (!TextUtils.isEmpty(cachedSalt) && !TextUtils.isEmpty(deviceId)) {
            Timber.d("No connection but device id + salt found")

            val toast = Toast.makeText(
                this,
                resourceManager.getString(R.string.settings_offline_alert),
                Toast.LENGTH_SHORT
            )
            toast.show()

            ensurePermissions()
        } else {
            Timber.d("No connection, no local account")

            ensurePermissions()
        }
    }
}
