/*
 * GridLayoutManager built from the attributes of a RecyclerView layout XML, differing only in how
 * an error during child layout is handled.
 */
package co.seldarel.squadr.customs

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

/**
 * RecyclerView looks for this four-argument constructor when the layout manager is named in XML.
 */
class CustomGridLayoutManager(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : GridLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        // An IndexOutOfBoundsException during layout is reported through Timber.e and swallowed, not
        // rethrown.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Timber.e(e, "onLayoutChildren")
        }
    }

}
