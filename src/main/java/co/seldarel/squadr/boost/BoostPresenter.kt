/*
 * Drives the squad-member boost dialog. At construction it subscribes once to the repository's
 * members subject, pushing each non-null member list to the view on the main thread and dismissing
 * the view on error. fetchSquadMembers only starts a fetch; its results come back through that
 * init subscription. sendBoost finds the "buy_boost" enhancement and hands its id to
 * postEnhancementRequest, which posts the boost and, on success, swaps the dialog for a thanks
 * dialog.
 */
package co.seldarel.squadr.boost

import android.content.Context
import android.widget.Toast
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.accessmodels.ReferentialsAccessModel
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.accessmodels.SquadMembersRepository
import co.seldarel.squadr.popups2.BoostThanksDialog
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.util2.RealmSessionManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class BoostPresenter(
        private val view: SquadMembersDialog,
        private val appContext: Context,
        val loggedUserProvider: LoggedUserProvider,
        private val srRouter: SRRouter,
        realmConnection: RealmSessionManager,
        private val navigationManager: ViewPagerNavigator,
        private val referentials: ReferentialsAccessModel,
        val challengeProfile: ChallengeProfile,
        val resourceManager: ResourceResolver,
) : BoostPresenterContract {

    /**
     * Declared lazy, but the init block reads it, so it is created during construction.
     */
    private val squadMembersFetcher by lazy {
        SquadMembersRepository(appContext, loggedUserProvider, srRouter, realmConnection, resourceManager)
    }

    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Holds only the enhancement post subscription, kept apart from the subscriptions in
     * compositeDisposable.
     */
    private val networkCompositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * This subscription is made once per presenter. Any error ends it, so after dismiss() no later
     * fetch reaches the dialog.
     */
    init {
        squadMembersFetcher.membersSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                onError = {
                    timber.log.Timber.e(it, "init")
                    view.dismiss()
                }) {
                    // Emissions with a null value are ignored, leaving the view unchanged.
                    it.value?.run {
                        view.showSquadMembers(this)
                    }
                }.addTo(compositeDisposable)
    }

    /**
     * Does nothing when there is no current profile, squad or squad id, or when the id is empty.
     */
    fun fetchSquadMembers() {
        loggedUserProvider
                .currentProfile
                ?.squad
                ?.id
                ?.takeIf { it.isNotEmpty() }
                ?.run { squadMembersFetcher.fetchSquadMembers(this, true) }
    }

    fun sendBoost(userId: String) {
        // take(1) uses only the first enhancements list emitted and then completes, so later
        // updates to the list do not send another boost.
        referentials
                .enhancementsSubject
                .take(1)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                onError = { timber.log.Timber.e(it, "boost") }) {
                   // Only the first enhancement with this code is used. If its id is null, nothing
                   // is posted. If no code matches, the call ends with no feedback.
                   for (enhancement in it) {
                       if (enhancement.code == "buy_boost") {
                            enhancement.enhancementId?.let {
                                postEnhancementRequest(userId, it)
                            }
                           break
                       }
                   }
                }.addTo(compositeDisposable)
    }

    private fun postEnhancementRequest(runnerId: String, id: String) {

        // from_user_id and company_id are left out of the body when unknown, while to_user_id and
        // enhancement_id are always set.
        val enhancementRequest: MutableMap<String, String> = HashMap()
        loggedUserProvider.user?.id?.let {
            enhancementRequest["from_user_id"] = it
        }
        enhancementRequest["to_user_id"] = runnerId
        enhancementRequest["enhancement_id"] = id
        loggedUserProvider.currentProfile?.challenge?.company_id?.let {
            enhancementRequest["company_id"] = it
        }

        srRouter.postEnhancement(enhancementRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                onError = {
                    timber.log.Timber.e(it, "sendBoostRequest")
                    if (view.isAdded) {
                        // Guarded by isAdded because requireContext throws once the fragment is
                        // detached.
                        Toast.makeText(view.requireContext(), resourceManager.getString(R.string.error_occurred),
                                Toast.LENGTH_SHORT).show()
                    }
                }) {
                    // The response profiles are matched against the current profile; with no
                    // match, the dialog stays open and no thanks dialog appears.
                    val targetProfile = UserProfile.getCurrentProfile(loggedUserProvider.currentProfile, it.profiles)
                    if (targetProfile != null) {
                        if (view.isAdded) {
                            view.dismiss()
                        }
                        // Shown through the navigator even if the members dialog was already
                        // detached.
                        navigationManager.showDialog(BoostThanksDialog.newInstance(targetProfile))

                    }
                }.addTo(networkCompositeDisposable)
    }

}
