/*
 * Puts spacing below every item except the last; with three items, positions 0 and 1 get the gap
 * and 2 does not.
 */
package co.seldarel.squadr.customs

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BottomSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        with(outRect) {
            val dataSize = parent.adapter
            // With no adapter set, every item gets the gap.
            if (dataSize == null || parent.getChildAdapterPosition(view) != dataSize.itemCount - 1) {
                bottom = spacing
            }
        }
    }
}
