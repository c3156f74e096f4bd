/*
 * Drives a mission detail popup: it subscribes to the repository's mission subject and, for each
 * non-null emission, stores the mission, binds its sponsor, details and status, then shows one of
 * four states: pending, accepted, success or failure. The stored mission is later read by
 * showMissionProgress and shareMissionImage, so both depend on loadMission having received a
 * mission first. subscribeToMission sends a join request and switches the view to the accepted
 * state when the response arrives. Stream and network subscriptions live in two separate
 * disposables; onDetach clears both, resets the repository and may offer a rating dialog.
 */
package co.seldarel.squadr.missionpopup

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.Toast
import androidx.core.content.ContextCompat

import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.accessmodels.MissionRepository
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.missions.Mission
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.UiHelper
import co.seldarel.squadr.util2.AnalyticsHelper
import co.seldarel.squadr.callbacks.OnboardingListener
import co.seldarel.squadr.callbacks.MissionDetailFragment
import co.seldarel.squadr.popups2.ContributorsDialog
import co.seldarel.squadr.rating.dialog.RatingDialogFragment
import co.seldarel.squadr.adapters.ContributorsAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

import java.util.Date
import java.util.Locale

/**
 * The overridden methods are the entry points; the private show* helpers only configure the view
 * and keep no state of their own.
 */
class MissionPopupPresenter(private val view: MissionDetailFragment,
                            private val loggedUserProvider: LoggedUserProvider,
                            private val srRouter: SRRouter,
                            private val preferences: PreferencesHelper,
                            private val navigationManager: ViewPagerNavigator,
                            private val missionsFetcher: MissionRepository,
                            private val analyticsManager: AnalyticsHelper,
val challengeProfile: ChallengeProfile,
val resourceManager: ResourceResolver
): OnboardingListener {

    /**
     * Last non-null mission emitted in loadMission; it stays null until the first emission, so
     * earlier calls see no progress details and no reward.
     */
    private var mission: Mission? = null

    /**
     * CompositeDisposable holding the mission subscriptions, cleared when the view is detached
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Holds only the subscribeToMission request, kept apart from the mission stream subscription.
     */
    private val networkCompositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Subscriptions are disposed before the repository is cleared, so a late emission cannot reach
     * the detached view. The rating dialog needs a host activity that is not finishing, ratings
     * enabled on the profile and the preference check passing.
     */
    override fun onDetach() {
        compositeDisposable.clear()
        networkCompositeDisposable.clear()
        missionsFetcher.clearMissions()

        view.getHostActivity()?.apply {
            if (!isFinishing && challengeProfile.ratings && preferences.shouldShowRating())
                navigationManager.showDialog(RatingDialogFragment())
        }
    }

    override fun showMissionProgress() {
        // If no mission is loaded yet, both arguments are null.
        val dialog = ContributorsDialog.newInstance(mission?.progressDetails, mission?.missionTemplate?.valueType)
        navigationManager.showDialog(dialog)
    }

    /**
     * A "solo" mode shows alert text and a "team" mode shows team points; any other mode, or a
     * null mission, shows neither. The details block is hidden in every case, and a null reward is
     * shown as the text "null".
     */
    private fun showAcceptedPopup(mission: Mission?) {
        analyticsManager.trackScreen(view.getHostActivity(), "mission_popup_accepted")

        if (mission?.missionTemplate?.mode == "solo") {
            view.showAlertText(mission?.reward.toString(),
                    UiHelper.findTranslation(mission?.extraBonus, loggedUserProvider.user?.language))

        } else if (mission?.missionTemplate?.mode == "team") {
                view.showTeamPoints(mission?.reward.toString(),
                        UiHelper.findTranslation(mission?.extraBonus, loggedUserProvider.user?.language))

        }
        view.hideDetailsBlock()
    }

    private fun showPendingPopup(mission: Mission?) {
        analyticsManager.trackScreen(view.getHostActivity(), "mission_popup_pending")
        view.hideProgressSection()
        if (mission != null) {
            if (mission.missionTemplate?.mode == "solo") {
                view.showAlertText(mission.reward.toString(),
                        UiHelper.findTranslation(mission.extraBonus, loggedUserProvider.user?.language))
            }
            else if (mission.missionTemplate?.mode == "team") {
                view.showTeamPoints(mission.reward.toString(),
                        UiHelper.findTranslation(mission.extraBonus, loggedUserProvider.user?.language))

            }
        }
        // The participate button is shown even for a null mission, with a null id.
        view.showParticipateButton(mission?.missionId)
    }

    private fun showSponsor(mission: Mission?) {
        // The subtitle needs the sponsored flag to be exactly true; the description also needs a
        // known user language. The sponsor section call runs regardless, possibly with null.
        if (mission?.sponsor?.sponsored == true) {
            view.setSubtitle(mission?.sponsor?.name)
            loggedUserProvider.user?.language?.apply {
                view.setSponsorDescription(mission?.sponsor?.name,
                        UiHelper.findTranslation(mission?.sponsor?.desc, this))
            }
        }

        view.showSponsorSection(mission)
    }

    /**
     * A null isSuccess takes the failure branch, the same as false.
     */
    private fun showResultPopup(mission: Mission?, isSuccess: Boolean?) {
        if (isSuccess == true) {
            analyticsManager.trackScreen(view.getHostActivity(), "mission_popup_success")

            // The cast lets contentEquals compare the profile name; two specific challenge names
            // hide the details block instead of showing the share button.
            when {
                (challengeProfile.name as java.lang.String).contentEquals("Safran") -> view.hideDetailsBlock()
                (challengeProfile.name as java.lang.String).contentEquals("Occitane") -> view.hideDetailsBlock()
                else -> view.showShareButton()
            }


            // The reward is truncated to Int, so 12.7 becomes 12; with a null reward the headline
            // is not set at all.
            val reward = mission?.reward?.toInt()
            reward?.apply {
                var contratulations = resourceManager.getString(R.string.congratulations)
                var result = resourceManager.getString(R.string.popup_mission_success_description)
                result = contratulations + " " + String.format(result, reward)
                // For team missions the solo text is replaced: with reward 12 the headline becomes
                // the congratulations string, a space, then the team win title formatted with
                // "12".
                if (mission?.missionTemplate?.mode == "team") {
                    contratulations = resourceManager.getString(R.string.congratulations)
                    result = resourceManager.getString(R.string.mission_team_win_title)
                    result = String.format(result, reward.toString())
                    result = contratulations + " " + result
                }

                // The points label is lowercased with the default locale, so it must match the
                // casing inside the formatted headline for the search below to find it.
                val pointsText = reward.toString()  + " " + resourceManager.getString(R.string.settings_help_points_title).lowercase(Locale.getDefault())

                val spannable = SpannableString(result)
                // If the points text is absent, startIndex is -1 and setSpan throws
                // IndexOutOfBoundsException. That exception is caught below, and the headline is
                // still set without styling.
                val startIndex = spannable.toString().indexOf(pointsText)
                val endIndex = startIndex + pointsText.length
                val spannableB = SpannableString(spannable)
// display the number of points earned in bold with the accent color
                try {
                    val context: Context? = view.getViewContext()
                    // Without a view context the styling is skipped and the plain headline is
                    // used.
                    context?.apply {
                        spannableB.setSpan(StyleSpan(Typeface.BOLD),
                                startIndex,
                                endIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannableB.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)), startIndex, endIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } catch (ex: IndexOutOfBoundsException) {
                    Timber.e(ex, "initAnswerView")
                }
                view.setHeadline(spannableB)
            }

            // bind result texts
            val msgRaw = UiHelper.findTranslation(mission?.winMsg, loggedUserProvider.user?.language)
            // On success a missing translation is passed as null; the failure branch below instead
            // leaves the description untouched.
            if (msgRaw != null) {
                view.setDescription(msgRaw)
            } else {
                view.setDescription(null)
            }
        } else {
            analyticsManager.trackScreen(view.getHostActivity(), "mission_popup_failure")

            // The failure state always uses the fixed "too bad" tagline and headline resources,
            // whatever the mission holds.
            view.hideDetailsBlock()
            view.setTagline(resourceManager.getString(R.string.too_bad))
            val failedHeadline = SpannableString(resourceManager.getString(R.string.popup_quiz_fail_result))
            view.setHeadline(failedHeadline)

            // bind result texts
            val msgRaw = UiHelper.findTranslation(mission?.loseMsg, loggedUserProvider.user?.language)
            msgRaw?.apply { view.setDescription(this) }
        }
    }

    /**
     * The when checks run in order: completed wins first. Accepted, not completed and no longer
     * available logs failure; example: completed=false, accepted=true, available=false gives
     * "event_mission_page_failure". Any other accepted mission logs accepted, and the rest log
     * pending.
     */
    override fun trackMissionPage(mission: Mission?) {
        // log mission page selection, only when the mission states are known
        UiHelper.ifAllNotNull(mission?.isCompleted, mission?.isAccepted, mission?.isAvailable) { isCompleted, isAccepted, isAvailable ->
            when {
                isCompleted -> analyticsManager.logContentSelection("mission",
                        "See website", "event_mission_page_success", 1)
                !isCompleted && isAccepted && !isAvailable -> analyticsManager.logContentSelection("mission",
                        "See website", "event_mission_page_failure", 1)
                isAccepted -> analyticsManager.logContentSelection("mission",
                        "See website", "event_mission_page_accepted", 1)
                else -> analyticsManager.logContentSelection("mission", "See website",
                        "event_mission_page_pending", 1)
            }
        }
    }

    override fun shareMissionImage(bitmap: Bitmap) {
        // The lambda yields null when the sharing image or its URI cannot be made, and Unit once
        // the chooser is opened; the toast below fires whenever the helper's result is null.
        val share = UiHelper.ifAllNotNull(view.getViewContext(), mission?.reward?.toString(), loggedUserProvider.currentProfile?.squad?.name,
                { context, points, squadName ->
                    val newBitmap = UiHelper.createSharingImage(context, resourceManager, points, squadName, bitmap)
                    newBitmap?.let {
                        UiHelper.saveBitmapToUri(context, newBitmap)?.let { uri ->
                            val i = Intent()
                            // An ACTION_SEND intent carrying the saved JPEG as EXTRA_STREAM,
                            // wrapped in a chooser titled with the share string.
                            i.action = Intent.ACTION_SEND
                            i.putExtra(Intent.EXTRA_STREAM, uri)
                            i.type = "image/jpeg"
                            view.openIntent(Intent.createChooser(i, resourceManager.getString(R.string.settings_aboutus_share)))
                        }
                    }
                })
        if (share == null) {
            // The toast is only shown while the view is attached, so no toast is built for a
            // detached view.
            if (view.isViewAttached()) Toast.makeText(view.getViewContext(), resourceManager.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
        }
    }

    override fun loadMission(missionId: String, shouldRefresh: Boolean) {
        if (shouldRefresh)
            analyticsManager.trackScreen(view.getHostActivity(), "mission_popup_page_activities")
        // The back button setup runs on every load, before any mission arrives.
        view.setupBackButton(challengeProfile.isChallengeALM())
        // The subscription is set up before fetchMission runs, so the fetched mission is observed.
        // Work is subscribed on io and observed on the main thread, because the view is touched
        // inside.
        missionsFetcher.missionBehaviorSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ optionalMission ->
                    if (optionalMission.value != null) {
                        mission = optionalMission.value
                        showSponsor(optionalMission.value)
                        view.bindMissionDetails(optionalMission.value)
                        view.bindMissionStatus(optionalMission.value)
                        // For an accepted mission: completed means success; otherwise an end date
                        // before now means failure, for example one that ended yesterday;
                        // otherwise the accepted state is shown. Missions that are not accepted
                        // show the pending state.
                        if (optionalMission.value!!.isAccepted) {

                            showTeamProgress(optionalMission.value!!)
                            view.showProgress(optionalMission.value!!)

                            if (optionalMission.value!!.isCompleted)
                                showResultPopup(optionalMission.value, true)
                            else if (optionalMission.value!!.endDate!!.before(Date()))
                                showResultPopup(optionalMission.value, false)
                            else
                                showAcceptedPopup(optionalMission.value)

                        } else
                            showPendingPopup(optionalMission.value)
                    }
                }, { th ->
                    Timber.e(th, "initMissionPresenter")
                }).addTo(compositeDisposable)
        // When shouldRefresh is false, nothing is fetched and the view shows only what the subject
        // emits.
        if (shouldRefresh)
            missionsFetcher.fetchMission(missionId)
    }

    // Private
    private fun showTeamProgress(mission: Mission) {
        // Only team missions show contributors. For each progress entry whose user_id matches the
        // logged user, the progress value is set; if several entries match, the last one wins.
        if (mission.missionTemplate?.mode == "team") {
            view.setContributors(mission.progressDetails)

            mission.progressDetails?.forEach {
                if (it.user?.user_id == loggedUserProvider.user?.user_id)
                    view.setProgressValue(it.progress,it.value,mission.missionTemplate?.valueType)
            }
        }
    }

    /**
     * Each call builds a new adapter tied to the logged user provider.
     */
    fun createMissionCoordinator() = ContributorsAdapter(loggedUserProvider)

    override fun subscribeToMission(missionId: String?) {
        // The request map has keys "user_id" and "mission_id"; a missing user id or mission id is
        // left out rather than sent as null.
        val hash = HashMap<String, String>()
        loggedUserProvider.user?.id?.apply {
            hash.put("user_id", this)
        }
        missionId?.apply {
            hash.put("mission_id", this)
        }

        // On success the response mission updates progress and the accepted state, but it is not
        // stored in the mission field. Any error is logged and reported as a no-internet toast.
        srRouter.subscribeMission(hash).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mission ->
                    mission?.apply {
                        view.showProgress(mission)
                        showAcceptedPopup(mission)
                    }
                }, { throwable ->
                    Timber.e(throwable, "participateMission")
                    view.showNoInternetToast()
                }).addTo(networkCompositeDisposable)
    }
}
