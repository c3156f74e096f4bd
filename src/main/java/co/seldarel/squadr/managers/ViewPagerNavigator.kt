package co.seldarel.squadr.managers

import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager

import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.LoginActivity
import co.seldarel.squadr.base.HostFragment
import co.seldarel.squadr.customs.BottomMenuPagerAdapter
import co.seldarel.squadr.models.session.LoggedUserProvider

/**
 * Navigation over the bound ViewPager's HostFragment pages: back handling,
 * showing fragments and dialogs, and launching the login screen.
 */
class ViewPagerNavigator(
    private val appContext: Context,
    private val resourceManager: ResourceResolver
) {
    private var pager: ViewPager? = null

    fun bindPager(loggedUserProvider : LoggedUserProvider, pager: ViewPager?) {
        this.pager = pager
    }

    fun unbindPager() {
        this.pager = null
    }

    /**
     * Direct accessor for the currently-selected HostFragment's registered
     * page, or null if the pager isn't bound yet.
     */
    private fun currentPage(): HostFragment? {
        val adapter = pager?.adapter as? BottomMenuPagerAdapter ?: return null
        return adapter.getRegisteredFragment(pager!!.currentItem)
    }

    fun getPage(position: Int): HostFragment? {
        val adapter = pager?.adapter as? BottomMenuPagerAdapter ?: return null
        return adapter.getRegisteredFragment(position)
    }

    /** The fragment hosted in the current page's container, if any. */
    fun currentHostedFragment(): Fragment? =
        currentPage()?.childFragmentManager?.findFragmentById(R.id.hosted_fragment)

    /**
     * Returns true when the back press should fall through to the default
     * handling; the first press on a page's root only shows a leave alert.
     */
    fun handleBackPress(): Boolean {
        // With no bound page, the default back handling runs.
        val page = currentPage() ?: return true
        // A count of 1 means only the page's root entry is left. The first press shows the leave
        // alert and consumes the event. A second press while backPressed is still true falls
        // through.
        if (page.childFragmentManager.backStackEntryCount == 1) {
            if (backPressed) return true
            Toast.makeText(appContext, resourceManager.getString(R.string.app_leave_alert), Toast.LENGTH_SHORT).show()
            backPressed = true
            return false
        }
        // Any deeper pop clears the flag, so the next press at a root warns again.
        backPressed = false
        // Pop the hosted fragment's own stack first, else the page's stack
        page.childFragmentManager.findFragmentById(R.id.hosted_fragment)?.also { hosted ->
           if (hosted.childFragmentManager.backStackEntryCount == 0) {
                page.childFragmentManager.popBackStack()
            }
            else {
                hosted.childFragmentManager.popBackStackImmediate()

            }
        } ?: page.childFragmentManager.popBackStack()
        return false
    }

    /**
     * Callers can reset or preset the leave-alert state through setBackPressed.
     */
    private var backPressed : Boolean= false
    fun setBackPressed(p : Boolean){
        this.backPressed=p
    }

    fun refreshAllPages() {
        // Every page index from 0 until pageCount is popped with forceFinish. Unregistered pages
        // are skipped.
        for (i in 0 until BottomMenuPagerAdapter.pageCount) setPageActive(i, true)
    }

    fun setPageActive(index: Int, forceFinish: Boolean) {
        getPage(index)?.popChildBackStack(forceFinish)
    }

    fun showFragment(fragment: Fragment, position: Int = 0, toLeft: Boolean = true) {
        val page = currentPage() ?: return
        // Nothing is shown when the current page is not attached.
        if (page.isAdded) page.replaceFragment(fragment, position)
    }

    fun showDialog(dialogFragment: DialogFragment, tag: String = "", activityTarget: Fragment? = null, requestCode: Int = 0) {
        val page = currentPage() ?: return
        // Dialogs are shown only while the host activity exists, is not finishing, and the page is
        // added.
        if (page.activity == null || page.activity!!.isFinishing || !page.isAdded) return
        dialogFragment.show(page.childFragmentManager,tag)
        if (activityTarget != null) dialogFragment.setTargetFragment(activityTarget, requestCode)
    }

    fun removeFragment(fragment: Fragment) {
        val page = currentPage() ?: return
        page.replaceHostedFragment(fragment)
    }

    /**
     * A null activity does nothing. Otherwise the current activity is finished after the login
     * screen starts.
     */
    fun launchLogin(activity: FragmentActivity?, isLoggedIn: Boolean, flag: String) {
        if (activity == null) return
        val intent = Intent(activity, LoginActivity::class.java)
        // The extra key is the caller's flag, and its value is isLoggedIn.
        intent.putExtra(flag, isLoggedIn)
        activity.startActivity(intent)
        activity.finish()
    }
}
