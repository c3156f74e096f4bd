package co.seldarel.squadr.customs.view

import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterView
import android.widget.SpinnerAdapter

import androidx.appcompat.widget.AppCompatSpinner

/**
 * Spinner of the profile forms (height, weight, bike type, sort order); its adapter's first entry
 * is the hint the user sees before choosing. Until an entry is chosen (by the user, or by
 * setSelection from the code) chosenPosition answers INVALID_POSITION; the spinner's own selected
 * position, which the framework reads to size and open it, stays the entry shown.
 */
class HintSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
	defStyle: Int = androidx.appcompat.R.attr.spinnerStyle) : AppCompatSpinner(context, attrs, defStyle) {

	private var chosen = false

	override fun setAdapter(adapter: SpinnerAdapter?) {
		chosen = false
		super.setAdapter(adapter)
	}

	override fun setSelection(position: Int) {
		choose(position)
		super.setSelection(position)
	}

	override fun setSelection(position: Int, animate: Boolean) {
		choose(position)
		super.setSelection(position, animate)
	}

	/** Choosing the entry the hint shows changes no position, so its listener is told here. */
	private fun choose(position: Int) {
		val hintChosen = !chosen && position == selectedItemPosition
		chosen = true
		if (hintChosen) onItemSelectedListener?.onItemSelected(this, selectedView, position, getItemIdAtPosition(position))
	}

	val chosenPosition: Int
		get() = if (chosen) selectedItemPosition else AdapterView.INVALID_POSITION
}
