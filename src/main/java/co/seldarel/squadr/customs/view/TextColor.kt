/*
 * Each constructor calls initColor, which calls setColor and sets the text to the colorAccent
 * resource, so any textColor given in XML is overwritten.
 */
package co.seldarel.squadr.customs.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import co.seldarel.SquadR.skema.R

/**
 * Text view that shows its text in the accent colour.
 */
class TextColor : AppCompatTextView {

	constructor(context: Context) : super(context) {
		initColor(context)
	}

	private fun initColor(context: Context) {
		setColor(context)
	}

	private fun setColor(context: Context) {
		// Both branches resolve the same colorAccent resource.
		if (isInEditMode) {
			setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
		} else {
			val textColor = ContextCompat.getColor(context, R.color.colorAccent)

			setTextColor(textColor)
		}
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		initColor(context)
	}

	constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
		initColor(context)
	}


}
