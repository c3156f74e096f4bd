/*
 * Drives the boost popup. It reads caster and target from the dialog's arguments, chooses which
 * BoostPopupView state to show, and posts a boost from caster to target through SRRouter.
 * loadEnhancement caches the "buy_boost" enhancement from the referentials stream, and castSpell
 * cannot send without its id. A successful post replaces the target, tells the fragment's
 * listener, then reloads the caster through loadRunner, which publishes the fresh user and redraws
 * the boosted state. Stream subscriptions go to compositeDisposable and network calls to
 * networkCompositeDisposable, and dispose clears both.
 */
package co.seldarel.squadr.boost.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.Toast
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.accessmodels.ReferentialsAccessModel
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.adapters.BoostUserAdapter
import co.seldarel.squadr.data.models.referentials.Enhancement
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.presenters.ActivityCallback
import co.seldarel.squadr.rating.dialog.RatingDialogFragment
import co.seldarel.squadr.util2.ErrorMapper
import co.seldarel.squadr.util2.PreferencesHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.bluelinelabs.logansquare.LoganSquare
import java.io.IOException
import java.util.Date

class CastSpellPresenter(appContext: Context,
                         val fragment: CastSpellDialogFragment,
                         val challengeProfile: ChallengeProfile,
                         private val resourceManager: ResourceResolver,
                         private val loggedUserProvider: LoggedUserProvider,
                         private val referentials: ReferentialsAccessModel,
                         private val preferences: PreferencesHelper,
                         private val navigationManager: ViewPagerNavigator,
                         private val srRouter: SRRouter): ActivityCallback, BoostPopupMarker {

    val view = BoostPopupView(this)


    /**
     * Comes from the arguments in loadArguments and is replaced by the user returned after a
     * successful boost post.
     */
    private var targetUser: User? = null

    /**
     * Set only when the "caster" argument is true. While it is null, loadArguments shows the
     * own-boosts header and sendCastSpell sends nothing.
     */
    private var casterUser: User? = null

    private var userProfile: UserProfile? = null

    val spellCasterAdapter by lazy { BoostUserAdapter(loggedUserProvider, resourceManager, challengeProfile.getImageShape(false)) }

    private val compositeDisposable by lazy { CompositeDisposable() }
    private val networkCompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Null until the referentials stream emits a list holding a "buy_boost" entry; castSpell reads
     * its id.
     */
    private var enhancement: Enhancement? = null

    private var spellSent = false
    /**
     * Starts at 3. loadArguments sets 5 for boost mode 1 and 3 for mode 2, and any other mode
     * leaves the value unchanged.
     */
    var boostCount = 3
        private set


    /**
     * Starts the view's progress animation, then clears both disposable sets so no pending stream
     * or network result reaches the view. If the activity exists and is not finishing, the rating
     * dialog is shown when the challenge has ratings and preferences ask for it.
     */
    override fun dispose() {
        view.startProgressAnimation()
        compositeDisposable.clear()
        networkCompositeDisposable.clear()
        fragment.activity?.let {
            if(!it.isFinishing) {
                if(challengeProfile.getRatings() && preferences.shouldShowRating()) {
                    this.navigationManager.showDialog(RatingDialogFragment(), "", null, 0)
                }
            }
        }
    }

    /**
     * The filter drops lists without a "buy_boost" entry, so the map returns the first matching
     * element. Results are observed on the main thread, where enhancement is written.
     */
    override fun loadEnhancement() {
        referentials.enhancementsSubject
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { list -> list.any { e -> e.code == "buy_boost" } }
                .map {
                    for(enhancement in it) {
                        if(enhancement.code != null && enhancement.code == "buy_boost") return@map enhancement
                    }
                    return@map null
                }
                .subscribe({
                    if(it != null) {
                        this.enhancement = it
                    }
                }, {
                    Timber.e(it, "onStart")
                }).addTo(compositeDisposable)
    }

    /**
     * Keys must match those written by CastSpellDialogFragment.newInstance, and a missing boolean
     * key reads as false. A target that is the main user comes from loggedUserProvider rather than
     * from the serialized JSON.
     */
    override fun loadArguments() {
        fragment.arguments?.apply {
            val caster = getBoolean("caster")
            val isTargetMainUser = getBoolean("is target main user")
            if(caster) {
                casterUser = loggedUserProvider.getUser()
            }
            if(isTargetMainUser) {
                targetUser = loggedUserProvider.getUser()
            } else {
                getString("target")?.apply {
                    try {
                        // A parse failure is logged and leaves targetUser null, which skips the
                        // target block further down.
                        val user: User? = LoganSquare.parse(this, User::class.java)
                        targetUser = user
                    } catch (e: IOException) {
                        Timber.e(e, "onCreateView")
                    }
                }
            }

        }
        casterUser.let {
            if(it != null) {


                // The caster's profile for the currently selected profile decides both the boost
                // count and whether the boost button appears.
                userProfile =  UserProfile.getCurrentProfile(loggedUserProvider.currentProfile, it.profiles)
                when(UserProfile.getBoostMode(userProfile)) {
                    1 -> boostCount = 5
                    2 -> boostCount = 3
                }
                val currentDate = Date()

                (userProfile?.boostRegenerated).let {
                    if(it != null) {
                        if (it.after(currentDate)) {
                            view.showNoBoost(it)
                        } else {
                            view.showBoostButton(UserProfile.getCurrentProfile(loggedUserProvider.currentProfile, targetUser?.profiles))
                        }
                    } else {
                        view.showBoostButton(UserProfile.getCurrentProfile(loggedUserProvider.currentProfile, targetUser?.profiles))
                    }
                }




            } else {
                view.showMyBoostHeader()
            }
        }



        // For the target's current profile, a non-null boostList with isBoost set shows the caster
        // list and fills the adapter; otherwise showNoCasters gets the first name. In both cases
        // the boolean passed is true when no caster was given.
        targetUser?.apply {

            UserProfile.getCurrentProfile(loggedUserProvider.currentProfile, this.profiles)?.apply {
                if (this.boostList != null&&this.isBoost) {
                    if(casterUser == null) {
                        view.showCasterList(this, true)
                    } else {
                        view.showCasterList(this, false)
                    }
                    this.boostList?.apply {
                        spellCasterAdapter.setUsers(this)
                    }
                } else {
                    val fullName = this.firstName
                    if(casterUser == null) {
                        view.showNoCasters(fullName, true)
                    } else {
                        view.showNoCasters(fullName, false)
                    }
                }


            }
        }
        // Runs in every case, including when no target user could be read.
        view.setupCasterList()

    }

    override fun getString(id: Int): String {
        return resourceManager.getString2(id)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        return view.createView(inflater, parent)
    }


    /**
     * With a cached enhancement id, the progress view is shown and the request is sent. Otherwise
     * enhancements are fetched again and an error toast is shown, so a later tap may find the id
     * once loadEnhancement receives the list.
     */
    override fun castSpell() {
        enhancement?.apply {
            this.enhancementId?.apply {
                view.showBoostProgress()
                sendCastSpell(this)
                return
            }
        }
        referentials.fetchEnhancements()
        Toast.makeText(fragment.requireActivity(), getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
    }

    override fun dismissFragment() {
        fragment.dismiss()
    }

    fun sendCastSpell(spellId: String) {
        val fromMainUserId = casterUser?.id
        val toMainUserId = targetUser?.id
        // Both ids must be non-empty, or no request is made. company_id is added only when the
        // current profile's challenge carries one.
        if ((fromMainUserId != null && fromMainUserId.isNotEmpty()) && (toMainUserId != null && toMainUserId.isNotEmpty())) {
            val paramsJson = hashMapOf("enhancement_id" to spellId,"from_user_id" to fromMainUserId,"to_user_id" to toMainUserId)
            loggedUserProvider.currentProfile?.challenge?.company_id?.apply {
                paramsJson["company_id"] = this
            }
            srRouter.postEnhancement(paramsJson).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy({
                        // Toasts need the fragment to be attached, but the listener's onBoostError
                        // and the dismiss run for every error.
                        Timber.e(it, "sendCastSpellRequest")
                        if(fragment.isAdded) {
                            // Known error values map to specific toasts, and anything else shows
                            // the no-internet message. The listener and dismiss run whether or not a
                            // toast is shown.
                            when(ErrorMapper.toErrorModel(it).message) {
                                "tooManyBoosts" -> {
                                    Toast.makeText(fragment.requireActivity(), R.string.popup_boost_max_desc, Toast.LENGTH_SHORT).show()
                                }
                                "noMoreBoosts" -> {
                                    Toast.makeText(fragment.requireActivity(), R.string.boost_popup_description_noBoost, Toast.LENGTH_SHORT).show()
                                }
                                else -> {
                                    Toast.makeText(fragment.requireActivity(), R.string.alert_nointernet_desc, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                        fragment.listener?.onBoostError(it)
                        fragment.dismiss()
                    }, { /* onCompleted */}, {
                        // The returned user becomes the new target. spellSent and onBoostSuccess
                        // happen only when a listener is attached, and the caster is then reloaded
                        // to refresh its data.
                        targetUser = it
                        fragment.listener?.apply {
                            spellSent = true
                            onBoostSuccess(it)
                        }
                        casterUser.let {
                            if (it != null) {
                                if(!it.id.isNullOrEmpty()) {
                                    loadRunner(it.id)
                                }
                            }
                        }
                    }).addTo(networkCompositeDisposable)
        }
    }


    /**
     * Does nothing for a null or empty id, and a failed load dismisses the dialog.
     */
    fun loadRunner(userId: String?) {
        if(userId != null && userId.isNotEmpty()) {
            val paramsJson = hashMapOf("user_id" to userId)
            srRouter.getRunner(paramsJson).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy({
                        Timber.e(it, "getRunner")
                        dismissFragment()
                    }, {
                        /* onComplete */
                    }, {
                        // The fresh user is pushed to userBehaviorSubject for other observers and
                        // stored as the caster. The target profile is then recomputed from
                        // targetUser, which sendCastSpell already replaced, before showBoosted
                        // runs.
                        loggedUserProvider.userBehaviorSubject.onNext(it)
                        casterUser = it
                        val targetProfile = UserProfile.getCurrentProfile(loggedUserProvider.currentProfile, targetUser?.profiles)
                        view.showBoosted(targetProfile)
                        targetProfile?.apply {
                            // The adapter is refreshed with the target's boostList only while the
                            // activity exists and is not finishing.
                            if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                                fragment.activity?.runOnUiThread {
                                    targetProfile.boostList?.let { boostList ->
                                        spellCasterAdapter.setUsers(boostList)
                                        spellCasterAdapter.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                    }).addTo(networkCompositeDisposable)
        }
    }
}
