package co.seldarel.squadr.customs.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import co.seldarel.SquadR.skema.R

/**
 * Edit text that shows its text in the accent colour, as TextColor does.
 */
class EditTextColor @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
	defStyle: Int = androidx.appcompat.R.attr.editTextStyle) : AppCompatEditText(context, attrs, defStyle) {

	init {
		setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
	}
}
