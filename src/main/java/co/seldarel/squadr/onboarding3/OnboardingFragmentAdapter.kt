/*
 * Builds the page list for an onboarding pager: an OnboardingFragment first, then text pages
 * chosen by the challenge name, then a LoginScreenFragment created with true last. All pages are
 * created once in the constructor and kept in a list that getCount and getItem read directly, so
 * the pager sees exactly those instances in that order.
 */
package co.seldarel.squadr.onboarding3

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.onboarding.LoginScreenFragment
import co.seldarel.squadr.onboarding2.OnboardingFragment

class OnboardingFragmentAdapter(
    fm: FragmentManager,
    challenge: String
) : FragmentPagerAdapter(fm) {
    /**
     * List order is page order; getItem returns these stored instances, so each position always
     * yields the same fragment object.
     */
    val fragments = arrayListOf<Fragment>()

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    init {
        fragments.add(OnboardingFragment())

        // An empty challenge gets four pages with no text ids, which keep the layout's own text,
        // for six pages in total.
        if (!TextUtils.isEmpty(challenge)) {
            // SquadRunner adds four titled pages (six in total) and MySquadRunner three (five in
            // total); any other non-empty name matches no branch and leaves just the first and
            // login pages.
            when (challenge) {
                "SquadRunner" -> {
                    fragments.add(OnboardingPageFragment.newInstance(
                            R.string.onboarding_run_title_squadrunner,
                            R.string.onboarding_run_description_squadrunner
                    ))
                    fragments.add(OnboardingPageFragment.newInstance(
                            R.string.onboarding_squad_title_squadrunner,
                            R.string.onboarding_squad_description_squadrunner
                    ))
                    fragments.add(OnboardingPageFragment.newInstance(
                            R.string.onboarding_chat_title_squadrunner,
                            R.string.onboarding_chat_description_squadrunner
                    ))
                    fragments.add(OnboardingPageFragment.newInstance(
                            R.string.onboarding_progress_title_squadrunner,
                            R.string.onboarding_progress_description_squadrunner
                    ))
                }
                "MySquadRunner" -> {
                    fragments.add(OnboardingPageFragment.newInstance(
                            R.string.onboarding_activity_title_squadmove,
                            R.string.onboarding_activity_description_squadmove
                    ))
                    fragments.add(OnboardingPageFragment.newInstance(
                            R.string.onboarding_magicpower_title_squadmove,
                            R.string.onboarding_magicpower_description_squadmove
                    ))
                    fragments.add(OnboardingPageFragment.newInstance(
                            R.string.onboarding_squad_title_squadmove,
                            R.string.onboarding_squad_description_squadmove
                    ))
                }
            }
        }
        else {
            fragments.add(OnboardingPageFragment.newInstance(null,null))
            fragments.add(OnboardingPageFragment.newInstance(null,null))
            fragments.add(OnboardingPageFragment.newInstance(null,null))
            fragments.add(OnboardingPageFragment.newInstance(null,null))
        }

        // The login page is always last, whatever the challenge.
        fragments.add(LoginScreenFragment.newInstance(true))
    }
}
