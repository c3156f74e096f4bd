/*
 * Serves reference lists (bike types, categories, countries, entities, medals, enhancements) to
 * observers through one BehaviorSubject per list. Each public fetch first replays the local Realm
 * cache, then requests fresh data from the router; on success it emits the new list and rewrites
 * the matching cache. The four option lists share the RealmOption table and are told apart by a
 * string tag on the id, while medals and enhancements have tables of their own. Network
 * subscriptions are collected in one CompositeDisposable that clear() empties, and subject
 * emissions arrive on background threads rather than the caller's thread.
 */
package co.seldarel.squadr.accessmodels

import timber.log.Timber
import co.seldarel.squadr.data.models.referentials.Enhancement
import co.seldarel.squadr.data.models.referentials.Medal
import co.seldarel.squadr.data.models.referentials.Option
import co.seldarel.squadr.data.realmmodels.medal.RealmMedal
import co.seldarel.squadr.data.realmmodels.medal.RealmOption
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.realmmodels.referentials.RealmEnhancement
import co.seldarel.squadr.util2.RealmSessionManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.realm.Realm
import java.util.Collections

/**
 * This class give the list of referential and cached them.
 *
 */
class ReferentialsAccessModel(private val loggedUserProvider: LoggedUserProvider, private val srRouter: SRRouter,
                              private val realmConnection: RealmSessionManager) : SquadMembersAccessModel {

    /**
     * Subject send each time Enhancements are fetched.
     */
    val enhancementsSubject = BehaviorSubject.create<List<Enhancement>>()
    /**
     * Subject send each time Medals are fetched.
     */
    val medalsSubject = BehaviorSubject.create<List<Medal>>()
    /**
     * Subject send each time Countries are fetched.
     */
    val countriesSubject = BehaviorSubject.create<List<Option>>()
    /**
     * Subject send each time Categories are fetched.
     */
    val categoriesSubject = BehaviorSubject.create<List<Option>>()

    /**
     * Subject send each time Entities are fetched.
     */
    val entitiesSubject = BehaviorSubject.create<List<Option>>()

    /**
     * Subject send each time Bike Types are fetched.
     */
    val bikeTypesSubject = BehaviorSubject.create<List<Option>>()

    /**
     * Holds every network subscription started by the fetch methods; clear() disposes them all,
     * and the container stays usable for later fetches.
     */
    private val disposables = CompositeDisposable()

    /**
     * Load cached bike types to broadcast it immediately
     */
    private fun loadCachedBikeTypes() {
        // getDefaultRealm can return null, in which case the cache read is skipped and nothing is
        // emitted from it.
        val realm = this.realmConnection.getDefaultRealm()
        realm?.let {
            // The transaction block runs on Realm's background thread with its own instance, so
            // the outer instance is only closed in the success and error callbacks, whichever one
            // runs.
            realm.executeTransactionAsync(
                    Realm.Transaction { realmInstance ->
                        val results = realmInstance.where(RealmOption::class.java).equalTo("id", "biketypes").findAll()
                        // An empty cache emits nothing, so subscribers keep the subject's previous
                        // value, if any, until the network answers.
                        if (results == null || results.isEmpty()) {
                            return@Transaction
                        }
                        // Rows are mapped to plain Options inside the transaction, before the
                        // background instance goes away; observers therefore receive this emission
                        // on Realm's worker thread.
                        bikeTypesSubject.onNext(results.map { RealmOption.toOption(it) })
                    },
                    Realm.Transaction.OnSuccess { realm.close() },
                    Realm.Transaction.OnError { error ->
                        realm.close()
                        Timber.e(error, "fetchBikeTypesCache")
                    }
            )
        }
    }

    /**
     * Load cached Categories
     */
    private fun loadCachedCategories() {
        val realm = this.realmConnection.getDefaultRealm()
        realm?.let {
            realm.executeTransactionAsync(
                    Realm.Transaction { realmInstance ->
                        val results = realmInstance.where(RealmOption::class.java).equalTo("id", "category").findAll()
                        if (results == null || results.isEmpty()) {
                            return@Transaction
                        }
                        categoriesSubject.onNext(results.map { RealmOption.toOption(it) })
                    },
                    Realm.Transaction.OnSuccess { realm.close() },
                    Realm.Transaction.OnError { error ->
                        realm.close()
                        Timber.e(error, "fetchCategoriesCache")
                    }
            )
        }
    }

    /**
     * Load cache Countries to broadcast it immediately
     */
    private fun loadCachedCountries() {
        val realm = this.realmConnection.getDefaultRealm()
        realm?.let {
            realm.executeTransactionAsync(
                    Realm.Transaction { realmInstance ->
                        val results = realmInstance.where(RealmOption::class.java).equalTo("id", "country").findAll()
                        if (results == null || results.isEmpty()) {
                            return@Transaction
                        }
                        countriesSubject.onNext(results.map { RealmOption.toOption(it) })
                    },
                    Realm.Transaction.OnSuccess { realm.close() },
                    Realm.Transaction.OnError { error ->
                        realm.close()
                        Timber.e(error, "fetchCountriesCache")
                    }
            )
        }
    }

    /**
     * Load cache Enhancements to broadcast it immediately
     */
    private fun loadCachedEnhancements() {
        val realm = this.realmConnection.getDefaultRealm()
        realm?.let {
            realm.executeTransactionAsync(
                    Realm.Transaction { realmInstance ->
                        val results = realmInstance.where(RealmEnhancement::class.java).findAll()
                        if (results == null || results.isEmpty()) {
                            return@Transaction
                        }
                        enhancementsSubject.onNext(results.map { RealmEnhancement.transformToEnhancement(it) })
                    },
                    Realm.Transaction.OnSuccess { realm.close() },
                    Realm.Transaction.OnError { error ->
                        realm.close()
                        Timber.e(error, "fetchEnhancementsCache")
                    }
            )
        }
    }

    /**
     * Load cached Entities
     */
    private fun loadCachedEntities() {
        val realm = this.realmConnection.getDefaultRealm()
        realm?.let {
            realm.executeTransactionAsync(
                    Realm.Transaction { realmInstance ->
                        val results = realmInstance.where(RealmOption::class.java).equalTo("id", "entity").findAll()
                        if (results == null || results.isEmpty()) {
                            return@Transaction
                        }
                        entitiesSubject.onNext(results.map { RealmOption.toOption(it) })
                    },
                    Realm.Transaction.OnSuccess { realm.close() },
                    Realm.Transaction.OnError { error ->
                        realm.close()
                        Timber.e(error, "fetchEntitiesCache")
                    }
            )
        }
    }

    /**
     * Load cached Medals
     */
    private fun loadCachedMedals() {
        val realm = this.realmConnection.getDefaultRealm()
        realm?.let {
            realm.executeTransactionAsync(
                    Realm.Transaction { realmInstance ->
                        val results = realmInstance.where(RealmMedal::class.java).findAll()
                        if (results == null || results.isEmpty()) {
                            return@Transaction
                        }
                        medalsSubject.onNext(results.map { RealmMedal.toMedal(it) })
                    },
                    Realm.Transaction.OnSuccess { realm.close() },
                    Realm.Transaction.OnError { error ->
                        realm.close()
                        Timber.e(error, "fetchMedalsCache")
                    }
            )
        }
    }

    /**
     * Replays cached bike types, then requests them from the router, sorts them and, on success,
     * emits and caches them under the "biketypes" tag.
     */
    fun fetchBikeTypes() {
        loadCachedBikeTypes()

        // Sorting happens in map before emission, so both observers and the cache see the ordered
        // list; with subscribeOn and observeOn on the io scheduler, the success block and its
        // Realm write run off the main thread.
        val getcall = srRouter.getBikeTypes()
                .map(BikeTypesSorter)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())

        // Failures are only logged; the subject is never sent an error, so it keeps its last value
        // and accepts later fetches.
        getcall.subscribeBy(onError = BikeTypesErrorHandler) {
            bikeTypesSubject.onNext(it)
            // Emission comes before caching, so observers get the fresh list even if the Realm
            // write then fails.
            cacheOptions(it, "biketypes")
        }.addTo(disposables)
    }

    /**
     * Fetch categories, after broadcasting the cached ones
     */
    fun fetchCategories() {
        loadCachedCategories()
        // Categories need no company, so the request is always sent, unlike countries and
        // entities.
        val getCall = srRouter.getCategories()
                .map(CategoriesSorter)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())

        getCall.subscribeBy(onError = CategoriesErrorHandler) {
            categoriesSubject.onNext(it)
            cacheOptions(it, "category")
        }.addTo(disposables)
    }

    /**
     * Fetch countries of the current company, after broadcasting the cached ones
     */
    fun fetchCountries() {
        // companyID is null when there is no current profile, no challenge or no company_id.
        val companyID = this.loggedUserProvider.currentProfile?.run { challenge?.company_id }
        // The cache is replayed before the company check, so users without a company id still see
        // the last cached countries.
        loadCachedCountries()
        // A null or empty id skips the network call entirely, so the subject holds only what the
        // cache supplied.
        if (!companyID.isNullOrEmpty()) {
            val getCall = srRouter.getCountries(companyID)
                    .map(CountriesSorter)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())

            getCall.subscribeBy(onError = CountriesErrorHandler) {
                countriesSubject.onNext(it)
                cacheOptions(it, "country")
            }.addTo(disposables)
        }
    }

    /**
     * Same flow as fetchCountries: replay the cached "entity" rows, then fetch, sort, emit and
     * cache only when the current profile has a non-empty company id.
     */
    fun fetchEntities() {
        val companyID = this.loggedUserProvider.currentProfile?.run { challenge?.company_id }
        loadCachedEntities()
        if (!companyID.isNullOrEmpty()) {
            val getCall = srRouter.getEntities(companyID)
                    .map(EntitiesSorter)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())

            getCall.subscribeBy(onError = EntitiesErrorHandler) {
                entitiesSubject.onNext(it)
                cacheOptions(it, "entity")
            }.addTo(disposables)
        }
    }

    /**
     * Fetch medals, filtered by the company's medal referential when there is one
     */
    fun fetchMedals() {
        // When no medal referential is set, the map stays empty and the request goes out without a
        // referential_id filter.
        val params = HashMap<String,String>()
        val referentialID = this.loggedUserProvider.currentProfile?.run { challenge?.options?.medalReferential }
        if (!referentialID.isNullOrEmpty()) {
            params["referential_id"] = referentialID
        }

        // The cached table is not keyed by referential, so the replayed medals are whatever the
        // last successful fetch stored, whichever filter it used.
        loadCachedMedals()

        // Unlike the option lists, medals are emitted in the order the router returns them.
        val getCall = srRouter.getReferentialsMedals(params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())

        getCall.subscribeBy(onError = MedalsErrorHandler) {
            medalsSubject.onNext(it)
            cacheMedals(it)
        }.addTo(disposables)
    }

    /**
     * Fetch Enhancements in english
     */
    override fun fetchEnhancements() {
        // The language parameter is fixed, so the request always asks for "en" whatever the device
        // locale.
        val params = hashMapOf("language" to "en")

        loadCachedEnhancements()

        val getCall = srRouter.getEnhancements(params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())

        // Errors are only logged, through EventsAroundErrorHandler; the subject stays open for
        // later calls.
        getCall.subscribeBy(onError = EventsAroundErrorHandler) {
            enhancementsSubject.onNext(it)
            cacheEnhancements(it)
        }.addTo(disposables)
    }

    /**
     * Drops the pending subscriptions.
     */
    override fun clear() {
        // Disposing drops pending callbacks, so a request still in flight neither emits nor writes
        // to the cache; the subjects keep their last values.
        disposables.clear()
    }

    /**
     * Cache enhancements into realm db.
     */
    private fun cacheEnhancements(enhancements: List<Enhancement>) {
        // use closes the instance after the synchronous transaction, even when the block throws.
        val realm = this.realmConnection.getDefaultRealm()
        realm?.use {
            // The delete and the re-insert run in one transaction, so an exception discards both
            // and the old cache is kept.
            realm.executeTransaction {
                // Every row is deleted first, so the table ends up holding exactly the new list
                // and nothing from earlier fetches.
                it.delete(RealmEnhancement::class.java)
                for (enhancement in enhancements) {
                    RealmEnhancement.createFromEnhancement(it, enhancement, 0)
                }
            }
        }

    }

    /**
     * Cache options into realm db.
     */
    private fun cacheOptions(options: List<Option>, type: String) {
        val realm = this.realmConnection.getDefaultRealm()
        realm?.use {
            realm.executeTransaction {
                // All option rows are read and filtered in Kotlin by id prefix, so only this
                // type's rows are deleted; for type "country", rows whose id starts with
                // "category" or "entity" survive.
                it.where(RealmOption::class.java).findAll().filter { o -> o.id?.startsWith(type) == true }.forEach { o -> o.deleteFromRealm() }
                for (option in options) {
                    // Each option is stored with the same type tag that the matching load method
                    // filters on.
                    RealmOption.createOption(it, option, type)
                }
            }
        }

    }

    /**
     * Cache medals into realm db.
     */
    private fun cacheMedals(medals: List<Medal>) {
        val realm = this.realmConnection.getDefaultRealm()
        realm?.use {
            realm.executeTransaction {
                // The whole medal table is cleared so that medals missing from the new response
                // disappear from the cache.
                it.delete(RealmMedal::class.java)
                for (medal in medals) {
                    // Each medal is stored through createMedal rather than a plain
                    // copy.
                    RealmMedal.createMedal(it, medal)
                }
            }
        }

    }

    /**
     * Simple object to sort options
     */
    private object CountriesSorter: Function<List<Option>, List<Option>> {

        /**
         * Adapts CountriesComparator.sortOptions to an Rx Function so it can be passed to map; the
         * other three sorters follow the same pattern.
         */
        override fun apply(options: List<Option>): List<Option> {
            return CountriesComparator.sortOptions(options)
        }
    }

    /**
     * Simple object to sort options
     */
    private object EntitiesSorter: Function<List<Option>, List<Option>> {

        /**
         * Used by fetchEntities through map, so the sort runs on the io scheduler before emission.
         */
        override fun apply(options: List<Option>): List<Option> {
            return EntitiesComparator.sortOptions(options)
        }
    }

    /**
     * Simple object to sort options
     */
    private object BikeTypesSorter: Function<List<Option>, List<Option>> {

        override fun apply(options: List<Option>): List<Option> {
            return BikeTypesComparator.sortOptions(options)
        }
    }


    /**
     * Simple object to sort options
     */
    private object CategoriesSorter: Function<List<Option>, List<Option>> {

        override fun apply(options: List<Option>): List<Option> {
            return CategoriesComparator.sortOptions(options)
        }
    }

    /**
     * Simple object to compare options
     */
    private object BikeTypesComparator: (Option, Option) -> Int {

        /**
         * Order is Option's own natural ordering; each of the four comparators uses this same
         * rule.
         */
        override fun invoke(o1: Option, o2: Option): Int {
            return o1.compareTo(o2)
        }

        /**
         * Collections.sort reorders the given list in place and returns that same instance, so the
         * list from the router must be mutable, or the sort throws.
         */
        internal fun sortOptions(options: List<Option>): List<Option> {
            Collections.sort(options, BikeTypesComparator)
            return options
        }
    }

    /**
     * Simple object to compare options
     */
    private object CategoriesComparator: (Option, Option) -> Int {

        override fun invoke(o1: Option, o2: Option): Int {
            return o1.compareTo(o2)
        }

        /**
         * Precondition as in BikeTypesComparator: the list is sorted in place and must be mutable.
         */
        internal fun sortOptions(options: List<Option>): List<Option> {
            Collections.sort(options, CategoriesComparator)
            return options
        }
    }

    /**
     * Simple object to compare options
     */
    private object EntitiesComparator: (Option, Option) -> Int {
        override fun invoke(o1: Option, o2: Option): Int {
            return o1.compareTo(o2)
        }

        internal fun sortOptions(options: List<Option>): List<Option> {
            // Passing the object itself works because a Kotlin function type (Option, Option) ->
            // Int is converted to a java.util.Comparator here.
            Collections.sort(options, EntitiesComparator)
            return options
        }
    }

    /**
     * Simple object to compare options
     */
    private object CountriesComparator: (Option, Option) -> Int {

        override fun invoke(o1: Option, o2: Option): Int {
            return o1.compareTo(o2)
        }

        internal fun sortOptions(options: List<Option>): List<Option> {
            // Returns the input list itself, now sorted, not a copy.
            Collections.sort(options, CountriesComparator)
            return options
        }
    }

    /**
     * Simple object to handle error
     */
    private object CountriesErrorHandler: (Throwable) -> Unit {

        /**
         * Only logs with a fixed tag; the error goes no further and countriesSubject is left
         * untouched.
         */
        override fun invoke(error: Throwable) {
            Timber.e(error, "fetchCountries")
        }
    }

    /**
     * Simple object to handle error
     */
    private object CategoriesErrorHandler: (Throwable) -> Unit {

        /**
         * Logs category fetch failures and nothing else, so the subject keeps its last value.
         */
        override fun invoke(error: Throwable) {
            Timber.e(error, "fetchCategories")
        }
    }

    /**
     * Simple object to handle error
     */
    private object BikeTypesErrorHandler: (Throwable) -> Unit {

        /**
         * Logs bike type fetch failures only, so bikeTypesSubject keeps its last value.
         */
        override fun invoke(error: Throwable) {
            Timber.e(error, "fetchBikeTypes")
        }
    }

    /**
     * Simple object to handle error
     */
    private object EventsAroundErrorHandler: (Throwable) -> Unit {

        override fun invoke(error: Throwable) {
            // Used by fetchEnhancements; logs the failure and does nothing else.
            Timber.e(error, "fetchEventsAround")
        }
    }

    /**
     * Simple object to handle error
     */
    private object EntitiesErrorHandler: (Throwable) -> Unit {

        override fun invoke(error: Throwable) {
            // Logs entity fetch failures only, so entitiesSubject keeps its last value.
            Timber.e(error, "fetchEntities")
        }
    }

    /**
     * Simple object to handle error
     */
    private object MedalsErrorHandler: (Throwable) -> Unit {

        override fun invoke(error: Throwable) {
            // Logs medal fetch failures only; medalsSubject keeps its last value.
            Timber.e(error, "fetchMedals")
        }
    }
}
