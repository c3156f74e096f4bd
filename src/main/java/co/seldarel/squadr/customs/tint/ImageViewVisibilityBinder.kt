package co.seldarel.squadr.customs.tint

import android.view.View

/**
 * Listeners of an ObservableValue that keep a view's visibility or alpha in step with it.
 */
class ImageViewVisibilityBinder(private val view: View) : (Int) -> Unit {
	override fun invoke(visibility: Int) {
		view.visibility = visibility
	}
}

class AlphaBinding(private val view: View) : (Float) -> Unit {
	override fun invoke(alpha: Float) {
		view.alpha = alpha
	}
}
