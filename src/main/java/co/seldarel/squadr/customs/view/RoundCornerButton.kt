/*
 * Rounded button that can replace its text with a row of count dots and a highlight that moves
 * back and forth. showIndicator clears the text and posts a Handler loop that moves currentIndex
 * one step and invalidates every 300 ms. While animating is set, onDraw paints the current dot
 * with activePaint and the others with inactivePaint. hideIndicator stops the loop, and attaching
 * or detaching the view restarts or cancels it.
 */
package co.seldarel.squadr.customs.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Handler
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import com.norbsoft.typefacehelper.TypefaceHelper

import co.seldarel.SquadR.skema.R

class RoundCornerButton: AppCompatButton {
	private val activePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
	private val inactivePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
	private val handler: Handler = Handler()
	private val spacing: Int = 4
	private var count: Int = 3

	private var indicatorRadius: Float = 0f
	private var animating: Boolean = false
	private var currentIndex: Int = 0
	private var step: Int = 1
	private val ticker: IndicatorTicker = IndicatorTicker()

	constructor(context: Context) : super(context) {
		initView(context)
	}

	/**
	 * Reflects the index whenever it passes either end and flips step. With count 3 and step 1,
	 * starting from -1, the sequence is 0, 1, 2, 1, 0, 1. When count is below 2, the overflow case
	 * resets to 0.
	 */
	inner class IndicatorTicker: Runnable {
		override fun run() {
			currentIndex += step
			if (currentIndex < 0) {
				currentIndex = 1
				step = 1
			} else if (currentIndex > count - 1) {
				if (count - 2 >= 0) {
					currentIndex = count - 2
					step = -1
				} else {
					currentIndex = 0
					step = 1
				}
			}
			invalidate()
			handler.postDelayed(this, 300)
		}
	}

	/**
	 * Starting at -1 puts the first tick on index 0 when step is 1; removing callbacks first keeps
	 * only one ticker posted.
	 */
	private fun startAnimation() {
		currentIndex = -1
		handler.removeCallbacks(ticker)
		handler.post(ticker)
	}

	private fun stopAnimation() {
		handler.removeCallbacks(ticker)
		invalidate()
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		if (animating) {
			startAnimation()
		}
	}

	override fun onDetachedFromWindow() {
		handler.removeCallbacks(ticker)
		super.onDetachedFromWindow()
	}

	private fun setTextColor(context: Context) = setTextColor(resolveColor(context, R.color.button_text))

	override fun onDraw(canvas: Canvas?) {
		super.onDraw(canvas)
		if (animating) {
			// startX is the width minus count diameters and count-1 gaps, halved. Example: width
			// 200, radius 5, count 3 and spacing 4 give (200-30-8)/2 = 81.
			val startX = (width - count * 2 * indicatorRadius - (count - 1) * spacing) / 2
			var cx = startX
			val cy = (height / 2).toFloat()
			for (i in 0 until count) {
				if (i == currentIndex) {
					canvas?.drawCircle(cx, cy, indicatorRadius, activePaint)
				} else {
					canvas?.drawCircle(cx, cy, indicatorRadius, inactivePaint)
				}
				cx += 2 * indicatorRadius + spacing
			}
		}
	}

	private fun initPaints() {
		indicatorRadius = resources.getDimension(R.dimen.circle_indicator_radius)
		activePaint.style = Paint.Style.FILL
		activePaint.color = Color.BLACK
		inactivePaint.style = Paint.Style.FILL
		inactivePaint.color = 0x33000000
	}

	fun showIndicator() {
		animating = true
		text = ""
		startAnimation()
	}

	/**
	 * Replaces the background with the lock drawable, clears any colour filter on it, then makes
	 * the text grey italic.
	 */
	fun applyLockedStyle() {
		setBackgroundResource(R.drawable.round_corner_button_lock)
		val drawable = background
		drawable.setColorFilter(null)
		val textColor = resolveColorRes(R.color.secondary_grey)
		setTextColor(textColor)
		setTypeface(typeface, Typeface.ITALIC)
		TypefaceHelper.typeface(this)
	}

	fun hideIndicator() {
		animating = false
		text = ""
		stopAnimation()
	}

	/**
	 * MULTIPLY blends buttonColor into the drawable's own pixels. initView sets the background
	 * before calling this.
	 */
	private fun applyTint(context: Context, colorRes: Int) {
		val buttonColor = resolveColor(context, colorRes)
		val drawable = background
		drawable.setColorFilter(buttonColor, PorterDuff.Mode.MULTIPLY)
	}

	private fun initView(context: Context) {
		initPaints()
		setBackgroundResource(R.drawable.layout_rounded_white_stroke_grey1)
		applyTint(context, R.color.secondaryColorAccent)
		setTextColor(context)
		// In the layout editor, the tinted drawable is replaced by a plain accent colour.
		if (this.isInEditMode) {
			val backgroundColor = resolveColor(context, R.color.colorAccent)
			this.setBackgroundColor(backgroundColor)
		}
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		initView(context)
	}

	private fun resolveColor(context: Context, colorRes: Int): Int {
		return ContextCompat.getColor(context, colorRes)
	}

	private fun resolveColorRes(colorRes: Int): Int {
		return ContextCompat.getColor(context, colorRes)
	}
	constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
		initView(context)
	}
}
