/*
 * Text span that swaps in the given typeface while keeping the paint's current style, for both
 * drawing and measuring so widths match what is drawn.
 */
package co.seldarel.squadr.customs

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

open class TypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {

    private fun applyTypeface(paint: TextPaint) {
        // A paint with no typeface falls back to normal style (0).
        paint.typeface = Typeface.create(typeface, paint.typeface?.style ?: 0)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        applyTypeface(textPaint)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        applyTypeface(textPaint)
    }
}
