/*
 * Supplies image-only pages for an onboarding pager, choosing a drawable list by challenge name
 * and inflating one view per requested position.
 */
package co.seldarel.squadr.onboarding3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.databinding.ImageOnlyFragmentBinding

class OnboardingPagerAdapter(
    challenge: String
) : PagerAdapter() {

    /**
     * SquadRunner and the fallback have six images and MySquadRunner five, each list ending on the
     * first image again.
     */
    private val imageIds: IntArray = when (challenge) {
        "SquadRunner" -> intArrayOf(
            R.drawable.onboarding_1,
            R.drawable.onboarding_2,
            R.drawable.onboarding_3,
            R.drawable.onboarding_4,
            R.drawable.onboarding_5,
            R.drawable.onboarding_1
        )
        "MySquadRunner" -> intArrayOf(
            R.drawable.onboarding_1,
            R.drawable.onboarding_2,
            R.drawable.onboarding_3,
            R.drawable.onboarding_4,
            R.drawable.onboarding_1
        )
        else -> intArrayOf(
            R.drawable.onboarding_1,
            R.drawable.onboarding_2,
            R.drawable.onboarding_3,
            R.drawable.onboarding_4,
            R.drawable.onboarding_5,
            R.drawable.onboarding_1
        )
    }

    override fun getCount(): Int = imageIds.size

    /**
     * Inflates without attaching, then adds the view to the container itself and returns it as the
     * page key.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ImageOnlyFragmentBinding.inflate(LayoutInflater.from(container.context), container, false)
        binding.image.setImageResource(imageIds[position])
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * The page key is the view itself, so identity comparison matches a key to its page.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = (view === obj)
}
