package co.seldarel.squadr.customs.tint

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.widget.ImageView

import androidx.core.widget.ImageViewCompat

/**
 * Tints the image of an image view in one colour.
 */
object ImageTint {

	/** Tint through the view's image tint list. */
	@JvmStatic
	fun setTint(view: ImageView, color: Int) {
		ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color))
	}

	/** Tint through a colour filter, which also holds for images set later. */
	@JvmStatic
	fun tintX(view: ImageView, color: Int) {
		view.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
	}
}
