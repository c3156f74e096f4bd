/*
 * Spinner selection listener with empty callbacks, identical to SilentSpinnerListenerA, so
 * selection changes are ignored.
 */
package co.seldarel.squadr.analytics.factory

import android.view.View
import android.widget.AdapterView

class SilentSpinnerListenerB : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
