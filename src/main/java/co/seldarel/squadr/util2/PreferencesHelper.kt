/*
 * Wraps one private SharedPreferences file with typed getters and setters, plus a rating-prompt
 * timer stored as a LocalDateTime string. Writes go through edit() and apply(), so they reach disk
 * asynchronously but later reads in the same process see them. Missing keys read back as 0, false
 * or the empty string. The companion holds unit and speech settings that live only in process
 * memory, not in the file.
 */
package co.seldarel.squadr.util2

import android.content.Context

import org.joda.time.Duration
import org.joda.time.LocalDateTime

class PreferencesHelper(private val context: Context) {

    private var sharedPreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)

    private fun readBoolean(inKey: String): Boolean {
        return sharedPreferences.getBoolean(inKey, false)
    }

    fun putLong(inKey: String?, inVal: Long?) {
        // A null value leaves any stored entry untouched rather than removing it.
        if(inVal == null) {
            return
        }
        sharedPreferences?.let {
            val prefsEditor = it.edit()
            prefsEditor.putLong(inKey, inVal)
            prefsEditor.apply()
        }
    }

    fun putString(inKey: String?, inVal: String?) {
        sharedPreferences?.let {
            val prefsEditor = it.edit()
            // Unlike putLong and putInt, a null value here removes the key.
            prefsEditor.putString(inKey, inVal)
            prefsEditor.apply()
        }
    }

    /**
     * A missing key returns 0, which cannot be told apart from a stored 0.
     */
    fun getInt(name: String): Int? {
        return sharedPreferences
            ?.getInt(name, 0)
    }

    /**
     * The first call stores the current time. Later calls replace the stored date only once more
     * than three whole days have passed. For example, a date stored 4 days ago gives standardDays
     * 4 and is overwritten, while one stored 3 days 23 hours ago gives 3 and is kept.
     */
    fun updateRatingRefreshDate() {
        val currentDate = LocalDateTime()
        if(getString("rating_refresh_date").isEmpty()) {
            putString("rating_refresh_date", currentDate.toString())
        }

        val otherDate = LocalDateTime.parse(getString("rating_refresh_date"))
        val diffDate = Duration(otherDate.toDateTime(), currentDate.toDateTime())
        if(diffDate.standardDays > 3) {
            putString("rating_refresh_date", currentDate.toString())
        }
    }

    fun shouldShowRating(): Boolean {
        // Once "rating_done" is true the prompt never returns, whatever the date. With no date
        // stored yet, the prompt shows at once.
        return if(readBoolean("rating_done")) {
            false
        } else {
            if(getString("rating_refresh_date").isEmpty()) {
                true
            } else {
                val currentDate = LocalDateTime()
                val otherDate = LocalDateTime.parse(getString("rating_refresh_date"))
                val diffDate = Duration(otherDate.toDateTime(), currentDate.toDateTime())
                // standardDays truncates, so this turns true only after four whole days.
                diffDate.standardDays > 3
            }
        }
    }

    fun getLong(name: String): Long? {
        return sharedPreferences
            ?.getLong(name, 0)
    }

    fun hasToken(trackerName: String): Boolean {
        // The key is the tracker name plus "_token", so "run" reads "run_token".
        return getString("${trackerName}_${"token"}").isNotEmpty()
    }

    fun remove(key: String) {
        if (sharedPreferences.contains(key)) {
            sharedPreferences.edit().remove(key).apply()
        }
    }

    fun getString(name: String): String {
        return sharedPreferences
            .getString(name, "") ?: ""
    }

    /**
     * Removes every key in the file, including the rating state; the companion fields are
     * unaffected.
     */
    fun clear() {
        sharedPreferences?.let {
            val prefsEditor = it.edit()
            prefsEditor.clear()
            prefsEditor.apply()
        }
    }

    fun putBoolean(name: String, inVal: Boolean) {
        sharedPreferences?.let {
            val prefsEditor = it.edit()
            prefsEditor.putBoolean(name, inVal)
            prefsEditor.apply()
        }
    }

    fun putInt(inKey: String?, inValue: Int?) {
        if(inValue == null) {
            return
        }
        sharedPreferences?.let {
            val prefsEditor = it.edit()
            prefsEditor.putInt(inKey, inValue)
            prefsEditor.apply()
        }
    }

    fun getStringWithDefault(key: String?, defVal: String): String? {
        return sharedPreferences
            ?.getString(key, defVal)
    }

    fun containsKey(key: String): Boolean? {
        return sharedPreferences
            ?.contains(key)
    }

    companion object {

        /**
         * These are per-process statics, so they return to these defaults whenever the process
         * restarts.
         */
        var speedUnit: String? = "speed"
            /**
             * The JvmName annotations keep the property accessors from clashing on the JVM with
             * the explicit getSpeedUnit and setSpeedUnit functions below.
             */
            @JvmName("speedUnit") get
            @JvmName("speedUnit") set
        var distanceUnit = "meters"
            @JvmName("distanceUnit") get
            @JvmName("distanceUnit") set

        // Callers also read and write the two through Java-style accessors, from Kotlin and Java.
        fun getSpeedUnit(): String? = speedUnit
        fun setSpeedUnit(unit: String?) { speedUnit = unit }
        fun getDistanceUnit(): String = distanceUnit
        fun setDistanceUnit(unit: String) { distanceUnit = unit }
        var noneOption: String? = "no"
        var optionIndex: Int = 0
        // The voice feedback choice ("on" or "off"), set from the server and in the account settings.
        var speechOn: String? = null
        fun getSpeech(): String? = speechOn
        fun setSpeech(value: String?) { speechOn = value }
    }

}
