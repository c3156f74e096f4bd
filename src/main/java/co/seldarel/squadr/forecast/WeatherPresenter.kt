/*
 * Feeds the weather screen. The constructor subscribes to both fetchers' subjects, so each weather
 * or air-quality value they emit is drawn on the main thread. start() first asks each fetcher for
 * cached data. Then, if location permission is granted, it requests fresh data for the last known
 * position. stop() drops the subscriptions and cancels pending requests. The view is built lazily,
 * on the first call to createView or on the first emission, whichever comes first. All
 * subscriptions share one CompositeDisposable.
 */
package co.seldarel.squadr.forecast

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import co.seldarel.squadr.accessmodels.AirQualityFetcher
import co.seldarel.squadr.accessmodels.WeatherFetcher
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.ChallengeProfile
import com.google.android.gms.location.LocationServices
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class WeatherPresenter(
        val appContext: Context,
        val fragment: WeatherFragment,
        val resourceManager: ResourceResolver,
        private val challengeProfile: ChallengeProfile,
        private val weatherFetcher: WeatherFetcher,
        private val airQualityFetcher: AirQualityFetcher) : Presenter {

    /**
     * The first access builds a WeatherView bound to this presenter. Later accesses reuse that
     * same instance.
     */
    val view: WeatherView by lazy {
        WeatherView(this)
    }

    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    init {
        // Work is subscribed on the io scheduler but observed on the main thread, because the view
        // methods touch UI. An error is logged and ends that stream.
        weatherFetcher.behaviorSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
            view.showWeather(it)
        }, onError = { error ->
            Timber.e(error, "init")
        }).addTo(compositeDisposable)

        airQualityFetcher.behaviorSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = {
            view.showAirQuality(it)
        }, onError = { error ->
            Timber.e(error, "init2")
        }).addTo(compositeDisposable)

    }

    fun stop() {
        // clear() disposes the current subscriptions but leaves the container open.
        compositeDisposable.clear()
        weatherFetcher.cancelRequests()
        airQualityFetcher.cancelRequests()
    }

    fun start() {
        // Cached data is requested first, so the screen can show something before a location
        // arrives.
        weatherFetcher.loadCachedWeather()
        airQualityFetcher.loadCachedAirQuality()

        // Both fine and coarse location must be granted. Otherwise only cached data is shown, and
        // the top bar is still styled below.
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            val locationClient = LocationServices.getFusedLocationProviderClient(appContext)
            val task = locationClient.lastLocation
            task.addOnSuccessListener { location ->
                if (location != null) {
                    weatherFetcher.fetchWeather(location.latitude.toFloat(), location.longitude.toFloat())
                    airQualityFetcher.fetchAirQuality(location.latitude.toFloat(), location.longitude.toFloat())
                }
            }
            task.addOnFailureListener { e ->
                Timber.e(e, "onViewCreated")
            }
        }

        // Runs whether or not a location was available, and before the asynchronous location
        // result arrives.
        view.styleTopBar(challengeProfile.isChallengeALM)
    }

    fun createView(container: ViewGroup?): View {
        return view.createRootView(container)
    }
}
