/*
 * Runs onboarding as two stacked ViewPagers: the foreground pager holds the page fragments the
 * user interacts with, and the background pager holds decorative pages that follow it. Touches on
 * the foreground are replayed on the background, and each page the foreground selects is scrolled
 * to on the background. The pager indicator stays hidden on the first page, fades in while the
 * user scrolls off it, and stays shown past it. challengeProfile must be assigned before
 * onCreateView, since both adapters read its name. The host activity calls handleBackPress, and
 * activity results are passed on to the last foreground page.
 */
package co.seldarel.squadr.onboarding3

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewpager.widget.ViewPager
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.squadr.customs.pager.PagerTransformer
import co.seldarel.squadr.databinding.OnboardingFragmentBinding
import co.seldarel.squadr.onboarding.LoginScreenFragment
import co.seldarel.squadr.models.ChallengeProfile
import dagger.android.support.DaggerFragment

class OnboardingFragment : DaggerFragment() {

    /**
     * Null until onCreateView, so onResume, handleBackPress and onActivityResult do nothing before
     * then.
     */
    private var binding: OnboardingFragmentBinding? = null
    /**
     * Has no injection annotation, so the creator must set it before the view is built or reading
     * name throws UninitializedPropertyAccessException.
     */
    lateinit var challengeProfile: ChallengeProfile

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val metrics = DisplayMetrics()

        // If the fragment has no activity, metrics keeps widthPixels at 0, and onPageScrolled then
        // hides the indicator.
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)

        // this enables the statusbar with transparency
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Lets the layout extend under the status bar, which the next line makes transparent,
            // while keeping insets stable.
            activity?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            activity?.window?.statusBarColor = Color.TRANSPARENT
        }

        binding = OnboardingFragmentBinding.inflate(inflater, container, false)
        binding?.let {
            // start by setting similar adapters
            it.viewPagerBackground.adapter = OnboardingPagerAdapter(challengeProfile.name)
            it.viewPagerBackground.setPageTransformer(false, PagerTransformer())

            // then set one which is using the fragment manager
            it.viewPagerForeground.adapter = OnboardingFragmentAdapter(childFragmentManager, challengeProfile.name)

            // adjust properties
            it.viewPagerBackground.offscreenPageLimit = 6
            it.viewPagerForeground.offscreenPageLimit = 6

            // set the indicator
            it.pagerIndicator.setViewPager(it.viewPagerForeground)
            
            // setting listeners
            it.viewPagerForeground.setOnTouchListener(IndicatorTouchListener(it))
            it.viewPagerForeground.setOnPageChangeListener(OnboardingPageListener(it, metrics))

            // Applies the helper's typeface to every view under the inflated root.
            TypefaceHelper.typeface(it.root)
        }

        return binding?.root
    }

    override fun onResume() {
        super.onResume()

        // adjust visibility
        binding?.let {
            // Only shows the indicator; on the first page it keeps the visibility set by the
            // layout or the page listener.
            if (it.viewPagerForeground.currentItem > 0) {
                it.pagerIndicator.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns true when the caller should handle back itself (first page, or no binding yet);
     * otherwise it animates one page back and returns false, e.g. from page 3 it goes to page 2.
     */
    fun handleBackPress(): Boolean {

        binding?.let {
            val current = it.viewPagerForeground.currentItem
            if (current > 0) {
                it.viewPagerForeground.setCurrentItem(current - 1, true)
                return false
            }
        }
        return true
    }
	
	/**
	 * Forwards results to the last foreground page, which must be a LoginScreenFragment held by an
	 * OnboardingFragmentAdapter, or the casts throw.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		
        binding?.let {
            it.viewPagerForeground?.adapter?.let{ adapter ->
                val foregroundAdapter = adapter as OnboardingFragmentAdapter
                val count = foregroundAdapter.count
                // With an empty adapter there is no last page, so the result is dropped; with 4
                // pages it goes to fragments[3].
                if (count > 0) {
                    val loginScreenFragment = foregroundAdapter.fragments[count - 1] as LoginScreenFragment
                    loginScreenFragment.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
	}

    /**
     * Replays each foreground touch on the background pager so both drag together, and returns
     * false so the foreground pager still handles the touch itself.
     */
    private class IndicatorTouchListener internal constructor(private val binding: OnboardingFragmentBinding) : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            binding.viewPagerBackground.onTouchEvent(event)
            return false
        }
    }

    private class OnboardingPageListener internal constructor(private val binding: OnboardingFragmentBinding, private val metrics: DisplayMetrics) : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {
            // Once scrolling stops, the alpha snaps to 1 or 0 so a partial fade left by
            // onPageScrolled doesn't stay on screen.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // show the pager indicator only past the first page
                if (binding.viewPagerForeground.currentItem > 0) {
                    binding.pagerIndicator.visibility = View.VISIBLE
                    binding.pagerIndicator.alpha = 1f
                } else {
                    binding.pagerIndicator.visibility = View.INVISIBLE
                    binding.pagerIndicator.alpha = 0f
                }
            }
        }

        override fun onPageSelected(position: Int) {
            // Keeps the background pager on the same page index as the foreground.
            binding.viewPagerBackground.setCurrentItem(position, true)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Only the scroll between pages 0 and 1 drives the fade: alpha follows positionOffset,
            // so halfway there the indicator is at 0.5.
            if (position == 0) {
                if (metrics.widthPixels > 0) {
                    binding.pagerIndicator.visibility = View.VISIBLE
                    binding.pagerIndicator.alpha = positionOffset
                } else {
                    binding.pagerIndicator.visibility = View.INVISIBLE
                }
            }
        }
    }
}
