package co.seldarel.squadr.customs.pager

import android.view.View

import androidx.viewpager.widget.ViewPager

/**
 * Page transformer of the onboarding background pager: a page fades as it slides out of view.
 */
class PagerTransformer : ViewPager.PageTransformer {

	override fun transformPage(page: View, position: Float) {
		page.alpha = if (position <= -1f || position >= 1f) 0f else 1f - Math.abs(position)
	}
}
