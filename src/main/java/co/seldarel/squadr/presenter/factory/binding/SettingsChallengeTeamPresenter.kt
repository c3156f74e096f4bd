/*
 * Drives a squad settings screen for the logged-in user. It reads a serialized profile from the
 * fragment arguments, binds it into a SquadSettingsUi, and turns user actions into dialogs or
 * SRRouter requests. Request results arrive on the main thread, update the single held userProfile
 * in place, push it to LoggedUserProvider and rebind the view. Subscriptions go into two
 * composites, one for the image stream and one for requests, and only dispose ends them. Binding
 * in updateView depends on the profile parsed in init, so nothing is bound when no "profile"
 * argument was given.
 */
package co.seldarel.squadr.presenter.factory.binding

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.databinding.PopUpBasicBinding
import co.seldarel.squadr.injection.services.TeamManagementPresenter
import co.seldarel.squadr.managers.ImageManager
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.popups2.TeamManagementDialog
import com.bluelinelabs.logansquare.LoganSquare
import logging.errors.ErrorLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class SettingsChallengeTeamPresenter(
    val fragment: TeamSettingsFragment,
    val appContext: Context,
    val challengeProfile: ChallengeProfile,
    private val loggedUserProvider: LoggedUserProvider,
    private val srRouter: SRRouter,
    private val navigationManager: ViewPagerNavigator,
    private val imageManager: ImageManager,
    private val resourceManager: ResourceResolver,
) : TeamSettingsContract {

    /**
     * Lazy, so the UI is built on first use; SquadSettingsUi receives this presenter and can call
     * back into it.
     */
    val view by lazy { SquadSettingsUi(this) }
    private val compositeDisposable by lazy { CompositeDisposable() }
    private val networkCompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Stays null when the arguments lack "profile"; every action below then does nothing or falls
     * back to its error path.
     */
    private var userProfile: UserProfile? = null

    init {
        fragment.arguments?.let { arguments ->
            if (arguments.containsKey("profile")) {
                userProfile = LoganSquare.parse(arguments.getString("profile"), UserProfile::class.java)
            }
        }
        // This subscription lasts until dispose. skip(1) drops the first emission, which on a
        // behavior subject is the value it already holds, so only photos published after
        // construction are shown.
        imageManager.imageInfoBehaviorSubject
            .skip(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable ->
                    ErrorLogger.log(throwable, "initSubscriptions2")
                },
                onNext = { optional ->
                    val imageInfo = optional.value
                    if (imageInfo != null) {
                        view.showPhoto(imageInfo.imageId)
                        // Publishing null marks the photo as consumed; that null comes back
                        // through this stream and the null check above ignores it.
                        imageManager.publishImageInfo(null)
                    }
                }
            ).addTo(compositeDisposable)
    }

    /**
     * clear() cancels pending work but keeps both composites usable, so later calls can subscribe
     * again.
     */
    override fun dispose() {
        compositeDisposable.clear()
        networkCompositeDisposable.clear()
    }

    override fun updateView() {
        view.setTopBarHighlighted(challengeProfile.isChallengeALM())
        userProfile?.let {
            view.bindProfile(it)
        }
    }

    override fun onLeaveSquadClicked() {
        if(!fragment.isAdded) return
        // A count of 1 means the user is the last member, so the squad is deleted rather than
        // left; a null profile or count compares unequal to 1 and gives LEAVE.
        val squadLeaveAction = if (userProfile?.squad?.members_count == 1){
            TeamManagementPresenter.Action.DELETE
        } else TeamManagementPresenter.Action.LEAVE
        val squadId = userProfile?.squad?.squad_id
        val businessId = userProfile?.challenge?.company_id
        // Without a squad or business id the dialog is not built, and the user sees the same short
        // error toast used for network failures.
        if(squadId.isNullOrEmpty() || businessId.isNullOrEmpty()){
            Toast.makeText(appContext, getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
            return
        }
        val squadManagementDialog = TeamManagementDialog.newInstance(squadLeaveAction, squadId, businessId)
        navigationManager.showDialog(squadManagementDialog)
    }

    override fun showCaptainQuitDialog() {
        val fragmentContext = fragment.context ?: return
        val dialogBinding = PopUpBasicBinding.inflate(LayoutInflater.from(fragmentContext), null, false)
        val dialog = Dialog(fragmentContext)
        // The binding is marked not dismissible while the dialog itself stays cancelable, so back
        // or an outside tap can still close it.
        dialogBinding.setDismissible(false)
        dialog.setCancelable(true)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.actionText.text = getString(R.string.popup_squad_quit_ascaptain)
        dialogBinding.titleText.text = getString(R.string.rating_no)
        dialogBinding.messageText.text = getString(R.string.rating_yes)
        // Tapping titleText only closes the dialog; tapping messageText sends the captain leave
        // request below.
        dialogBinding.titleText.setOnClickListener { dialog.dismiss() }
        dialogBinding.messageText.setOnClickListener {
            val userId = loggedUserProvider.user?.id
            val squadId = userProfile?.squad?.id
            // This reads squad.id, unlike squad.squad_id in onLeaveSquadClicked. When either id is
            // missing nothing is sent, yet the dialog still closes.
            if (!userId.isNullOrEmpty() && !squadId.isNullOrEmpty()) {
                srRouter.leaveCaptainSquad(
                    hashMapOf("user_id" to userId,
                        "squad_id" to squadId,)
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            ErrorLogger.log(it, "quitAsCaptain")
                            Toast.makeText(
                                appContext,
                                getString(R.string.alert_nointernet_desc),
                                Toast.LENGTH_SHORT
                            ).show()
                        },
                        onSuccess = {
                            userProfile?.let {
                                // The held profile is changed in place, so the provider and the
                                // view both see captain set to false.
                                it.captain = false
                                loggedUserProvider.setProfile(it)
                                view.bindProfile(it)
                            }
                        }
                    ).addTo(networkCompositeDisposable)
            }
            // Closes right after subscribing, so the result arrives after the dialog is gone; the
            // request sits in networkCompositeDisposable, where dispose cancels it.
            dialog.dismiss()

        }
        dialog.show()
    }

    override fun getString(id: Int): String {
        return resourceManager.getString2(id)
    }

    override fun onChangePhotoClicked() {
        imageManager.showMessageDialog(
            fragment.requireActivity(),
            R.string.profile_change_photo,
            uploadEnabled = true,
            forUser = false
        )
    }

    override fun createView(container: ViewGroup?): View? {
        return view.createView(container)
    }

    // True only when the entered name or open state differs from the current squad
    override fun validateInput(): Boolean {
        val groupName = view.nameEditText.text.toString()
        val openState = view.getOpenStateText()
        var isValid = false
        userProfile?.squad?.let {
            // Open state is compared as text: for an open squad named "Runners", input "Runners"
            // with "true" matches, returns false and locks name editing, while any change unlocks
            // it. With no squad the result stays false.
            isValid = if(groupName == it.name && openState == it.isOpen().toString()) {
                view.setNameEditingEnabled(false)
                false
            } else{
                view.setNameEditingEnabled(true)
                true
            }
        }
        return isValid
    }

    override fun saveSquadSettings(name: String, access: String) {
        val squadId = userProfile?.squad?.id
        // The check goes through validateInput, which reads the view's fields rather than the name
        // and access arguments, so unchanged view input blocks the save even when the arguments
        // differ.
        if(!validateInput() || squadId.isNullOrEmpty()) return
        srRouter.editSquad(hashMapOf(
            "squad_id" to squadId,
            "name" to name,
            "is_open" to access,
        )).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    ErrorLogger.log(it, "save")
                    Toast.makeText(appContext, getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                },
                onSuccess = { squadSettingsResponse ->
                    userProfile?.let { myProfile ->
                        myProfile.squad?.name = squadSettingsResponse.name
                        // toBoolean gives true only for "true" in any letter case, so "TRUE"
                        // stores true while "1" or "yes" store false; the name instead comes from
                        // the server response.
                        myProfile.squad?.is_open = access.toBoolean()
                        loggedUserProvider.setProfile(myProfile)
                        // Locks the name field again, since the stored squad now matches what was
                        // entered.
                        view.setNameEditingEnabled(false)
                        Toast.makeText(appContext, getString(R.string.settings_profile_account_save), Toast.LENGTH_SHORT).show()
                    }
                }
            ).addTo(networkCompositeDisposable)
    }


}
