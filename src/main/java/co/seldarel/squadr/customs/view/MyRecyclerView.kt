package co.seldarel.squadr.customs.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

/**
 * Recycler view that releases its adapter when detached from the window.
 */
class MyRecyclerView: RecyclerView {


	constructor(context: Context) : super(context)

	/**
	 * The adapter is dropped on detach, so a reattached view shows nothing until an adapter is set
	 * again.
	 */
	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		adapter = null
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

	constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs,
		defStyle)


}
