package co.seldarel.squadr.customs.tint

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

/**
 * Tints a drawable (a background, an icon) in one colour.
 */
object DrawableTint {

	@JvmStatic
	fun applyTint(drawable: Drawable?, color: Int) {
		drawable?.mutate()?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
	}
}
