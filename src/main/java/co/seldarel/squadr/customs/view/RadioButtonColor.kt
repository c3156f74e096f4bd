/*
 * Radio button that hides its button drawable and colours its text with a ColorStateList: one
 * colour when checked or pressed, another otherwise. When attributes are given, the colours come
 * from the RadioButtonColor styleable, falling back to main_grey and secondary_two_grey. The
 * one-argument constructor always uses these fallbacks.
 */
package co.seldarel.squadr.customs.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat

import co.seldarel.SquadR.skema.R
import co.seldarel.SquadR.skema.R.styleable as Styleable

/**
 * Radio button without a button drawable whose text colour follows its checked and pressed state.
 */
class RadioButtonColor : AppCompatRadioButton {
	
	
	constructor(context: Context) : super(context) {
		applyColors(null, context)
	}
	
	private fun applyColors(attrs: AttributeSet?, context: Context) {
		val grey = ContextCompat.getColor(context, R.color.main_grey)
		val secondaryGrey = ContextCompat.getColor(context, R.color.secondary_two_grey)
		setButtonDrawable(android.R.color.transparent)
		if (attrs != null) {
			val array = context.obtainStyledAttributes(attrs, Styleable.RadioButtonColor)
			val colorSelected = array.getColor(0, grey)
			val colorUnselected = array.getColor(1, secondaryGrey)
			// State lists match in order, so checked and pressed both take colorSelected, and the
			// final empty state set catches everything else. For example, a button that is neither
			// checked nor pressed shows colorUnselected.
			val colorStates = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(
				android.R.attr.state_pressed),
				intArrayOf()),
				intArrayOf(colorSelected, colorSelected, colorUnselected))
			setTextColor(colorStates)
			array.recycle()
		} else {
			val colorStates = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_checked),
				intArrayOf(android.R.attr.state_pressed),
				intArrayOf()),
				intArrayOf(grey, grey, secondaryGrey))
			setTextColor(colorStates)
		}
	}
	
	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		applyColors(attrs, context)
	}
	
	constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
		applyColors(attrs, context)
	}
	
	
}
