/*
 * Measures like an ordinary image view, then replaces the height with the measured width, so the
 * view always ends up square.
 */
package co.seldarel.squadr.customs.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view as high as it is wide.
 */
class SquareImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
	: AppCompatImageView(context, attrs, defStyle) {

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		// The height measure spec passed in is ignored here; a measured width of 120 px gives 120
		// by 120.
		setMeasuredDimension(measuredWidth, measuredWidth)
	}
}
