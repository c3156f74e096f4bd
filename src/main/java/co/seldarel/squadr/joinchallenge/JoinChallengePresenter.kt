/*
 * Joins the logged-in user to a challenge through a passcode. checkPasscode posts the passcode to
 * getCompanySquads, and if a company and squads come back and the challenge has not ended,
 * updateUser posts the user and company ids to editUser. It then pushes the returned user and a
 * chosen profile into loggedUserProvider's subjects and opens ChartFragment. Both requests run on
 * the io scheduler, report on the main thread and are held in networkCompositeDisposable, which
 * the fragment clears when its view is destroyed. PasscodeUi is built lazily with this presenter
 * as its contract.
 */
package co.seldarel.squadr.joinchallenge

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.LoginActivity
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.login.LoginAccountFragment
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.company.Company
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.chart.ChartFragment
import co.seldarel.squadr.util.NullSafe.safeLet
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import java.util.Date

class JoinChallengePresenter(val fragment: JoinChallengeFragment, private val appContext: Context,
                             val challengeProfile: ChallengeProfile,
                             private val loggedUserProvider: LoggedUserProvider,
                             private val srRouter: SRRouter,
                             private val resourceManager: ResourceResolver) : JoinChallengeContract {

    /**
     * Created on first access; createView, initView and checkPasscode all go through it.
     */
    val view: PasscodeUi by lazy { PasscodeUi(this) }

    private val networkCompositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    val context: Context
        get() = appContext

    override fun showChallengeDialog() {
        if (fragment.isAdded) {
            (fragment.activity as? LoginActivity)?.showFragment(LoginAccountFragment())
        }
    }

    /**
     * Using clear rather than dispose keeps the container usable, so requests started after the
     * view is recreated can still be added.
     */
    fun clearDisposables() = networkCompositeDisposable.clear()

    fun initView() {
        // The challenge's isChallengeALM flag becomes the coloredTopBar argument.
        view.bindListeners(challengeProfile.isChallengeALM)
    }

    fun createView(container: ViewGroup?, viewPadding: Int?) = view.createView(container, viewPadding)

    fun checkPasscode(passcode: String) {
        // An empty passcode sends nothing and gives no feedback.
        if (passcode.isNotEmpty()) {
            val json = hashMapOf("passcode" to passcode)
            view.setProgressVisibility(View.VISIBLE)
            val observable = srRouter.getCompanySquads(json)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            observable.subscribeBy({ Timber.e(it, "checkPasscode")
                if (fragment.isAdded) {
                    view.setProgressVisibility(View.INVISIBLE)
                    Toast.makeText(context, getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                }
            }) {
                // Squads only need to be present; the block goes on with the company alone.
                safeLet(it.company, it.squads) { company, _ ->
                    when {
                        // The comparison is strict: a check at exactly challengeEnd still joins,
                        // while one millisecond later shows the challenge_end toast.
                        Date().after(company.challengeEnd) -> {
                            if (fragment.isAdded) {
                                Toast.makeText(context, getString(R.string.challenge_end), Toast.LENGTH_LONG).show()
                            }
                            view.setProgressVisibility(View.INVISIBLE)
                        }
                        else -> updateUser(company)
                    }
                } ?: run {
                    // No company or squads came back for this passcode
                    if (fragment.isAdded) {
                        view.setProgressVisibility(View.INVISIBLE)
                        view.showInvalidCode()
                    }
                }
            }.addTo(networkCompositeDisposable)
        }
    }

    private fun updateUser(company: Company?) {
        val userId = loggedUserProvider.user?.id
        val companyId = company?.company_id
        // A missing or empty id on either side stops here with an error toast, or with only a log
        // if the fragment is detached.
        if (userId.isNullOrEmpty() || companyId.isNullOrEmpty()) {
            view.setProgressVisibility(View.INVISIBLE)
            if (fragment.isAdded) {
                Toast.makeText(appContext, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
            } else {
                Timber.e(Exception(), "updateUser2")
            }
            return
        }
        // Both ids are non-empty here, having passed the check above.
        val json = hashMapOf("user_id" to userId!!, "company" to companyId!!)
        val observable = srRouter.editUser(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribeBy({ Timber.e(it, "updateUser")
            view.setProgressVisibility(View.INVISIBLE)
            if (fragment.isAdded) {
                Toast.makeText(context, getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
            }
        }) { user ->
            loggedUserProvider.userBehaviorSubject.onNext(user)
            if (user.profiles.isNotEmpty()) {
                // Prefers the profile tied to the joined company and otherwise falls back to the
                // first profile. For example, with profiles [A, B] and B matching the company, B
                // becomes current; with no match, A does.
                loggedUserProvider.getUserProfileWithCompanyId(user, companyId)?.let { userProfile ->
                    loggedUserProvider.currentUserProfileBehaviorSubject.onNext(userProfile)

                } ?: loggedUserProvider.currentUserProfileBehaviorSubject.onNext(user.profiles[0])
            } else {
                // With no profiles the current profile is left unchanged, yet the flow still moves
                // on to ChartFragment.
                Timber.e(Exception(), "updateUser profiles isEmpty")
            }
            view.setProgressVisibility(View.INVISIBLE)
            if (fragment.isAdded) {
                (fragment.activity as? LoginActivity)?.showFragment(ChartFragment())
            }
        }.addTo(networkCompositeDisposable)
    }

    fun getString(res_id: Int) = resourceManager.getString(res_id)
}
