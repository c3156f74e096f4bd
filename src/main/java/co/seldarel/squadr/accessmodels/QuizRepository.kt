/*
 * Loads quiz runners for the logged-in user and company, showing the Realm cache first and then
 * the network result, through two BehaviorSubjects that hold the latest single quiz and the latest
 * quiz list. Each network success is written back to Realm, so the next fetch can show it from
 * cache. Single-quiz and list requests share one CompositeDisposable, so starting either cancels
 * any network request still in flight. A generation counter, shared under a lock between the
 * network path and the async cache read, stops a cached quiz from replacing a newer network one.
 */
package co.seldarel.squadr.accessmodels

import co.seldarel.squadr.data.models.quiz.QuizRunner
import co.seldarel.squadr.models.Optional
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.realmmodels.quiz.RealmQuizRunner
import co.seldarel.squadr.util2.RealmSessionManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.realm.Realm
import timber.log.Timber
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

class QuizRepository(
    private val loggedUserProvider: LoggedUserProvider,
    private val srRouter: SRRouter,
    private val realmConnection: RealmSessionManager
) {

    val quizBehaviorSubject: BehaviorSubject<Optional<QuizRunner>> by lazy {
        BehaviorSubject.create<Optional<QuizRunner>>()
    }

    val quizListBehaviorSubject: BehaviorSubject<Optional<List<QuizRunner>>> by lazy {
        BehaviorSubject.create<Optional<List<QuizRunner>>>()
    }

    private val networkCompositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Bumped when fetchQuiz starts and again when its network result arrives; the cache read
     * captures it first and publishes only if unchanged. Example: fetchQuiz moves it to 1 and the
     * cache read captures 1; if the network answers first it moves to 2, so the later cache hit
     * sees 2 against 1 and is dropped.
     */
    private val quizGeneration = AtomicInteger()

    fun fetchQuizList() {
        val companyId = loggedUserProvider.currentProfile?.challenge?.company_id
        // With no company id the method logs and returns, so neither cache nor network is queried
        // and the subject keeps its previous value.
        if (companyId.isNullOrEmpty()) {
            Timber.e(Exception("NullPointerException"), "fetchQuizList")
            return
        }

        val params: Map<String, String> = hashMapOf("company_id" to companyId)

        // The cache read is asynchronous and only runs when a user id is known; the network
        // request below starts without waiting for it.
        loggedUserProvider.user?.id?.let { fetchQuizListCache(it, companyId) }
        // Clearing also cancels an in-flight fetchQuiz request, since both methods add to this
        // same composite; the composite stays usable afterwards.
        networkCompositeDisposable.clear() //Cancel current requests
        srRouter.getQuizzes(params)
            .map {
                if (it.isNotEmpty()) {
                    val iterator = it.iterator()
                    val currentDate = Date()
                    while (iterator.hasNext()) {
                        val runner = iterator.next()
                        // Drops runners that are unanswered and whose quiz has already ended; a
                        // runner with no quiz or no end date is kept, because the comparison is
                        // then not true.
                        if (runner.answer == null && runner.quizz?.endDate?.before(currentDate) == true) iterator.remove()
                    }
                    // Removal and sorting change the response list in place, using QuizRunner's
                    // own ordering, and the same list object is both published and cached.
                    it.sortWith(Comparator<QuizRunner> { t1, t2 ->
                        t1.compareTo(t2)
                    })
                }
                // Published inside map, so subscribers get the list on the io thread and before it
                // is written to the cache.
                quizListBehaviorSubject.onNext(Optional(it))
                it
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it, "fetchQuizList")
                },
                onSuccess = {
                    cacheQuizList(it, companyId)
                }
            )
            .addTo(networkCompositeDisposable)
    }

    fun fetchQuiz(quizId: String) {
        val userId = loggedUserProvider.user?.id
        val companyId = loggedUserProvider.currentProfile?.challenge?.company_id
        if (userId.isNullOrEmpty() || companyId.isNullOrEmpty()) {
            Timber.e(Exception("NullPointerException"), "fetchQuiz")
            return
        }

        val params = hashMapOf(
            "user_id" to userId,
            "company_id" to companyId,
            "run_id" to quizId
        )

        quizGeneration.incrementAndGet()
        // Emits an empty value so observers stop showing the previous quiz while the new one
        // loads.
        quizBehaviorSubject.onNext(Optional(null))
        fetchQuizCache(quizId, userId, companyId)
        networkCompositeDisposable.clear() //Cancel current requests
        srRouter.getRun(params)
            .map { runResponse ->
                synchronized(quizGeneration) {
                    quizGeneration.incrementAndGet()
                    quizBehaviorSubject.onNext(Optional(runResponse.quizRunner))
                }
                runResponse
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it, "fetchQuiz")
                },
                onSuccess = {
                    cacheQuiz(it.quizRunner, companyId)
                }
            )
            .addTo(networkCompositeDisposable)
    }

    /**
     * Cancels pending network requests only; both subjects keep their last values.
     */
    fun clearDisposables() {
        networkCompositeDisposable.clear()
    }

    fun clear() {
        // Deletes the whole Realm file for the main configuration, removing every cached quiz, not
        // only the current user's.
        Realm.deleteRealm(realmConnection.mainConfiguration)
        networkCompositeDisposable.clear()
        // Only the list subject is emptied; the single-quiz subject keeps its last value.
        quizListBehaviorSubject.onNext(Optional(null))
    }

    /////****   Cache  ****/////

    private fun fetchQuizCache(quizId: String, userId: String, companyId: String) {
        // Captured before the async transaction is queued, so any fetch or network result that
        // lands in the meantime can be detected.
        val generation = quizGeneration.get()
        realmConnection.defaultRealm?.let { it ->
            it.executeTransactionAsync(Realm.Transaction {
                // The query runs on Realm's background thread, and the runner is converted there,
                // so a cache hit reaches subscribers on that thread.
                it.where(RealmQuizRunner::class.java)
                    .equalTo("key", quizId)
                    .equalTo("userId", userId)
                    .equalTo("challengeId", companyId)
                    .findFirst()?.let { cached ->
                        synchronized(quizGeneration) {
                            if (quizGeneration.get() == generation) quizBehaviorSubject.onNext(
                                Optional(RealmQuizRunner.transformToQuizRunner(cached))
                            )
                        }
                    }
            }, Realm.Transaction.OnSuccess {
                // The instance taken from defaultRealm is closed once the async transaction
                // finishes, and in the error path as well.
                it.close()
            }, Realm.Transaction.OnError { throwable ->
                it.close()
                Timber.e(throwable, "fetchQuizCache")
            })
        } ?: Timber.e(Exception("NullPointerException"), "fetchQuizCache")
    }

    private fun fetchQuizListCache(userId: String, companyId: String) {
        realmConnection.defaultRealm?.let { it ->
            it.executeTransactionAsync(Realm.Transaction {
                it.where(RealmQuizRunner::class.java)
                    .equalTo("userId", userId)
                    .equalTo("challengeId", companyId)
                    .findAll()?.let { cached ->
                        if (cached.isNullOrEmpty()) return@let
                        quizListBehaviorSubject.onNext(
                            Optional(
                                cached.map { realmQuiz ->
                                    RealmQuizRunner.transformToQuizRunner(realmQuiz)
                                }
                            )
                        )
                    }
            }, Realm.Transaction.OnSuccess {
                it.close()
            }, Realm.Transaction.OnError { throwable ->
                it.close()
                Timber.e(throwable, "fetchQuizListCache")
            })
        } ?: Timber.e(Exception("NullPointerException"), "fetchQuizListCache")
    }

    private fun cacheQuiz(quizRunner: QuizRunner, companyId: String) {
        realmConnection.defaultRealm?.let { it ->
            it.executeTransactionAsync(
                Realm.Transaction { bgRealm ->
                    RealmQuizRunner.createFromQuizRunner(bgRealm, quizRunner, companyId)
                },
                Realm.Transaction.OnSuccess {
                    it.close()
                },
                Realm.Transaction.OnError { throwable ->
                    it.close()
                    Timber.e(throwable, "cacheQuiz")
                }
            )
        } ?: Timber.e(Exception("NullPointerException"), "cacheQuiz")
    }

    private fun cacheQuizList(listQuizRunners: List<QuizRunner>, companyId: String) {
        realmConnection.defaultRealm?.let { it ->
            it.executeTransactionAsync(
                Realm.Transaction { bgRealm ->
                    listQuizRunners.forEach { quizRunner ->
                        RealmQuizRunner.createFromQuizRunner(
                            bgRealm,
                            quizRunner,
                            companyId
                        )
                    }
                },
                Realm.Transaction.OnSuccess {
                    it.close()
                },
                Realm.Transaction.OnError { throwable ->
                    it.close()
                    Timber.e(throwable, "cacheQuizList")
                }
            )
        } ?: Timber.e(Exception("NullPointerException"), "cacheBattleList")
    }
}
