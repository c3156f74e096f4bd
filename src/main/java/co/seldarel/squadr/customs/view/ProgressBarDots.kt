package co.seldarel.squadr.customs.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import co.seldarel.SquadR.skema.R

/**
 * Horizontal progress bar drawn as a row of dots, one per step of [getMax]: the dots up to the
 * progress are in the accent colour, the others grey. While indeterminate it draws as a ProgressBar.
 */
class ProgressBarDots @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
	defStyle: Int = android.R.attr.progressBarStyleHorizontal) : ProgressBar(context, attrs, defStyle) {

	private val done = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.colorAccent) }
	private val todo = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.third_grey) }

	@Synchronized
	override fun onDraw(canvas: Canvas) {
		if (isIndeterminate || max <= 0) {
			super.onDraw(canvas)
			return
		}
		val step = (width - paddingLeft - paddingRight).toFloat() / max
		val radius = minOf(step, (height - paddingTop - paddingBottom).toFloat()) / 3f
		val y = height / 2f
		for (i in 0 until max) {
			canvas.drawCircle(paddingLeft + step * (i + 0.5f), y, radius, if (i < progress) done else todo)
		}
	}

	/** Starts the waiting animation: the bar runs indeterminate until a progress is set again. */
	fun start() {
		isIndeterminate = true
	}

	@Synchronized
	override fun setProgress(progress: Int) {
		if (isIndeterminate) isIndeterminate = false
		super.setProgress(progress)
	}
}
