/*
 * Builds and posts the single ongoing notification for a tracked activity session, owned by the
 * given LocationService. On construction it creates the channel on API 26 and up, then prepares
 * three builders: running (pause and stop actions), paused (resume and stop) and mock-location
 * (stop only). The update methods fill in elapsed time and the distance read from the session
 * manager's current run. Every posting uses one shared id, so each one replaces the last, and
 * cancelNotification clears whichever is showing.
 */
package co.seldarel.squadr.tools.runningSession

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.RunActivity
import co.seldarel.squadr.units.DistanceUnit
import co.seldarel.squadr.util2.PreferencesHelper
import timber.log.Timber
import java.text.NumberFormat

class RunningSessionNotifier(
    private val service: LocationService,
    private val runningSessionManager: RunSessionManager,
    private val runType: String
) {
    /**
     * Formats the distance with one or two fraction digits, so 5 becomes "5.0" and 3.106855
     * becomes "3.11"; the decimal separator follows the default locale.
     */
    private val numberFormat = NumberFormat.getInstance().apply {
        minimumFractionDigits = 1
        maximumFractionDigits = 2
    }
    /**
     * Every notification here uses this one id, so the running, paused and mock states replace
     * each other rather than stacking.
     */
    private val notificationId = 8021991
    private val channelId = "my_notification_channel"
    private val channelName = "Activity tracker notification"
    /**
     * Null until buildNotifications runs; the update methods rebuild all three builders if the
     * running builder is found null.
     */
    private var resumeBuilder: NotificationCompat.Builder? = null
    private var pauseBuilder: NotificationCompat.Builder? = null
    private var mockBuilder: NotificationCompat.Builder? = null
    private val notificationManager by lazy {
        service.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
    }
    /**
     * Resolved on first access and then kept, so the suffix stays fixed even if the unit
     * preference changes later.
     */
    private val unit by lazy(UnitLabelProvider)

    init {
        // Channels exist only from API 26 on, and there a notification posted on channelId cannot
        // show until its channel is created.
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            channel.setBypassDnd(true)
            channel.vibrationPattern = longArrayOf(0)
            channel.enableVibration(true)
            channel.setSound(null, null)
            notificationManager?.createNotificationChannel(channel)
        }
        // Runs last, so the builders exist before any update call.
        buildNotifications()
    }

    private fun buildNotifications() {
        val intNotifClicked = Intent(service.applicationContext, RunActivity::class.java)
        // Extras are not part of PendingIntent matching, so distinct request codes (706 and 4523
        // here, 707 and 4524 below) keep the click and stop intents apart under
        // FLAG_UPDATE_CURRENT.
        val intentNotifClicked = PendingIntent.getActivity(service.applicationContext, 706, intNotifClicked, PendingIntent.FLAG_UPDATE_CURRENT)
        val intNotifStopRun = Intent(service.applicationContext, RunActivity::class.java)
        intNotifStopRun.putExtra("NotificationReceiver.STOP", true)
        val intentNotifStopRun = PendingIntent.getActivity(service.applicationContext, 4523, intNotifStopRun, PendingIntent.FLAG_UPDATE_CURRENT)
        val actionNotifStopRun = NotificationCompat.Action.Builder(R.drawable.sr_icon_stop, service.resourceManager.getString(R.string.button_run_stop), intentNotifStopRun).build()
        val titleRunningNotification: String
        // Picks the title and small icon once. Any type other than "cycling" gets the running
        // title and icon, and API 23 and up get the grey drawables.
        val icon = when (runType) {
            "running" -> {
                titleRunningNotification = service.resourceManager.getString(R.string.run_notification_running)
                if(Build.VERSION.SDK_INT >= 23) R.drawable.sr_start_run_grey else R.drawable.sr_start_run
            }
            "cycling" -> {
                titleRunningNotification = service.resourceManager.getString(R.string.statistics_runs_activity_cycling)
                if(Build.VERSION.SDK_INT >= 23) R.drawable.sr_start_bike_grey else R.drawable.sr_start_bike
            }
            else -> {
                titleRunningNotification = service.resourceManager.getString(R.string.run_notification_running)
                if(Build.VERSION.SDK_INT >= 23) R.drawable.sr_start_run_grey else R.drawable.sr_start_run
            }
        }
        val intPause = Intent("NotificationReceiver.PAUSE")
        val intentPause = PendingIntent.getBroadcast(service.applicationContext, 232017, intPause, PendingIntent.FLAG_UPDATE_CURRENT)
        val actionPause = NotificationCompat.Action.Builder(R.drawable.sr_icon_pause, service.resourceManager.getString(R.string.button_run_pause), intentPause).build()
        // Shown while the session is running: offers pause and stop
        resumeBuilder = NotificationCompat.Builder(service.applicationContext, channelId)
                .setOngoing(true)
                .setContentTitle(titleRunningNotification)
                .setContentIntent(intentNotifClicked)
                .setColor(ContextCompat.getColor(service.applicationContext, R.color.colorAccent))
                .addAction(actionPause)
                .addAction(actionNotifStopRun)
                .setChannelId(channelId)
                .setSmallIcon(icon)
                .setVibrate(longArrayOf(0))

        val intResume = Intent("NotificationReceiver.PLAY")
        // Shares request code 232017 with the pause intent, but the actions differ, so the two
        // remain separate PendingIntents.
        val intentResume = PendingIntent.getBroadcast(service.applicationContext, 232017, intResume, PendingIntent.FLAG_UPDATE_CURRENT)
        val actionResume = NotificationCompat.Action.Builder(R.drawable.sr_icon_play, service.resourceManager.getString(R.string.button_run_resume), intentResume).build()

        // Shown while the session is paused: offers resume and stop
        pauseBuilder = NotificationCompat.Builder(service.applicationContext, channelId)
                .setOngoing(true)
                .setContentTitle(service.resourceManager.getString(R.string.run_notification_pause))
                .setContentText(service.resourceManager.getString(R.string.run_notification_infos)).setContentIntent(intentNotifClicked)
                .setColor(ContextCompat.getColor(service.applicationContext, R.color.colorAccent))
                .addAction(actionResume)
                .addAction(actionNotifStopRun)
                .setChannelId(channelId)
                .setSmallIcon(icon)
                .setVibrate(longArrayOf(0))

        val intNotifClickedMock = Intent(service.applicationContext, RunActivity::class.java)
        val intentNotifClickedMock = PendingIntent.getActivity(service.applicationContext, 707, intNotifClickedMock, PendingIntent.FLAG_UPDATE_CURRENT)
        val intNotifStopRunMock = Intent(service.applicationContext, RunActivity::class.java)
        // Stop from the mock notification opens RunActivity with a different extra and request
        // code than the normal stop action.
        intNotifStopRunMock.putExtra("NotificationReceiver.CHEAT", true)
        val intentNotifStopRunMock = PendingIntent.getActivity(service.applicationContext, 4524, intNotifStopRunMock, PendingIntent.FLAG_UPDATE_CURRENT)
        val actionNotifStopRunMock = NotificationCompat.Action.Builder(R.drawable.sr_icon_stop, service.resourceManager.getString(R.string.button_run_stop), intentNotifStopRunMock).build()

        // Shown when mock locations are detected
        mockBuilder = NotificationCompat.Builder(service.applicationContext, channelId)
                .setOngoing(true)
                .setContentTitle("Mock locations detected")
                .setContentText("Don't mock me !").setContentIntent(intentNotifClickedMock)
                .setColor(ContextCompat.getColor(service.applicationContext, R.color.colorAccent))
                .addAction(actionNotifStopRunMock)
                .setChannelId(channelId)
                .setSmallIcon(icon)
                .setVibrate(longArrayOf(0))
    }

    fun cancelNotification() {
        // Removes whichever of the three notifications was last posted under the shared id.
        notificationManager?.cancel(notificationId)
    }

    /**
     * Posts through startForeground, which makes this the service's foreground notification, with
     * text shaped as "time . distance unit".
     */
    fun updateRunningNotification(time: String) {
        runningSessionManager.currentRun
                ?.let {
                    // Example: a distance of 5000 gives 5.0. With miles selected, 5.0 * 0.621371 =
                    // 3.106855, shown as "3.11", so time "12:30" reads "12:30 . 3.11mi".
                    var distance = it.distance.toFloat() / 1000
                            // kilometres to miles
                            if(PreferencesHelper.distanceUnit.contentEquals(DistanceUnit.MILES.value)) distance *= 0.621371f
                    if(resumeBuilder == null) {
                        buildNotifications()
                        Timber.e(Exception("NullPointerException : ResumeNotificationBuilder is null"), "resumeRun")
                    }
                    resumeBuilder?.setContentText(time + " . " + numberFormat.format(distance) + unit)
                }
                ?.run { Unit }
                ?:run {
                    // Without a current run, the distance shows as "0.0".
                    resumeBuilder?.setContentText(time + " . " + numberFormat.format(0) + unit)
                }

        // Runs in both branches; if resumeBuilder is still null, nothing is posted.
        resumeBuilder?.build()?.let { service.startForeground(notificationId, it) }
    }

    /**
     * Mocking takes priority; when the session is neither mocking nor paused, the call changes
     * nothing.
     */
    fun updateNotification(time: String, isMocking: Boolean) {
        if(isMocking)
            // notify returns Unit, so the log fires only when the mock builder or the notification
            // manager is null.
            mockBuilder?.build()?.let { notificationManager?.notify(notificationId, it) } ?: Timber.e(Exception("NullPointerException"), "resumeRun")
        else if (runningSessionManager.isPaused()) {
            runningSessionManager.currentRun
                    ?.let {
                        var distance = it.distance.toFloat() / 1000
                        // kilometres to miles
                        if(PreferencesHelper.distanceUnit.contentEquals(DistanceUnit.MILES.value)) distance *= 0.621371f

                        if(resumeBuilder == null) {

                            buildNotifications()
                            Timber.e(Exception("NullPointerException : ResumeNotificationBuilder is null"), "resumeRun2")
                        }
                        resumeBuilder?.setContentText(time + " . " + numberFormat.format(distance) + unit)
                        // Returned so the next let builds and posts it; a null here skips posting
                        // and reaches the log.
                        resumeBuilder
                    }
                    ?.let { it.build()?.let { notificationManager?.notify(notificationId, it) } }
                    ?: Timber.e(Exception("NullPointerException : CurrentRun is null"), "resumeRun3")
        }
    }

    fun updateRunningNotificationPause() {
        // Posting under the shared id swaps whatever is shown for the paused notification; the log
        // fires only when the notification manager is unavailable.
        notificationManager?.notify(notificationId, pauseBuilder?.build())
                ?: Timber.e(Exception("NullPointerException"), "pauseRun")
    }
}
