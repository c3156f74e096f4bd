/*
 * Runs the squad creation screen from a photo pick through the create request to an optional photo
 * upload. A lazily built CreateTeamUi shows the state, and ImageManager's URI stream feeds
 * photoUri. createSquad checks the input and posts the squad. Each success either hands off to
 * sendSquadPhoto or reconnects the session directly. Request subscriptions and the photo stream
 * use separate CompositeDisposables, and the fragment's onDestroyView releases both through
 * dispose().
 */
package co.seldarel.squadr.di.facebooklogin

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.LoginActivity
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.accessmodels.SRServiceMultiPart
import co.seldarel.squadr.auth.SessionInitializer
import co.seldarel.squadr.data.models.ImageInfo
import co.seldarel.squadr.databinding.PopUpImageChooserFragmentBinding
import co.seldarel.squadr.injection.services.TeamManagementPresenter
import co.seldarel.squadr.login.LoginAccountFragment
import co.seldarel.squadr.managers.ImageManager
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.runner.Squad
import co.seldarel.squadr.models.session.LoggedUserProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Holds its fragment so it can check isAdded and activity before showing toasts, reconnecting or
 * navigating after the view may be gone.
 */
class TeamCreationPresenter(
    val appContext: Context,
    val fragment: TeamCreationFragment,
    val challengeProfile: ChallengeProfile,
    private val loggedUserProvider: LoggedUserProvider,
    private val srRouter: SRRouter,
    private val imageManager: ImageManager,
    private val authInitializer: SessionInitializer,
    private val resourceManager: ResourceResolver
) : TeamCreationView {
    /**
     * When non-null, createSquad follows a successful create with an upload. Nothing here sets it
     * back to null.
     */
    private var photoUri: Uri? = null

    /**
     * Created on first access, which can come from the init subscription before createView runs.
     */
    val view by lazy { CreateTeamUi(this) }

    /**
     * Holds only the photo URI subscription. Create and upload requests go into
     * networkCompositeDisposable.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }
    private val networkCompositeDisposable by lazy { CompositeDisposable() }

    init {
        // Clears ImageManager's earlier subscriptions and publishes null before subscribing, so
        // this screen's stream starts empty.
        imageManager.clearDisposables()
        imageManager.publishUri(null)
        imageManager.uriBehaviorSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                val newUri = it?.value
                if (newUri != null) {
                    // Keeps the URI, shows it, then publishes null so the same URI is not handled
                    // twice. Every emission, null or not, ends by hiding progress.
                    photoUri = newUri
                    view.setTeamPhoto(newUri)
                    imageManager.publishUri(null)
                }
                view.hideProgress()
            }, onError = {
                Timber.e(it, "init")
                view.hideProgress()
            }).addTo(compositeDisposable)
    }

    /**
     * After disposal, RxJava's CompositeDisposable disposes anything added later at once, so
     * requests started after this never deliver.
     */
    fun dispose() {
        compositeDisposable.dispose()
        networkCompositeDisposable.dispose()
    }

    /**
     * The profile is bound only when currentProfile is non-null.
     */
    fun bindProfile() {
        view.setTopBarTinted(challengeProfile.isChallengeALM)
        loggedUserProvider.currentProfile?.let {
            view.bindProfile(it)
        }
    }

    fun createView(container: ViewGroup?, statusBarHeight: Int?): View? {
        return view.createContentView(container, statusBarHeight)
    }

    fun getString(resId: Int): String {
        return resourceManager.getString(resId)
    }

    /**
     * Does nothing unless the fragment is attached and its activity is a LoginActivity.
     */
    fun openNextScreen() {
        if (fragment.isAdded) {
            val activity = fragment.activity as? LoginActivity
            activity?.showFragment(LoginAccountFragment())
        }
    }

    fun showPhotoChooser() {
        fragment.context?.let { context ->
            if (fragment.isAdded) {
                val dialog = Dialog(context)
                val bindingPopUp = PopUpImageChooserFragmentBinding.inflate(LayoutInflater.from(fragment.context), null, false)
                // The flag is true only when the THEME string resource equals "dark".
                bindingPopUp.setShowProgress(resourceManager.getString(R.string.THEME) == "dark")
                dialog.setCancelable(true)
                dialog.setContentView(bindingPopUp.root)
                bindingPopUp.addPhotoButton.text = resourceManager.getString(R.string.profile_change_photo);
                bindingPopUp.takePhotoButton.setOnClickListener {
                    // With uploadEnabled false, ImageManager does not upload. The upload waits for
                    // sendSquadPhoto, once a squad exists.
                    imageManager.openChooser(fragment.activity, uploadEnabled = false, forUser = false, launchCamera = true)
                    dialog.dismiss() }
                bindingPopUp.chooseLibraryButton.setOnClickListener {
                    imageManager.openChooser(fragment.activity, uploadEnabled = false, forUser = false, launchCamera = false)
                    dialog.dismiss() }

                // Copies the current window attributes first so other settings survive, then sets
                // full width, wrapped height and centring.
                dialog.window?.let {
                    val params = WindowManager.LayoutParams()
                    params.copyFrom(it.attributes)
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.gravity = Gravity.CENTER
                    it.attributes = params
                }

                dialog.show()
            }
        }
    }

    /**
     * Checks run in order. An empty name shows alert_fill_text. A null or empty user id or company
     * id shows error_occurred. In both cases nothing is sent.
     */
    fun createSquad(teamName: String, isOpen: String) {
        if (teamName.isNotEmpty()) {
            val user_id = loggedUserProvider.user?.id
            val company_id = loggedUserProvider.currentProfile?.challenge?.company_id

            if (user_id != null && user_id.isNotEmpty() && company_id != null && company_id.isNotEmpty()) {
                // isOpen goes into the map as given, with no parsing or checking.
                val teamMap = hashMapOf("user_id" to user_id, "squad_name" to teamName, "is_open" to isOpen, "company_id" to company_id)
                var photoUploadStarted = false
                view.showProgress()
                // If a photo was picked, progress stays visible until the upload finishes.
                // onComplete hides it only when no upload was started.
                srRouter.createSquad(teamMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = {
                    loggedUserProvider.user?.squadManagementAction = TeamManagementPresenter.Action.CREATE_SUCCESS.code
                    if (photoUri != null) {
                        // Marks that hiding progress now belongs to sendSquadPhoto, so onComplete
                        // must not hide it early.
                        photoUploadStarted = true
                        sendSquadPhoto(it)
                    } else {
                        // The session reconnects only while the fragment still has an activity.
                        if (fragment.activity != null) {
                            authInitializer.connectIfReady()
                        }
                        view.hideProgress()
                    }
                },
                    onError = {
                        Timber.e(it, "createSquad")
                        if (fragment.isAdded) {
                            //error
                            Toast.makeText(appContext, resourceManager.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                            // When the fragment is detached, neither the toast nor hideProgress
                            // runs.
                            view.hideProgress()
                        }
                    },
                    onComplete = {
                        if (!photoUploadStarted) {
                            view.hideProgress()
                        }
                    })
                    .addTo(networkCompositeDisposable)
            } else {
                Toast.makeText(appContext, resourceManager.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(appContext, resourceManager.getString(R.string.alert_fill_text), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reads photoUri and currentProfile when called, not when createSquad started.
     */
    private fun sendSquadPhoto(squad: Squad) {
        val uri = photoUri
        val user = loggedUserProvider.currentProfile
        if (uri != null && user != null) {
            val photoObserver = object : DisposableSingleObserver<ImageInfo>() {
                override fun onSuccess(t: ImageInfo) {
                    // Shows the photo, reconnects the session while attached, then hides progress,
                    // the same order as the no-photo path in createSquad.
                    view.setTeamPhoto(uri)
                    if (fragment.isAdded && fragment.activity != null) {
                        authInitializer.connectIfReady()
                    }
                    view.hideProgress()
                }

                override fun onError(e: Throwable) {
                    Timber.e(e, "sendPhoto")
                    // As with a failed create, a detached fragment gets no toast and progress
                    // stays as it was.
                    if (fragment.isAdded) {
                        //error
                        Toast.makeText(appContext, resourceManager.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                        view.hideProgress()
                    }
                }
            }


            // Kept in networkCompositeDisposable, so dispose() cancels an upload still in flight.
            SRServiceMultiPart.sendImage(srRouter, uri, squad, user)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(photoObserver)
                .addTo(networkCompositeDisposable)
        } else {
            // Without a URI or profile nothing is uploaded, and progress is hidden on this
            // path.
            if (fragment.isAdded) {
                Toast.makeText(appContext, resourceManager.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
            }
            // Progress is hidden even when detached, because this path started no upload that
            // could hide it later.
            view.hideProgress()
        }
    }
}
