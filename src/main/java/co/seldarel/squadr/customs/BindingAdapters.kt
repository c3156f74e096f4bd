/*
 * Data binding adapters: one applies a bottom padding given in dp when asked, and the other
 * upper-cases the first letter of a string.
 */
package co.seldarel.squadr.customs

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import co.seldarel.squadr.util2.UiHelper
import java.util.Locale

@BindingAdapter(value = ["android:paddingBottom", "android:bindBottomPadding"], requireAll = true)
fun View.bindPadding(paddingBottom: Float, bindBottomPadding: Boolean) {
    if (bindBottomPadding) {
        // Left, top and right padding are set to 0, which replaces any padding set in XML.
        setPadding(0, 0, 0, UiHelper.Instance.dpToPx(context, paddingBottom).toInt())
    }
}

@BindingAdapter("capitalize")
fun TextView.bindCapitalize(textRes: String) {
    // Expects a non-empty string, since substring(0, 1) throws on an empty one.
    text = "${textRes.substring(0, 1).uppercase(Locale.getDefault())}${textRes.substring(1)}"
}
