/*
 * Button whose three constructors each end by calling setColor, after the superclass constructor
 * has run. As a result, the app's button_background and button_text colours always replace any
 * background or text colour set in XML.
 */
package co.seldarel.squadr.customs.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import co.seldarel.SquadR.skema.R

class ButtonColor : AppCompatButton {
	constructor(context: Context) : super(context) {
		setColor(getContext())
	}

	/**
	 * Because setBackgroundColor turns the background into a plain colour, any shaped background
	 * drawable is lost.
	 */
	private fun setColor(context: Context) {
		val backgroundColor = ContextCompat.getColor(context, R.color.button_background)
		setBackgroundColor(backgroundColor)
		val textColor = ContextCompat.getColor(context, R.color.button_text)
		setTextColor(textColor)
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		setColor(getContext())
	}

	constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
		setColor(getContext())
	}


}
