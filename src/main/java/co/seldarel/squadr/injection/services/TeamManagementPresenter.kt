/*
 * Runs the squad actions behind a team-management dialog: joining, leaving, kicking out a member
 * and inviting a user. Each action sends a request through the router on an IO thread and handles
 * the reply on the main thread, where it updates the logged user stream, caches, follow-up dialogs
 * and the dialog's loading state. The dialog sets `action`, and the request callbacks fill
 * `resultIntent`. When the squad action is handled, `handleSquadAction` reads both to report back
 * to the target fragment and to reset access and launch state. All subscriptions go into one
 * composite that `clearDisposables` empties.
 */
package co.seldarel.squadr.injection.services

import android.app.Activity
import android.content.Intent
import android.widget.Toast

import androidx.annotation.StringRes

import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.accessmodels.AccessController
import co.seldarel.squadr.accessmodels.NotificationAccessModel
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.accessmodels.SquadMembersRepository
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.combined.Error
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.popups2.PopupCallback
import co.seldarel.squadr.popups2.TeamManagementDialog

import com.bluelinelabs.logansquare.LoganSquare

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Retrofit

import timber.log.Timber

/**
 * The dialog is both the view being driven and the source of its activity, context and target
 * fragment, so most calls assume the dialog is still attached or check `isViewActive` first.
 */
class TeamManagementPresenter constructor(
        val challengeProfile: ChallengeProfile, // required and always present
        private val view: TeamManagementDialog,
        private val loggedUserProvider: LoggedUserProvider,
        private val srRouter: SRRouter,
        private val retrofit: Retrofit,
        private val navigationManager: ViewPagerNavigator,
        private val squadMembersFetcher: SquadMembersRepository,
        private val notificationsFetcher: NotificationAccessModel,
        private val popupManager: AccessController,
        private val resourceManager: ResourceResolver
) : PopupCallback {
    /**
     * Codes run 0 to 12 in declaration order, so each code equals the constant's ordinal.
     */
    enum class Action(val code: Int) {
        CREATE_SUCCESS(0),
        JOIN(1),
        JOIN_SUCCESS(2),
        JOIN_SUCCESS_FROM_SIGN_UP(3),
        JOIN_FAILED_CLOSED(4),
        JOIN_FAILED_FULL(5),
        JOIN_FAILED_REFUSED(6),
        LEAVE(7),
        KICK_OUT(8),
        KICK_OUT_SUCCESS(9),
        DELETE(10),
        INVIT(11),
        INVIT_SUCCESS(12)
    }

    /**
     * Stays null until a join or kick-out succeeds. It is then handed to the target fragment by
     * `handleSquadAction`.
     */
    private var resultIntent: Intent? = null
    /**
     * Must be assigned before `handleSquadAction` runs, since reading an unset lateinit property
     * throws.
     */
    lateinit var action: Action
    /**
     * Every request subscription is added here so that one `clear` cancels any request still in
     * flight.
     */
    private val disposables = CompositeDisposable()

    /**
     * Selects the home tab only when the host is a `MainActivity` with a delegate and home
     * controller. The safe-call chain skips that step otherwise, but the dialog is dismissed
     * either way.
     */
    override fun closeScreen() {
        ((view.activity) as? MainActivity)?.getMainDelegate()?.homeController?.selectHomeTab()
        view.dismiss()
    }

    /**
     * `clear` disposes the current subscriptions but leaves the composite usable, so later
     * requests can still be added.
     */
    override fun clearDisposables() {
        disposables.clear()
    }

    /**
     * The three steps are independent checks on `action`, so one action can trigger more than one
     * of them.
     */
    override fun handleSquadAction() {
        // handles setting the result for the target fragment
        if ((action == Action.JOIN || action == Action.KICK_OUT) && view.targetFragment != null) {
            // The target fragment receives RESULT_CANCELED together with `resultIntent`. That
            // intent is empty after a successful join, carries the serialized user after a
            // successful kick-out, and is null if neither succeeded.
            view.targetFragment!!.onActivityResult(view.targetRequestCode, Activity.RESULT_CANCELED, resultIntent)
        }

        // handle closing of access controls when the team action is handled and it is successful
        if (action == Action.CREATE_SUCCESS || action == Action.JOIN_SUCCESS || action == Action.JOIN_SUCCESS_FROM_SIGN_UP) {
            // Skipped when the dialog is detached and has no activity.
            view.activity?.let { popupManager.resetAccess(it) }
        }

        // reset changes on bundle arguments
        if ((action == Action.JOIN_SUCCESS_FROM_SIGN_UP || action == Action.CREATE_SUCCESS) && view.activity?.intent?.extras != null) {
            // The extra is removed from the launching intent so the action does not run again from
            // the same intent.
            view.activity?.intent?.extras?.let {
                if (it.containsKey("squad_management_action")) {
                    view.activity?.intent?.removeExtra("squad_management_action")
                    // Setting the field to -1 and re-emitting the user lets subscribers of the
                    // user stream see that the pending action was cleared.
                    loggedUserProvider.user?.let { user ->
                        user.squadManagementAction = -1
                        loggedUserProvider.userBehaviorSubject.onNext(user)
                    }
                }
            }
        }
    }

    override fun getString(@StringRes stringId: Int): String {
        return resourceManager.getString(stringId)
    }

    /**
     * Does nothing, and shows no spinner, when the logged user id or the squad id is null or
     * empty.
     */
    override fun joinSquad(cid: String?) {
        val uid  = loggedUserProvider.user?.id

        if (!uid.isNullOrEmpty() && !cid.isNullOrEmpty()) {
            val params = hashMapOf<String, String>("user_id" to uid, "squad_id" to cid)
            view.hideGroupShowSpinner()

            srRouter.joinSquad(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onSuccess = {
                        it.user?.let { u ->
                            loggedUserProvider.userBehaviorSubject.onNext(u)
                            // Selects the profile matching the current one from the returned
                            // user's profiles and publishes it if found.
                            UserProfile.getCurrentProfile(loggedUserProvider.currentProfile, u.profiles)?.let(loggedUserProvider::onNextUserProfile)

                            // With a squad in the reply, a JOIN_SUCCESS dialog showing its name
                            // and image is opened before this dialog is dismissed.
                            it.squad?.let { sq -> // member will redirect you to the group screen
                                val dialog = TeamManagementDialog.newInstanceForSquadCreated(Action.JOIN_SUCCESS, sq.name, sq.imageId)
                                navigationManager.showDialog(dialog)
                            }

                            // set the returned data
                            resultIntent = Intent()
                            // Dismissal only happens when the reply carries a user. With no user,
                            // the dialog stays open and only its group view is restored.
                            view.dismiss()
                        }
                        view.showGroupHideProgress()

                    }, onError = { e ->
                        Timber.e(e, "joinSquad")

                        if (view.isViewActive()) {
                            // This local variable shadows the `action` property. It only selects
                            // which failure dialog to show.
                            var action : Action? = null
                            if (e is HttpException) {
                                e.response()?.errorBody()?.let { body ->
                                    try {
                                        val errorBody: ResponseBody = body
                                        // Decodes the HTTP error body into `Error` with the
                                        // Retrofit instance's own converter, so it uses the same
                                        // JSON mapping as successful replies.
                                        val errorConverter: Converter<ResponseBody, Error> = retrofit.responseBodyConverter<Error>(Error::class.java, arrayOf())
                                        val error: Error? = errorConverter.convert(errorBody)

                                        error?.err?.let {
                                            // Only these three exact server messages map to a
                                            // dedicated dialog. Any other text leaves `action`
                                            // null, which falls through to the toast below.
                                            when (it) {
                                                "has been kickout" -> action = Action.JOIN_FAILED_REFUSED
                                                "squad is closed" -> action = Action.JOIN_FAILED_CLOSED
                                                "squad full" -> action = Action.JOIN_FAILED_FULL
                                            }

                                            // Checked again because the dialog may have detached
                                            // while the body was being decoded.
                                            if (action != null && view.isViewActive() && view.activity != null) {
                                                view.dismiss()
                                                // The cast is needed because a `var` captured in a
                                                // lambda cannot be smart-cast to non-null.
                                                navigationManager.showDialog(TeamManagementDialog.newInstanceForAction(action as Action))
                                            }
                                        }
                                    } catch (ee: Exception) {
                                        // If decoding fails, `action` stays null and the user gets
                                        // the generic toast.
                                        Timber.e(ee, "joinSquad2")
                                    }
                                }
                            }

                            // Covers non-HTTP errors, HTTP errors without a body, and unmapped
                            // messages. All of them show the no-internet message.
                            if (view.isViewActive() && action == null) {
                                Toast.makeText(view.requireContext(), resourceManager.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                            }
                        }
                        view.showGroupHideProgress()

                    }).addTo(disposables)
        }
    }

    /**
     * `nkey`, when given, is the key used to drop cached notifications about members joining this
     * squad.
     */
    override fun leaveSquad(cid: String?, nkey: String?) {
        val uid = loggedUserProvider.user?.id
        if (!uid.isNullOrEmpty() && !cid.isNullOrEmpty()) {
            val params: HashMap<String, String> = hashMapOf("user_id" to uid, "squad_id" to cid)
            view.hideGroupShowProgress()

            srRouter.leaveSquad(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onSuccess = {
                        squadMembersFetcher.removeSquadMembers(cid)

                        if (nkey != null) // remove notifications of squad members joining
                            notificationsFetcher.removeNotificationsCache(uid, nkey)

                        loggedUserProvider.userBehaviorSubject.onNext(it) // modified user object passed with new squad info
                        view.dismiss()
                        view.showGroupHideSpinner()
                    }, onError = {
                        Timber.e(it, "leaveSquad")
                        view.showGroupHideSpinner()

                        if (view.isViewActive()) {
                            Toast.makeText(view.requireContext(), resourceManager.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                        }
                    }).addTo(disposables)
        }
    }

    /**
     * `uid` here is the member being removed, not the logged user. `freeSlots` is only passed on
     * to the success dialog.
     */
    override fun kickOutUser(uid: String?, cid: String?, freeSlots: Int) {
        if (!uid.isNullOrEmpty() && !cid.isNullOrEmpty()) {
            val params = HashMap<String, String>()
            params["user_id"] = uid
            params["squad_id"] = cid
            view.hideGroupShowProgress()

            srRouter.kickOutSquad(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onSuccess = { user ->
                        resultIntent = Intent()
                        resultIntent?.putExtra("user", LoganSquare.serialize(user))

                        val dialog = TeamManagementDialog.newInstanceForFreeSlots(Action.KICK_OUT_SUCCESS, freeSlots)
                        navigationManager.showDialog(dialog)

                        view.dismiss()
                        view.showGroupHideSpinner()

                    }, onError = { e ->
                        Timber.e(e, "kickout")
                        view.showGroupHideSpinner()

                        if (view.isViewActive()) {
                            Toast.makeText(view.requireContext(), resourceManager.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                        }
                    }).addTo(disposables)
        }
    }

    /**
     * Sends nothing unless there is a current profile with a challenge and a non-empty company id,
     * and `inviteeId`, `userId` and `message` are all non-empty. `successMsg` may be null.
     */
    override fun inviteUser(inviteeId: String?, userId: String?, successMsg: String?, message: String?) {
        loggedUserProvider.currentProfile?.let { up ->
            up.challenge?.let { c ->
                if (!c.company_id.isNullOrEmpty() && !inviteeId.isNullOrEmpty() && !userId.isNullOrEmpty() && !message.isNullOrEmpty()) {
                    val cid = c.company_id

                    // The map is typed `Any?` because `company_id` comes from the model as a
                    // nullable value.
                    val params: HashMap<String, Any?> = hashMapOf("company_id" to cid,
                            "invited_user_id" to inviteeId,
                            "from_user_id" to userId,
                            "message" to message)

                    view.hideGroupShowSpinner()

                    srRouter.inviteUser(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(onSuccess = {
                                if (successMsg != null) { // if it has a success push it onto the screen
                                    val action = TeamManagementDialog.newInstanceForInviteSuccess(successMsg)
                                    navigationManager.showDialog(action)
                                }

                                view.dismiss()
                                view.showGroupHideProgress()

                            }, onError = {
                                Timber.e(it, "invite user")
                                view.showGroupHideProgress()

                                if (view.isViewActive()) {
                                    Toast.makeText(view.requireContext(), resourceManager.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                                }
                            }).addTo(disposables)


                }
            }
        }
    }
}
