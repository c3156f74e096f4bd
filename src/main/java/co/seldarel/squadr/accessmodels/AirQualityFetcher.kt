/*
 * Fetches an air-quality reading for a coordinate pair over Retrofit, keeps the last one in Realm,
 * and publishes both through behaviorSubject. fetchAirQuality runs the steps in order: it cancels
 * pending network work, starts the asynchronous cache read, and then calls the network only if
 * both coordinates exist and the WeatherFetcher gate on the air_quality_last_refresh_date key
 * allows it. A successful response is published and then passed to saveAirQuality, which stamps
 * the refresh time and replaces the cached row.
 */
package co.seldarel.squadr.accessmodels

import co.seldarel.squadr.data.models.airquality.AirQuality
import co.seldarel.squadr.data.realmmodels.airquality.RealmAirQuality
import co.seldarel.squadr.di.module.NetworkModule
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.RealmSessionManager
import com.github.aurae.retrofit2.LoganSquareConverterFactory
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import timber.log.Timber

/**
 * Publishes the air quality (AirVisual's nearest-city reading) through behaviorSubject, as
 * WeatherFetcher does the weather: the cached copy first, then a network result at most hourly.
 */
class AirQualityFetcher(private val realmConnection: RealmSessionManager, private val preferences: PreferencesHelper) {
    /**
     * Retrofit implements this interface. The three arguments become the lat, lon and key query
     * parameters, and the LoganSquare converter parses the body into the Single's AirQuality.
     */
    interface AirQualityService {
        @GET("v2/nearest_city")
        fun getAirQuality(
                @Query("lat") latitude: Float,
                @Query("lon") longitude: Float,
                @Query("key") key: String
        ): Single<AirQuality>
    }

    private val airQualityService: AirQualityService = Retrofit.Builder()
            .baseUrl(NetworkModule.baseUrl("https://api.airvisual.com/"))
            .addConverterFactory(LoganSquareConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(OkHttpClient.Builder().build())
            .build()
            .create(AirQualityService::class.java)

    /**
     * Replays the latest reading to each new subscriber. Values arrive on background threads,
     * either the Realm transaction thread or the io scheduler, and network errors are only logged,
     * so this subject never gets onError.
     */
    val behaviorSubject: BehaviorSubject<AirQuality> by lazy { BehaviorSubject.create<AirQuality>() }

    private val networkCompositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * clear() disposes pending requests but leaves the container open for later addTo calls. Realm
     * transactions that have already started are not affected.
     */
    fun cancelRequests() {
        networkCompositeDisposable.clear()
    }

    fun fetchAirQuality(latitude: Float?, longitude: Float?) {
        cancelRequests()
        loadCachedAirQuality()
        // A null latitude or longitude skips the network entirely. The key string must match the
        // one saveAirQuality passes to updateRefreshTime, or the throttle never sees a refresh.
        if (latitude != null && longitude != null && WeatherFetcher.isRefreshNeeded(preferences, "air_quality_last_refresh_date")) {
            airQualityService.getAirQuality(latitude, longitude, "YOUR_AIRVISUAL_API_KEY")
                    .map {
                        // Published inside map, before observeOn, so subscribers get the value on
                        // the io thread, and they get it even when the later save fails.
                        behaviorSubject.onNext(it)
                        it
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onError = { Timber.e(it, "fetchAirQuality") },
                            onSuccess = { saveAirQuality(it) }
                    )
                    .addTo(networkCompositeDisposable)
        }
    }

    fun loadCachedAirQuality() {
        // Without a Realm nothing is emitted. The instance is closed in both the success and the
        // error callback, so it is released either way.
        realmConnection.getDefaultRealm()?.let { realm ->
            realm.executeTransactionAsync(
                    {
                        val result = it.where(RealmAirQuality::class.java).findFirst()
                        if (result != null) {
                            behaviorSubject.onNext(RealmAirQuality.toAirQuality(result))
                        }
                    },
                    { realm.close() },
                    {
                        realm.close()
                        Timber.e(it, "fetchAirQualityCache")
                    }
            )
        }
    }

    private fun saveAirQuality(airQuality: AirQuality) {
        // The time is stamped before the write, so a failed write, or no Realm at all, still
        // suppresses refetching for the throttle window.
        WeatherFetcher.updateRefreshTime(preferences, "air_quality_last_refresh_date")
        realmConnection.getDefaultRealm()?.let { realm ->
            realm.executeTransactionAsync(
                    {
                        // Deleting every row and inserting in one transaction keeps at most one
                        // cached reading, which is what findFirst in loadCachedAirQuality relies
                        // on. If the transaction fails, the old row stays.
                        it.delete(RealmAirQuality::class.java)
                        RealmAirQuality.fromAirQuality(it, airQuality)
                    },
                    { realm.close() },
                    {
                        realm.close()
                        Timber.e(it, "cacheAirQuality")
                    }
            )
        }
    }
}
