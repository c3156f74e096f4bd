/*
 * Drives the event detail view from two streams: the fetched event, and the logged-in runner's
 * subscription to it. onStart subscribes to both on the main thread before triggering the fetches,
 * so results reach subscribers that are already listening. The sign-up toggle either opens the
 * sign-up dialog or deletes the subscription and fetches the event again. All subscriptions share
 * one CompositeDisposable, which clearDisposables empties, so onStart can run again for a
 * recreated view.
 */
package co.seldarel.squadr.constraints

import android.content.Context
import co.seldarel.squadr.accessmodels.EventAccessModel
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.di.session.EventSignupDialog
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.Optional
import co.seldarel.squadr.models.session.LoggedUserProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Event detail: loads the event named by the fragment's "event_id" argument and the runner's
 * subscription to it; sign-up and friend invitations open EventSignupDialog.
 */
class EventPresenter(
    private val appContext: Context,
    private val fragment: EventFragment,
    val challengeProfile: ChallengeProfile,
    private val navigationManager: ViewPagerNavigator,
    private val fetcher: EventAccessModel,
    private val srRouter: SRRouter,
    private val loggedUserProvider: LoggedUserProvider,
    private val resourceManager: ResourceResolver,
    private val accessModel: EventAccessModel
) {
    /**
     * Built on first access, which is the fragment's onCreateView, so all later binds reach that
     * one instance.
     */
    val view: EventDetailUi by lazy { EventDetailUi(this) }

    private val compositeDisposable = CompositeDisposable()

    /**
     * Read from the fragment arguments on each access; when it is null, onStart stops after
     * styling the top bar.
     */
    private val eventId: String? get() = fragment.arguments?.getString("event_id")

    fun getFragment(): EventFragment = fragment

    fun getContext(): Context = appContext

    fun getStringResource(id: Int): String = resourceManager.getString(id)

    fun onStart() {
        view.styleTopBar(challengeProfile.isChallengeALM())
        val id = eventId ?: return
        fetcher.eventBehaviorSubject.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { Timber.e(it, "event") }, onNext = { event ->
                // bindEvent draws the buttons as before a sign-up; the runner's sign-up, if any, is drawn again over it.
                event.value?.takeIf { it.id == id }?.let {
                    view.bindEvent(it, challengeProfile.isChallengeALM())
                    accessModel.userSubscription.value?.let { subscription -> view.setSubscribed(subscription.value != null) }
                }
            })
            .addTo(compositeDisposable)
        accessModel.userSubscription.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { Timber.e(it, "subscription") }, onNext = { view.setSubscribed(it.value != null) })
            .addTo(compositeDisposable)
        // The fetches come after both subscriptions. Without a logged-in email, no subscription is
        // fetched for this event.
        fetcher.fetchEventById(id)
        loggedUserProvider.getUser()?.email?.let { accessModel.fetchSubscriptionByEmail(id, it) }
    }

    /** The sign-up button: the runner's own sign-up form, or, once signed up ("unsubscribe"), cancels that sign-up. */
    fun onSubscriptionToggle() {
        // Two Optional layers: the subject's current value, then the subscription inside it; null
        // at either level means not signed up.
        val subscription = accessModel.userSubscription.value?.value
        if (subscription == null) {
            // A null eventId is passed to the dialog as is.
            navigationManager.showDialog(EventSignupDialog.newInstance(eventId, true))
            return
        }
        // On success the cached subscription is dropped, and an empty Optional pushed through the
        // subject makes the observer call setSubscribed(false). The event is then fetched again so
        // the view is redrawn. Errors are only logged, and the button stays as it was.
        srRouter.deleteEventSubscription(hashMapOf("_id" to subscription.id))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { Timber.e(it, "unsubscribe") }, onSuccess = {
                accessModel.removeEventSubscription(subscription.id)
                accessModel.userSubscription.onNext(Optional(null))
                eventId?.let { fetcher.fetchEventById(it) }
            })
            .addTo(compositeDisposable)
    }

    /** The invite button, shown once subscribed: sign friends up to the event. */
    fun navigateToEvent() {
        navigationManager.showDialog(EventSignupDialog.newInstance(eventId, false))
    }

    fun clearDisposables() {
        // clear keeps the composite usable, so a later onStart can add to it again.
        compositeDisposable.clear()
    }
}
