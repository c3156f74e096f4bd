/*
 * Lets the user replace their account email in two server steps. checkEmailAvailability validates
 * the address locally and asks SRRouter.checkEmail whether it can be used; on acceptance,
 * saveEmail sends it through SRRouter.editUser. isEmailChanged compares the edit text with the
 * logged user's current email and highlights the right button to match, and saveEmail repeats that
 * check before sending. A successful save resets the input, publishes the returned user on
 * LoggedUserProvider's subject and shows a toast.
 */
package co.seldarel.squadr.settings.email

import android.content.Context
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import logging.errors.ErrorLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class SettingsEmailPresenter(
	val fragment: SettingsEmailFragment,
	val appContext: Context,
	val challengeProfile: ChallengeProfile,
	val resourceManager: ResourceResolver,
	private val loggedUserProvider: LoggedUserProvider,
	private val srRouter: SRRouter
) : SettingsEmailContract {

	val view: EmailSettingsView by lazy { EmailSettingsView(this) }

	/**
	 * dispose() cancels the requests in flight but leaves the container usable, so requests
	 * started afterwards still deliver results.
	 */
	private val networkCompositeDisposable by lazy { CompositeDisposable() }

	fun dispose() {
		networkCompositeDisposable.clear()
	}

	/**
	 * Nothing is shown when there is no logged user or the user has no email.
	 */
	fun showCurrentEmail() {
		val user = loggedUserProvider.user
		val email = user?.email
		if (email != null)
			view.updateTopBar(challengeProfile.isChallengeALM(), email)
	}

	fun createView(container: ViewGroup?): View? {
		return view.createViewIn(container)
	}

	fun isEmailChanged(): Boolean {
		val inputEmail = view.emailEditText.text.toString()
		if (inputEmail.isNotEmpty()) {
			val user = loggedUserProvider.user
			val userEmail = user?.email
			if (userEmail != null && userEmail != inputEmail) {
				view.setRightButtonHighlighted(true)
				return true
			}
		}
		view.setRightButtonHighlighted(false)
		return false
	}

	/**
	 * The change check reads the edit text, not newEmail. The request goes out only when that
	 * check passes, the user id is present and newEmail is non-empty; otherwise the call does
	 * nothing.
	 */
	fun saveEmail(newEmail: String) {
		val user = loggedUserProvider.user
		val userId = user?.id
		if (isEmailChanged() && !userId.isNullOrEmpty() && newEmail.isNotEmpty()) {
			val body = HashMap<String, String>().apply {
				put("user_id", userId)
				put("email", newEmail)
			}
			// editUser answers through onSuccess, so it yields one user value. On failure the
			// error is logged and a no-connection toast is shown if the fragment is still added.
			srRouter.editUser(body)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeBy(
					onError = {
						ErrorLogger.log(it, "save")
						if (fragment.isAdded) {
							val toast = Toast.makeText(
								appContext,
								resourceManager.getString(R.string.alert_nointernet_desc),
								Toast.LENGTH_SHORT
							)
							toast.show()
						}
					},
					onSuccess = { newUser ->
						view.resetEmailInput(newEmail)
						loggedUserProvider.userBehaviorSubject.onNext(newUser)
						if (fragment.isAdded) {
							val toast = Toast.makeText(
								appContext,
								resourceManager.getString(R.string.settings_email_updated),
								Toast.LENGTH_SHORT
							)
							toast.show()
						}
					}
				).addTo(networkCompositeDisposable)
		}
	}

	fun checkEmailAvailability(email: String) {
		// An address that fails Android's email pattern gets the not-found message and never
		// reaches the server.
		if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			val toast = Toast.makeText(
				appContext,
				resourceManager.getString(R.string.login_email_not_found),
				Toast.LENGTH_SHORT
			)
			toast.show()
			return
		}

		val postBody = HashMap<String, String>().apply {
			put("email", email)
		}

		// The progress indicator is hidden after a reply, after completion, and after an error
		// while the fragment is added.
		srRouter.checkEmail(postBody)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(
				onError = {
					ErrorLogger.log(it, "checkMail")
					if (fragment.isAdded) {
						view.setProgressVisibility(View.INVISIBLE)
						val toast = Toast.makeText(
							appContext,
							resourceManager.getString(R.string.alert_nointernet_desc),
							Toast.LENGTH_SHORT
						)
						toast.show()
					}
				},
				onNext = { response ->
					if (response.error == false) {
						saveEmail(email)
					} else {
						// Map the server's rejection reason to a message
						@StringRes
						val reason: Int = when (response.reason) {
							"UserExists" -> R.string.signin_error_user_already_exists
							"NotValidEmailAdress" -> R.string.login_email_not_found
							"NotWhiteListEmailAdress" -> R.string.signin_notwhitelistemail
							else -> R.string.login_email_not_found
						}
						val str = resourceManager.getString(reason)
						val toast = Toast.makeText(appContext, str, Toast.LENGTH_SHORT)
						toast.show()
					}
					view.setProgressVisibility(View.INVISIBLE)
				},
				onComplete = {
					if (fragment.isAdded)
						view.setProgressVisibility(View.INVISIBLE)
				}
			).addTo(networkCompositeDisposable)
	}

}
