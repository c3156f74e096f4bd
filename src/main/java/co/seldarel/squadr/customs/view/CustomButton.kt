/*
 * Compound button built as a ConstraintLayout that inflates custom_base_button through data
 * binding and styles the label and the two icons it contains. The enabled flag and challengeName
 * together choose one of four looks in refreshStyle. refreshStyle runs again whenever either value
 * changes through setEnabled or setChallengeName. backgroundColor mirrors the last colour passed
 * to setBackgroundColor and is the fill that setRoundedBackground paints, so each style sets the
 * colour before it builds the rounded shape.
 */
package co.seldarel.squadr.customs.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat

import com.norbsoft.typefacehelper.TypefaceHelper

import co.seldarel.SquadR.skema.R
import co.seldarel.SquadR.skema.R.styleable as Styleable
import co.seldarel.squadr.databinding.ImageLayoutBinding

import org.jetbrains.anko.textColor

class CustomButton @JvmOverloads constructor(context: Context,
	attrs: AttributeSet? = null,
	defStyle: Int = 0): ConstraintLayout(context, attrs, defStyle) {
	private var accentColor: Int = 0
	private var backgroundColor: Int = 0
	private var challengeName: String? = null
	/**
	 * Holds the enabled state used for styling; setEnabled stores it here without calling the
	 * superclass.
	 */
	private var enabled: Boolean = false
	private val binding: ImageLayoutBinding

	init {
		// Passing true attaches the inflated layout as a child of this view, so the label and both
		// icons live inside it.
		this.binding =
				DataBindingUtil.inflate(LayoutInflater.from(context),
						R.layout.custom_base_button,
						this,
						true) as ImageLayoutBinding

		accentColor = ContextCompat.getColor(context, R.color.colorAccent)
		backgroundColor = accentColor
		enabled = true

		// Index 1 is the enabled flag and index 0 the challenge name. The flag is read first so
		// that the refreshStyle call made by setChallengeName already sees it. Without attributes,
		// refreshStyle does not run during construction.
		attrs?.let {
			val array = context.obtainStyledAttributes(it, Styleable.CustomButton, 0, 0)
			enabled = array.getBoolean(1, true)
			setChallengeName(array.getString(0))
			array.recycle()
		}

		// These lines run after the attribute block, so they hide both icons even when
		// refreshStyle has just shown one of them.
		setVisibilityIconLeft(View.GONE)
		setVisibilityIconRight(View.GONE)
		if (isInEditMode) {
			setBackgroundColor(accentColor)
		}
	}

	/**
	 * Each pass resets backgroundColor to the accent colour, and the disabled branches then set it
	 * to transparent, which gives an outlined shape with no fill. Example: when enabled with the
	 * name "AG2R", the result is square corners, no stroke, 13sp normal text aligned to the start
	 * and a right icon tinted white.
	 */
	private fun refreshStyle() {
		setBackgroundColor(accentColor)
		setTextColor(Color.WHITE)
		if (enabled) {
			if (challengeName == "AG2R") {
				setTextSize(13f)
				setRoundedBackground(0f, 0, backgroundColor)
				setTypeface(Typeface.NORMAL)
				setGravityText(Gravity.START)
				setVisibilityIconRight(View.VISIBLE)
				binding.iconRight.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
			} else {
				setTextSize(14f)
				setRoundedBackground(3f, 0, backgroundColor)
				setTypeface(Typeface.BOLD_ITALIC)
				setGravityText(Gravity.CENTER)
				setVisibilityIconRight(View.GONE)
			}
		} else {
			if (challengeName == "AG2R") {
				val brownAlm = ContextCompat.getColor(context, R.color.brown_alm)
				setTextSize(13f)
				setBackgroundColor(Color.TRANSPARENT)
				setRoundedBackground(0f, 1, ContextCompat.getColor(context, R.color.main_grey))
				setTextColor(brownAlm)
				setTypeface(Typeface.BOLD_ITALIC)
				setVisibilityIconRight(View.VISIBLE)
				binding.iconRight.setColorFilter(brownAlm, PorterDuff.Mode.SRC_ATOP)
			} else {
				val thirdGrey = ContextCompat.getColor(context, R.color.third_grey)
				setBackgroundColor(Color.TRANSPARENT)
				setTextSize(14f)
				setRoundedBackground(3f, 1, thirdGrey)
				setTextColor(thirdGrey)
				setTypeface(Typeface.ITALIC)
			}
		}
	}

	/**
	 * A new GradientDrawable replaces the background on every call. A strokeWidth of zero or less
	 * draws no border; a positive width is in pixels.
	 */
	fun setRoundedBackground(radius: Float, strokeWidth: Int, strokeColor: Int) {
		val drawable = GradientDrawable()
		drawable.cornerRadius = radius
		if (strokeWidth > 0) {
			drawable.setStroke(strokeWidth, strokeColor)
		}
		drawable.setColor(backgroundColor)
		background = drawable
	}

	fun resetPadding() {
		binding.label.setPadding(0, 0, 0, 0)
	}

	fun setAllCapsLabel() {
		binding.label.isAllCaps = true
	}

	/**
	 * The colour is also recorded so that later rounded backgrounds use it as their fill.
	 */
	override fun setBackgroundColor(color: Int) {
		super.setBackgroundColor(color)
		this.backgroundColor = color
	}

	fun setChallengeName(challengeName: String?) {
		this.challengeName = challengeName
		refreshStyle()
	}

	override fun setEnabled(enabled: Boolean) {
		this.enabled = enabled
		refreshStyle()
	}

	fun setGravityText(gravity: Int) {
		binding.label.gravity = gravity
	}

	/**
	 * executePendingBindings applies pending binding changes now rather than on the next frame.
	 */
	fun setText(text: String) {
		binding.label.text = text
		binding.executePendingBindings()
	}

	fun setTextColor(color: Int) {
		binding.label.textColor = color
	}

	fun setTextSize(size: Float) {
		binding.label.textSize = size
	}

	/**
	 * Only the style changes and the label's current typeface family is kept; TypefaceHelper then
	 * applies its typeface to the label.
	 */
	fun setTypeface(style: Int) {
		binding.label.setTypeface(binding.label.typeface, style)
		TypefaceHelper.typeface(binding.label)
	}

	fun setVisibilityIconLeft(visibility: Int) {
		binding.iconLeft.visibility = visibility
	}

	fun setVisibilityIconRight(visibility: Int) {
		binding.iconRight.visibility = visibility
	}
}
