package co.seldarel.squadr.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.di.challenge.EventsFragment
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.home.HomeFragment
import co.seldarel.squadr.views.activity.ActivityView
import co.seldarel.squadr.chat.ChatFragment
import co.seldarel.squadr.socialwall.SocialWallFragment
import co.seldarel.squadr.team.TeamFragment
import co.seldarel.squadr.team.TeamView
import co.seldarel.squadr.todo.TodoFragment
import co.seldarel.squadr.todo.TodoView
import logging.errors.ErrorLogger

class HostFragment : ChatBaseFragment() {
  /**
   * Must be assigned before a Team screen (id 1) is created, since createTeamFragment reads the
   * current profile from it.
   */
  lateinit var loggedUserProvider : LoggedUserProvider
  /**
   * Read only by showProfile for id 1, so it must be set before a profile is shown there.
   */
  lateinit var challengeProfile : ChallengeProfile
  /**
   * Null until a screen is created, and null again after onDestroyView or popChildBackStack(true);
   * null is what makes setUserVisibleHint build a new child.
   */
  private var hostedFragment : ChatBaseFragment? = null
  /**
   * Stays -1 until onViewCreated reads the argument; -1 matches no branch, so nothing is hosted
   * before that.
   */
  private var viewId = -1

  override fun onDestroyView() {
    // Dropping the reference lets onViewCreated or the next visible hint create a new child for
    // the new view.
    hostedFragment = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    arguments?.let {
      viewId = it.getInt("view_id")
      if (viewId == 0) {
        hostedFragment = TodoFragment()
        replaceFragment(hostedFragment as Fragment)
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_host, container, false)
  }

  fun replaceFragment(fragment: Fragment, animationId: Int = 0, addToBackBack: Boolean = true) {
    val activity = activity
    // With no live activity no transaction is attempted; the call is only logged through
    // ErrorLogger and the fragment is not shown.
    if (activity == null || activity.isFinishing)
      ErrorLogger.logError(Exception("ActivityLifecycleException"), ::replaceFragment.name)
    else {
      val transaction = childFragmentManager.beginTransaction()
      // The class name becomes the tag, so a hosted screen can later be looked up by its class
      // name.
      val fragmentName = fragment.javaClass.name
      // Only 1 selects the slide-up/slide-down set; any other value commits with no custom
      // animation.
      if (animationId == 1)
        transaction.setCustomAnimations(R.anim.slide_up_in, R.anim.slide_up_out, R.anim.slide_down_in,
            R.anim.slide_down_out)
      transaction.replace(R.id.hosted_fragment, fragment, fragmentName)
      if (addToBackBack)
        transaction.addToBackStack(null)
      transaction.commit()
    }
  }

  fun replaceHostedFragment(fragment: Fragment) {
    // The pop is queued ahead of the new transaction, so the new fragment takes the place of the
    // top entry: a stack of two entries stays at two instead of growing to three.
    childFragmentManager.popBackStack()
    val transaction = childFragmentManager.beginTransaction()
    transaction.replace(R.id.hosted_fragment, fragment)
    transaction.addToBackStack(null)
    transaction.commit()
  }

  fun popChildBackStack(popAll: Boolean) {
    if (popAll) {
      // Passing null with INCLUSIVE removes every entry on the child back stack.
      childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
      hostedFragment = null
      if (viewId == 0)
        setUserVisibleHint(true)
    }
    else {
      // keep only the first entry of the back stack
      for (index in 0 until childFragmentManager.backStackEntryCount - 1) {
        // With three entries this loop runs twice; with zero or one entry the range is empty and
        // nothing is popped.
        childFragmentManager.popBackStack()
      }
    }
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    val activity = activity
    // Hints that arrive while the activity is gone, or while this fragment is not added or not
    // visible, change nothing beyond the base call.
    if (activity == null || activity.isFinishing || !isAdded || !isVisible)
      return
    if (isVisibleToUser) {
      if (hostedFragment == null) {
        // Id 6 and any unlisted id give null, and id 1 gives null when the user has no squad, so
        // no child is shown in those cases.
        hostedFragment = when(viewId) {
          0 -> TodoFragment()
          1 -> createTeamFragment()
          2 -> ActivityView()
          3 -> SocialWallFragment()
          4 -> ChatFragment()
          5 -> HomeFragment.newInstance(5)
          7 -> EventsFragment()
          else -> null
        }
        hostedFragment?.let {
          replaceFragment(it)
        }
      }
      else if (hostedFragment?.isVisible == true && (viewId == 1 || viewId == 0 || viewId == 2))
        hostedFragment?.setUserVisibleHint(true)
    }
    else if (hostedFragment?.isVisible == true && (viewId == 1 || viewId == 0 || viewId == 2))
      hostedFragment?.setUserVisibleHint(false)
  }

  fun showProfile(profile: UserProfile) {
    // Only ids 0 to 4 forward the profile; each branch casts to the type setUserVisibleHint
    // creates for that id, and nothing happens while no child exists.
    when(viewId) {
      0 -> {
        hostedFragment?.let {
          (it as TodoView).showProfile(profile, false)
        }
      }
      1 -> {
        hostedFragment?.let {
          (it as TeamView).bindTopBar(profile,
              null, challengeProfile.isChallengeALM, false)
        }
      }
      2 -> {
        hostedFragment?.let {
          (it as ActivityView).bindProfile(profile)
        }
      }
      3 -> {
        hostedFragment?.let {
          (it as SocialWallFragment).showProfile(profile, false)
        }
      }
      4 -> {
        hostedFragment?.let {
          (it as ChatFragment).bindProfile(profile)
        }
      }
    }
  }

  private fun createTeamFragment(): TeamFragment? {
    // Returns null when there is no current profile, squad or squad id.
    loggedUserProvider.getCurrentProfile()?.squad?.id?.let {
      return TeamFragment.newInstance(it, true)
    }
    return null
  }

  object factory { fun create(viewId: Int) = newInstance(viewId) }

  companion object {
    /**
     * The id travels in the arguments bundle, so it is kept when the fragment is recreated and is
     * read again in onViewCreated.
     */
    fun newInstance(viewId: Int) : HostFragment {
      val fragment = HostFragment()
      val args = Bundle()
      args.putInt("view_id", viewId)
      fragment.arguments = args
      return fragment
    }
  }
}
