/*
 * Serves a company's ranking data: battle results sorted by "rank" or "rank_league", entity
 * results and enabled medal sections, each published through its own BehaviorSubject. Each fetch
 * first replays what Realm has cached, then calls SRRouter on the io scheduler, handles the reply
 * on the Android main thread, publishes it and writes it back to Realm. All network subscriptions
 * go into one CompositeDisposable, which clear() empties. Cache writes run a synchronous
 * transaction inside use, so the Realm is closed afterwards; cache reads run an async transaction
 * and close the Realm in both the success and the error callback.
 */
package co.seldarel.squadr.accessmodels

import co.seldarel.squadr.accessmodels.bodyrequests.Params
import co.seldarel.squadr.data.models.league.EntityResult
import co.seldarel.squadr.data.models.referentials.Medal
import co.seldarel.squadr.data.realmmodels.entityresult.RealmRanking
import co.seldarel.squadr.data.realmmodels.medal.RealmMedal
import co.seldarel.squadr.models.Optional
import co.seldarel.squadr.models.league.BattleResult
import co.seldarel.squadr.realmmodels.league.RealmBattleResult
import co.seldarel.squadr.util2.RealmSessionManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.realm.kotlin.where
import logging.errors.ErrorLogger
import java.util.Collections

class RankingRepository(
  private val srRouter: SRRouter,
  private val realmConnection: RealmSessionManager) {

  /**
   * rankResults carries results fetched with sort "rank" and rankLeagueResults those with
   * "rank_league"; both wrap a mutable list that fetchRankingResults later changes in place.
   */
  val rankResults by lazy { BehaviorSubject.create<Optional<MutableList<BattleResult>?>>() }
  val rankLeagueResults by lazy { BehaviorSubject.create<Optional<MutableList<BattleResult>?>>() }
  val rankEntitiesResults by lazy { BehaviorSubject.create<Optional<List<EntityResult>?>>() }
  val sections by lazy { BehaviorSubject.create<Optional<List<Medal>?>>() }
  private val disposables = CompositeDisposable()

  /**
   * Adds offset, sortAsc=true and sort to the caller's map. The cache read starts before the
   * request and uses company_id from the same map, which may be null. Only "rank" and
   * "rank_league" publish and cache a reply; for any other sortingMethod the reply is dropped.
   */
  fun fetchRankingResults(params: MutableMap<String, String>, offset: Int, sortingMethod: String) {
    params["offset"] = offset.toString()
    params["sortAsc"] = true.toString()
    params["sort"] = sortingMethod
    fetchLeagueResultsCache(params["company_id"], sortingMethod)
    val disposable = srRouter.getRanking(params)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = { ErrorLogger.log(it, "fetch")},
        onSuccess = {
          val subject: BehaviorSubject<Optional<MutableList<BattleResult>?>>? = when (sortingMethod) {
            "rank" -> {
              // Sorts the reply in place with the comparator that fits the target subject, so the
              // cached copy and the merged items follow the same order.
              Collections.sort(it, BattleResult::compareTo)
              rankResults
            }
            "rank_league" -> {
              Collections.sort(it, BattleResult::compareToRankMonth)
              rankLeagueResults
            }
            else -> null
          }
          if (subject !== null) {
            cacheBattleResults(it, params["company_id"], sortingMethod)
            // If the subject holds no list yet, because nothing was emitted or clear() reset it,
            // the reply itself is emitted and becomes the merge target. Otherwise the target is
            // the list that was emitted earlier, so it is changed in place and the change reaches
            // anyone still holding that reference.
            val mainResultsList = subject.value?.value ?: run {
              subject.onNext(Optional(it))
              it
            }
            // Merge the fetched results into the list already held by the subject
            var shouldNotifyUiToo = false
            it.forEach { resultItem ->
              val (found, index) = BattleResult.indexOf(mainResultsList, resultItem)
              if (found) {
                mainResultsList[index] = resultItem
              } else {
                mainResultsList.add(index, resultItem)
              }
              // The flag is set for every item, so the list is emitted again whenever the reply is
              // non-empty; an empty reply emits nothing.
              shouldNotifyUiToo = true
            }
            if (shouldNotifyUiToo) {
              subject.onNext(Optional(mainResultsList))
            }
          }
        }
      )
    disposables
      .add(disposable)
  }

  /**
   * Sorts descending. company_id must be present as a String, or the cast throws before the cache
   * read or the request starts. On failure the cache is read a second time.
   */
  fun fetchEntitiesResults(params: MutableMap<String, Any>, sortingMethod: String) {
    params["sort"] = sortingMethod
    params["sortAsc"] = false
    val companyId = params["company_id"] as String
    fetchEntitiesResultsCache(companyId)
    val disposable = srRouter.getRankingEntities(params)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = {
          ErrorLogger.log(it, "fetchBattleEntitiesResults")
          fetchEntitiesResultsCache(companyId)
        },
        onSuccess = {
          rankEntitiesResults.onNext(Optional(it))
          cacheEntitiesResults(it, companyId)
        }
      )
    disposables
      .add(disposable)
  }

  /**
   * Asks for ranks min_rank through max_rank under "rank_league" and replaces rankLeagueResults
   * with the reply instead of merging it. On error the cache fallback publishes only while the
   * subject holds no list.
   */
  fun fetchLeagueResults(params: MutableMap<String, String>, minRank: Int, maxRank: Int) {
    params["min_rank"] = minRank.toString()
    params["max_rank"] = maxRank.toString()
    params["sort"] = "rank_league"
    val disposable = srRouter.getRanking(params)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = {
          ErrorLogger.log(it, "fetchBattleResultsInSection")
          fetchLeagueResultsCache(params["company_id"], "rank_league")
        },
        onSuccess = {
          rankLeagueResults.onNext(Optional(it))
          cacheBattleResults(it, params["company_id"], "rank_league")
        }
      )
    disposables
      .add(disposable)
  }

  /**
   * The cache read is not filtered by companyId; it publishes every enabled medal. Network errors
   * are only logged.
   */
  fun fetchSections(companyId: String) {
    val params = Params().apply { company_id = companyId }
    fetchSectionsCache()
    val disposable = srRouter.getRankingSections(params)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = { ErrorLogger.log(it, "fetchSections") },
        onSuccess = {
          sections.onNext(Optional(it))
          cacheSections(it, companyId)
        }
      )
    disposables
      .add(disposable)
  }

  /**
   * CompositeDisposable.clear() disposes pending requests but leaves the container usable for
   * later fetches. Only the two battle-result subjects are reset; entity results and sections keep
   * their last value.
   */
  fun clear() {
    disposables.clear()
    rankResults.onNext(Optional(null))
    rankLeagueResults.onNext(Optional(null))
  }

  /**
   * Runs on the thread that calls it, which is the main thread when called from onSuccess. use
   * closes the Realm even if the transaction throws.
   */
  private fun cacheBattleResults(
      results: List<BattleResult>, companyId: String?, sortingMethod: String?) {
    realmConnection.realm?.use {
      it.executeTransaction { realmSafe2 ->
        results.forEach { result ->
          RealmBattleResult.createFromBattleResult(realmSafe2, result, companyId, sortingMethod)
        }
      }
    } ?: ErrorLogger.log(Exception("NullPointerException"), "cacheBattleList")
  }

  private fun cacheEntitiesResults(results: List<EntityResult>, companyId: String) {
    realmConnection.realm?.use {
      it.executeTransaction { realmSafe2 ->
        results.forEach { result ->
          RealmRanking.createFromResult(realmSafe2, result, companyId)
        }
      }
    } ?: ErrorLogger.log(Exception("NullPointerException"), "cacheEntitiesResults")
  }

  private fun cacheSections(sections: List<Medal>, companyId: String) {
    realmConnection.realm?.use {
      it.executeTransaction { realmSafe2 ->
        sections.forEach { section ->
          RealmMedal.createMedal(realmSafe2, section, companyId, true)
        }
      }
    } ?: ErrorLogger.log(Exception("NullPointerException"), "cacheSections")
  }

  /**
   * onNext is called inside the async transaction block, which Realm runs on a background thread,
   * so cached sections reach subscribers on that thread rather than on the main thread.
   */
  private fun fetchSectionsCache() {
    realmConnection.realm?.let { realm ->
      realm.executeTransactionAsync({ r ->
        val cachedSections = r.where<RealmMedal>()
          .equalTo("enabled", true)
          .findAll()
          ?.map { RealmMedal.toMedal(it) }
          ?.toMutableList()
        if (cachedSections != null) {
          sections.onNext(Optional(cachedSections))
        } else {
          ErrorLogger.log(Exception("NullPointerException"), "fetchSectionsCache")
        }
      }, { realm.close() }, { e ->
        realm.close()
        ErrorLogger.log(e, "fetchSectionsCache")
      })
    } ?: ErrorLogger.log(Exception("NullPointerException"), "fetchSectionsCache2")
  }

  /**
   * Publishes from the background transaction thread as well; a null query result publishes
   * nothing and logs nothing.
   */
  private fun fetchEntitiesResultsCache(competitionId: String) {
    realmConnection.realm?.let { realm ->
      realm.executeTransactionAsync({ r ->
        val items = r.where<RealmRanking>()
          .equalTo("companyId", competitionId)
          .findAll()
          ?.map { RealmRanking.toEntityResult(it) }
          ?.toMutableList()
        if (items != null) {
          rankEntitiesResults.onNext(Optional(items))
        }
      }, { realm.close() }, { e ->
        realm.close()
        ErrorLogger.log(e, "fetchEntitiesResultscache")
      })
    } ?: ErrorLogger.log(Exception("NullPointerException"), "fetchEntitiesResultscache2")
  }

  /**
   * The query result is only stored in the transaction and published in the success callback.
   * Realm delivers that callback on the calling looper thread.
   */
  private fun fetchLeagueResultsCache(competitionId: String?, sortingMethod: String) {
    realmConnection.realm?.let { realm ->
      var cachedItems: MutableList<BattleResult>? = null
      realm.executeTransactionAsync(
        { r ->
          when (sortingMethod) {
            "rank" -> {
              val items = r.where<RealmBattleResult>()
                .equalTo("company_id", competitionId)
                .equalTo("sortingMethod", "rank")
                .findAll()
                ?.map { RealmBattleResult.transformToBattleResult(it) }
                ?.toMutableList()
              // The cached list is kept here and published from the success callback on the
              // calling thread.
              if (items != null) {
                cachedItems = items
              } else {
                ErrorLogger.log(Exception("NullPointerException"), "fetchLeagueResultsCache")
              }
            }
            "rank_league" -> {
              val items = r.where<RealmBattleResult>()
                .equalTo("company_id", competitionId)
                .equalTo("sortingMethod", "rank_league")
                .findAll()
                ?.map { RealmBattleResult.transformToBattleResult(it) }
                ?.toMutableList()
              if (items != null) {
                cachedItems = items
              } else {
                ErrorLogger.log(Exception("NullPointerException"), "fetchLeagueResultsCache2")
              }
            }
          }
        }, {
        realm.close()
        // Any sortingMethod other than "rank" selects rankLeagueResults, but for methods the when
        // block does not match, cachedItems stays null and nothing is sent.
        val subject = if (sortingMethod == "rank") rankResults else rankLeagueResults
        val items = cachedItems
        // The cache never overwrites a list that is already held. For example, if the network
        // reply has already been merged and emitted, the cached copy is dropped.
        if (items != null && subject.value?.value == null) {
          subject.onNext(Optional(items))
        }
      }, { e ->
        realm.close()
        ErrorLogger.log(e, "fetchLeagueResultsCache")
      })
    } ?: ErrorLogger.log(Exception("NullPointerException"), "fetchLeagueResultsCache3")
  }
}
