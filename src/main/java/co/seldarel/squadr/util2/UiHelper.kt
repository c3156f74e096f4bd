/*
 * Groups stateless UI helpers in UiHelper's companion object, so screens call them without an
 * instance: SDK checks, unit conversions, translation lookup, HTML and number formatting, drawable
 * builders, storage checks and image building for sharing. No state is kept between calls; each
 * function reads only its arguments, the Build and Environment globals and the clock. Two chains
 * run inside: setHtmlText passes text through convertHtmlForDisplay before Html.fromHtml, and
 * saveBitmapToUri writes into the folder from getAppPicturesDir before asking FileProvider for a
 * content Uri. The air-quality status and advice setters share six index bands, while the smiley
 * setter groups the same index into three.
 */
package co.seldarel.squadr.util2

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity

import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.data.models.Translation
import co.seldarel.squadr.data.models.referentials.MedalTranslation
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.runner.UserProfile

import io.reactivex.disposables.Disposable

import logging.errors.ErrorLogger

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds no members of its own; every helper sits in the companion object below.
 */
class UiHelper {


    /**
     * Named companion, so Java callers reach these helpers through UiHelper.Instance as well as
     * statically from Kotlin.
     */
    companion object Instance {

        fun isSdkAtLeast(apiLevel: Int): Boolean {
            return Build.VERSION.SDK_INT >= apiLevel
        }

        fun isSdkBelow(apiLevel: Int): Boolean {
            return Build.VERSION.SDK_INT < apiLevel
        }

        /**
         * Multiplies by the km-to-mile factor and truncates toward zero rather than rounding, e.g.
         * 100 gives 62.1371 and then 62, and 1 gives 0.
         */
        fun kmToMiles(kmPerHours: Int): Int {
            return (kmPerHours * 0.621371).toInt()
        }

        /**
         * Builds a plain-text block that starts with blank lines and a rule line, then challenge
         * name, app name with version, device, model, Android release and screen size, each on its
         * own line.
         */
        fun buildDeviceInfo(context: Context, resourceManager: ResourceResolver, profile: UserProfile?, version: String): String {
            val sb = StringBuilder()
            sb.append("\n\n\n___________________________________\nChallenge : ")
            // profile and its challenge may be null; the "Challenge : " label is still written and
            // just stays empty.
            val company = profile?.challenge

            val challengeName = company?.description
            if (challengeName != null && challengeName.isNotEmpty()) {
                sb.append(challengeName)
            }
            sb.append("\n" + resourceManager.getString(R.string.app_name) + ": ")
            sb.append(version)
            sb.append("\nDevice : ")
            sb.append(Build.DEVICE)
            sb.append("  model : ")
            sb.append(Build.MODEL)
            sb.append("\nAndroid : ")
            sb.append(Build.VERSION.RELEASE)
            // If the window service cannot be cast, the text is returned without the resolution
            // line instead of failing.
            val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return sb.toString()
            val display = wm.defaultDisplay
            val size = Point()
            // getSize fills the Point in place with the display's width and height in pixels, e.g.
            // "Resolution : 1080X1920".
            display.getSize(size)
            sb.append("\nResolution : " + size.x + "X" + size.y)
            return sb.toString()
        }

        /**
         * Maps the index to one of six status strings. Bands are inclusive, so 50 gives index_1
         * and 51 gives index_2; anything above 300 falls to index_6. Zero or a negative index
         * matches no branch and leaves the current text unchanged.
         */
        fun setAirQualityStatus(resourceManager: ResourceResolver, airQualityStatus: TextView, airQualityIndex: Int) {
            when {
                airQualityIndex in 1..50 -> airQualityStatus.text = resourceManager.getString(R.string.airquality_status_index_1)
                airQualityIndex in 51..100 -> airQualityStatus.text = resourceManager.getString(R.string.airquality_status_index_2)
                airQualityIndex in 101..150 -> airQualityStatus.text = resourceManager.getString(R.string.airquality_status_index_3)
                airQualityIndex in 151..200 -> airQualityStatus.text = resourceManager.getString(R.string.airquality_status_index_4)
                airQualityIndex in 201..300 -> airQualityStatus.text = resourceManager.getString(R.string.airquality_status_index_5)
                // Reached only for values above 300, since 1 to 300 are caught by the ranges
                // above.
                airQualityIndex > 0 -> airQualityStatus.text = resourceManager.getString(R.string.airquality_status_index_6)
            }
        }

        /**
         * Walks the whole list and returns a name, or null if the list is null or nothing fits. A
         * non-empty name whose language equals currentLanguage overwrites any earlier pick, so the
         * last such match wins. An "en" entry is taken only while nothing has been chosen yet.
         * Example: with [en:"Run", fr:"Course"] and "fr", "Run" is picked first and then replaced
         * by "Course"; with "de", "Run" is returned.
         */
        fun findTranslation(translations: List<Translation>?, currentLanguage: String?): String? {
            if (translations == null) {
                return null
            }

            var translation: String? = null
            for (translationNamed in translations) {
                // The null check allows a list that holds null entries, as it can when filled from
                // Java or JSON.
                if (translationNamed != null) {
                    if (currentLanguage != null
                            && !TextUtils.isEmpty(currentLanguage)
                            && currentLanguage.contentEquals(translationNamed.language.toString())
                            && translationNamed.name != null && translationNamed.name!!.isNotEmpty()) {
                        translation = translationNamed.name
                    }
                    // Runs after the language check on the same entry, so an "en" entry is used
                    // both as a direct match and as the fallback.
                    if (TextUtils.isEmpty(translation) && translationNamed.language == "en") {
                        translation = translationNamed.name
                    }
                }
            }
            return translation
        }

        /**
         * Each side turns total and used bytes into whole MB on its own and subtracts them, so the
         * result is close to free MB but can differ by one. Example: total 64000 MB with 63700
         * used gives 300, which counts as low on that side.
         */
        fun isStorageLow(): Boolean {
            val phoneDir = Environment.getDataDirectory()
            val externalDir = Environment.getExternalStorageDirectory()
            // Low only when both the data and the external storage have at most 400 MB left
            return phoneDir != null &&
                    phoneDir.totalSpace / (1024 * 1024) - (phoneDir.totalSpace - phoneDir.freeSpace) / (1024 * 1024) <= 400 &&
                    externalDir != null &&
                    externalDir.totalSpace / (1024 * 1024) - (externalDir.totalSpace - externalDir.freeSpace) / (1024 * 1024) <= 400
        }

        /**
         * Builds a two-layer horizontal progress drawable: a light grey background and a
         * left-to-right gradient wrapped in a ClipDrawable. A ProgressBar finds the layers through
         * the background and progress ids set below, and sets the clip's level (0 to 10000) so
         * that only the filled share of the gradient shows.
         */
        fun createProgressDrawable(context: Context, startGradientColor: Int, endGradientColor: Int): Drawable {

            // Null radii and null inset give a plain rectangle with square corners, so only the
            // front layer is rounded.
            val shape = RoundRectShape(null, null, null)
            val backgroundShape = ShapeDrawable(shape)
            backgroundShape.paint.color = ContextCompat.getColor(context, R.color.light_grey)

            val frontShape = GradientDrawable()
            frontShape.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            // The two colour arguments are resource ids, not ARGB values; they are resolved
            // through ContextCompat here.
            frontShape.colors = intArrayOf(ContextCompat.getColor(context, startGradientColor), ContextCompat.getColor(context, endGradientColor))
            frontShape.gradientType = GradientDrawable.LINEAR_GRADIENT
            frontShape.shape = GradientDrawable.RECTANGLE
            frontShape.setGradientCenter(0.5f, 0.5f)

            frontShape.cornerRadius = 8f

            // Gravity.START with HORIZONTAL clipping reveals the gradient from the leading edge as
            // the level rises.
            val layers = arrayOf<Drawable>(
                    backgroundShape,
                    ClipDrawable(frontShape, Gravity.START, ClipDrawable.HORIZONTAL)
            )

            val layerDrawable = LayerDrawable(layers)
            layerDrawable.setId(0, android.R.id.background)
            layerDrawable.setId(1, android.R.id.progress)
            return layerDrawable
        }

        /**
         * Builds the same rounded gradient as the front layer of createProgressDrawable, but on
         * its own with no clipping and no background, for fixed bars or backgrounds.
         */
        fun createGradientDrawable(context: Context, startGradientColor: Int, endGradientColor: Int): Drawable {
            val frontShape = GradientDrawable()
            frontShape.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            frontShape.colors = intArrayOf(ContextCompat.getColor(context, startGradientColor), ContextCompat.getColor(context, endGradientColor))
            frontShape.gradientType = GradientDrawable.LINEAR_GRADIENT
            frontShape.shape = GradientDrawable.RECTANGLE
            frontShape.setGradientCenter(0.5f, 0.5f)
            frontShape.cornerRadius = 8f
            return frontShape
        }

        /**
         * Maps a weather condition key to an icon. Matching is exact and case-sensitive, and
         * "snow" always uses the clear-day snow icon whatever the time of day.
         */
        fun setWeatherIcon(weatherIcon: ImageView, weatherType: String) {
            val icon: Int = when (weatherType) {
                "clear-day" -> R.drawable.sr_weather_clear_day
                "clear-night" -> R.drawable.sr_weather_clear_night
                "rain" -> R.drawable.sr_weather_rain
                "snow" -> R.drawable.sr_weather_snow_clear_day
                "sleet" -> R.drawable.sr_weather_sleet
                "wind" -> R.drawable.sr_weather_wind
                "fog" -> R.drawable.sr_weather_fog
                "cloudy" -> R.drawable.sr_weather_cloudy
                "partly-cloudy-day" -> R.drawable.sr_weather_partly_cloudy_day
                "partly-cloudy-night" -> R.drawable.sr_weather_partly_cloudy_night
                "hail" -> R.drawable.sr_weather_hail
                "thunderstorm" -> R.drawable.sr_weather_thunder
                else -> android.R.color.transparent
            }
            weatherIcon.setImageResource(icon)
        }

        /**
         * Uses three bands: 1 to 50 happy, 51 to 100 meh, anything above 100 sad. As in the status
         * setter, zero or a negative index leaves the image as it is.
         */
        fun setSmileyIcon(smileyIcon: ImageView, airQualityIndex: Int) {
            when {
                airQualityIndex in 1..50 -> smileyIcon.setImageResource(R.drawable.sr_smiley_happy)
                airQualityIndex in 51..100 -> smileyIcon.setImageResource(R.drawable.sr_smiley_meh)
                airQualityIndex > 0 -> smileyIcon.setImageResource(R.drawable.sr_smiley_sad)
            }
        }

        /**
         * Same six inclusive bands as setAirQualityStatus, so status and advice for one index
         * always come from matching band numbers.
         */
        fun setAirQualityAdvice(resourceManager: ResourceResolver, airQualityAdvice: TextView, airQualityIndex: Int) {
            when {
                airQualityIndex in 1..50 -> airQualityAdvice.text = resourceManager.getString(R.string.airquality_advice_index_1)
                airQualityIndex in 51..100 -> airQualityAdvice.text = resourceManager.getString(R.string.airquality_advice_index_2)
                airQualityIndex in 101..150 -> airQualityAdvice.text = resourceManager.getString(R.string.airquality_advice_index_3)
                airQualityIndex in 151..200 -> airQualityAdvice.text = resourceManager.getString(R.string.airquality_advice_index_4)
                airQualityIndex in 201..300 -> airQualityAdvice.text = resourceManager.getString(R.string.airquality_advice_index_5)
                airQualityIndex > 0 -> airQualityAdvice.text = resourceManager.getString(R.string.airquality_advice_index_6)
            }
        }

        /**
         * Rewrites paragraph and strong tags into forms Html.fromHtml renders, then keeps only the
         * text before the first break. Example: "<p>A <strong>B</strong></p><p>C</p>" becomes "A
         * <b><span>B</span></b><br>C<br>" and then "A <b><span>B</span></b>".
         */
        fun convertHtmlForDisplay(src: String): String {
            var sourceCorrected = src.replace("<p>", "", false)
            sourceCorrected = sourceCorrected.replace("</p>", "<br>", false)
            // Matching "<strong" without the closing bracket keeps any attributes, e.g. "<strong
            // class=x>" becomes "<b><span class=x>".
            sourceCorrected = sourceCorrected.replace("<strong", "<b><span", false)
            sourceCorrected = sourceCorrected.replace("</strong>", "</span></b>", false)

            //On s'arrette au premier paragraphe
            val index = sourceCorrected.indexOf("<br>")
            // With no "<br>", which happens when the source had no paragraph end, the whole
            // converted string is kept.
            if (index != -1) {
                sourceCorrected = sourceCorrected.substring(0, index)
            }
            return sourceCorrected
        }

        /**
         * Does nothing when either argument is null. It trims the HTML to its first paragraph,
         * renders it as spannable text and enables link clicks.
         */
        fun setHtmlText(html: String?, textView: TextView?) {
            ifBothNotNull(html, textView) { textSafe, textViewSafe ->
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                    // Below API 24 only the one-argument fromHtml exists; from 24 on, flag 0
                    // selects the legacy mode, which renders the same way.
                    @Suppress("DEPRECATION")
                    textViewSafe.setText(Html.fromHtml(convertHtmlForDisplay(textSafe)), TextView.BufferType.SPANNABLE)
                } else {
                    textViewSafe.setText(Html.fromHtml(convertHtmlForDisplay(textSafe), 0), TextView.BufferType.SPANNABLE)
                }
                // Without LinkMovementMethod, links in the rendered HTML show up but do not
                // respond to taps.
                textViewSafe.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        /**
         * Quietly returns if the input method service cannot be cast. Hiding works on the window
         * the view is attached to, so the view passed in can be any view on the same screen.
         */
        fun hideKeyboard(context: Context, view: View) {

            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
            imm.hideSoftInputFromWindow(view.windowToken, 0)

        }

        /**
         * Applies the given alpha to the given base color
         *
         * @param baseColor the color to apply the alpha to
         * @param alpha     the alpha to apply. The value must be between 0 and 1
         * @return the resulting color
         */
        fun applyAlpha(baseColor: Int, alpha: Float): Int {
            // Scales the colour's own alpha rather than replacing it. Example: alpha 255 with 0.5
            // gives round(127.5) = 128; alpha 128 with 0.5 gives 64.
            val alphaByte = Math.round(Color.alpha(baseColor) * alpha)
            val red = Color.red(baseColor)
            val green = Color.green(baseColor)
            val blue = Color.blue(baseColor)
            return Color.argb(alphaByte, red, green, blue)
        }

        /**
         * Parses the string as a whole Long, so it throws NumberFormatException for decimals,
         * blanks or non-digits. Only "fr" picks French grouping; every other or null language uses
         * US grouping, e.g. "1234567" becomes "1,234,567".
         */
        fun formatNumber(currentLanguage: String?, number: String): String {
            return if (currentLanguage == "fr") {
                NumberFormat.getNumberInstance(Locale.FRANCE).format(number.toLong())
            } else {
                NumberFormat.getNumberInstance(Locale.US).format(number.toLong())
            }
        }

        /**
         * Safe to call with null or an already disposed handle, so callers can dispose in teardown
         * without tracking state.
         */
        fun disposeQuietly(disposable: Disposable?) {
            if (disposable != null && !disposable.isDisposed) {
                disposable.dispose()
            }
        }

        /**
         * Converts using the display density, e.g. 16 dp on a density-2.0 screen gives 32 px; the
         * result is a Float and is not rounded.
         */
        fun dpToPx(context: Context, dps: Float): Float {
            val r = context.resources
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, r.displayMetrics)
        }

        /**
         * Activities other than the two named below get only the status bar colour, with their
         * system UI flags left untouched.
         */
        fun setStatusBarStyle(activity: FragmentActivity?) {

            if (activity == null) {
                return
            }
            // The light status bar flag needs API 23. Below that only the darker sr_grey4 colour
            // is set, and statusBarColor itself needs API 21. LoginActivity also lays out under
            // the status bar.
            // The two screens are told apart by class name, so this helper does not need them
            // (and all they reach) to build.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                // Assigning systemUiVisibility replaces every earlier flag on the decor view
                // instead of adding to it.
                when (activity.javaClass.name) {
                    "co.seldarel.squadr.LoginActivity" -> activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    "co.seldarel.squadr.MainActivity" -> activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }

                activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.sr_grey1)
            } else {
                if (activity.javaClass.name == "co.seldarel.squadr.LoginActivity") {
                    activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                }

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.sr_grey4)
                }
            }
        }

        /**
         * Float version of kmToMiles: it keeps the fraction, e.g. 10.0 gives about 6.21371.
         */
        fun kmToMilesFloat(kmPerHours: Float): Float {
            return (kmPerHours * 0.621371).toFloat()
        }

        /**
         * Returns a folder named after the app under the shared Pictures directory. The mkdirs
         * result is not checked, so the returned File may not exist if creation failed.
         */
        fun getAppPicturesDir(resources: Resources): File {
            val appName = resources.getString(R.string.app_name)
            val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appName)
            if (!file.exists()) {
                file.mkdirs()
            }
            return file
        }

        /**
         * Follows the same last-match-wins and "en"-fallback rules as findTranslation, except that
         * a language match is taken even when its name is null or empty. Such an empty pick can
         * still be replaced by a later "en" entry.
         */
        fun findMedalTranslation(translations: List<MedalTranslation>?, currentLanguage: String?): String? {
            if (translations == null) {
                return null
            }

            var translation: String? = null
            for (translationNamed in translations) {
                if (translationNamed != null) {
                    if (currentLanguage != null
                            && !TextUtils.isEmpty(currentLanguage) &&
                            currentLanguage.contentEquals(translationNamed.language.toString())
                    ) {
                        translation = translationNamed.name
                    }
                    if (TextUtils.isEmpty(translation) && translationNamed.language == "en") {
                        translation = translationNamed.name
                    }
                }
            }
            return translation
        }

        /**
         * Calls block only when both values are non-null, with them smart-cast to non-null types.
         * A null result means either that an argument was null or that block itself returned null.
         */
        fun <T1 : Any, T2 : Any, R> ifBothNotNull(o1: T1?, o2: T2?, block: (T1, T2) -> R): R? {
            return if (o1 != null && o2 != null) block(o1, o2) else null
        }

        /**
         * Three-argument form of ifBothNotNull, with the same null rules.
         */
        fun <T1 : Any, T2 : Any, T3 : Any, R> ifAllNotNull(o1: T1?, o2: T2?, o3: T3?, block: (T1, T2, T3) -> R): R? {
            return if (o1 != null && o2 != null && o3 != null) block(o1, o2, o3) else null
        }

        /**
         * Reports used MB on external storage. The data partition figure is used only when the
         * external directory is null, so on a normal device the internal value is computed but not
         * returned.
         */
        fun getUsedStorageMb(): Int {
            val phoneDir = Environment.getDataDirectory()
            val externalDir = Environment.getExternalStorageDirectory()

            var phoneStorageMb = 0
            if (phoneDir != null) {
                // Used bytes are divided down to MB before the cast to Int, so the value fits into
                // Int for any realistic disk size.
                phoneStorageMb = ((phoneDir.totalSpace - phoneDir.freeSpace) / (1024 * 1024)).toInt()
            }
            var externalStorageMb = 0
            if (externalDir != null) {
                externalStorageMb = ((externalDir.totalSpace - externalDir.freeSpace) / (1024 * 1024)).toInt()
            } else {
                externalStorageMb = phoneStorageMb
            }

            return externalStorageMb
        }

        /**
         * Formats the time left until endTimeMillis in whole seconds, dropping larger units when
         * they are zero. Example: 90061 s gives 1 day, 1 hour, 1 minute, each number followed
         * directly by its label. A past end time returns the ended string.
         */
        fun formatCountdown(resourceManager: ResourceResolver, endTimeMillis: Long): String {
            val diff = (endTimeMillis - System.currentTimeMillis()) / 1000

            if (diff < 0) {
                return resourceManager.getString(R.string.mission_popup_end_timer)
            }

            val daysLabel = resourceManager.getString(R.string.mission_days)
            val hoursLabel = resourceManager.getString(R.string.mission_hours)
            val minLabel = resourceManager.getString(R.string.mission_min)

            // Hours and minutes are taken modulo their parent unit, so they never exceed 23 and
            // 59.
            val days = diff / 86400
            val hours = diff / 3600 % 24
            val minutes = diff / 60 % 60

            if (days > 0) {
                return days.toString() + daysLabel + " " + hours + hoursLabel + " " + minutes + minLabel
            } else if (hours > 0) {
                return hours.toString() + hoursLabel + " " + minutes + minLabel
            } else if (diff == 0L) {
                return ""
            } else {
                return minutes.toString() + minLabel
            }
        }

        /**
         * Writes the bitmap as a full-quality JPEG in the app pictures folder and returns a
         * FileProvider content Uri for it. The file name starts with a timestamp, and
         * createTempFile appends a unique suffix.
         */
        fun saveBitmapToUri(context: Context, bitmap: Bitmap?): Uri? {
            if (bitmap != null) {
                val resources = context.resources
                val appPicturesDir = getAppPicturesDir(resources)
                val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                var file: File? = null
                try {
                    file = File.createTempFile(timestamp, ".jpg", appPicturesDir)
                } catch (e: IOException) {
                    ErrorLogger.log(e, "getImageUri")
                }

                val fileSafe = file
                if (fileSafe != null) {
                    var out: FileOutputStream? = null
                    // Stays false unless compress reports success. A failed close also resets it,
                    // so a file that may be incomplete is deleted below and null is returned.
                    var written = false
                    try {
                        out = FileOutputStream(fileSafe)
                        written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    } catch (e: Exception) {
                        ErrorLogger.log(e, "getImageUri2")
                    } finally {
                        try {
                            if (out != null) {
                                out.close()
                            }
                        } catch (e: IOException) {
                            written = false
                            ErrorLogger.log(e, "getImageUri3")
                        }
                    }
                    if (!written) {
                        fileSafe.delete()
                        return null
                    }
                    // The authority must match the FileProvider declared as "<package>.provider".
                    // The result is null when bitmap is null, the temp file could not be
                    // created or the image could not be written.
                    return FileProvider.getUriForFile(
                            context,
                            context.getPackageName() + ".provider",
                            fileSafe
                    )
                }
            }
            return null
        }

        /**
         * Draws on a 1000x1000 copy of the sharing background: the points centred at the top, an
         * upper-case label, an optional tinted icon and a bold-marked sentence rendered through an
         * off-screen TextView. It needs the two font files in assets.
         */
        fun createSharingImage(
                context: Context,
                resourceManager: ResourceResolver,
                points: String,
                squadName: String,
                bitmap: Bitmap?
        ): Bitmap {

            // copy with mutable = true is needed because Canvas can only draw into a mutable
            // bitmap; decoded resources are immutable.
            var image = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.sharing),
                    1000,
                    1000,
                    true
            ).copy(Bitmap.Config.ARGB_8888, true)

            val holderImage = Canvas(image)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)

            // Draw texts
            val displayPoints = "+$points"
            // 500 for the 1000 px image; with centre alignment, drawText at this x centres the
            // text horizontally.
            val position = image.width / 2

            // Draw points
            paint.setColor(ContextCompat.getColor(context, R.color.main_grey))
            paint.setTextAlign(Paint.Align.CENTER)
            paint.setTextSize(120f)
            paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeue-CondensedBold.ttf"))
            holderImage.drawText(displayPoints, position.toFloat(), 350f, paint)

            // draw points label
            val pointsString = resourceManager.getString(R.string.statistics_progression_points)
            paint.setTextSize(40f)
            paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeue-Light.ttf"))
            holderImage.drawText(pointsString.uppercase(Locale.getDefault()), position.toFloat(), 416f, paint)

            // Only the null check reads the bitmap argument. The drawn icon is always the wolf
            // resource, scaled to 124 px and placed at x = 500 - 62 = 438 so that it sits centred.
            if (bitmap != null) {
                val bmp = Bitmap.createScaledBitmap(
                        BitmapFactory.decodeResource(context.getResources(), R.drawable.sr_full_wolf),
                        124,
                        124,
                        true
                )
                val pText = Paint(Paint.FILTER_BITMAP_FLAG)
                // SRC_IN keeps the icon's alpha shape and fills it with the accent colour.
                pText.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN)
                holderImage.drawBitmap(bmp, (position - 62).toFloat(), 444f, pText)
            }

            val sharingLabel = resourceManager.getString(R.string.sharing_quiz_2)
            val message = String.format(sharingLabel, points)
            val template = resourceManager.getString(R.string.sharing_quiz_1)
            // sharing_quiz_1 must contain both the message and the squad name. The span offsets
            // below come from indexOf, and a -1 start would make setSpan throw.
            val text = String.format(template, message, squadName)
            val spannable = SpannableString(text)

            // set bold font on the points message and on the squad name
            var spanSize: Int
            var startSpan: Int
            var startSquad: Int
            spanSize = message.length
            startSpan = spannable.toString().indexOf(message)
            val endSpan = startSpan + spanSize
            // indexOf returns the first occurrence, so if the squad name also appears inside the
            // message, the bold span lands on that earlier position.
            startSquad = spannable.toString().indexOf(squadName)
            val endSquad = startSquad + squadName.length
            val spannableSubTitle = SpannableString(spannable)
            spannableSubTitle.setSpan(
                    StyleSpan(android.graphics.Typeface.BOLD),
                    startSpan,
                    endSpan,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableSubTitle.setSpan(
                    StyleSpan(android.graphics.Typeface.BOLD),
                    startSquad,
                    endSquad,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val textView = TextView(context)
            // Laying out by hand gives the off-screen TextView a 500x500 box, which the drawing
            // cache needs for a size. It is never attached to a window.
            textView.layout(0, 0, position, position)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40f)
            textView.setTextColor(Color.BLACK)
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeue-Light.ttf"))

            textView.text = spannableSubTitle
            textView.gravity = android.view.Gravity.CENTER
            textView.isDrawingCacheEnabled = true

            val p = Paint(Paint.FILTER_BITMAP_FLAG)
            // Drawn at x = 250, so the 500 px wide text box is centred on the 1000 px image.
            holderImage.drawBitmap(textView.drawingCache, (image.width / 4).toFloat(), 650f, p)

            return image
        }

        /**
         * Returns relative text such as "5 minutes ago", resolved down to seconds, with default
         * formatting flags. A null timestamp gives an empty string.
         */
        fun getRelativeTime(timestamp: Long?): String {
            val now = System.currentTimeMillis()
            return if (timestamp != null) {
                DateUtils
                        .getRelativeTimeSpanString(timestamp, now, DateUtils.SECOND_IN_MILLIS, 0)
                        .toString()
            } else ""
        }
    }
}
