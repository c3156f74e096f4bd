package co.seldarel.squadr.customs.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * Vertical layout shown with its content by [expand] and hidden by [shrink] (each child keeps its own visibility); it starts shrunk.
 */
class ExpandableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
	: LinearLayout(context, attrs, defStyle) {

	var isExpanded = false
		private set

	init {
		orientation = VERTICAL
	}

	override fun onFinishInflate() {
		super.onFinishInflate()
		applyState()
	}

	fun expand() {
		isExpanded = true
		applyState()
	}

	fun shrink() {
		isExpanded = false
		applyState()
	}

	private fun applyState() {
		visibility = if (isExpanded) View.VISIBLE else View.GONE
	}
}
