/*
 * Builds branded 1000×1000 share images for a run and sends them to a chosen destination. Two
 * renders are kept: primaryBitmap draws white over a photo that arrives through the image
 * manager's uri stream, and secondaryBitmap draws accent colours over the run's own bitmap when
 * loadRunImages is called. shareTo records the target and checks storage permission. shareToTarget
 * then picks the primary render while the fragment shows a photo and the secondary one otherwise,
 * and either saves it, opens a chooser or addresses one app package. clearSubscriptions and
 * recycleBitmaps release the stream and both renders.
 */
package co.seldarel.squadr.presenters

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.media.MediaScannerConnection
import android.provider.MediaStore
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.accessmodels.RunAccessModel
import co.seldarel.squadr.managers.ImageManager
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.run.RunProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.photo.PhotoContract
import co.seldarel.squadr.photo.PhotoFragment
import co.seldarel.squadr.util2.FormatUtils
import co.seldarel.squadr.util2.UiHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RunSharePresenter(val challengeProfile: ChallengeProfile, val imageManager: ImageManager, private val view: PhotoFragment, private val loggedUserProvider: LoggedUserProvider, private val runsFetcher: RunAccessModel, private val resourceManager: ResourceResolver) : PhotoContract {

    /**
     * Built by CompositeDisposableFactory on first use, which happens in init when the
     * subscription is added.
     */
    private val compositeDisposable by lazy(CompositeDisposableFactory)
    /**
     * Kept between calls: shareTo with a null target reuses the last one, and shareViaPackage
     * names it in its not-installed message.
     */
    private var shareTarget = "Facebook"
    /**
     * Render over the user's photo; it stays null until the uri stream delivers a decodable image
     * and renderShareImage succeeds.
     */
    var primaryBitmap: Bitmap? = null
    /**
     * Render over the run's stored bitmap, set by loadRunImages.
     */
    var secondaryBitmap: Bitmap? = null


    init {
        // Emissions are observed on the main thread, so the decode, the rendering and showPhoto
        // all run there.
        val imageUriFlow = imageManager.uriBehaviorSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        imageUriFlow.subscribeBy(onError = ErrorLogCallback,
                onNext = {
                    it.value?.let { uri ->
                        val bitmap = try {
                            // A decode failure is logged and yields null, so no render happens for
                            // that uri.
                            MediaStore.Images.Media.getBitmap(view.context?.contentResolver, uri)
                        } catch (e: IOException) {
                            timber.log.Timber.e(e, "init")
                            null
                        }
                        // The run and decoded photo go through UiHelper.ifBothNotNull. The render
                        // uses the white-on-photo layout and is shown only if renderShareImage
                        // returned a bitmap, which needs an attached context.
                        UiHelper.ifBothNotNull(runsFetcher.currentRun, bitmap) { run, bitmapSafe ->
                            primaryBitmap = renderShareImage(run, bitmapSafe, true)
                            if (primaryBitmap != null) view.showPhoto(primaryBitmap!!)
                        }
                        // Resets the published uri once it is handled, so a later value without a
                        // uri is skipped by the let above.
                        imageManager.publishUri(null)
                    }
                }
        ).addTo(compositeDisposable)
    }

    override fun clearSubscriptions() {
        // clear disposes the subscription but keeps the container usable, though init is the only
        // place that subscribes.
        compositeDisposable.clear()
    }

    override fun recycleBitmaps() {
        // Frees the pixel memory of both renders; the fields still point at them, so they must not
        // be drawn or shared afterwards.
        secondaryBitmap?.recycle()
        primaryBitmap?.recycle()
    }

    override fun loadRunImages() {
        // Accent-colour render over the run's stored bitmap, using the map layout.
        UiHelper.ifBothNotNull(runsFetcher.currentRun, runsFetcher.bitmap) { run, bitmap ->
            secondaryBitmap = renderShareImage(run, bitmap, false)
        }
    }

    private fun saveBitmap(bitmap: Bitmap?) {
        // A null render, e.g. no photo chosen yet, saves nothing and shows no message.
        if (bitmap == null) return
        val storageDir = UiHelper.getAppPicturesDir(view.resources)
        // Names have one-second resolution, so two saves within the same second write to the same
        // file name.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFile = File(storageDir, "$timeStamp.jpg")
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(imageFile)
            // Maximum JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        } catch (ex: Exception) {
            timber.log.Timber.e(ex, "savePicture")
            // Returning here still runs finally, so the stream is closed, but the media scan and
            // the success toast are skipped.
            return
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                timber.log.Timber.e(e, "savePicture2")
            }
        }
        // Registers the new file with the media store so gallery apps list it; no completion
        // callback is used.
        MediaScannerConnection.scanFile(
                view.context,
                arrayOf(imageFile.absolutePath),
                arrayOf("image/jpeg"),
                null
        )
        // The toast is shown only while the fragment is attached.
        if (view.isAdded) Toast.makeText(view.context, getResourceString(co.seldarel.SquadR.skema.R.string.statistics_share_save_success), Toast.LENGTH_SHORT).show()
    }

    override fun shareTo(target: String?) {
        // A null target keeps the previous choice, starting from the default set on the field.
        if (target != null) shareTarget = target
        val activity = view.activity
        if (activity != null) {
            // Without storage permission this call only requests it and returns; sharing happens
            // on a later shareTo call, which can pass null to reuse the stored target.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, arrayOf<String?>(Manifest.permission.WRITE_EXTERNAL_STORAGE), 2)
            } else {
                // When the photo view is showing but no photo render exists, there is nothing to
                // send, so the user is asked to pick a photo instead.
                if (view.isPhotoShown && primaryBitmap == null) {
                    Toast.makeText(view.context, getResourceString(co.seldarel.SquadR.skema.R.string.profile_choose_from_library), Toast.LENGTH_SHORT).show()
                    return
                }
                shareToTarget()
            }
        }
    }

    private fun shareToTarget() {
        // Strings outside the five listed cases do nothing.
        when (shareTarget) {
            "More" -> {
                view.context?.let { context ->
                    val share = Intent()
                    // This follows the same choice as the save and package paths: the photo render
                    // while a photo is shown, otherwise the run render.
                    val uri = UiHelper.saveBitmapToUri(context, if (view.isPhotoShown) primaryBitmap else secondaryBitmap)
                    share.action = Intent.ACTION_SEND
                    val caption = view.queryText
                    if (caption != null && caption.isNotEmpty()) share.putExtra(Intent.EXTRA_TEXT, caption)
                    uri?.let { share.putExtra(Intent.EXTRA_STREAM, it) }
                    share.type = "image/jpeg"
                    // The chooser lets the user pick any app that accepts the image send; the
                    // caption goes along only when it is non-empty.
                    view.activity?.startActivity(Intent.createChooser(share, "Share"))
                } ?: run {
                    if (view.isAdded) Toast.makeText(view.context, getResourceString(co.seldarel.SquadR.skema.R.string.error_occurred), Toast.LENGTH_SHORT).show()
                }
            }
            "Facebook" -> shareViaPackage("com.facebook.katana", false)
            "Twitter" -> shareViaPackage("com.twitter.android", true)
            "Instagram" -> shareViaPackage("com.instagram.android", true)
            "Save" -> saveBitmap(if (view.isPhotoShown) primaryBitmap else secondaryBitmap)
        }
    }

    // isTrophyPhoto: drawing over the user's own photo (white overlay) instead of the run map (accent colours)
    private fun renderShareImage(run: Run, bitmapp: Bitmap, isTrophyPhoto: Boolean): Bitmap? {
        // Returns null when the fragment has no context. The input is stretched to 1000×1000
        // whatever its aspect ratio, and every coordinate below assumes that size. Most elements
        // of the trophy layout sit 20 px lower than in the map layout.
        view.context?.let { context ->
            val bitmap = Bitmap.createScaledBitmap(bitmapp, 1000, 1000, true)
            val boldFace = Typeface.createFromAsset(context.assets, "fonts/HelveticaNeue-CondensedBold.ttf")
            val lightFace = Typeface.createFromAsset(context.assets, "fonts/HelveticaNeue-Light.ttf")
            val r = Rect()
            val c = Canvas(bitmap)
            // pp is reused for every draw, so typeface, size, colour and colour filter carry over
            // from one step to the next unless they are reset.
            val pp = Paint(Paint.ANTI_ALIAS_FLAG)
            val caddy = ContextCompat.getColor(context, R.color.colorAccent)
            val highlightGrey = ContextCompat.getColor(context, R.color.main_grey)
            val src = BitmapFactory.decodeResource(context.resources, R.drawable.gradient_share_run_photo)
            val gradient = Bitmap.createScaledBitmap(src, 1000, 370, true)
            // The gradient band starts at y 700, behind the stats text, and is 370 px tall.
            c.drawBitmap(gradient, 0f, 700f, pp)

            // One challenge name gets a hashtag line and a tall tinted logo; all others get a
            // smaller logo fitted by a matrix.
            if (challengeProfile.name == "Aerovane") {
                val hashtagText = loggedUserProvider.currentProfile?.challenge?.sharing?.hashtag?.lowercase(Locale.getDefault())
                if (hashtagText != null && hashtagText.isNotEmpty()) {
                    pp.textSize = 70f
                    pp.typeface = boldFace
                    pp.color = if (isTrophyPhoto) Color.WHITE else caddy
                    c.drawText(hashtagText, 60f, if (isTrophyPhoto) 130f else 110f, pp)
                }
                val src = BitmapFactory.decodeResource(context.resources, R.drawable.safran_sharing_logo)
                val logoHeight = 300
                // The width keeps the aspect ratio with integer division, e.g. a 600×200 source
                // becomes 900×300.
                val logo = Bitmap.createScaledBitmap(src, src.width * logoHeight / src.height, logoHeight, false)
                // SRC_ATOP recolours the logo's opaque pixels while keeping its alpha.
                pp.colorFilter = PorterDuffColorFilter(if (isTrophyPhoto) Color.WHITE else caddy, PorterDuff.Mode.SRC_ATOP)
                c.drawBitmap(logo, 60f, if (isTrophyPhoto) 120f else 100f, pp)
            } else {
                val src = when (challengeProfile.name) {
                    "TeamPacer" -> {
                        BitmapFactory.decodeResource(context.resources, R.drawable.msr_logo_black)
                    }
                    else -> BitmapFactory.decodeResource(context.resources, R.drawable.baseline_logo)
                }
                val targetHeight = 220f
                val targetWidth = 280f
                val scaleTransform = targetWidth / src.width.toFloat()
                // Fits the width to 280 px and centres the logo in a 220 px band: a 560×200 source
                // scales by 0.5 to 100 px high, so it is offset by (220 − 100) / 2 = 60 px.
                val translationTransform = (targetHeight - src.height * scaleTransform) / 2f
                val matrix = Matrix().apply {
                    // preScale after postTranslate still applies the scale first, so the offset is
                    // in canvas pixels, not scaled ones.
                    postTranslate(40f, translationTransform)
                    preScale(scaleTransform, scaleTransform)
                }
                pp.isFilterBitmap = true
                // If neither case matches, the logo keeps its own colours, because pp has no
                // filter yet on this path.
                when {
                    isTrophyPhoto -> pp.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                    challengeProfile.name == "Verdance" -> pp.colorFilter = PorterDuffColorFilter(caddy, PorterDuff.Mode.SRC_IN)
                }
                c.drawBitmap(src, matrix, pp)
            }

            if (challengeProfile.name == "Aerovane") {
                // In the trophy case the icons are whitened with SRC_IN; the map-case artwork is
                // drawn untinted, so the filter is cleared.
                val srcRes = if (isTrophyPhoto) {
                    pp.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                    if (run.activity_type == "running") R.drawable.sr_run else R.drawable.sr_bike
                } else {
                    pp.colorFilter = null
                    if (run.activity_type == "running") R.drawable.safran_sharing_run else R.drawable.safran_sharing_ride
                }
                val src = BitmapFactory.decodeResource(context.resources, srcRes)
                val logoHeight = 100
                val logo = Bitmap.createScaledBitmap(src, src.width * logoHeight / src.height, logoHeight, false)
                c.drawBitmap(logo, 60f, if (isTrophyPhoto) 690f else 670f, pp)
            } else {
                val srcRes = if (run.activity_type == "running") R.drawable.sr_start_run else R.drawable.sr_start_bike
                val src = BitmapFactory.decodeResource(context.resources, srcRes)
                val logoHeight = 100
                val logo = Bitmap.createScaledBitmap(src, src.width * logoHeight / src.height, logoHeight, false)
                pp.colorFilter = PorterDuffColorFilter(if (isTrophyPhoto) Color.WHITE else caddy, PorterDuff.Mode.SRC_IN)
                c.drawBitmap(logo, 60f, if (isTrophyPhoto) 690f else 670f, pp)
            }

            // The icon step leaves pp with a filter in the text colour (white or accent) or with
            // none, so the text below keeps its own colour in every case.
            val distanceStr = run.getDistance()
            pp.textSize = 100f
            pp.typeface = boldFace
            pp.color = if (isTrophyPhoto) Color.WHITE else caddy
            c.drawText(distanceStr, 60f, if (isTrophyPhoto) 880f else 860f, pp)

            val distanceUnit = FormatUtils.distanceUnitLabel
            // Bounds are measured at the 100 px size before shrinking, so the unit starts 20 px
            // after the number: a 180 px wide distance puts it at x 260.
            pp.getTextBounds(distanceStr, 0, distanceStr.length, r)
            pp.textSize = 40f
            c.drawText(distanceUnit, (60 + r.width() + 20).toFloat(), if (isTrophyPhoto) 880f else 860f, pp)

            val statsStr = "${run.durationHMS} | ${run.getSpeed()} ${FormatUtils.speedUnitLabel}"
            val pp2 = Paint(Paint.ANTI_ALIAS_FLAG)
            pp2.typeface = lightFace
            pp2.color = if (isTrophyPhoto) Color.WHITE else highlightGrey
            pp2.textSize = 40f
            c.drawText(statsStr, 60f, if (isTrophyPhoto) 940f else 920f, pp2)

            // The points block is drawn only when a run profile matches the logged user.
            val currentProfile = RunProfile.getCurrentRunProfile(loggedUserProvider.currentProfile, run.profiles)
            if (currentProfile != null) {
                val pointsLegend = context.getString(R.string.home_points_label)
                // The legend width is measured at the 40 px size left over from the unit label,
                // and the legend is then right-aligned to a 60 px margin.
                pp.getTextBounds(pointsLegend, 0, pointsLegend.length, r)
                pp.textSize = 40f
                pp.typeface = boldFace
                pp.color = if (isTrophyPhoto) Color.WHITE else caddy
                c.drawText(pointsLegend, (bitmap.width - r.width() - 60).toFloat(), if (isTrophyPhoto) 880f else 860f, pp)

                val points = currentProfile.pointsFormatted
                val trophyNumberWidth = r.width()
                pp.textSize = 100f
                pp.getTextBounds(points, 0, points.length, r)
                pp.typeface = boldFace
                pp.color = if (isTrophyPhoto) Color.WHITE else caddy
                // The points end 20 px left of the legend: with a 120 px legend and 200 px points,
                // the legend starts at 1000 − 120 − 60 = 820 and the points at 1000 − 200 − 120 −
                // 80 = 600.
                c.drawText(points, (bitmap.width - r.width() - trophyNumberWidth - 60 - 20).toFloat(), if (isTrophyPhoto) 880f else 860f, pp)
            }

            // The squad name is rendered through a TextView so it can wrap onto two right-aligned lines
            val squadNameText = loggedUserProvider.currentProfile?.squad?.squadName ?: ""
            val squadName = TextView(context)
            // A 440 px wide layout placed at x 500 ends at 940, matching the 60 px right margin;
            // with no squad the text is empty.
            squadName.layout(0, 0, 440, 440)
            squadName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40f)
            squadName.setTextColor(if (isTrophyPhoto) Color.WHITE else highlightGrey)
            squadName.typeface = lightFace
            squadName.text = squadNameText
            squadName.gravity = Gravity.END
            squadName.isDrawingCacheEnabled = true
            squadName.maxLines = 2
            // The view's drawing cache is what gets painted, so the size, colour, typeface and
            // line limit above must be set before it is read.
            c.drawBitmap(squadName.drawingCache, 500f, if (isTrophyPhoto) 894f else 874f, Paint(Paint.FILTER_BITMAP_FLAG))

            return bitmap
        }
        return null
    }

    // Launches the target app directly when it is installed, otherwise offers the system chooser
    private fun shareViaPackage(packageName: String, addCaption: Boolean) {
        view.context?.let { context ->
            val share = Intent()
            // Gets a uri for the chosen render from UiHelper.saveBitmapToUri; if the uri is null,
            // the intent is still sent, only without a stream.
            val uri = UiHelper.saveBitmapToUri(context, if (view.isPhotoShown) primaryBitmap else secondaryBitmap)
            share.action = Intent.ACTION_SEND
            // Only the callers passing true get the caption; the first package in shareToTarget is
            // called without one.
            if (addCaption) {
                val caption = view.queryText
                if (caption != null && caption.isNotEmpty()) share.putExtra(Intent.EXTRA_TEXT, caption)
            }
            uri?.let { share.putExtra(Intent.EXTRA_STREAM, it) }
            share.type = "image/jpeg"
            share.`package` = packageName
            view.activity?.let { activity ->
                if (share.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(share)
                } else if (view.isAdded) {
                    // Reached only while the fragment is attached; if the fragment is detached and
                    // the app is missing, nothing happens.
                    Toast.makeText(context, String.format(context.getString(R.string.statistics_share_appnotinstalled), shareTarget), Toast.LENGTH_SHORT).show()
                    // The chooser wraps the same intent without the package restriction.
                    share.`package` = null
                    activity.startActivity(Intent.createChooser(share, "Share"))
                }
            }
        } ?: run {
            // With no context, an error toast is shown instead of a share.
            if (view.isAdded) Toast.makeText(view.context, getResourceString(co.seldarel.SquadR.skema.R.string.error_occurred), Toast.LENGTH_SHORT).show()
        }
    }

    override fun getResourceString(@StringRes resource: Int): String {
        // Delegates to the injected resolver, so the strings come from it rather than from the
        // fragment.
        return resourceManager.getString(resource)
    }

    companion object {

    }
}
