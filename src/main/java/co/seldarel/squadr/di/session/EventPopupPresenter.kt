/*
 * Runs the event signup popup: it either signs up the logged user or manages the friends that user
 * has signed up for an event. It reads the event id and the main-user flag from the fragment's
 * arguments. It binds the view in onStart, and loads friend subscriptions when it is not signing
 * up the main user. Add and delete requests go through srRouter on the io scheduler and report
 * back on the main thread, where eventSubscriptions, the adapter and toasts are updated. Every
 * request is collected in one CompositeDisposable, which clearDisposables empties.
 */
package co.seldarel.squadr.di.session

import android.content.Context
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.accessmodels.EventAccessModel
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.data.models.event.EventSubscription
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.Optional
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.util2.ErrorMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import logging.errors.ErrorLogger
import org.joda.time.DateTime
import java.util.Calendar

/**
 * appContext supplies system services and strings; fragment supplies the arguments, the activity
 * for toasts, and dismissal; fetcher receives the main user's new subscription.
 */
class EventPopupPresenter(
        val appContext: Context,
        val fragment: EventSignupDialog,
        val challengeProfile: ChallengeProfile,
        val loggedUserProvider: LoggedUserProvider,
        val resourceManager: ResourceResolver,
        private val srRouter: SRRouter,
        private val fetcher: EventAccessModel) : PopupEventListener {

    /**
     * Built on first access with this presenter as its listener, whether that access is createView
     * or onStart.
     */
    val view: PopupEventViewImpl by lazy { PopupEventViewImpl(this) }

    /**
     * Reading signupMainUser here means the fragment's arguments must already be set when the
     * adapter is first touched.
     */
    val adapter: SubscriptionAdapter by lazy {
        SubscriptionAdapter(this, signupMainUser)
    }

    private val networkCompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Null when the fragment has no arguments or no "event_id" key; then loading is skipped and
     * requests go out without event_id.
     */
    private val eventId: String? by lazy { fragment.arguments?.getString("event_id") }

    private val signupMainUser: Boolean by lazy {
        fragment.arguments?.getBoolean("signup_main_user") ?: false
    }

    /**
     * Replaced as a whole by a load, appended to by an add and shrunk by a delete, each time
     * inside a main-thread callback.
     */
    var eventSubscriptions = mutableListOf<EventSubscription>()

    /**
     * Fetches the logged user's friend subscriptions for this event and shows them through the
     * adapter.
     */
    private fun loadFriendSubscriptions() {
        val user = loggedUserProvider.getUser()
        val userId = user?.user_id

        // Without a user id or an event id nothing is requested and the list stays as it was.
        if (!userId.isNullOrEmpty() && !eventId.isNullOrEmpty()) {

            val options = mutableMapOf<String, Any?>()
            options["subscribeBy_id"] = userId
            // The let is needed because Kotlin cannot smart-cast a delegated property such as this
            // lazy eventId.
            eventId?.let {
                options["event_id"] = it
            }

            srRouter.fetchAllFriendsEventSubscriptions(options)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onError = {
                                ErrorLogger.log(it, "inviteFriend")
                            },

                            onSuccess = { fetchArray ->
                                // Keep only the subscriptions made for someone other than the logged user
                                val eventSubscriptions = mutableListOf<EventSubscription>()
                                fetchArray.forEach { subscription ->
                                    if (loggedUserProvider.getUser()?.email != subscription.email) {
                                        // When no user is logged in, the compared email is null,
                                        // so only entries with a null email are dropped.
                                        eventSubscriptions.add(subscription)
                                    }
                                }
                                this.eventSubscriptions = eventSubscriptions.toMutableList()
                                adapter.notifyDataSetChanged()
                            }
                    )
                    .addTo(networkCompositeDisposable)
        }
    }

    /**
     * clear disposes any pending request so its callbacks no longer fire, while the container
     * stays usable for later requests.
     */
    override fun clearDisposables() {
        networkCompositeDisposable.clear()
    }

    override fun onStart() {
        // The view is bound before any load starts, so the adapter update in onSuccess lands on a
        // bound view.
        view.bindState(challengeProfile.isChallengeALM(), signupMainUser)
        if (!signupMainUser) {
            loadFriendSubscriptions()
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View = view.createView(inflater, container)

    /**
     * Validates the form, warns about a young subscriber, and posts the subscription; position is
     * the adapter row the form belongs to.
     */
    override fun addSubscription(windowToken: IBinder, position: Int, firstname: String, lastname: String, birthdayD: String, birthdayM: String, birthdayY: String, email: String, phoneNumber: String) {
        val user = loggedUserProvider.getUser()
        val userId = user?.user_id
        val companyId = loggedUserProvider.getCurrentProfile()?.challenge?.company_id
        // phoneNumber is not required and may be sent empty.
        if (companyId.isNullOrEmpty() || userId.isNullOrEmpty() || firstname.isEmpty() || lastname.isEmpty() || birthdayD.isEmpty() || birthdayM.isEmpty() || birthdayY.isEmpty() || email.isEmpty()) {
            Toast.makeText(fragment.requireActivity(), R.string.alert_fill_text, Toast.LENGTH_SHORT).show()
        } else {

            val today = Calendar.getInstance()
            val birthDay = Calendar.getInstance()
            // Each birthday field must parse as an Int, and the check above only rules out empty
            // strings.
            birthDay.set(Calendar.YEAR, Integer.parseInt(birthdayY))
            // Calendar months are zero-based, so a month field of "3" is stored as 2; Calendar is
            // lenient by default, so an out-of-range day or month rolls forward instead of
            // failing.
            birthDay.set(Calendar.MONTH, Integer.parseInt(birthdayM) - 1)
            birthDay.set(Calendar.DAY_OF_MONTH, Integer.parseInt(birthdayD))
            // Zeroing the time fields removes the current time of day that getInstance filled in,
            // leaving midnight on the given day.
            birthDay.set(Calendar.HOUR_OF_DAY, 0)
            birthDay.set(Calendar.MINUTE, 0)
            birthDay.set(Calendar.SECOND, 0)
            birthDay.set(Calendar.MILLISECOND, 0)

            // Only warns about a minor, the subscription is still sent
            val age = today.get(Calendar.YEAR) - birthDay.get(Calendar.YEAR) -
                    if (today.get(Calendar.MONTH) < birthDay.get(Calendar.MONTH) ||
                            (today.get(Calendar.MONTH) == birthDay.get(Calendar.MONTH) &&
                                    today.get(Calendar.DAY_OF_MONTH) < birthDay.get(Calendar.DAY_OF_MONTH))) 1 else 0
            // An age of 12 or less shows the warning, but the request below is still sent.
            if (age <= 12) {
                // Example: thirteen calendar years apart, same month, today's day 10 and birthday
                // day 15, gives age 13 - 1 = 12, so this toast appears.
                Toast.makeText(fragment.requireActivity(), R.string.event_alert_minor, Toast.LENGTH_LONG).show()
            }

            // companyId and userId are known non-empty at this point.
            val options = mutableMapOf<String, Any?>(
                    "company_id" to companyId,
                    "subscribeBy_id" to userId,
                    "firstName" to firstname,
                    "lastName" to lastname,
                    "email" to email)

            eventId?.let {
                options["event_id"] = it
            }
            options["phoneNumber"] = phoneNumber
            // ISO 8601 in the device's time zone, midnight local time on the parsed day, as
            // AddFriendView reads it back.
            options["birthDate"] = DateTime(birthDay.time).toString()
            // The request runs on the io scheduler, and the callbacks run on the main thread,
            // where toasts and list changes are allowed.
            srRouter.insertEventSubscription(options)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onError = {
                                val error = ErrorMapper.toErrorModel(it).message
                                when {
                                    // The mapped error message is matched against server codes;
                                    // every branch logs under the same tag.
                                    error == "USER_MAX_REACH" -> {
                                        Toast.makeText(fragment.requireActivity(), R.string.error_maximum_user_sub, Toast.LENGTH_SHORT).show()
                                        ErrorLogger.log(it, "invitFriend")
                                    }
                                    error == "USER_EXIST" -> {
                                        Toast.makeText(fragment.requireActivity(), R.string.error_user_already_sub, Toast.LENGTH_SHORT).show()
                                        ErrorLogger.log(it, "invitFriend")
                                    }
                                    else -> {
                                        // Any other message, including a null one, falls back to
                                        // the generic connectivity alert.
                                        Toast.makeText(fragment.requireActivity(), R.string.alert_nointernet_desc, Toast.LENGTH_SHORT).show()
                                        ErrorLogger.log(it, "invitFriend")
                                    }
                                }
                            },

                            onSuccess = { subscription ->
                                if (signupMainUser) {
                                    subscription?.let {
                                        // Publishes the new subscription through
                                        // fetcher.userSubscription so its observers see it, then
                                        // asks the fetcher to reload the event.
                                        fetcher.userSubscription.onNext(Optional(subscription))
                                        eventId?.let { id -> fetcher.fetchEventById(id) }
                                        Toast.makeText(fragment.requireActivity(), R.string.event_subscribed, Toast.LENGTH_SHORT).show()
                                        // Dismissal comes last, after the toast has been created
                                        // from the still-attached activity.
                                        fragment.dismiss()
                                    }
                                } else {
                                    val imgr = appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                    // Lowercasing then capitalizing turns, for example, "ABC DEF"
                                    // into "Abc def".
                                    val fragmentStats = appContext.getString(R.string.popup_invit_end_header)
                                            .lowercase()
                                            .capitalize()
                                    // The new entry goes to the end of the list without a reload
                                    // from the server.
                                    eventSubscriptions.add(subscription)
                                    // Resets the form row that produced this subscription.
                                    adapter.deselect(position)
                                    imgr.hideSoftInputFromWindow(windowToken, 0)
                                    Toast.makeText(fragment.requireActivity(), fragmentStats, Toast.LENGTH_SHORT).show()
                                }
                            }
                    )
                    .addTo(networkCompositeDisposable)
        }
    }

    /**
     * Deletes the subscription at position; position must be a valid index into
     * eventSubscriptions.
     */
    override fun deleteSubscription(windowToken: IBinder, position: Int) {
        val id = eventSubscriptions[position].id
        // Entries without an id are skipped without any message.
        if (!id.isNullOrEmpty()) {

            val options = hashMapOf<String, Any?>("_id" to id)

            srRouter.deleteEventSubscription(options)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onError = {
                                ErrorLogger.log(it, "deleteFriend")
                                Toast.makeText(fragment.requireActivity(), R.string.alert_nointernet_desc, Toast.LENGTH_SHORT).show()
                            },

                            onSuccess = {
                                val imgr = this.appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                val fragmentStats = this.appContext.getString(R.string.delete)
                                        .lowercase()
                                        .capitalize()
                                val index = eventSubscriptions.indexOfFirst { s -> s.id == id }
                                if (index >= 0) {
                                    // The index is looked up again by id because the list may have
                                    // changed while the request ran, which would leave the
                                    // original position pointing at another entry.
                                    eventSubscriptions.removeAt(index)
                                    adapter.deselect(index)
                                }
                                imgr.hideSoftInputFromWindow(windowToken, 0)
                                Toast.makeText(fragment.requireActivity(), fragmentStats, Toast.LENGTH_SHORT).show()
                            }
                    )
                    .addTo(networkCompositeDisposable)
        }
    }

    /**
     * Both notify callbacks only forward the position to the adapter's select or deselect.
     */
    override fun notifyItemRemoved(position: Int) {
        adapter.select(position)
    }

    override fun notifyItemInserted(position: Int) {
        adapter.deselect(position)
    }
}
