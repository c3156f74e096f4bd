/*
 * Adds spacing to the right of every item except the one at adapter position 0.
 */
package co.seldarel.squadr.customs

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RightSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        with(outRect) {
            // A view with no adapter position (-1) also gets the gap.
            if (parent.getChildAdapterPosition(view) != 0) {
                right = spacing
            }
        }
    }
}
