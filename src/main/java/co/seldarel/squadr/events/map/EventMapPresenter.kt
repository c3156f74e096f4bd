/*
 * Presents a map of events: onCreateView subscribes to the fetcher's event, month and notification
 * streams and passes their values to the view, and each event list is also pushed into a replay
 * subject. onMapReady subscribes to that subject, so it also gets lists that arrived before the
 * map existed, and draws one marker per located event. Camera idle, refreshData and reloadEvents
 * request events around a point, with a radius from computeRadius. Marker clicks recolour the
 * icons and report the tapped event's index to the view. All subscriptions live in
 * compositeDisposable, which onPause clears.
 */
package co.seldarel.squadr.events.map

import co.seldarel.squadr.di.challenge.EventMapViewImpl
import co.seldarel.squadr.di.challenge.EventsContract
import co.seldarel.squadr.di.challenge.EventsFragment
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.accessmodels.EventAccessModel
import co.seldarel.squadr.chat.ChatFragment
import co.seldarel.squadr.constraints.EventFragment
import co.seldarel.squadr.data.models.event.Event
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.util2.UiHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import java.util.Date
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow

class EventMapPresenter(
    val appContext: Context,
    val fragment: EventsFragment,
    val challengeProfile: ChallengeProfile,
    private val loggedUserProvider: LoggedUserProvider,
    private val navigationManager: ViewPagerNavigator,
    private val fetcher: EventAccessModel,
    private val resourceManager: ResourceResolver
) : EventsContract, OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {

    /**
     * Set in onMapReady and set back to null in onDestroyView, so calls made through map? after
     * the view is destroyed do nothing.
     */
    private var map: GoogleMap? = null
    val dates = HashMap<Int, Date>()
    private val zoomLevel = 4.5f
    private var defaultLocation = LatLng(47.824905, 2.618787)
    /**
     * Markers from the latest event list. It is emptied only when a new list arrives, not when the
     * map is cleared.
     */
    private var markers: MutableList<Marker> = ArrayList()

    /**
     * The isAdded check stops navigation when the fragment is no longer attached to its activity.
     */
    override fun openScreen(screen: String?) {
        if (fragment.isAdded && screen != null) {
            navigationManager.showFragment(EventFragment.newInstance(screen))
        }
    }

    override fun getResourceString(id: Int): String {
        return resourceManager.getString(id)
    }

    override fun navigateToLogin() {
        if (fragment.isAdded) {
            navigationManager.showFragment(ChatFragment())
        }
    }

    override fun onDestroyView() {
        map?.clear()
        map = null
    }

    override fun onPause() {
        compositeDisposable.clear()
    }

    override fun refreshData() {
        // Uses the fixed default location and zoom, not the current camera. With zoom 4.5 the
        // divisor is 20.25.
        val radius = computeRadius(defaultLocation.latitude, zoomLevel)
        fetcher.fetchEventsAround(
            defaultLocation.latitude,
            defaultLocation.longitude,
            radius.toInt(),
            view.getSelectedMonth()
        )
        fetcher.fetchMonths()
        // Besides the events fetch, this requests the month list and sets up the map and the
        // profile header, with false as the third showProfile argument.
        view.setupMap(challengeProfile.isChallengeALM)
        loggedUserProvider.currentProfile?.let { view.showProfile(it, challengeProfile.isChallengeALM, false) }
    }

    override fun hideActionBar() {
        (fragment.activity as? MainActivity)?.getMainDelegate()?.homeController?.toggleDrawer(true)
    }

    override fun onCameraIdle() {
        // The block receives the camera target's latitude, longitude and zoom. Clearing the map
        // removes the drawn markers before the new fetch for the visible area.
        UiHelper.ifAllNotNull(
            map?.cameraPosition?.target?.latitude,
            map?.cameraPosition?.target?.longitude,
            map?.cameraPosition?.zoom
        ) {lat, lng, zoom ->
            map?.clear()
            val radius = computeRadius(lat, zoom)
            fetcher.fetchEventsAround(lat, lng, radius.toInt(), view.getSelectedMonth())
        }
    }

    /**
     * clear() disposes every subscription it holds but leaves the container usable for later addTo
     * calls.
     */
    private val compositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * An unbounded replay subject: a late subscriber gets every list emitted so far, in order.
     * Each list empties markers and rebuilds them.
     */
    private val replayEvents: ReplaySubject<List<Event>> by lazy {
        ReplaySubject.create<List<Event>>()
    }

    private val filterMainGrey by lazy {
        PorterDuffColorFilter(
            ContextCompat.getColor(appContext, R.color.main_grey),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    private val filterColorAccent by lazy {
        PorterDuffColorFilter(
            ContextCompat.getColor(appContext, R.color.colorAccent),
            PorterDuff.Mode.SRC_ATOP
        )
    }


    @Suppress("SpellCheckingInspection")
    private val pin: Bitmap  by lazy {
        BitmapFactory.decodeResource(fragment.resources, R.drawable.sr_menu_near_here)
    }

    override val view: EventMapViewImpl  by lazy {
        EventMapViewImpl(this)
    }

    private val paint: Paint  by lazy {
        Paint()
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        map = googleMap
        // The camera starts at the default location and zoom. The listeners registered below then
        // handle camera-idle fetches and marker taps.
        googleMap?.animateCamera(CameraUpdateFactory.newLatLng(defaultLocation))
        googleMap?.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel))
        googleMap?.uiSettings?.isCompassEnabled = false
        googleMap?.uiSettings?.isMyLocationButtonEnabled = true
        googleMap?.setOnCameraIdleListener(this)
        googleMap?.setOnMarkerClickListener(this)
        // Scales the pin to a third by integer division, for example 100x90 to 33x30. The grey
        // filter is then drawn onto it for the initial icons.
        val bitmap = Bitmap.createScaledBitmap(pin, pin.width / 3, pin.height / 3, false)

        paint.colorFilter = filterMainGrey
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)

        replayEvents.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = {
                markers.clear()
                it.forEachIndexed { eventIndex, event ->
                    UiHelper.ifBothNotNull(event.location?.coordinates?.get(0), event.location?.coordinates?.get(1)) {
                        // The first coordinate is used as latitude and the second as longitude. An
                        // event without both gets no marker but still takes its index, so tags
                        // match positions in the full list.
                        latitude, longitude -> run {
                            val marker = googleMap?.addMarker(
                                MarkerOptions()
                                    .position(LatLng(latitude, longitude))
                                    .title(event.address?.name)
                            )
                            marker?.let {
                                marker.tag = eventIndex
                                markers.add(marker)
                                marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
                            }
                            // The block ends in Unit, so the lambda's result does not depend on
                            // what marker?.let returns.
                            Unit
                        }
                    }
                }
            }
        ).addTo(compositeDisposable)
    }

    override fun onMarkerClick(marker: Marker): Boolean {


        // Each call builds a new scaled bitmap. The grey pass is drawn before every marker's icon
        // is set, and the accent pass is drawn after the loop, so the tapped marker gets its icon
        // last.
        val bitmap = Bitmap.createScaledBitmap(pin, pin.width / 3, pin.height / 3, false)
        val canvas = Canvas(bitmap)

        markers.forEach {
            paint.colorFilter = filterMainGrey
            canvas.drawBitmap(bitmap, 0f, 0f, paint)
            it.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
        }

        paint.colorFilter = filterColorAccent
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
        marker.showInfoWindow()
        // Only markers from the current list report a selection. A marker whose tag is not an Int
        // is ignored.
        if (markers.contains(marker))  {
            // The tag holds the event's index in the event list. Events without both
            // coordinates have no marker.
            (marker.tag as? Int)?.let { index -> view.showSelectedEvent(index) }
        }
        // Returning true consumes the click, so the map skips its default camera move and info
        // window. That is why showInfoWindow is called above.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {

        // A wrapper whose value is null is skipped. The same list goes to replayEvents first, for
        // the markers, and then to the view's list, so the indices agree.
        fetcher.behaviorSubject.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {timber.log.Timber.e(it, "init subscription events")},
                onNext = {it.value?.let {
                    run {
                        replayEvents.onNext(it)
                        view.showEvents(it)
                    }
                } })
            .addTo(compositeDisposable)

        (fragment.activity as MainActivity).getMainDelegate()?.notificationMessages?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onError = {timber.log.Timber.e(it, "init subscriptions notificationMessages")},
                onNext = {UiHelper.ifBothNotNull(it.value, loggedUserProvider.currentProfile) {
                    // Runs only when both the message value and the current profile are present.
                    // The message value becomes showProfile's third argument.
                    value, profile -> view.showProfile(profile, challengeProfile.isChallengeALM, value) }} )
            ?.addTo(compositeDisposable)


        // Null month values are skipped, and errors are only logged.
        fetcher.datesList.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {timber.log.Timber.e(it, "init subscription months")}, onNext = { it.value?.let { view.showMonths(it) } } )
            .addTo(compositeDisposable)



        // Subscriptions are made before the view is built, so values that arrive at once are
        // delivered to the view as soon as it is created.
        return view.createView(inflater, container)
    }

    override fun onDetach() {

    }

    // Search radius for the visible map area, from the latitude and the zoom level
    private fun computeRadius(lat: Double, zoom: Float): Double {
        // The pow result is converted to Float and then divided as a Double. For example, lat 0
        // and zoom 4.5 give 1 × 9244649.227 / 20.25 ≈ 456525.9, which callers truncate to 456525.
        // At lat 60 the cosine halves this to about 228263.
        return cos(lat * PI / 180) * 9244649.227 / zoom.toDouble().pow(2).toFloat()
    }

    override fun reloadEvents() {
        // Drops the current markers and fetches around the default location at the default zoom,
        // whatever the camera currently shows.
        map?.clear()
        val latLng = defaultLocation
        val radius = computeRadius(latLng.latitude, zoomLevel)
        fetcher.fetchEventsAround(latLng.latitude, latLng.longitude, radius.toInt(), view.getSelectedMonth())
    }
}
