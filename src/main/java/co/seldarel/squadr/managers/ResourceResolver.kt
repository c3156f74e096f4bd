/*
 * Turns a resource id into text by way of its entry name, which lets a "_polite" sibling replace
 * it, and builds font sets chosen by challenge flags. getString reads the logged user's language
 * on every call, while politeStrings is fixed at construction. Both string paths find the final id
 * reflectively in ResourceIds through getResourceId.
 */
package co.seldarel.squadr.managers

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Typeface

import com.norbsoft.typefacehelper.TypefaceCollection
import co.seldarel.squadr.ResourceIds
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider

/**
 * String-resource lookup (with a "_polite" variant for French when the
 * challenge has politeStrings set) and the challenge-specific typeface
 * collection.
 */
class ResourceResolver(
    private val appContext: Context,
    private val loggedUserProvider: LoggedUserProvider,
    private val challengeProfile: ChallengeProfile
) {
    /**
     * Copied once when the resolver is built, so later changes to the profile's flag are not seen
     * here.
     */
    private val politeStrings: Boolean = challengeProfile.politeStrings

    /**
     * The text comes from the ResourceIds field whose name matches resId's entry name, not from
     * resId itself. When there is no logged user, or the user's language is null, "en" is used.
     */
    fun getString(resId: Int): String {
        var user = loggedUserProvider.getUser()
        var orLang = "en"
        if(user!= null)
        {
            orLang = user?.language ?: "en"
        }
        val resName = appContext.resources.getResourceEntryName(resId)
        // For example, entry "app_leave_alert" for a French user is looked up as
        // "app_leave_alert_polite". If ResourceIds has no such field, getField throws, and the
        // plain name is used instead.
        if (orLang == "fr" && politeStrings) {
            return try { appContext.resources.getString(getResourceId(resName + "_polite")) }
            catch (e: Exception) { appContext.resources.getString(getResourceId(resName)) }
        }
        // Here a name missing from ResourceIds is not caught, and the exception reaches the
        // caller.
        return  appContext.resources.getString(getResourceId(resName))
    }

    /** The name about fifty callers use for getString. */
    fun getString2(resId: Int): String = getString(resId)

    /** Builds the per-challenge typeface collection. */
    fun createTypefaces(assets: AssetManager): TypefaceCollection = when {
        // Flags are checked in this order, so a profile with several flags set gets the first
        // match. ALM reuses the book face for italic and the bold face for bold italic.
        challengeProfile.isChallengeALM ->
            TypefaceCollection.Builder()
                .set(Typeface.NORMAL, Typeface.createFromAsset(assets, "fonts/Relative-Book.ttf"))
                .set(Typeface.BOLD, Typeface.createFromAsset(assets, "fonts/Relative-Bold.ttf"))
                .set(Typeface.ITALIC, Typeface.createFromAsset(assets, "fonts/Relative-Book.ttf"))
                .set(Typeface.BOLD_ITALIC, Typeface.createFromAsset(assets, "fonts/Relative-Bold.ttf"))
                .create()
       challengeProfile.isChallengeRFV ->
            TypefaceCollection.Builder()
                .set(Typeface.NORMAL, Typeface.createFromAsset(assets, "fonts/Lato-Regular.ttf"))
                .set(Typeface.BOLD, Typeface.createFromAsset(assets, "fonts/Lato-Bold.ttf"))
                .set(Typeface.ITALIC, Typeface.createFromAsset(assets, "fonts/Lato-Light.ttf"))
                .set(Typeface.BOLD_ITALIC, Typeface.createFromAsset(assets, "fonts/Lato-Black.ttf"))
                .create()
       challengeProfile.isChallengeMMH ->
            TypefaceCollection.Builder()
                .set(Typeface.NORMAL, Typeface.createFromAsset(assets, "fonts/Montserrat-Medium.ttf"))
                .set(Typeface.BOLD, Typeface.createFromAsset(assets, "fonts/Montserrat-SemiBold.ttf"))
                .set(Typeface.ITALIC, Typeface.createFromAsset(assets, "fonts/Montserrat-Light.ttf"))
                .set(Typeface.BOLD_ITALIC, Typeface.createFromAsset(assets, "fonts/Montserrat-ExtraBold.ttf"))
                .create()
        else ->
            TypefaceCollection.Builder()
                .set(Typeface.NORMAL, Typeface.createFromAsset(assets, "fonts/HelveticaNeue.ttf"))
                .set(Typeface.BOLD, Typeface.createFromAsset(assets, "fonts/HelveticaNeue-CondensedBold.ttf"))
                .set(Typeface.ITALIC, Typeface.createFromAsset(assets, "fonts/HelveticaNeue-Light.ttf"))
                .set(Typeface.BOLD_ITALIC, Typeface.createFromAsset(assets, "fonts/HelveticaNeue-Bold.ttf"))
                .create()
    }

    /**
     * Reads a static int field named strName from ResourceIds. getInt(null) works only for static
     * fields, and an unknown name throws NoSuchFieldException.
     */
    private fun getResourceId(strName: String): Int = ResourceIds::class.java.getField(strName).getInt(null)
}
