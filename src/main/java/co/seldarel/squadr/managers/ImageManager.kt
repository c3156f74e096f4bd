/*
 * Coordinates picking and uploading a profile or squad image, and publishes the outcome through
 * two BehaviorSubjects. openChooser, directly or through showMessageDialog, first empties both
 * subjects, stores the uploadEnabled and forUser flags on this instance and starts ImageChooser;
 * uploadImage later reads those flags. With upload off, only the local URI is published. With
 * upload on, the image is sent to the server, and the returned ImageInfo is written into the
 * logged-in profile or its squad and then published. Network work is tracked in one
 * CompositeDisposable, which clearDisposables empties.
 */
package co.seldarel.squadr.managers

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Toast
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.accessmodels.SRServiceMultiPart
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.data.models.ImageInfo
import co.seldarel.squadr.databinding.PopUpImageChooserFragmentBinding
import co.seldarel.squadr.models.Optional
import co.seldarel.squadr.models.session.LoggedUserProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

class ImageManager(
    private val context: Context,
    private val loggedUserProvider: LoggedUserProvider,
    private val srRouter: SRRouter,
    private val resourceManager: ResourceResolver
) {

    /**
     * Both flags are set by openChooser and keep their values until the next call, so uploadImage
     * follows the most recent chooser request.
     */
    private var uploadEnabled: Boolean = false
    private var forUser: Boolean = false
    /**
     * BehaviorSubject replays its latest value to new subscribers, so a screen that subscribes
     * after openChooser first sees the empty Optional.
     */
    val imageInfoBehaviorSubject: BehaviorSubject<Optional<ImageInfo>> by lazy { BehaviorSubject.create<Optional<ImageInfo>>() }
    val uriBehaviorSubject: BehaviorSubject<Optional<Uri>> by lazy { BehaviorSubject.create<Optional<Uri>>() }
    private val networkCompositeDisposable by lazy { CompositeDisposable() }

    fun uploadImage(uri: Uri) {
        if (!uploadEnabled) {
            publishUri(uri)
            return
        }

        // Without a current profile the method returns and publishes nothing, so subscribers keep
        // the empty value.
        if (loggedUserProvider.currentProfile == null) {
            return
        }

        val uploadSingle = if (forUser) {
            SRServiceMultiPart.upload(
                srRouter,
                uri,
                loggedUserProvider.user,
                loggedUserProvider.currentProfile
            )
        } else {
            SRServiceMultiPart.sendImage(
                srRouter,
                uri,
                loggedUserProvider.currentProfile?.squad,
                loggedUserProvider.currentProfile
            )
        }

        // Clearing disposes any upload still in flight, so only the newest request can update the
        // profile and publish a result.
        networkCompositeDisposable.clear()
        // The upload runs on the io scheduler, and its result is handled on the main thread, where
        // the Toast and the profile update run.
        uploadSingle.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { error ->
                Timber.e(error, "sendImage")
                Toast.makeText(context, resourceManager.getString2(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
            }, onSuccess = { imageInfo ->
                val currentProfile = loggedUserProvider.currentProfile

                if (forUser) {
                    // The profile is read again when the upload succeeds, not when it began. A
                    // null profile skips the image update but is still passed to
                    // onNextUserProfile.
                    currentProfile?.image = imageInfo
                } else if (currentProfile?.squad != null) {
                    currentProfile.squad?.image = imageInfo
                }

                loggedUserProvider.onNextUserProfile(currentProfile)
                publishImageInfo(imageInfo)
            })
            .addTo(networkCompositeDisposable)
    }

    fun openChooser(activity: Activity?, uploadEnabled: Boolean, forUser: Boolean, launchCamera: Boolean) {
        // A null or finishing activity returns early, leaving the subjects and flags untouched.
        if (activity == null || activity.isFinishing) {
            return
        }

        val intent = Intent(activity, ImageChooser::class.java)
        // Emptying both subjects before the chooser opens stops an earlier result from being
        // replayed to new subscribers.
        publishImageInfo(null)
        publishUri(null)
        this.uploadEnabled = uploadEnabled
        this.forUser = forUser

        if (launchCamera) {
            intent.putExtra("fromCamera", 1)
        } else {
            intent.putExtra("fromCamera", 0)
        }

        activity.startActivity(intent)
    }

    fun showMessageDialog(activity: Activity?, messageId: Int, uploadEnabled: Boolean, forUser: Boolean) {
        if (activity == null) {
            return
        }

        val dialog = Dialog(activity)
        val dialogBinding = PopUpImageChooserFragmentBinding.inflate(LayoutInflater.from(activity), null, false)
        // setShowProgress receives whether the THEME string resource equals dark.
        dialogBinding.setShowProgress(activity.getString(R.string.THEME) == "dark")
        dialog.setCancelable(true)
        dialog.setContentView(dialogBinding.getRoot())
        dialogBinding.addPhotoButton.setText(resourceManager.getString2(messageId))

        // Each button opens the chooser with its own camera flag, passes on this dialog's upload
        // and target flags, and then dismisses the dialog.
        dialogBinding.takePhotoButton.setOnClickListener {
            launchChooser(activity, true, uploadEnabled, forUser)
            dialog.dismiss()
        }

        dialogBinding.chooseLibraryButton.setOnClickListener {
            launchChooser(activity, false, uploadEnabled, forUser)
            dialog.dismiss()
        }

        val window = dialog.getWindow()
        if (window != null) {
            val params = WindowManager.LayoutParams()
            // Copying the current attributes first keeps the window's other settings, so only the
            // size and gravity are replaced.
            params.copyFrom(window.getAttributes())
            params.width = -1
            params.height = -2
            params.gravity = 17
            window.setAttributes(params)
        }

        dialog.show()
    }

    private fun launchChooser(activity: Activity?, launchCamera: Boolean, uploadEnabled: Boolean, forUser: Boolean) {
        openChooser(activity, uploadEnabled, forUser, launchCamera)
    }

    /**
     * A null argument publishes an empty Optional rather than nothing, so subscribers always
     * receive a value; publishUri follows the same rule.
     */
    fun publishImageInfo(imageInfo: ImageInfo?) {
        if (imageInfo != null) {
            imageInfoBehaviorSubject.onNext(Optional<ImageInfo>(imageInfo))
        } else {
            imageInfoBehaviorSubject.onNext(Optional<ImageInfo>(null))
        }
    }

    fun publishUri(uri: Uri?) {
        if (uri != null) {
            uriBehaviorSubject.onNext(Optional<Uri>(uri))
        } else {
            uriBehaviorSubject.onNext(Optional<Uri>(null))
        }
    }

    fun clearDisposables() {
        networkCompositeDisposable.clear()
    }
}
