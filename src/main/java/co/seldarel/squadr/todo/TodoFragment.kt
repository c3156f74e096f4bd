package co.seldarel.squadr.todo

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.adapters.TodoAdapter
import co.seldarel.squadr.customs.AutoClearedValue
import co.seldarel.squadr.customs.BindingFragment
import co.seldarel.squadr.customs.LeftEdgeSpacingDecoration
import co.seldarel.squadr.customs.tint.DrawableTint
import co.seldarel.squadr.data.models.airquality.AirQuality
import co.seldarel.squadr.data.models.event.EventSubscription
import co.seldarel.squadr.data.models.globalmissions.GlobalMission
import co.seldarel.squadr.data.models.quiz.QuizRunner
import co.seldarel.squadr.data.models.weather.Weather
import co.seldarel.squadr.databinding.SquadChallengeBinding2
import co.seldarel.squadr.eventlist.EventSubscriptionAdapter
import co.seldarel.squadr.models.missions.Mission
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.presenters.DashboardPresenterImpl
import co.seldarel.squadr.units.DistanceUnit
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.UiHelper
import java.lang.ref.WeakReference
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

class TodoFragment : BindingFragment<SquadChallengeBinding2>(R.layout.fragment_todo), TodoView {
    // region Properties
    lateinit var presenter: DashboardPresenterImpl
    var quizAdapter: TodoAdapter by AutoClearedValue<TodoAdapter>()
    var missionsAdapter: TodoAdapter by AutoClearedValue<TodoAdapter>()
    /**
     * Built on first access and then kept for the life of the fragment instance, across view
     * recreation; clearEvents and showEvents use it even when no events list has it attached.
     */
    private val eventsAdapter: EventSubscriptionAdapter by lazy {
        EventSubscriptionAdapter(presenter)
    }
    /**
     * Set by onPause, so that only a resume after a pause restarts what onPause stopped; the first
     * resume follows onViewCreated, whose reload has already subscribed and loaded the runner.
     */
    private var paused = false
    // endregion

    // region Fragment Lifecycle
    override fun onPause() {
        // The presenter is paused before the fragment's own pause handling; the flag then lets the
        // next onResume know there is something to restart.
        presenter.onPause()
        paused = true

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        if (paused) {
            paused = false
            presenter.onResume()
        }
    }

    override fun onDestroyView() {
        presenter.onDestroy()
        // Reset so that, after the view is rebuilt, the first resume relies on onViewCreated's
        // reloadData instead of also calling presenter.onResume for a pause that belonged to the
        // old view.
        paused = false

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapters get a weak reference instead of the context itself; a new pair is built for
        // each new view, with the boolean telling the quiz adapter from the missions adapter.
        val reference = WeakReference<Context>(context)
        quizAdapter = TodoAdapter(reference, presenter, true)
        missionsAdapter = TodoAdapter(reference, presenter, false)

        // If the binding is null, nothing here runs, but reloadData below is still called.
        binding?.apply {
            val alm = presenter.challengeProfile.isChallengeALM
            setJoined(alm)
            setPublic(presenter.challengeProfile.isTextAllCaps)
            // Bound now, so the views hidden below for a flavour are not shown again at start.
            executePendingBindings()
            if (alm) {
                val color = ContextCompat.getColor(root.context, R.color.colorAccent)
                // Posted so the code runs after layout, when the weather box has its measured
                // height; read right away, the height would not be laid out yet. The air quality
                // box then copies it so the two match.
                containerWeatherDetails.post {
                    val params = containerAirQuality.layoutParams
                    params.height = containerWeatherDetails.height
                    containerAirQuality.layoutParams = params
                }
                containerAirQuality.background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                containerWeatherDetails.background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            }
            val openProfile = View.OnClickListener { presenter.openProfileSettings() }
            containerAirQuality.setOnClickListener(openProfile)
            containerWeatherDetails.setOnClickListener(openProfile)
            // One decoration instance is added to every list wired here.
            val decoration = LeftEdgeSpacingDecoration(12)
            recyclerViewQuiz.adapter = quizAdapter
            recyclerViewQuiz.addItemDecoration(decoration)
            recyclerViewMissions.adapter = missionsAdapter
            recyclerViewMissions.addItemDecoration(decoration)
            // Outside ALM the events list gets no adapter, so it shows nothing even if showEvents
            // fills eventsAdapter.
            if (presenter.challengeProfile.isChallengeALM) {
                recyclerViewEvents.adapter = eventsAdapter
                recyclerViewEvents.addItemDecoration(decoration)
            }

            boostLayout.setOnClickListener { presenter.openUserProfile() }
            if (presenter.challengeProfile.isChallengeALM) {
                boostContentLayout.setOnClickListener { presenter.openCyclingActivities() }
            } else {
                // The cycling row is only wired in ALM.
                boostContentLayout.visibility = View.GONE
                boostDividerThird.visibility = View.GONE
            }
            // Runs last so the typeface reaches every view under root after the flavour changes
            // above.
            TypefaceHelper.typeface(root)
        }

        presenter.reloadData()
    }

    override fun onStart() {
        super.onStart()

        // Runs on each start, not only the first, so launch extras are handled again when the
        // fragment returns from the background.
        presenter.handleLaunchExtras()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after super, so the presenter can add its category entry to the bundle the
        // framework has already filled.
        presenter.checkCategoryExtra(outState)
    }

    override fun onStop() {
        super.onStop()

        presenter.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.handleSquadManagementAction()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing "category" extra gives the default empty string and leaves the flag unchanged;
        // only a non-empty value sets it.
        activity?.intent?.extras?.getString("category", "")?.let {
            if (it.isNotEmpty()) presenter.launchedFromCategory = true
        }

        // Also true if the flag was set before this attach; it is cleared right after, so
        // handleLaunchIntent runs once for each time the flag is set.
        if (presenter.launchedFromCategory) {
            presenter.handleLaunchIntent()
            presenter.launchedFromCategory = false
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request code 3 is handled, and only its first result is checked; an empty result
        // array, as from a cancelled request, is ignored.
        if (requestCode == 3
            && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            presenter.refreshLocationData()
        }
    }

    // endregion

    // region TodoView pattern implementation
    override fun showMissions(missions: List<Mission>?) {
        missionsAdapter.setMissions(missions)
        // A null list gives a count of "0" and is still passed to the adapter.
        binding?.textMissionsSecondary?.text = missions?.size?.toString() ?: "0"
    }

    /**
     * Takes a View visibility constant and applies it to the divider and the container together,
     * so they never disagree.
     */
    fun setQuizSectionVisibility(visibility: Int) {
        binding?.dividerQuiz?.visibility = visibility
        binding?.containerQuiz?.visibility = visibility
    }

    fun setMissionSectionVisibility(visibility: Int) {
        binding?.dividerMissions?.visibility = visibility
        binding?.containerMissions?.visibility = visibility
    }

    /**
     * Maps straight to presenter resume and pause without touching the paused flag, so the
     * lifecycle guard in onResume does not see these calls.
     */
    override fun setRefreshing(isRefreshing: Boolean) {
        if (isRefreshing) {
            presenter.onResume()
        } else {
            presenter.onPause()
        }
    }

    override fun showGlobalMission(mission: GlobalMission?, user: User?) {
        // Stays true unless a branch below clears it. A null mission, a classic mission without an
        // end date, or a level mission shown while context is null all end in hideSections, even
        // after the card was made visible.
        var hide = true
        if (mission != null) {
            // Falls back to "en" when there is no user or no language; the same value is used for
            // every translation and number format below.
            val language = user?.language ?: "en"
            if (presenter.challengeProfile.isChallengeALM) {
                binding?.textGlobalchallenge?.text = UiHelper.findTranslation(mission.title, language)
            }
            binding?.globalchallengeLayout?.visibility = View.VISIBLE
            binding?.dividerGlobalchallenge?.visibility = View.VISIBLE

            binding?.todoGlobalchallenge?.apply {
                val descriptions = UiHelper.findTranslation(mission.desc, language)
                descriptions?.let {
                    // Before API 24 only the one-argument fromHtml exists; from 24 the flags value
                    // 0 selects the legacy mode.
                    textViewTitle.text =
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                            Html.fromHtml(UiHelper.convertHtmlForDisplay(it))
                        else Html.fromHtml(UiHelper.convertHtmlForDisplay(it), 0)
                }
                context?.let {
                    // Only the gradient colours change with the MMH flag; the drawable is set only
                    // while a context is present.
                    val drawable = if (presenter.challengeProfile.isChallengeMMH)
                        UiHelper.createProgressDrawable(
                            it,
                            R.color.startColorGradient,
                            R.color.endColorGradient)
                    else UiHelper.createProgressDrawable(
                        it,
                        R.color.challenge_start,
                        R.color.challenge_end)
                    mapProgressBar.progressDrawable = drawable
                }
                // Integer arithmetic that truncates: value 5000 and progress 1250 give 125000 /
                // 5000 = 25, shown as "25%". Progress 6000 gives 120, which is capped at 100 for
                // both the text and the bar.
                UiHelper.ifBothNotNull(mission.value, mission.progress) { value, progress ->
                    var perc = progress * 100 / value

                    if (perc > 100) perc = 100
                    textViewPoints.text = "$perc%"
                    mapProgressBar.progress = perc
                }
                card.setOnClickListener { presenter.openGlobalMission() }
                // The suffix carries its own leading space. Distance uses km when the stored unit
                // equals the meters value and mi otherwise, and any other value type gets no
                // suffix.
                val unit = when (mission.valueType) {
                    "distance" ->
                        " " + if (PreferencesHelper.distanceUnit
                                .contentEquals(DistanceUnit.METERS.value)
                        )
                            "km"
                        else "mi"
                    "points" -> " " + presenter.resourceManager.getString(R.string.home_points_label)
                    "steps" -> " " + presenter.resourceManager.getString(R.string.steps)
                    else -> ""
                }
                // Any other mode, null included, takes the level layout below.
                if (mission.mode == "classic") {
                    container.setBackgroundResource(R.drawable.layout_statistics_rounded_grey)
                    setSecondaryText(mission.secondaryLogoId)
                    textViewDistance.text = presenter.resourceManager.getString(R.string.goal)
                    textViewSubtitle.text = presenter.resourceManager.getString(R.string.remaining_time)
                    mission.value?.let {
                        // The goal is turned into a string first; only for distance with a
                        // non-metric unit is it parsed back to an Int and converted to miles
                        // before formatting.
                        val value = it.toString()
                        val number = if (mission.valueType?.contentEquals("distance") == true
                            && !PreferencesHelper.distanceUnit.contentEquals(DistanceUnit.METERS.value)
                        ) {
                            UiHelper.kmToMiles(value.toInt()).toString()
                        } else value

                        textViewDuration.text = UiHelper.formatNumber(user?.language, number) + unit
                    }
                    // This is the only place the classic layout clears the hide flag, so a classic
                    // mission with no end date is hidden again at the end.
                    mission.endDate?.let {
                        textViewTime.text = UiHelper.formatCountdown(presenter.resourceManager, it.time)
                        hide = false
                    }
                } else {
                    // A missing level becomes -1, which leaves the level label blank and skips the
                    // level details below.
                    val level = mission.currentLevel ?: -1
                    val levelText = if (level > 0) level.toString() else ""
                    setPrimaryText(mission.primaryLogoId)
                    setSecondaryText(mission.secondaryLogoId)
                    container.setBackgroundResource(R.drawable.layout_rectangle_transparent_corner_brown_alm)
                    textViewDistance.text = String.format(
                        presenter.resourceManager.getString(R.string.globalchallenge_level), levelText)
                    textViewSubtitle.text = presenter.resourceManager.getString(R.string.statistics_progression_distance)
                    layoutDate.visibility = View.GONE
                    lastLayout.visibility = View.GONE

                    // Levels are 1-based. With level 3 and two levels the size check fails, so the
                    // else branch only clears the hide flag and the level fields keep their
                    // earlier text.
                    if (mission.levels.isNotEmpty() && level > 0 && mission.levels.size > (level - 1)) {
                        val currentLevel = mission.levels[level - 1]
                        currentLevel.reward?.let {
                            // The reward is formatted for the user's language and always given a
                            // euro suffix.
                            val text = UiHelper.formatNumber(language, it.toString()) + " €"
                            textViewDuration.text = text
                        }
                        // Shown as "progress / total" plus the unit suffix. Both numbers go
                        // through kmToMiles whenever the stored unit is not meters.
                        UiHelper.ifBothNotNull(currentLevel.value, currentLevel.progress) { value, progress ->
                            if (!PreferencesHelper.distanceUnit.contentEquals(DistanceUnit.METERS.value)) {
                                val progressText = UiHelper.formatNumber(language, UiHelper.kmToMiles(progress).toString())
                                val totalText = UiHelper.formatNumber(language, UiHelper.kmToMiles(value).toString())
                                textViewTime.text = "$progressText / $totalText$unit"
                            } else {
                                val progressText = UiHelper.formatNumber(language, progress.toString())
                                val totalText = UiHelper.formatNumber(language, value.toString())
                                textViewTime.text = "$progressText / $totalText$unit"
                            }
                        }
                        // The hide flag is cleared only inside this block, so with no context the
                        // section is hidden even though its text was set.
                        context?.apply {
                            DrawableTint.applyTint(container.background, ContextCompat.getColor(this, R.color.separator_grey_l))
                            textViewDuration.setTextColor(ContextCompat.getColor(this, R.color.main_grey))
                            textViewTime.setTextColor(ContextCompat.getColor(this, R.color.main_grey))
                            hide = false
                        }
                    } else {
                        hide = false
                    }
                }
            }
        }
        if (hide) {
            hideSections()
        }
    }

    override fun showBoost(visibility: Int, profile: UserProfile, isALM: Boolean) {
        binding?.apply {
            // Each flavour shows the boost card its branch below fills.
            cardviewBoostSquad.visibility = if (isALM) View.GONE else View.VISIBLE
            boostSquadAlm.visibility = if (isALM) View.VISIBLE else View.GONE
            val boostRegenerated = profile.boostRegenerated
            // A regeneration time still in the future means the boost has been used, so the used
            // styling is applied; a null or past time leads to the available styling.
            if (boostRegenerated != null && boostRegenerated.after(Date())) {
                profile.boostRegenerated?.let {
                    val boostUsedText = presenter.resourceManager.getString(R.string.home_boost_used).uppercase(Locale.getDefault())
                    if (isALM) {
                        context?.let {
                            textBoostTeam.setTextColor(
                                ContextCompat.getColor(it, R.color.secondary_two_grey))
                            DrawableTint.applyTint(
                                boostSquadAlm.background,
                                ContextCompat.getColor(it, R.color.brown_alm))
                            DrawableTint.applyTint(
                                noBoostLayout.background,
                                ContextCompat.getColor(it, R.color.brown_alm))
                            boostImage.setImageResource(R.drawable.sr_boost_regenerate)
                        }
                        textBoostTeam.text = boostUsedText
                        // Tapping passes true while the boost is used and false in the two
                        // available branches below.
                        boostSquadAlm.setOnClickListener { presenter.showWelcomeDialog(true) }
                    } else {
                        context?.let {
                            if (presenter.challengeProfile.isChallengeRFV) {
                                textBoostSquad.setTextColor(
                                    ContextCompat.getColor(it, R.color.secondaryColorAccent))
                                imageBoostLeft.setColorFilter(
                                    ContextCompat.getColor(it, R.color.secondaryColorAccent))
                                imageBoostRight.setColorFilter(
                                    ContextCompat.getColor(it, R.color.secondaryColorAccent))
                            } else textBoostSquad.setTextColor(Color.WHITE)
                            boostSquad.setBackgroundColor(
                                ContextCompat.getColor(it, R.color.secondary_two_grey))
                        }
                        textBoostSquad.text = boostUsedText
                        boostSquad.setOnClickListener { presenter.showWelcomeDialog(true) }
                    }
                }
            } else if (isALM) {
                context?.let {
                    textBoostTeam.setTextColor(
                        ContextCompat.getColor(it, R.color.main_grey))
                    DrawableTint.applyTint(
                        boostSquadAlm.background,
                        ContextCompat.getColor(it, R.color.boost))
                    DrawableTint.applyTint(
                        noBoostLayout.background,
                        ContextCompat.getColor(it, R.color.brown_alm))
                    boostImage.setImageResource(R.drawable.sr_boost_give_no_shadow)
                }

                boostSquadAlm.setOnClickListener { presenter.showWelcomeDialog(false) }
            } else {
                context?.let {
                    if (presenter.challengeProfile.isChallengeRFV) {
                        textBoostSquad.setTextColor(
                            ContextCompat.getColor(it, R.color.secondaryColorAccent))
                        imageBoostLeft.setColorFilter(
                            ContextCompat.getColor(it, R.color.secondaryColorAccent))
                        imageBoostRight.setColorFilter(
                            ContextCompat.getColor(it, R.color.secondaryColorAccent))
                    } else textBoostSquad.setTextColor(Color.WHITE)
                    boostSquad.setBackgroundColor(
                        ContextCompat.getColor(it, R.color.colorAccent))
                    textBoostSquad.text = presenter.getString(R.string.boost_team)
                }

                boostSquad.setOnClickListener { presenter.showWelcomeDialog(false) }
            }

            // When visibility is not VISIBLE, only this divider changes; the boost values and
            // descriptions keep whatever an earlier call wrote.
            boostDividerFirst.visibility = visibility
            if (visibility == View.VISIBLE) {
                val text: String
                val boostText = "+" + profile.nbBoosts + "%"
                val nbBoosts = profile.nbBoosts
                // Tiers by boost count: 0..9 hides the animation and shows the no-boost text,
                // 10..19 and 20..29 use tiers 1 and 2, and anything else, negatives included, uses
                // tier 3. For example 25 plays boost_20, passes 2 to the info string and labels
                // "+25%".
                if (nbBoosts in 0..9) {
                    valueBoostTop.root.visibility = View.GONE
                    text = presenter.resourceManager.getString(R.string.todo_no_boost_info)
                } else if (nbBoosts in 10..19) {
                    valueBoostTop.root.visibility = View.VISIBLE
                    valueBoostTop.loadingAnimation.setAnimation(R.raw.boost_10)
                    valueBoostTop.loadingAnimation.playAnimation()
                    text = String.format(presenter.resourceManager.getString(R.string.todo_boost_info), 1)
                } else if (nbBoosts in 20..29) {
                    valueBoostTop.root.visibility = View.VISIBLE
                    valueBoostTop.loadingAnimation.setAnimation(R.raw.boost_20)
                    valueBoostTop.loadingAnimation.playAnimation()
                    text = String.format(presenter.resourceManager.getString(R.string.todo_boost_info), 2)
                } else {
                    valueBoostTop.root.visibility = View.VISIBLE
                    valueBoostTop.loadingAnimation.setAnimation(R.raw.boost_30)
                    valueBoostTop.loadingAnimation.playAnimation()
                    text = String.format(presenter.resourceManager.getString(R.string.todo_boost_info), 3)
                }
                // In ALM the bottom badge carries the percentage and is hidden for exactly zero
                // boosts; elsewhere the top badge carries it and the bottom container is hidden.
                if (isALM) {
                    valueBoostBottom.contentContainer.visibility = View.GONE
                    if (profile.nbBoosts == 0) {
                        valueBoostBottom.container.visibility = View.GONE
                    } else {
                        valueBoostBottom.container.visibility = View.VISIBLE
                        valueBoostBottom.messageText.text = boostText
                    }
                    textBoostDescriptionAlm.text = text
                    // The binding hides this box whenever isPublic is set, as it always is.
                    noBoostLayout.visibility = View.VISIBLE
                    noBoostLayout.setOnClickListener { presenter.openCastSpell() }
                } else {
                    valueBoostBottom.container.visibility = View.GONE
                    valueBoostBottom.contentContainer.visibility = View.VISIBLE
                    valueBoostTop.titleText.text = boostText
                    textBoostDescription.text = text
                    textBoostDescription.visibility = View.VISIBLE
                    valueBoostTop.root.setOnClickListener { presenter.openCastSpell() }
                    textBoostDescription.setOnClickListener { presenter.openCastSpell() }
                }
            }
        }
    }

    override fun showWeather(weather: Weather) {
        binding?.apply {
            containerWeather.visibility = View.VISIBLE
            weather.currently?.temperature?.let {
                // Converted to Float and rounded half up, so 21.5 shows 22 and 21.4 shows 21.
                // Without a temperature the box is still shown, keeping its previous text.
                textWeatherValue.text = it.toFloat().roundToInt().toString()
            }
        }
    }

    override fun showAirQuality(airQuality: AirQuality) {
        binding?.apply {
            // Any missing link in the chain gives -1, which both helpers below receive as the
            // index.
            val quality = airQuality.data?.current?.pollution?.airQualityIndexUS ?: -1

            // Shares the same container as showWeather, so whichever result arrives first reveals
            // it.
            containerWeather.visibility = View.VISIBLE
            UiHelper.setSmileyIcon(imageAirQualityStatus, quality)
            UiHelper.setAirQualityStatus(presenter.resourceManager, textAirQualityStatus, quality)
        }
    }

    override fun showQuizzes(quizzes: List<QuizRunner>?) {
        quizAdapter.setQuizzes(quizzes)
        // Same pattern as showMissions: a null list gives "0".
        binding?.textQuizSecondary?.text = quizzes?.size?.toString() ?: "0"
    }

    override fun showUserHeader(userImageShape: String, userImageUrl: String?, userName: String?) {
        binding?.apply {
            // The shape string and image URL go into binding variables, and the layout applies
            // them when it binds.
            setName(userImageShape)
            setImageUrl(userImageUrl)
            profileName.text = userName
        }
    }

    override fun clearEvents() {
        eventsAdapter.clear()
        // The count is reset along with the adapter, so the label never shows a stale number.
        binding?.textEventsSecondary?.text = "0"
    }

    override fun showEvents(items: List<EventSubscription>) {
        eventsAdapter.setSubscriptions(items)
        binding?.textEventsSecondary?.text = items.size.toString()
    }

    override fun showProfile(profile: UserProfile, isALM: Boolean) {
        binding?.apply {
            // The liked state follows the challenge profile flag, while colorImage below follows
            // the isALM parameter; the two values are separate inputs.
            topBar.setLiked(presenter.challengeProfile.isChallengeALM)
            if (presenter.challengeProfile.isChallengeALM) {
                topBar.shareIcon.setOnClickListener { presenter.stopRefreshing() }
                topBar.logoView.setOnClickListener { presenter.openHome() }
                topBar.colorImage.visibility = if (isALM) View.VISIBLE else View.GONE
            } else {
                if (presenter.challengeProfile.isChallengeRFV)
                    // Only the RFV flavour recolours the like icon; other flavours keep the icon's
                    // own colour.
                    topBar.likeIcon.setColorFilter(
                        ContextCompat.getColor(root.context, R.color.secondaryColorAccent),
                        PorterDuff.Mode.SRC_ATOP)
                setSquad(profile.squad)
                setChallenge(profile.challenge)
                // Squad, challenge and description are set as binding variables only outside ALM;
                // in ALM they keep their earlier values.
                setDescription(profile.squad?.name?.capitalize())
                topBar.likeIcon.setOnClickListener {
                    (activity as? MainActivity)?.apply {
                        getMainDelegate()?.homeController?.toggleDrawer(true)
                    }
                }
                topBar.iconView.setOnClickListener { presenter.openMissionList() }
            }
        }
    }
    // endregion

    fun hideSections() {
        // Hides only the global mission block and its divider; showGlobalMission calls it whenever
        // its hide flag is left set.
        binding?.globalchallengeLayout?.visibility = View.GONE
        binding?.dividerGlobalchallenge?.visibility = View.GONE
    }

}
