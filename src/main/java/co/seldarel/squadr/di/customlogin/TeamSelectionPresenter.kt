/*
 * Drives the squad selection screen: it builds SignUpSquadsUi, loads squads from the server page
 * by page and joins the one picked. Search responses are merged into one of two BehaviorSubjects,
 * the unfiltered list for an empty query and the search list otherwise, and their observers pass
 * the list to view.showSquads. setupView subscribes those observers before the first search.
 * Network calls live in their own CompositeDisposable, and dispose clears both.
 */
package co.seldarel.squadr.di.customlogin

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.LoginActivity
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.auth.SessionInitializer
import co.seldarel.squadr.injection.services.TeamManagementPresenter
import co.seldarel.squadr.login.LoginAccountFragment
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.Optional
import co.seldarel.squadr.models.combined.Error
import co.seldarel.squadr.models.runner.Squad
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.popups2.TeamManagementDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Retrofit

class TeamSelectionPresenter @Inject constructor(
    val appContext: Context,
    val fragment: TeamSelectionFragment,
    val challengeProfile: ChallengeProfile,
    private val loggedUserProvider: LoggedUserProvider,
    private val srRouter: SRRouter,
    private val retrofit: Retrofit,
    navigationManager: ViewPagerNavigator,
    private val authInitializer: SessionInitializer,
    private val resourceManager: ResourceResolver
) : TeamSelectionContract{

    /**
     * Page counter sent as the offset: setupView searches with 0, and each loadMoreSquads adds one
     * before searching, so the next calls send 1, then 2. Only reset sets it back to 0.
     */
    var page = 0

    /**
     * Does nothing unless the fragment is attached and hosted by a LoginActivity.
     */
    override fun navigateForward() {
        if (fragment.isAdded) {
            (fragment.activity as? LoginActivity)?.showFragment(LoginAccountFragment())
        }
    }

    val view: SignUpSquadsUi by lazy { SignUpSquadsUi(this) }
    /**
     * Unfiltered list, fed by empty-query searches; an Optional holding null marks a list cleared
     * by reset.
     */
    private val squadsBehaviorSubject: BehaviorSubject<Optional<MutableList<Squad>>> by lazy { BehaviorSubject.create<Optional<MutableList<Squad>>>() }
    /**
     * Results of non-empty queries, kept apart from the unfiltered list.
     */
    private val squadsSearchBehaviorSubject: BehaviorSubject<Optional<MutableList<Squad>>> by lazy { BehaviorSubject.create<Optional<MutableList<Squad>>>() }
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    private val networkCompositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * clear, unlike dispose, keeps both containers usable, so setupView can subscribe again later;
     * pending requests are cancelled.
     */
    override fun dispose() {
        compositeDisposable.clear()
        networkCompositeDisposable.clear()
    }

    override fun onStart() {
        // Pages the list while the screen is resumed; onStop detaches it again.
        view.attachScrollListener()
    }

    override fun onStop() {
        view.detachScrollListener()
    }

    override fun getStringResource(resource: Int) = resourceManager.getString(resource)

    override fun createView(container: ViewGroup?, statusBarHeight: Int?) = view.onCreateView(container, statusBarHeight)

    override fun loadMoreSquads(query: String) {
        page += 1
        searchSquads(query, page)
    }

    /**
     * Subscribes both subjects, then loads offset 0 with no search text into the unfiltered list.
     */
    override fun setupView() {
        view.applyAlmStyle(challengeProfile.isChallengeALM)
        view.setProgressVisibility(View.VISIBLE)
        // A present list is shown; a cleared Optional only hides the progress indicator.
        squadsBehaviorSubject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    Timber.e(it, "onViewCreated")
                    view.setProgressVisibility(View.INVISIBLE)
                }, onNext = {
                    it.value?.let {
                        view.showSquads(it)
                    }
                    view.setProgressVisibility(View.INVISIBLE)
                }).addTo(compositeDisposable)
        squadsSearchBehaviorSubject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    Timber.e(it, "onViewCreated2")
                    view.setProgressVisibility(View.INVISIBLE)
                }, onNext = {
                    it.value?.let {
                        view.showSquads(it)
                    }
                    view.setProgressVisibility(View.INVISIBLE)
                }).addTo(compositeDisposable)
        view.setupListeners()
        searchSquads("", 0)
    }

    override fun reset() {
        page = 0
        // Empty Optionals make the next search replace rather than merge; the view is cleared
        // directly because the observers skip showSquads for an empty value.
        squadsBehaviorSubject.onNext(Optional(null))
        squadsSearchBehaviorSubject.onNext(Optional(null))
        view.showSquads(null)
    }

    override fun searchSquads(query: String, offset: Int) {
        val userId = loggedUserProvider.getUser()?.id
        val companyCode = loggedUserProvider.currentProfile?.challenge?.code
        // Without a user id or challenge code no request is made, only an error toast.
        if (userId.isNullOrEmpty() || companyCode.isNullOrEmpty()) {
            Toast.makeText(appContext, getStringResource(R.string.error_occurred), Toast.LENGTH_SHORT).show()
        } else {
            // Example: user u1, code c1, page 2 and query "run" give user_id=u1, company_code=c1,
            // offset="2", search_text="run"; an empty query omits search_text.
            val params = mutableMapOf("user_id" to userId,
                    "company_code" to companyCode,
                    "offset" to offset.toString()
            )
            if (query.isNotEmpty()) params["search_text"] = query
            view.setProgressVisibility(View.VISIBLE)
            // observeOn precedes map, so the merge below runs on the main thread, like reset and
            // the view updates.
            srRouter.searchSquads(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map({ searchResults ->
                        var behaviorSubject = squadsBehaviorSubject
                        if (query.isNotEmpty()) {
                            behaviorSubject = squadsSearchBehaviorSubject
                        }
                        val currentList = behaviorSubject.getValue()?.value
                        when {
                            // A missing or empty list, as on the first page or after reset, is
                            // replaced by the mapped results instead of merged.
                            currentList == null -> behaviorSubject.onNext(Optional(searchResults.mapTo(ArrayList<Squad>()) { Squad(it) }))
                            currentList.isEmpty() -> behaviorSubject.onNext(Optional(searchResults.mapTo(ArrayList<Squad>()) { Squad(it) }))
                            else -> {
                                val newList = searchResults.map { Squad(it) }
                                newList.forEach {
                                    // Each new squad goes where Squad.indexOf says: a found match
                                    // is overwritten at its index, otherwise the squad is inserted
                                    // at the returned index, in the list the subject already
                                    // holds.
                                    val duplicateIndex = Squad.indexOf(currentList, it)
                                    when {
                                        duplicateIndex.found -> {
                                            currentList[duplicateIndex.index] = it
                                        }
                                        else -> {
                                            currentList.add(duplicateIndex.index, it)
                                        }
                                    }
                                }
                                // That same list instance is re-emitted only if the page had
                                // squads, so an empty page changes nothing on screen.
                                if (newList.isNotEmpty()) {
                                    behaviorSubject.onNext(Optional(currentList))
                                }
                            }
                        }
                        searchResults
                    })
                    .subscribeBy(onError = {
                        Timber.e(it, "search")
                        view.setProgressVisibility(View.INVISIBLE)
                    }, onNext = {
                        view.setProgressVisibility(View.INVISIBLE)
                    }).addTo(networkCompositeDisposable)
        }
    }

    /**
     * A missing user id or squad id returns silently, without showing progress.
     */
    override fun joinSquad(squadId: String?) {
        val userId = loggedUserProvider.getUser()?.id
        if (userId.isNullOrEmpty() || squadId.isNullOrEmpty()) {
            /*Nothing*/
        } else {
            val params = hashMapOf("user_id" to userId, "squad_id" to squadId)
            view.setProgressVisibility(View.VISIBLE)
            srRouter.joinSquad(params)
                    .map({
                        // Before observeOn, the returned user is tagged with the
                        // JOIN_SUCCESS_FROM_SIGN_UP code and pushed to loggedUserProvider's
                        // subject; a response without a user skips this.
                        it.user?.let {
                            it.squadManagementAction = TeamManagementPresenter.Action.JOIN_SUCCESS_FROM_SIGN_UP.code
                            loggedUserProvider.userBehaviorSubject.onNext(it)
                        }
                        it
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = {
                        Timber.e(it, "joinSquad")
                        if (fragment.isAdded) {
                            // Feedback is given only while the fragment is attached; progress is
                            // hidden in every case.
                            val message = getStringResource(R.string.alert_nointernet_desc)
                            val action = when {
                                // Only HTTP errors are checked for a known server message; other
                                // failures, and unknown messages, fall back to the toast.
                                it is HttpException -> joinFailureAction(it)
                                else -> null
                            }
                            when {
                                action != null -> try {
                                    fragment.activity?.let {
                                        TeamManagementDialog.newInstance(action).show(it.supportFragmentManager, "")
                                    }
                                } catch (e: Exception) {
                                    Timber.e(e, "joinSquad2")
                                }
                                else -> Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
                            }

                        }
                        view.setProgressVisibility(View.INVISIBLE)
                    }, onSuccess = { response ->
                        when (fragment.activity) {
                            // connectIfReady runs only while the fragment still has an activity.
                            null -> {}
                            else -> authInitializer.connectIfReady()
                        }
                        view.setProgressVisibility(View.INVISIBLE)
                    }).addTo(networkCompositeDisposable)
        }
    }

    // Maps the server's error message of a failed join to the dialog action to show
    private fun joinFailureAction(error: HttpException): TeamManagementPresenter.Action? {
        return try {
            error.response()?.errorBody()?.let {
                // Uses the converter Retrofit has registered for Error, with no annotations.
                val converter: Converter<ResponseBody, Error> = retrofit.responseBodyConverter(Error::class.java, arrayOfNulls<Annotation>(0))
                val convertedError = converter.convert(it)
                when {
                    // The err text must match exactly, e.g. "squad full" gives JOIN_FAILED_FULL;
                    // other text, a missing body or a failed conversion yields null.
                    convertedError?.err == "has been kickout" -> TeamManagementPresenter.Action.JOIN_FAILED_REFUSED
                    convertedError?.err == "squad full" -> TeamManagementPresenter.Action.JOIN_FAILED_FULL
                    convertedError?.err == "squad is closed" -> TeamManagementPresenter.Action.JOIN_FAILED_CLOSED
                    else -> null
                }
            } ?: null
        } catch (e: Exception) {
            Timber.e(e, "joinSquad2")
            null
        }
    }
}
