/*
 * Draws page dots for an attached ViewPager. The adapter's count sets how many dots there are and
 * how wide the view measures, and the pager's current item picks the one drawn in the accent
 * paint. A page-change listener redraws the view on each selection. Attaching a new pager moves
 * that listener off the old one, so only one pager drives the view.
 */
package co.seldarel.squadr.customs.pager

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import co.seldarel.SquadR.skema.R

/**
 * Row of dots under a ViewPager, one per page; the dot of the current page is in the accent colour.
 */
class IndefinitePagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
	: View(context, attrs, defStyle) {

	private var pager: ViewPager? = null
	/**
	 * Radius of 4 dp in pixels, e.g. 8 px at density 2.
	 */
	private val dotRadius = resources.displayMetrics.density * 4
	private val current = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.colorAccent) }
	private val other = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.third_grey) }
	private val listener = object : ViewPager.SimpleOnPageChangeListener() {
		override fun onPageSelected(position: Int) = invalidate()
	}

	fun attachToViewPager(viewPager: ViewPager) {
		pager?.removeOnPageChangeListener(listener)
		pager = viewPager
		viewPager.addOnPageChangeListener(listener)
		requestLayout()
		invalidate()
	}

	fun setViewPager(viewPager: ViewPager) = attachToViewPager(viewPager)

	/**
	 * With no pager or no adapter the count is 0, so nothing is drawn and the width is padding
	 * only.
	 */
	private val count get() = pager?.adapter?.count ?: 0

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// Each dot takes a slot three radii wide: at an 8 px radius, 5 pages measure 120 px plus
		// padding.
		val w = (dotRadius * 3 * count).toInt() + paddingLeft + paddingRight
		val h = (dotRadius * 2).toInt() + paddingTop + paddingBottom
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
	}

	override fun onDraw(canvas: Canvas) {
		// -1 matches no index, so with no pager no dot is highlighted.
		val selected = pager?.currentItem ?: -1
		for (i in 0 until count) {
			// Dot i is centred in its slot at 1.5, 4.5, 7.5… radii from the left padding, and on
			// the view's vertical middle.
			canvas.drawCircle(paddingLeft + dotRadius * (3 * i + 1.5f), height / 2f, dotRadius, if (i == selected) current else other)
		}
	}
}
