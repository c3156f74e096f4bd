package co.seldarel.squadr.customs.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import co.seldarel.SquadR.skema.R

/**
 * Image view that tints its image in the accent colour, as TextColor colours its text.
 */
class ImageViewColor @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
	: AppCompatImageView(context, attrs, defStyle) {

	init {
		setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP)
	}
}
