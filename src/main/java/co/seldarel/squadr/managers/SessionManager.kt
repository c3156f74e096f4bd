package co.seldarel.squadr.managers

import android.net.Uri
import android.os.Handler
import co.seldarel.squadr.accessmodels.trackers.TrackerServices
import co.seldarel.squadr.trackers.TrackerBase
import co.seldarel.squadr.util2.PreferencesHelper
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * The Strava link: trades the authorization code that Strava's redirect brings back to
 * MainActivity for tokens, and revokes them on unlink.
 */
class SessionManager {

    /** The stored Strava access token ("" when none). */
    fun getAccessToken(preferences: PreferencesHelper): String = TrackerBase.loadToken(preferences, "strava")

    /** Revokes the stored Strava access token; StravaTracker.disconnect then blanks it. */
    fun unlink(preferences: PreferencesHelper) {
        val token = TrackerBase.loadToken(preferences, "strava")
        if (token.isEmpty()) return
        TrackerServices.getInstance().stravaHttp.invalidateToken("Bearer $token").enqueue(logOnly("unlink"))
    }

    companion object {
        @JvmField
        val instance = SessionManager()

        /**
         * dataString is the redirect URL (…/tracker?code=…). The tokens are stored as the Strava
         * tracker's, then the runnable is posted on the handler (MainPresenter's tracker refresh).
         */
        fun onStravaIntent(preferences: PreferencesHelper, dataString: String, handler: Handler?, runnable: Runnable?) {
            val code = Uri.parse(dataString).getQueryParameter("code") ?: return
            TrackerServices.getInstance().stravaHttp.loadAccessToken(code).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val body = response.body() ?: return Timber.w("Strava token exchange: HTTP %d", response.code())
                    TrackerBase.saveToken(preferences, "strava", body.get("access_token")?.asString)
                    preferences.putString("strava_refresh_token", body.get("refresh_token")?.asString)
                    preferences.putString("strava_expires_at", body.get("expires_at")?.asString)
                    if (handler != null && runnable != null) handler.post(runnable)
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Timber.e(t, "onStravaIntent")
                }
            })
        }

        private fun logOnly(tag: String) = object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {}
            override fun onFailure(call: Call<JsonObject>, t: Throwable) = Timber.e(t, tag)
        }
    }
}
