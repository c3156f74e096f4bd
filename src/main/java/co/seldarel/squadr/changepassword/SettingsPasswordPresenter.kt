/*
 * Drives the change-password form. It owns a lazily built ChangePasswordLayout and checks the
 * three password fields. It encrypts the old and new passwords with a salt kept in preferences,
 * then sends them with the user and device ids through SRRouter.editPassword. Requests run on the
 * io scheduler, report back on the main thread and are held in one CompositeDisposable that the
 * fragment clears when its view is destroyed. A successful reply clears the form and publishes the
 * returned user on LoggedUserProvider's subject.
 */
package co.seldarel.squadr.changepassword

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.createaccount.CreateAccountPresenter
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import logging.errors.ErrorLogger
import co.seldarel.squadr.util2.Base64Encryptor
import co.seldarel.squadr.util2.PreferencesHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class SettingsPasswordPresenter(
	val fragment: SettingsPasswordFragment,
	val appContext: Context,
	val challengeProfile: ChallengeProfile,
	private val loggedUserProvider: LoggedUserProvider,
	private val srRouter: SRRouter,
	private val preferences: PreferencesHelper,
	private val resourceManager: ResourceResolver
) : SettingsPasswordContract {

	/**
	 * The layout is built on first access, which is normally createView, so initView has to come
	 * after createView.
	 */
	val view: ChangePasswordLayout by lazy { ChangePasswordLayout(this) }

	private val networkCompositeDisposable by lazy { CompositeDisposable() }

	fun dispose() {
		networkCompositeDisposable.clear()
	}


	fun initView() {
		view.setupViews(challengeProfile.isChallengeALM())
	}

	fun createView(container: ViewGroup?): View? {
		return view.createViewIn(container)
	}


	fun getString(@StringRes textId: Int): String {
		return resourceManager.getString2(textId)
	}

	/**
	 * Validation reads the text fields in the view, while encryption and the request use the two
	 * arguments.
	 */
	fun changePassword(
		oldPassword: String,
		newPassword: String
	) {
		if (!validateInputs(true)) return
		// The strength check takes the profile name as well as the new password. A weak password
		// stops here with a long toast.
		if (!CreateAccountPresenter.isPasswordValid(challengeProfile.getName(), newPassword)) {
			val toast = Toast.makeText(
				appContext,
				getString(R.string.signin_password_strong),
				Toast.LENGTH_LONG
			)
			toast.show()
			return
		}

		// If either the salt or the device id is missing or empty, nothing is sent and no message
		// is shown.
		val salt = preferences.getString("salt")
		val deviceId = preferences.getString("device_id")
		if (salt.isNullOrEmpty() || deviceId.isNullOrEmpty()) return

		val user = loggedUserProvider.user
		val userId = user?.id

		// Both passwords are encrypted with the stored salt before being sent
		val pass = Base64Encryptor(salt).encrypt(newPassword)
		val oldpass = Base64Encryptor(salt).encrypt(oldPassword)
		// A missing user id or an empty encryption result also ends the call without any message.
		if (userId.isNullOrEmpty() || pass.isNullOrEmpty() || oldpass.isNullOrEmpty()) {
			return
		}

		val body = HashMap<String, String>().apply {
			put("user_id", userId)
			put("device_id", deviceId)
			put("password", pass)
			put("old_password", oldpass)
		}

		// On error the failure is logged and a no-connection toast is shown. On each result the
		// inputs are cleared and the returned user is pushed, so subscribers of
		// userBehaviorSubject see the update. Both toasts appear only while the fragment is still
		// added.
		srRouter.editPassword(body)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(
				onError = {
					ErrorLogger.log(it, "save")
					if (fragment.isAdded) {
						val toast = Toast.makeText(
							appContext,
							getString(R.string.alert_nointernet_desc),
							Toast.LENGTH_SHORT
						)
						toast.show()
					}
				},
				onNext = { newUser ->
					view.clearFields()
					loggedUserProvider.userBehaviorSubject.onNext(newUser)
					if (fragment.isAdded) {
						val toast = Toast.makeText(
							appContext,
							getString(R.string.settings_password_updated),
							Toast.LENGTH_SHORT
						)
						toast.show()
					}
				}
			).addTo(networkCompositeDisposable)
	}

	/**
	 * Returns true only when all three fields are filled and the new and confirm values match.
	 * Either way, it switches the confirm button on or off to match the result; showErrors only
	 * decides whether toasts appear. Example: old "a", new "x", confirm "y" passes the empty
	 * check, fails the match, shows the mismatch toast and disables the button.
	 */
	fun validateInputs(showErrors: Boolean): Boolean {
		val oldPass = view.oldPasswordEditText.text.toString()
		val newPass = view.newPasswordEditText.text.toString()
		val confirmPass = view.confirmNewPasswordEditText.text.toString()
		// Empty fields are checked first, so an empty confirm field gives the fill-in message
		// rather than the mismatch one.
		if (oldPass.isEmpty() || newPass.isEmpty() || confirmPass.isEmpty()) {
			if (showErrors) {
				val toast = Toast.makeText(
					appContext,
					getString(R.string.alert_fill_text),
					Toast.LENGTH_SHORT
				)
				toast.show()
			}
		} else if (newPass != confirmPass) {
			if (showErrors) {
				val toast = Toast.makeText(
					appContext,
					getString(R.string.alert_password_not_equals),
					Toast.LENGTH_SHORT
				)
				toast.show()
			}
		} else {
			view.setConfirmEnabled(true, challengeProfile.isChallengeALM())
			return true
		}
		view.setConfirmEnabled(false, challengeProfile.isChallengeALM())
		return false
	}
}
