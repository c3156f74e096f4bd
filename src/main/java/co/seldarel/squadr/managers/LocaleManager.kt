/*
 * Chooses a language code from saved preferences, the challenge profile and the device locale. It
 * then writes that code into the JVM default locale and into the resource configuration.
 * applyLanguage is the only public entry: resolveLanguage picks the code, and applyLocale passes
 * it to setConfigLocale twice.
 */
package co.seldarel.squadr.managers

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build

import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.util2.UiHelper

import java.util.Locale

class LocaleManager(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)

    fun applyLanguage(context: Context, challengeProfile: ChallengeProfile) {
        val lang = resolveLanguage(challengeProfile)
        applyLocale(context, lang)
    }

    /**
     * The application context is updated too, so code reading resources through it sees the same
     * language as the given context.
     */
    private fun applyLocale(context: Context, lang: String) {
        setConfigLocale(context, lang)
        val app = context.applicationContext
        setConfigLocale(app, lang)
    }

    private fun setConfigLocale(context: Context, lang: String) {
        val locale = Locale(lang)
        Locale.setDefault(locale)

        val resources = context.resources
        // The current configuration is copied so that only its locale changes.
        val config = Configuration(resources.configuration)
        // setLocale exists from API 17 onward; older devices assign the deprecated field instead.
        if (UiHelper.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            config.setLocale(locale)
        } else {
            @Suppress("DEPRECATION")
            config.locale = locale
        }
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    private fun resolveLanguage(profile: ChallengeProfile): String {
        // A saved language wins only when it is non-empty; an empty string counts as unset.
        if (prefs.contains("language") && !prefs.getString("language", "").isNullOrEmpty()) {
            return prefs.getString("language", "en") ?: "en"
        }
        // setConfigLocale changes the default locale, so after one applyLanguage call this reads
        // the previously applied language rather than the device's own.
        val device = Locale.getDefault().language
        return when {
            profile.isChallengeALM -> "fr"
            // For example, device "de" with languages ["fr","de"] gives "de", while ["fr"] or null
            // gives "en".
            profile.languages?.contains(device) == true -> device
            else -> "en"
        }
    }
}
