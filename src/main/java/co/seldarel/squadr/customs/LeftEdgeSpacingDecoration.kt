/*
 * Insets only the first item, at adapter position 0, by spacing on its left, so a row starts with
 * a gap.
 */
package co.seldarel.squadr.customs

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LeftEdgeSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        with(outRect) {
            if (parent.getChildAdapterPosition(view) == 0) {
                left = spacing
            }
        }
    }
}
