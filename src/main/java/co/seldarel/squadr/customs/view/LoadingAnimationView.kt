/*
 * Draws an animated loading screen: a green panel whose lower-right corner is cut away by a grey
 * shadowed triangle, with a logo, a rotating spinner and a fading line of text. The spinner
 * animator drives rot and, once rot passes 100, starts the triangle animator, which drives trh and
 * requests redraws. onDraw rebuilds both paths from the current rot and trh, so the corner cut
 * widens, the text fades and, past set values of trh, the spinner and logo move upward.
 */
package co.seldarel.squadr.customs.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import co.seldarel.SquadR.skema.R
import kotlin.math.round

class LoadingAnimationView(context: Context, width: Int, height: Int): View(context) {

    val paint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val areaA: Path by lazy { Path() }
    private val areaC: Path by lazy { Path() }
    private val matrixSpinner: Matrix by lazy { Matrix() }

    private val greenColor: Int by lazy { ContextCompat.getColor(context, R.color.quiz_end) }
    private val shadowColor: Int by lazy { ContextCompat.getColor(context, R.color.secondary_two_grey) }
    private val mainGray: Int by lazy { ContextCompat.getColor(context, R.color.main_grey) }

    private var logoBitmap: Bitmap? = null
    private var spinnerBitmap: Bitmap? = null
    private var logoBounds : Rect = Rect(0,0,width,50) // Default bounds, replaced once the bitmap is decoded
    private var spinnerBounds : Rect = Rect(0,0,width,50) // Default bounds, replaced once the bitmap is decoded
    private var boldTypeface : Typeface? = null

    val coef1 = 1.1f
    val coef2 = 0.8f
    val coef3 = 1.5f

    /**
     * rot runs from 0 to 255 and serves both as the spinner angle in degrees and as the amount
     * taken off the text's alpha; trh runs from 0 to twice the height given to the constructor.
     */
    var rot = 0f
    var trh = 0f
    private var started = false

    init {

        paint.style = Paint.Style.FILL

        logoBitmap = BitmapFactory.decodeResource(resources, R.drawable.sr_logo_title_alm)
        logoBitmap?.let {
            // The logo is drawn at a third of its size, centred on the given width and 60 pixels
            // from the top: a 300 × 150 bitmap with width 1080 gives (490, 60, 590, 110).
            logoBounds = Rect(width/2 - it.width / 3/ 2, 60, width/2 + it.width / 3 / 2, 60 + it.height / 3)
        }
        spinnerBitmap = BitmapFactory.decodeResource(resources, R.drawable.sr_spinner_alm)
        spinnerBitmap?.let {
            spinnerBounds = Rect(width/2 - it.width / 3, height/2 - it.height / 3, width/2 + it.width / 3, height/2 + it.height / 3)
        }
        boldTypeface = Typeface.createFromAsset(context.assets, "fonts/Relative-Bold.ttf")

        val animatorTriangles = ValueAnimator.ofFloat(0f, 2*height.toFloat())
        animatorTriangles.interpolator = AccelerateInterpolator()
        animatorTriangles.duration = 2500

        animatorTriangles.addUpdateListener { animation ->
            areaC.reset()
            areaA.reset()
            trh = animation!!.animatedValue as Float
            postInvalidateDelayed(400)
        }

        val animatorSpinner = ValueAnimator.ofFloat(0f, 255f)
        animatorSpinner.interpolator = LinearInterpolator()
        animatorSpinner.duration = 2000

        animatorSpinner.addUpdateListener { animation ->
            rot = animation!!.animatedValue as Float
            // With the linear 2000 ms run, rot passes 100 after about 784 ms; started keeps later
            // updates from starting the triangle animator again.
            if (rot > 100 && !started) {
                animatorTriangles.start()
                started = true
            }
        }

        animatorSpinner.start()
    }

    override fun onDraw(canvas: Canvas?) {

        super.onDraw(canvas)
        val w = width.toFloat()
        val h = height.toFloat()

        paint.apply {
            color = greenColor
            setShadowLayer(0f, 0f, 0f, shadowColor)
        }

        areaA.moveTo(0f, 0f)
        areaA.lineTo(w, 0f)
        // The corner cut runs from (w, h - 50 - 0.8·trh) to (w - 50 - 1.5·trh, h): at trh 0 it is
        // a 50-pixel diagonal, and at trh 100 it spans from (w, h - 130) to (w - 200, h).
        areaA.lineTo(w, h - 50 - trh *  coef2)
        areaA.lineTo(w - 50 - (trh * coef3), h)
        areaA.lineTo(0f, h)
        areaA.lineTo(0f, 0f)
        areaA.close()

        canvas?.drawPath(areaA, paint)

        // Draw text
        paint.apply {
            color = mainGray
            // The text fades as the spinner turns: rot 100 gives alpha 155. Alpha goes back to 255
            // right after the text is drawn.
            alpha = 255 - rot.toInt()
            textSize = 64f
            textAlign = Paint.Align.CENTER
            typeface = boldTypeface
        }
        canvas?.drawText("www.brand.example", w / 2, h - 30, paint)
        paint.alpha = 255

        if (logoBitmap != null && h - 50 - (trh * coef2) <= 0) {
            // This runs once the cut's right end reaches the top, which for h 1000 is when trh is
            // at least 1187.5. offset changes logoBounds in place, so the upward shifts add up
            // over frames.
            logoBounds.offset(0, round(-(trh * coef2)).toInt())
        }
        logoBitmap?.let { canvas?.drawBitmap(it, null, logoBounds, paint) }

        if (spinnerBitmap != null) {
            matrixSpinner.apply {
                setScale(0.75f, 0.75f)
                postRotate(rot, 0.75f * spinnerBitmap!!.width / 2f, 0.75f * spinnerBitmap!!.height / 2f)
                // The spinner is scaled to 0.75, rotated about its own centre and centred in the
                // view. Once the cut's right end passes mid-height (trh ≥ 562.5 for h 1000), it is
                // also raised by trh.
                if (h - 50 - (trh * coef2) <= h / 2) {
                    postTranslate(w / 2 - 0.75f * spinnerBitmap!!.width / 2, h / 2 - 0.75f * spinnerBitmap!!.height / 2 - trh)
                } else {
                    postTranslate(w / 2 - 0.75f * spinnerBitmap!!.width / 2, h / 2 - 0.75f * spinnerBitmap!!.height / 2)
                }
            }
            canvas?.drawBitmap(spinnerBitmap!!, matrixSpinner, paint)
        }

        paint.apply {
            color = mainGray
            setShadowLayer(32f, -2f, -2f, shadowColor)
        }

        // Software rendering makes the shadow layer draw on the path.
        setLayerType(LAYER_TYPE_SOFTWARE, paint)

        // At trh 0 this triangle is (w, h - 50), (w - 50, h), (w - 50, h - 50), which is exactly
        // the corner removed from areaA. As trh grows, its third vertex moves up and to the left.
        areaC.moveTo(w, h - 50 - (trh * coef2))
        areaC.lineTo(w - 50 - (trh * coef3), h)
        areaC.lineTo(w - 50 - trh, h - 50 - (trh * coef3))
        areaC.lineTo(w, h - 50 - (trh * coef2))
        areaC.close()
        canvas?.drawPath(areaC, paint)
    }
}
