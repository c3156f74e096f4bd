/*
 * Turns FCM token refreshes and data pushes into server registration and local notifications. A
 * new token goes from onNewToken to sendTokenToServer, which sends it only for a logged-in user,
 * and then to sendRegistrationToServer, which waits for the server's answer; the outcome is stored
 * under the preference key GCMSENT. A data push becomes a notification that opens MainActivity
 * with every data key as an extra, unless the logged-in user caused it; a sender image may be
 * loaded and cropped round by createCircleBitmap. The injected fields are set in onCreate and must
 * not be read before that.
 */
package co.seldarel.squadr.tools.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.media.RingtoneManager
import android.os.Build
import android.preference.PreferenceManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.customs.image.ImageRequests
import co.seldarel.squadr.models.session.LoggedUserProvider
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap
import java.util.concurrent.ExecutionException
import javax.inject.Inject
import co.seldarel.squadr.di.module.NetworkModule

class MSRFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    internal lateinit var srRouter: SRRouter

    @Inject
    internal lateinit var loggedUserProvider: LoggedUserProvider

    /**
     * Created on first access and cleared in onDestroy.
     */
    val networkCompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Sends the FCM token together with the app version and device info to the server.
     */
    fun sendRegistrationToServer(srRouter: SRRouter, token: String?, userId: String, context: Context) {
        // If the package lookup fails, version_android is still sent, left empty.
        var version = ""
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            version = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e, "sendRegistrationToServer")
        }

        val params = HashMap<String, String>()

        params["user_id"] = userId
        // With a null token neither token key is sent; otherwise the same token goes under both
        // names.
        if (token != null) {
            params["token"] = token
            params["gcm_token"] = token
        }
        params["version_android"] = version
        // A product of "a1" and a model of "B2" give "a1 B2".
        params["device_model"] = "${Build.PRODUCT} ${Build.MODEL}"
        params["device_os"] = Build.VERSION.RELEASE

        // Blocks until the server answers: onNewToken runs on the service's worker thread, and the
        // service may stop once it returns. A failure is thrown to the caller.
        srRouter.authGCM(params).blockingAwait()
    }

    /**
     * Called when a new FCM token is generated. Sends it to the server and stores
     * in the preferences whether that succeeded.
     */
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)

        // Both outcomes write the flag with apply, which saves it asynchronously.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        try {
            Timber.d("GCM Registration Token received")
            // An error thrown by blockingAwait lands in the catch below, so the flag becomes
            // false.
            sendTokenToServer(newToken)

            // True means the server took the token, or that there was no logged-in user, in which
            // case sendTokenToServer returns without sending.
            sharedPreferences.edit().putBoolean("GCMSENT", true).apply()

        } catch (e: Exception) {
            Timber.e(e, "onHandleIntent")
            sharedPreferences.edit().putBoolean("GCMSENT", false).apply()
        }
    }

    /**
     * Sends only when the logged-in user has a non-empty id; otherwise it returns without error.
     */
    fun sendTokenToServer(token: String?) {

        val user = loggedUserProvider.user

        if (user != null && user.user_id != null && user.user_id.isNotEmpty()) {
            this.sendRegistrationToServer(srRouter, token, user.user_id, applicationContext)
        }
    }

    override fun onCreate() {
        // Injection runs before super.onCreate, so the lateinit fields are set before any callback
        // reads them.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onDestroy() {
        this.networkCompositeDisposable.clear()
        super.onDestroy()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Check if message contains a data payload.
        remoteMessage?.data?.let {

            // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
            // closed.
            val intent = Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            // Stays empty unless a fromRunner value from another user carries an imageid, so the
            // image load below is skipped.
            var imageid = ""
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // The channel id "default" must match the channel created before notify below.
            val notificationBuilder = NotificationCompat.Builder(this, "default").apply {
                setSmallIcon(R.drawable.logo)
                setAutoCancel(true)
                priority = NotificationCompat.PRIORITY_HIGH
                setSound(defaultSoundUri)
                color = ContextCompat.getColor(applicationContext, R.color.colorAccent)
            }
            // Title and body fill the notification text. Every key, including those two and
            // fromRunner, is also copied to the intent as a string extra.
            it.keys.forEach { s ->
                if (s.contentEquals("title")) {
                    notificationBuilder.setContentTitle("" + it[s])
                } else if (s.contentEquals("body")) {
                    notificationBuilder.setContentText("" + it[s])
                } else if (s.contentEquals("fromRunner")) {
                    try {
                        val user = this.loggedUserProvider.user
                        if (user != null) {
                            // For a value such as {"_id":"u1","imageid":"p9"}, a logged-in id of
                            // "u1" abandons the whole push: no extras and no notification. Any
                            // other id sets imageid to "p9". Invalid JSON is only logged, and the
                            // key is still copied to the extras.
                            val userJson = JSONObject("" + it[s])
                            val userID = userJson.optString("_id")
                            if (userID != null) {
                                if (user.user_id != null && userID.contentEquals(user.user_id)) {
                                    //The current user made an action, its ok
                                    return@let
                                } else {
                                    // optString gives an empty string when the key is absent,
                                    // which also skips the image load.
                                    imageid = userJson.optString("imageid")
                                }
                            }
                        }
                    } catch (e: JSONException){
                        Timber.e(e,"sendNotification")
                    }

                }
                intent.putExtra(s, "" + it[s])
            }
            try {
                if(imageid.isNotEmpty()) {
                    val bmp: Bitmap
                    // get() blocks this thread until the image is decoded at 100x100. A failure
                    // surfaces as one of the exceptions caught below, and the notification is then
                    // posted without a large icon.
                    bmp = ImageRequests.with(this).asBitmap().load(NetworkModule.baseUrl("https://api.images.example/") + "api/v3/images/image/$imageid/200").submit(100, 100).get()
                    notificationBuilder.setLargeIcon(createCircleBitmap(bmp))
                    notificationBuilder.color = ContextCompat.getColor(this, R.color.colorAccent)
                } else {
                    notificationBuilder.color = ContextCompat.getColor(this, R.color.colorAccent)
                }
            } catch (e: InterruptedException) {
                Timber.e(e, "sendNotification2")
                notificationBuilder.color = ContextCompat.getColor(this, R.color.colorAccent)
            } catch (e: ExecutionException) {
                Timber.e(e, "sendNotification2")
                notificationBuilder.color = ContextCompat.getColor(this, R.color.colorAccent)
            }

            // Request code 0 with FLAG_ONE_SHOT, so this intent can be sent only once; FLAG_UPDATE_CURRENT
            // gives a pending one this push's extras, so the notification opens this push's screen.
            notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT))

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // From API 26 a notification is shown only on a channel that exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(NotificationChannel("default", "Notifications", NotificationManager.IMPORTANCE_HIGH))
            }

            // The id is always 0, so each push replaces the notification already shown.
            notificationManager.notify(0, notificationBuilder.build())
        }

    }

    /**
     * Draws a filled oval over the whole bitmap, then draws the image with SRC_IN so it keeps only
     * the pixels inside the oval. A 100x100 image gives a circle 100 across; a non-square one
     * gives an ellipse.
     */
    private fun createCircleBitmap(originalBitmap: Bitmap): Bitmap {

        val output = Bitmap.createBitmap(originalBitmap.width, originalBitmap.height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(output)

        val paint = Paint()
        val rect = Rect(0, 0, originalBitmap.width, originalBitmap.height)

        val rectF = RectF(rect)

        paint.isAntiAlias = true
        // Starting fully transparent keeps the corners outside the oval invisible.
        canvas.drawARGB(0, 0, 0, 0)
        // Only the oval's alpha matters to SRC_IN, so the red never shows.
        paint.color = Color.RED

        canvas.drawOval(rectF, paint)

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        canvas.drawBitmap(originalBitmap, rect, rect, paint)

        return output
    }
}
