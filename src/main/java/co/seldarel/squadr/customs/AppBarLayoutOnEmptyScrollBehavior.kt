package co.seldarel.squadr.customs

import android.content.Context
import co.seldarel.squadr.adapters.RunsAdapter
import com.google.android.material.appbar.AppBarLayout

/**
 * The adapter is read only for its item count, and it may be null.
 */
class AppBarLayoutOnEmptyScrollBehavior(context: Context, private val scrollState: RunsAdapter?) : AppBarLayout.Behavior(context, null) {
    init {
        // the app bar may only be dragged while the list has items
        setDragCallback(object : DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                // A null adapter counts as empty, so dragging is refused.
                return scrollState?.itemCount ?: 0 > 0
            }
        })
    }
}
