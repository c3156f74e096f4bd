/*
 * Wires the main screen's navigation drawer and bottom tab bar to a paged container, and styles
 * both from flags on ChallengeProfile. The constructor fills the drawer header and menu and
 * attaches click handlers. These open fragments, dialogs, web links or an email composer through
 * ViewPagerNavigator or the activity. The constructor then optionally builds the challenge list,
 * subscribes to profile updates and, as its last step, calls setupPager to build the tabs. The tab
 * count and tab positions depend on isChallengeALM and hasChallengeOptions, and the message badge
 * and selectHomeTab use the same index rule. Rx subscriptions live in compositeDisposable until
 * dispose, while the socket listener is added and removed separately.
 */
package co.seldarel.squadr

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager

import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.adapters.ChallengeListAdapter
import co.seldarel.squadr.challenge.WhoFragment
import co.seldarel.squadr.customs.BlockedViewPager
import co.seldarel.squadr.customs.BottomMenuPagerAdapter
import co.seldarel.squadr.customs.view.ImageViewColor
import co.seldarel.squadr.databinding.MainDrawerBinding
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.profile.UserProfileFragment
import co.seldarel.squadr.rating.dialog.RatingDialogFragment
import co.seldarel.squadr.units.SettingsFragment
import co.seldarel.squadr.util2.UiHelper

import com.google.android.material.tabs.TabLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

import org.jetbrains.anko.backgroundColor
import org.json.JSONObject

class DrawerNavigator(private val activity: MainActivity,
                      private val binding: MainDrawerBinding,
                      private val loggedUserProvider: LoggedUserProvider,
                      private val navigationManager: ViewPagerNavigator,
                      private val challengeProfile: ChallengeProfile,
                      private val resourceManager: ResourceResolver,
                      srRouter: SRRouter) {
    private lateinit var pagerAdapter: BottomMenuPagerAdapter
    private var editMode: Boolean = false
    /**
     * Passes the factory object as the lazy initializer, so the container is created on first
     * access, which is the addTo call at the end of the constructor's profile subscription.
     */
    private val compositeDisposable by lazy(CompositeDisposableFactory)
    /**
     * Both colors are resolved from the application context the first time they are read, then
     * reused for tinting the drawer and the tabs.
     */
    private val colorAccent: Int by lazy { ContextCompat.getColor(activity.applicationContext, R.color.colorAccent) }
    private val brownALM: Int by lazy { ContextCompat.getColor(activity.applicationContext, R.color.brown_alm) }
    /**
     * Read once at construction; a missing profile, challenge or options value counts as false. It
     * decides whether the bottom bar gets five or four tabs, and which index holds the message
     * badge.
     */
    private var hasChallengeOptions: Boolean = loggedUserProvider.currentProfile?.challenge?.options?.socialWall ?: false
    /**
     * Declared without an initializer, so the init block must assign it before anything reads it.
     */
    private var viewPager: BlockedViewPager
    private var challengesAdapter: ChallengeListAdapter? = null

    init {
        viewPager = binding.viewPager
        // The pager is handed to navigationManager here, before setupPager attaches its adapter at
        // the end of init.
        navigationManager.bindPager(loggedUserProvider, viewPager)

        val userName: String

        // ALM challenges show the last name first; every other challenge shows the first name
        // first.
        if (challengeProfile.isChallengeALM) {
            userName = loggedUserProvider.currentProfile?.lastName + " " + loggedUserProvider.currentProfile?.firstName
        } else {
            userName = loggedUserProvider.currentProfile?.firstName + " " + loggedUserProvider.currentProfile?.lastName
        }

        binding.drawerHeader.profileName.text = userName

        binding.drawerHeader.setAvatarUrl(loggedUserProvider.currentProfile?.image?.imageId)
        binding.drawerHeader.setDisplayName(challengeProfile.getImageShape(false))

        binding.drawerHeader.container.setOnClickListener {
            // The profile opens only when a user id exists. Opening it also closes the drawer and
            // takes the challenge list out of editing; when no list was built, challengesAdapter
            // is null and that last call does nothing.
            loggedUserProvider.user?.user_id?.run {
                this.let { id ->
                    navigationManager.showFragment(UserProfileFragment.newInstance(id))
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    challengesAdapter?.setEditing(false)
                }
            }
        }

        binding.drawerMenu.apply {
            setAboutUsEnabled(challengeProfile.isTextAllCaps)
            setUniverseEnabled(challengeProfile.isMultiChallengeEditable)
            // Inside apply, this is the drawer menu binding, so the listener toggles the About Us
            // section of that same menu.
            headerAboutUsContainer.setOnClickListener(AboutUsToggleListener(this))
        }

        // For ALM challenges, the header background and every drawer icon, arrow and label are
        // tinted with colorAccent using SRC_ATOP.
        if (challengeProfile.isChallengeALM) {
            binding.drawerHeader.backgroundImage.setColorFilter(colorAccent, PorterDuff.Mode.SRC_ATOP)
            binding.drawerMenu.apply {
                arrowSettings.setColorFilter(colorAccent, PorterDuff.Mode.SRC_ATOP)
                arrowRatings.setColorFilter(colorAccent, PorterDuff.Mode.SRC_ATOP)
                arrowAboutUs.setColorFilter(colorAccent, PorterDuff.Mode.SRC_ATOP)
                labelTerms.setTextColor(colorAccent)
                labelPrivacy.setTextColor(colorAccent)
                labelFaq.setTextColor(colorAccent)
                labelContact.setTextColor(colorAccent)
                labelAboutUs.setTextColor(colorAccent)
                labelAction.setTextColor(colorAccent)
                labelRate.setTextColor(colorAccent)
                iconSettings.setColorFilter(colorAccent, PorterDuff.Mode.SRC_ATOP)
                iconRatings.setColorFilter(colorAccent, PorterDuff.Mode.SRC_ATOP)
                iconAboutUs.setColorFilter(colorAccent, PorterDuff.Mode.SRC_ATOP)
                iconUniverse.setColorFilter(colorAccent, PorterDuff.Mode.SRC_ATOP)
            }
        }


        binding.drawerMenu.headerSettingsContainer.setOnClickListener {
            navigationManager.showFragment(SettingsFragment.newInstance(8))
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            challengesAdapter?.setEditing(false)
        }

        if (challengeProfile.ratings) {
            // Uses the rating question string as the format pattern and fills its argument with
            // the app name.
            binding.drawerMenu.labelRate.text = String.format(activity.resources.getString(R.string.rating_question_app), activity.resources.getString(R.string.app_name))
            binding.drawerMenu.headerRatingsContainer.setOnClickListener {
                navigationManager.showDialog(RatingDialogFragment())
            }
        } else {
            // With ratings off, the whole ratings row is removed from the layout instead of being
            // given a no-op click.
            binding.drawerMenu.headerRatingsContainer.visibility = View.GONE
        }

        binding.drawerMenu.containerAboutUsTerms.setOnClickListener {
            val goContact = Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.link_cgu)))
            // Each external link starts only when some app can handle the VIEW intent, which
            // avoids ActivityNotFoundException on devices with no browser.
            if (goContact.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(goContact)
            }
        }

        binding.drawerMenu.containerAboutUsFaq.setOnClickListener {
            val goFaq = Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.link_faq)))
            if (goFaq.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(goFaq)
            }
        }

        binding.drawerMenu.containerAboutUsPrivacy.setOnClickListener {
            val goPrivacy = Intent(Intent.ACTION_VIEW, Uri.parse(activity.resources.getString(R.string.link_privacy)))
            if (goPrivacy.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(goPrivacy)
            }
        }

        binding.drawerMenu.containerAboutUsContact.setOnClickListener {
            // getPackageInfo on the app's own package name can still declare
            // NameNotFoundException, so the whole contact flow sits in this try.
            try {
                val pInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
                val versionNumber = pInfo.versionName
                val version = activity.getString(R.string.version) + " " + versionNumber

                // Builds the email body from device details, the current profile and the "version
                // X" label built just above.
                val supportData = UiHelper.buildDeviceInfo(activity, resourceManager, loggedUserProvider.currentProfile, version)

                // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps.
                val intent = Intent(android.content.Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:")
                // A recipient is added only when the profile, challenge, support entry and email
                // are all present and the email is non-empty; otherwise the composer opens with no
                // recipient filled in.
                loggedUserProvider.currentProfile?.let { profile ->
                    profile.challenge?.let { chal ->
                        chal.support?.let { supportText ->
                            supportText.email?.let { supportEmail ->
                                if (supportEmail.isNotEmpty()) {
                                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(supportEmail, ""))
                                }
                            }
                        }
                    }
                }
                intent.putExtra(Intent.EXTRA_TEXT, supportData)
                if (intent.resolveActivity(activity.packageManager) != null) {
                    // Wrapped in a chooser so the user picks the mail app each time, titled with
                    // the contact-us label.
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.settings_aboutus_contactus)))
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Timber.e(e, "onCreateView")
            }
        }

        // The Who entry and the offered-by block are shown only for MMH challenges and hidden
        // otherwise.
        if (challengeProfile.isChallengeMMH) {
            binding.drawerMenu.containerAboutUsWho.visibility = View.VISIBLE
            binding.drawerMenu.containerAboutUsWho.setOnClickListener {
                navigationManager.showFragment(WhoFragment())
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
        } else {
            binding.drawerMenu.containerAboutUsWho.visibility = View.GONE
        }

        if (challengeProfile.isChallengeMMH) {
            binding.drawerMenu.offeredByContainer.visibility = View.VISIBLE
        } else {
            binding.drawerMenu.offeredByContainer.visibility = View.GONE
        }

        // The challenge list and its header exist only in multi-challenge modes, editable or
        // read-only; in every other mode challengesAdapter stays null, so each challengesAdapter
        // call in this class is skipped.
        if (challengeProfile.multiChallenge || challengeProfile.multiChallengeReadOnly) {
            challengesAdapter = ChallengeListAdapter(binding.drawerLayout, loggedUserProvider, this, navigationManager, srRouter, challengeProfile)

            binding.drawerMenu.challengesList.apply {
                adapter = challengesAdapter
                layoutManager = LinearLayoutManager(activity.applicationContext)
            }

            binding.drawerMenu.apply {
                // The confirm/cancel label ends editing in both the adapter and this class, so the
                // arrow comes back and the label hides.
                labelConfirmCancel.setOnClickListener {
                    challengesAdapter?.setEditing(false)
                    setEditMode(false)
                }
                arrowUniverse.setOnClickListener { v ->
                    val popup = PopupMenu(activity, v)
                    popup.menuInflater.inflate(R.menu.menu_drawer_modify, popup.menu)
                    // Every item in the popup enters edit mode; the clicked item is ignored.
                    popup.setOnMenuItemClickListener { _ ->
                        challengesAdapter?.setEditing(true)
                        setEditMode(true)
                        true
                    }
                    popup.show()
                }
            }


            challengesAdapter?.loadProfiles()
        } else {
            binding.drawerMenu.challengesList.visibility = View.GONE
            binding.drawerMenu.headerUniverseContainer.visibility = View.GONE
        }

        // skip(1) drops the first emission, so the handler runs only on later profile changes. If
        // the source replays its current value to new subscribers, as a BehaviorSubject does, that
        // replayed value is ignored because the constructor has already rendered it.
        loggedUserProvider.currentUserProfileBehaviorSubject
                .skip(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = InitErrorLogger, onNext = { profile ->

                    challengesAdapter?.loadProfiles()
                    profile.challenge?.checkChallengeEnd(activity, resourceManager)

                    if (profile.squad == null) {
                        // A profile without a squad is sent to the login flow with the
                        // "squad_creation" tag. Whether the flow allows creating a squad comes
                        // from the profile.
                        navigationManager.launchLogin(activity, UserProfile.isSquadCreationOptionEnabled(profile), "squad_creation")

                    } else {
                        // Pushes the new profile to each page index below
                        // BottomMenuPagerAdapter.pageCount; indices where getPage returns null are
                        // skipped.
                        for (i in 0 until BottomMenuPagerAdapter.pageCount) {
                            navigationManager.getPage(i)?.showProfile(profile)
                        }
                    }

                }).addTo(compositeDisposable)

        // Runs last, after the drawer and subscriptions are in place, so the tabs are built with
        // the final hasChallengeOptions value.
        setupPager()

    }

    /**
     * Selects index 4 when hasChallengeOptions is true, otherwise 3; in the non-ALM tab layouts
     * built by setupPager that is the message tab. The page is marked active before the pager
     * moves to it.
     */
    fun selectHomeTab() {
        val tabIndex = if (hasChallengeOptions) 4 else 3
        navigationManager.setPageActive(tabIndex, true)
        setCurrentPage(tabIndex)
    }

    fun isDrawerOpen(): Boolean {
        return binding.drawerLayout.isDrawerOpen(GravityCompat.START)
    }

    fun unsubscribeMessagesCount() {
        // The listener is removed only when the activity is not finishing and a socket exists;
        // otherwise nothing happens.
        activity.getSocket()?.takeIf { !activity.isFinishing }?.off("messagesCount")
    }

    /**
     * Registers a socket handler for "messagesCount". The handler hops to the UI thread with
     * runOnUiThread because it changes views on the bottom bar.
     */
    fun subscribeMessagesCount() {
        if (!activity.isFinishing) {
            activity.getSocket()?.run {
                on("messagesCount") { args ->
                    activity.runOnUiThread(Runnable {
                        val data: JSONObject
                        try {
                            // A payload whose first argument is not a JSONObject is logged with
                            // its value. Any other failure, such as an empty argument array, is
                            // logged under a separate message. Either way the update is abandoned.
                            data = args[0] as JSONObject
                        } catch (e: Exception) {
                            if (e is ClassCastException) {
                                Timber.e(e, "onResume : socket value = %s", args[0])
                            } else {
                                Timber.e(e, "onResume2")
                            }
                            return@Runnable
                        }

                        // optInt returns 0 for a missing key, so {"nbMessages":2} gives 2, and 2
                        // messages plus 3 invites gives 5.
                        val nbMessagesCount = data.optInt("nbMessages") + data.optInt("nbInvites")

                        // Uses the same index rule as selectHomeTab to find the tab whose custom
                        // view holds the badge; a missing tab or view is skipped.
                        binding.bottomMenu.getTabAt(if (hasChallengeOptions) 4 else 3)?.customView?.run {
                            val nbTotalCount = findViewById<ImageViewColor>(R.id.nb_total_count)

                            // ALM challenges never show the badge. Otherwise the badge is visible
                            // only for a positive total, so a total of 0 hides it.
                            if (challengeProfile.isChallengeALM) {
                                nbTotalCount.visibility = View.GONE
                            } else {
                                if (nbMessagesCount > 0) {
                                    nbTotalCount.visibility = View.VISIBLE
                                } else {
                                    nbTotalCount.visibility = View.GONE
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Refreshes every page before jumping to index 0.
     */
    fun resetToHome() {
        navigationManager.refreshAllPages()
        setCurrentPage(0)
    }

    /**
     * The bottom bar and the gradient above it always share the same visibility value.
     */
    fun setBottomMenuVisibility(visibility: Int) {
        binding.bottomMenu.visibility = visibility
        binding.menuGradient.visibility = visibility
    }

    fun getActivity(): MainActivity = activity
    fun setCurrentPage(position: Int) {
        viewPager.currentItem = position
    }

    fun toggleDrawer(action: Boolean) {
        if (action)
            binding.drawerLayout.openDrawer(GravityCompat.START)
        else
            binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    /**
     * Acts only when the requested state differs from the current one, so repeated calls with the
     * same value change nothing.
     */
    fun setEditMode(editing: Boolean) {
        if (editing != editMode) {
            editMode = editing
            if (editMode) {
                binding.drawerMenu.arrowUniverse.visibility = View.GONE
                binding.drawerMenu.labelConfirmCancel.visibility = View.VISIBLE
            } else {
                binding.drawerMenu.arrowUniverse.visibility = View.VISIBLE
                // INVISIBLE rather than GONE, so the label keeps its space in the layout when
                // editing ends.
                binding.drawerMenu.labelConfirmCancel.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * clear disposes the held subscriptions but leaves the container usable for new additions; the
     * adapter's own subscriptions are cleared as well.
     */
    fun dispose() {
        compositeDisposable.clear()
        challengesAdapter?.clearDisposables()
    }

    /**
     * Inflates custom_tab against the tab bar without attaching it, then fills its icon and title.
     * Position 0 starts in the selected style and every other position in the unselected style.
     */
    private fun addTab(tabLayout: TabLayout, icon: Int, title: String, position: Int) {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val tab = inflater.inflate(R.layout.custom_tab, tabLayout, false)
        val textView = tab.findViewById<TextView>(R.id.title)
        val logo = tab.findViewById<ImageView>(R.id.logo)
        logo.setImageResource(icon)
        textView.text = title
        if (position == 0) {
            styleSelectedTab(tab, position)
        } else {
            styleUnselectedTab(tab, position)
        }

        // Relies on setupWithViewPager having already created a tab at this position; if no tab
        // exists there, the inflated view is dropped.
        tabLayout.getTabAt(position)?.setCustomView(tab)
    }

    /**
     * ALM tabs use a brown background with white text and icon. Other tabs use a white background
     * and grey title: position 0 gets a grey icon tint, positions 1 and up show the icon untinted,
     * and position 2 also colors its nbMessagesCount text with the accent color.
     */
    private fun styleUnselectedTab(tabCustomView: View, position: Int) {
        val titleText = tabCustomView.findViewById<TextView>(R.id.title)
        val logo = tabCustomView.findViewById<ImageView>(R.id.logo)

        if (challengeProfile.isChallengeALM) {
            tabCustomView.backgroundColor = brownALM
            titleText.setTextColor(Color.WHITE)
            logo.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        } else {
            tabCustomView.backgroundColor = Color.WHITE
            titleText?.let {
                it.setTextColor(ContextCompat.getColor(activity.applicationContext, R.color.sr_grey6))
            }
            if (position >= 1) {
                logo?.let {
                    logo.clearColorFilter()
                }
                if (position == 2) {
                    val title = tabCustomView.findViewById<TextView>(R.id.nbMessagesCount)
                    title?.let {
                        title.setTextColor(colorAccent)
                    }
                }
            } else {
                logo?.let {
                    logo.setColorFilter(ContextCompat.getColor(activity.applicationContext, R.color.sr_grey6), PorterDuff.Mode.SRC_ATOP)
                }
            }
        }
    }

    /**
     * Reverses styleUnselectedTab: ALM tabs turn white with a brown title and icon, and other tabs
     * take the accent color. On position 2, the nbMessagesCount text switches to grey so it stays
     * distinct from the accent-colored title.
     */
    private fun styleSelectedTab(tabCustomView: View, position: Int) {
        val titleText: TextView = tabCustomView.findViewById(R.id.title)
        val logo: ImageView = tabCustomView.findViewById(R.id.logo)
        if (challengeProfile.isChallengeALM) {
            tabCustomView.backgroundColor = Color.WHITE

            titleText.setTextColor(brownALM)
            logo.setColorFilter(brownALM, PorterDuff.Mode.SRC_ATOP)
        } else {
            titleText.setTextColor(colorAccent)
            logo.setColorFilter(colorAccent, PorterDuff.Mode.SRC_ATOP)
            if (position == 2) {
                val title = tabCustomView.findViewById<TextView>(R.id.nbMessagesCount)
                title.setTextColor(ContextCompat.getColor(activity.applicationContext, R.color.sr_grey6))
            }
        }
    }

    private fun setupPager() {


        val isALM = challengeProfile.isChallengeALM

        pagerAdapter = BottomMenuPagerAdapter(isALM, hasChallengeOptions, activity.resources, activity.supportFragmentManager)

        viewPager.adapter = pagerAdapter
        // Swiping between pages is turned off, so pages change only through tab taps or
        // setCurrentPage.
        viewPager.pagingEnabled = false
        // A limit of 4 on each side keeps all pages of a five-page adapter alive. Even from index
        // 0, the four pages at 1 to 4 fall inside the limit, so pages are not recreated when
        // switching tabs.
        viewPager.offscreenPageLimit = 4

        // Creates one tab per adapter page; addTab then attaches custom views to those existing
        // tabs, so this call must come first.
        binding.bottomMenu.setupWithViewPager(viewPager)
        binding.bottomMenu.addOnTabSelectedListener(object : TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let { view ->
                    styleUnselectedTab(view, tab.position)
                }
            }

            // A newly selected tab is restyled, and navigationManager is given
            // setBackPressed(false).
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.let {
                    styleSelectedTab(it, tab.position)
                }
                navigationManager.setBackPressed(false)
            }

            // Tapping the current tab again calls setPageActive with false for that position.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.let { navigationManager.setPageActive(it.position, false) }
            }
        })

        // ALM always gets five tabs, ordered social wall, well-being, cycling, near here, team,
        // and its tab bar turns brown. The positions passed here must match the tabs created from
        // the adapter.
        if (isALM) {
            val drawableResId = R.drawable.sr_menu_socialwall
            val tabTitle = activity.getString(R.string.bottomMenu_socialwall)
            addTab(binding.bottomMenu, drawableResId, tabTitle, 0)

            val drawableResId2 = R.drawable.sr_menu_well_being
            val tabTitle2 = activity.getString(R.string.bottomMenu_well_being)
            addTab(binding.bottomMenu, drawableResId2, tabTitle2, 1)

            val drawableResId3 = R.drawable.sr_menu_activity
            val tabTitle3 = activity.getString(R.string.activity_cycling)
            addTab(binding.bottomMenu, drawableResId3, tabTitle3, 2)

            val drawableResId4 = R.drawable.sr_menu_near_here
            val tabTitle4 = activity.getString(R.string.bottomMenu_near_here)
            addTab(binding.bottomMenu, drawableResId4, tabTitle4, 3)

            val drawableResId5 = R.drawable.sr_menu_team
            val tabTitle5 = activity.getString(R.string.settings_help_team_title)
            addTab(binding.bottomMenu, drawableResId5, tabTitle5, 4)

            binding.bottomMenu.backgroundColor = brownALM
        } else if (hasChallengeOptions) {
            val drawableResId = R.drawable.sr_menu_todo
            val tabTitle = activity.getString(R.string.bottomMenu_home)
            addTab(binding.bottomMenu, drawableResId, tabTitle, 0)

            val drawableResId2 = R.drawable.sr_menu_team
            val tabTitle2 = activity.getString(R.string.settings_help_team_title)
            addTab(binding.bottomMenu, drawableResId2, tabTitle2, 1)

            val drawableResId3 = R.drawable.sr_menu_activity
            val tabTitle3 = activity.getString(R.string.bottom_menu_move)
            addTab(binding.bottomMenu, drawableResId3, tabTitle3, 2)

            val drawableResId4 = R.drawable.sr_menu_socialwall
            val tabTitle4 = activity.getString(R.string.bottomMenu_socialwall)
            addTab(binding.bottomMenu, drawableResId4, tabTitle4, 3)

            val drawableResId5 = R.drawable.sr_menu_chat
            val tabTitle5 = activity.getString(R.string.bottomMenu_message)
            addTab(binding.bottomMenu, drawableResId5, tabTitle5, 4)
        } else {
            val drawableResId = R.drawable.sr_menu_todo
            val tabTitle = activity.getString(R.string.bottomMenu_home)
            addTab(binding.bottomMenu, drawableResId, tabTitle, 0)

            val drawableResId2 = R.drawable.sr_menu_team
            val tabTitle2 = activity.getString(R.string.settings_help_team_title)
            addTab(binding.bottomMenu, drawableResId2, tabTitle2, 1)

            val drawableResId3 = R.drawable.sr_menu_activity
            val tabTitle3 = activity.getString(R.string.bottom_menu_move)
            addTab(binding.bottomMenu, drawableResId3, tabTitle3, 2)

            val drawableResId5 = R.drawable.sr_menu_chat
            val tabTitle5 = activity.getString(R.string.bottomMenu_message)
            addTab(binding.bottomMenu, drawableResId5, tabTitle5, 3)
        }

        // ALM screens open on index 2, the cycling tab. Moving the pager also selects that tab
        // through the pager link, so the listener restyles it.
        if (challengeProfile.isChallengeALM) {
            setCurrentPage(2)
        }
    }
}
