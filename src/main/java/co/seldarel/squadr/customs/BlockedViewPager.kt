/*
 * ViewPager whose swiping can be switched off with pagingEnabled, and whose page changes through
 * either setCurrentItem overload jump without smooth scrolling.
 */
package co.seldarel.squadr.customs

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class BlockedViewPager : ViewPager {
    /**
     * Blocks only touch paging; setCurrentItem still changes pages while this is false.
     */
    var pagingEnabled = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // page changes are never animated
    override fun setCurrentItem(item: Int, immediate: Boolean) {
        super.setCurrentItem(item, false)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (!pagingEnabled) {
            // Returning false leaves touch events to the child views.
            false
        } else super.onInterceptTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (!pagingEnabled) {
            // Returning false reports the touch as unhandled, so no drag starts.
            false
        } else super.onTouchEvent(event)
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }

}
