package co.seldarel.squadr.customs.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSpinner

/**
 * Spinner of the profile forms (height, weight, bike type, sort order); its adapter's first entry
 * is the hint the user sees before choosing.
 */
class HintSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
	defStyle: Int = androidx.appcompat.R.attr.spinnerStyle) : AppCompatSpinner(context, attrs, defStyle)
