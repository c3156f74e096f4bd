/*
 * Fetches sponsor rankings for one id over the network and publishes them through a
 * BehaviorSubject, keeping a local Realm copy as backup. fetchSponsorRankings runs the request on
 * an IO thread and handles the outcome on the main thread. A success is pushed to the subject and
 * then cached, replacing any earlier rows with the same id. A failure reads that cached copy back
 * into the subject instead. Subscribers therefore see the initial empty rankings, then fresh data
 * or, after a failed request, the cached copy when one can be read.
 */
package co.seldarel.squadr.accessmodels

import co.seldarel.squadr.data.models.company.SponsorRankings
import co.seldarel.squadr.realmmodels.company.RealmSponsorRankings
import co.seldarel.squadr.util2.RealmSessionManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableMaybeObserver
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

class SponsorRankingsRepository(
        private val srRouter: SRRouter,
        private val realmConnection : RealmSessionManager?) {

    /**
     * Holds the request subscriptions started by fetchSponsorRankings.
     */
    private val disposables = CompositeDisposable()
    /**
     * One subject for the repository's life, so every subscriber receives each later value.
     */
    val sponsorRankingsSubject: BehaviorSubject<SponsorRankings> = BehaviorSubject.createDefault(SponsorRankings())

    fun fetchSponsorRankings(challengeId: String) {

        val params = HashMap<String, String>()
        // The given challengeId is sent to the router under the company_id key.
        params["company_id"] = challengeId

        val request = srRouter.getSponsorRankings(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        request.subscribeWith(
                object: DisposableMaybeObserver<SponsorRankings>() {
                    override fun onSuccess(result: SponsorRankings) {
                        // Publishing comes first; the cache write that follows is asynchronous and
                        // does not delay subscribers.
                        sponsorRankingsSubject.onNext(result)
                        cacheSponsorRankings(result, challengeId)
                    }
                    override fun onError(error: Throwable) {
                        Timber.e(error, "fetchEventsAround")
                        // Fall back to the cached rankings
                        readCachedRankings(challengeId)
                    }
                    // A Maybe that completes without a value leaves both the subject and the cache
                    // unchanged.
                    override fun onComplete() { }
                }
        ).addTo(disposables)
    }

    private fun cacheSponsorRankings(rankings: SponsorRankings,id:String){
        // With no session manager or no default Realm, nothing is cached. The transaction runs
        // after this call returns, so the Realm is closed in both the success and the error
        // callback rather than here.
        this.realmConnection?.getDefaultRealm()?.let { realm ->
            realm.executeTransactionAsync(
                    {
                        val result = it.where(RealmSponsorRankings::class.java)
                        result.equalTo("id",id)
                        // Deleting rows with the same id first means a second fetch for that id
                        // replaces the cached rankings instead of adding another copy.
                        result.findAll().deleteAllFromRealm()
                        RealmSponsorRankings.createFromSponsorRankings(it, id, rankings)
                    },
                    { realm.close() },
                    {
                        realm.close()
                        Timber.e(it, "cacheSponsorRankings")
                    }
            )
        }
    }

    private fun readCachedRankings(id:String) {
        // If no Realm is available, a failed fetch leaves subscribers with whatever value the
        // subject already holds.
        this.realmConnection?.getDefaultRealm()?.let { realm ->
            realm.executeTransactionAsync(
                    {
                        val result =
                            it.where(RealmSponsorRankings::class.java)
                                    .equalTo("id",id)
                                .findFirst()

                        if(result != null){
                            sponsorRankingsSubject.onNext(RealmSponsorRankings.transformToSponsorRankings(result))
                        } else {
                            // With nothing cached, subscribers receive empty rankings, as the
                            // subject starts with.
                            sponsorRankingsSubject.onNext(SponsorRankings())
                        }

                    },
                    {
                        realm.close()
                    },
                    {
                        realm.close()
                        Timber.e(it,"fetchSponsorRankings Cache")
                    }
            )
        }

    }


}
