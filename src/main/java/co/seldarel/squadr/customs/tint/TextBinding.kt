package co.seldarel.squadr.customs.tint

import android.widget.TextView

/**
 * Listeners of an ObservableValue that keep a view in step with it (`value.addListener(TextBinding(view))`).
 */
class TextBinding(private val view: TextView) : (String) -> Unit {
	override fun invoke(text: String) {
		view.text = text
	}
}

/** As TextBinding, for values that may be null or styled (spans). */
class TextBinding2(private val view: TextView) : (CharSequence?) -> Unit {
	override fun invoke(text: CharSequence?) {
		view.text = text
	}
}

/** Keeps a text view's text colour. */
class TextColorBinding(private val view: TextView) : (Int) -> Unit {
	override fun invoke(color: Int) {
		view.setTextColor(color)
	}
}
