/*
 * Loads weather for a coordinate pair, caching the latest forecast in Realm and limiting network
 * calls to about one an hour. fetchWeather first cancels any pending request and replays the
 * cached forecast into behaviorSubject. Then, if both coordinates are present and the stored
 * refresh time is missing or over an hour old, it calls the Retrofit service. A successful
 * response is emitted to the subject and then saved by saveWeather, which also records the refresh
 * time in preferences under the same key that isRefreshNeeded reads. Subscribers may thus see the
 * cached forecast followed by a fresh one.
 */
package co.seldarel.squadr.accessmodels

import co.seldarel.squadr.data.models.weather.Weather
import co.seldarel.squadr.data.realmmodels.weather.WeatherRealm
import co.seldarel.squadr.di.module.NetworkModule
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.RealmSessionManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import com.github.aurae.retrofit2.LoganSquareConverterFactory
import timber.log.Timber
import okhttp3.OkHttpClient
import org.joda.time.Duration
import org.joda.time.LocalDateTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class WeatherFetcher(private val realmConnection: RealmSessionManager, private val preferences: PreferencesHelper) {
    interface WeatherService {
        /**
         * Retrofit fills the key and both coordinates into the path, so a request takes the form
         * forecast/<key>/<lat>,<lon>/?units=<unit>.
         */
        @GET("forecast/{key}/{latitude},{longitude}/")
        fun getWeather(
                @Path("key") key: String,
                @Path("latitude") latitude: Float,
                @Path("longitude") longitude: Float,
                @Query("units") unit: String
        ): Single<Weather>
    }


    companion object {
        /**
         * Returns true when nothing is stored under preferencesId or the stored time is more than
         * 60 whole minutes before now. For example, a refresh stored at 10:00 is due at 11:01 but
         * not at 11:00. The stored text must be a form LocalDateTime.parse accepts, as written by
         * updateRefreshTime.
         */
        fun isRefreshNeeded(preferences: PreferencesHelper, preferencesId: String): Boolean {
            var shouldRefresh = false
            if(!(preferences.getString(preferencesId).isNullOrEmpty())){
                val now = LocalDateTime()
                val lastRefreshDateTime = LocalDateTime.parse(preferences.getString(preferencesId))
                // Refresh when the last refresh is more than an hour old
                if(Duration(lastRefreshDateTime.toDateTime(),now.toDateTime()).standardMinutes>60)
                    shouldRefresh = true
            }else{
                shouldRefresh = true
            }
            return shouldRefresh
        }

        fun updateRefreshTime(preferences: PreferencesHelper, preferencesId: String){
            val now = LocalDateTime()
            if(preferences.getString(preferencesId).isNullOrEmpty()){
                // No refresh time stored yet, save the current one
                preferences.putString(preferencesId,now.toString())
            }
            // Right after the first save, this reads back the time just written, so the duration
            // is zero and no second write follows.
            val lastRefreshDateTime = LocalDateTime.parse(preferences.getString(preferencesId))
            // Only move the stored time forward when it is more than an hour old
            if(Duration(lastRefreshDateTime.toDateTime(),now.toDateTime()).standardMinutes>60)
                preferences.putString(preferencesId,now.toString())
        }
    }

    private val weatherService: WeatherService = Retrofit.Builder()
            .baseUrl(NetworkModule.baseUrl("https://api.darksky.net/"))
            .addConverterFactory(LoganSquareConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(OkHttpClient.Builder().build())
            .build()
            .create(WeatherService::class.java)

    /**
     * Created without an initial value, so subscribers receive nothing until the cache or the
     * network supplies a forecast.
     */
    val behaviorSubject: BehaviorSubject<Weather> by lazy { BehaviorSubject.create<Weather>() }

    private val networkCompositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }


    fun cancelRequests() {
        // clear disposes the current requests but, unlike dispose, leaves the container usable for
        // the next fetch.
        networkCompositeDisposable.clear()
    }

    fun fetchWeather(latitude: Float?, longitude: Float?) {
        cancelRequests()
        // The cache read is asynchronous, and this code sets no order between its emission and a
        // network result.
        loadCachedWeather()
        if(latitude!=null && longitude!=null && isRefreshNeeded(preferences, "weather_last_refresh_date")) {
            weatherService.getWeather("YOUR_DARKSKY_API_KEY",latitude,longitude, "si")
                    .map {
                        behaviorSubject.onNext(it)
                        it
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onError = {
                                Timber.e(it, "fetchEventsAround")
                            },
                            onSuccess = {
                                saveWeather(it)
                            }
                    )
                    .addTo(networkCompositeDisposable)
        }
    }

    fun loadCachedWeather() {
        // A null default Realm skips the cache read; otherwise the Realm is closed in whichever
        // transaction callback fires.
        realmConnection.getDefaultRealm()?.let { realm ->
            realm.executeTransactionAsync(
                    {
                        // Only the first stored row is read; saveWeather always writes with id
                        // "0".
                        val result = it.where(WeatherRealm::class.java).findFirst()
                        if(result != null) {
                            behaviorSubject.onNext(WeatherRealm.toWeather(result))
                        }
                    },
                    { realm.close() },
                    {
                        realm.close()
                        Timber.e(it, "fetchCache")
                    }
            )
        }
    }

    private fun saveWeather(weather: Weather) {
        // The refresh time is recorded before the Realm write, so even a failed write holds off
        // network calls for the next hour.
        updateRefreshTime(preferences, "weather_last_refresh_date")

        realmConnection
                .getDefaultRealm()
                ?.let { realm->
                    realm.executeTransactionAsync(
                            {
                                WeatherRealm.createRealm(it, weather,"0")
                            },
                            { realm.close() },
                            {
                                realm.close()
                                Timber.e(it, "cache")
                            }
                    )
                }

    }
}
