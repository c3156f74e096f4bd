/*
 * Button that reads one colour from its ColorButton styleable and applies it as a tint to its
 * current background through DrawableTint.
 */
package co.seldarel.squadr.customs.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

import co.seldarel.SquadR.skema.R.styleable as Styleable
import co.seldarel.squadr.customs.tint.DrawableTint

/**
 * Tints its background with the colour given in its attributes, so a background must be set.
 */
class ColorButton: AppCompatButton {
	
	/**
	 * Creating the button in code reads no attributes, so no tint is applied.
	 */
	constructor(context: Context): super(context)

	private fun applyColorAttributes(attrs: AttributeSet?) {
		val array = this.context.obtainStyledAttributes(attrs, Styleable.ColorButton)
		// Index 0 is the first attribute of the styleable; -0x1 is the fallback when that
		// attribute is unset.
		val color = array.getColor(0, -0x1) // white

		DrawableTint.applyTint(this.background, color)

		// The TypedArray goes back to the pool here and must not be read again.
		array.recycle()
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		applyColorAttributes(attrs)
	}

	constructor(context: Context,
		attrs: AttributeSet?,
		defStyle: Int) : super(context, attrs, defStyle) {
		applyColorAttributes(attrs)
	}
}
