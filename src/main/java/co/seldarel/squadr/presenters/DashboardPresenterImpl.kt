package co.seldarel.squadr.presenters

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.accessmodels.AirQualityFetcher
import co.seldarel.squadr.accessmodels.EventAccessModel
import co.seldarel.squadr.accessmodels.GlobalMissionAccess
import co.seldarel.squadr.accessmodels.MissionRepository
import co.seldarel.squadr.accessmodels.QuizRepository
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.accessmodels.WeatherFetcher
import co.seldarel.squadr.boost.SquadMembersDialog
import co.seldarel.squadr.boost.view.CastSpellDialogFragment
import co.seldarel.squadr.base.ChatConversationFragment
import co.seldarel.squadr.data.models.airquality.AirQuality
import co.seldarel.squadr.data.models.event.EventSubscription
import co.seldarel.squadr.data.models.globalmissions.GlobalMission
import co.seldarel.squadr.data.models.quiz.QuizRunner
import co.seldarel.squadr.data.models.weather.Weather
import co.seldarel.squadr.databinding.PopUpBasicBinding
import co.seldarel.squadr.constraints.EventFragment
import co.seldarel.squadr.forecast.WeatherFragment
import co.seldarel.squadr.constraints2.LevelGlobalMissionFragment
import logging.errors.ErrorLogger
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.managers.ViewPagerNavigator
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.models.Optional
import co.seldarel.squadr.models.chat.Chat
import co.seldarel.squadr.models.chat.ChatUser
import co.seldarel.squadr.models.missions.Mission
import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.runner.Squad
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.runner.UserProfile
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.injection.services.TeamManagementPresenter
import co.seldarel.squadr.chat.ChatFragment
import co.seldarel.squadr.globalchallenge.GlobalMissionFragment
import co.seldarel.squadr.location.RunFragment
import co.seldarel.squadr.callbacks.MissionDetailFragment
import co.seldarel.squadr.popups2.OkDialog
import co.seldarel.squadr.popups2.TeamManagementDialog
import co.seldarel.squadr.profile.UserProfileFragment
import co.seldarel.squadr.quizrunner.QuizRunnerFragment
import co.seldarel.squadr.runend.RunEndView
import co.seldarel.squadr.search.SearchFragment
import co.seldarel.squadr.stats.RunDetailFragment
import co.seldarel.squadr.team.TeamFragment
import co.seldarel.squadr.todo.DashboardPresenter
import co.seldarel.squadr.todo.TodoFragment
import co.seldarel.squadr.util2.NetworkChecker
import co.seldarel.squadr.util.NullSafe.safeLet
import com.bluelinelabs.logansquare.LoganSquare
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class DashboardPresenterImpl(
        val challengeProfile: ChallengeProfile,
        val resourceManager: ResourceResolver,
        val appContext: Context,
        private val view: TodoFragment,
        private val loggedUserProvider: LoggedUserProvider,
        private val srRouter: SRRouter,
        private val navigationManager: ViewPagerNavigator,
        val quizFetcher: QuizRepository,
        val missionsFetcher: MissionRepository,
        private val globalMissionsFetcher: GlobalMissionAccess,
        private val weatherFetcher: WeatherFetcher,
        private val airQualityFetcher: AirQualityFetcher,
        private val eventsFetcher: EventAccessModel
) : DashboardPresenter {
    /**
     * Holds the subject subscriptions made by subscribeToData and reloadData. It is cleared before
     * each reload, so the subscriptions are never doubled, and it is cleared again in onPause and
     * onDestroy. lazy creates it on first use.
     */
    private val compositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Holds one-shot requests (run lookup, runner refresh) apart from the subject subscriptions,
     * so that reloadData's clear() does not cancel them. onPause and onDestroy do cancel them.
     */
    private val networkCompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Set together with locationClient in startLocationUpdates and nulled together in
     * removeLocationUpdates. A non-null value means an update request may still be registered.
     */
    private var locationCallback: LocationCallback? = null
    private var locationClient: FusedLocationProviderClient? = null
    /**
     * Becomes true when checkCategoryExtra finds a non-empty "category" extra on first creation.
     * Nothing in this class resets it.
     */
    var launchedFromCategory: Boolean = false

    /**
     * Set when the user is sent to the system location settings. handleLaunchExtras consumes it
     * and retries refreshLocationData once the screen comes back.
     */
    private var locationCheckPending = false

    /**
     * Subscribes only and fetches nothing: each repository subject pushes its current and later
     * values to the view on the main thread. Callers must clear compositeDisposable first or the
     * subscriptions double. A null global mission (or an error) still reaches the view as null,
     * and null mission and quiz lists are passed on as null. A null event list is dropped, so the
     * view keeps its previous events.
     */
    private fun subscribeToData(){
        // skip(1) drops the value the subject replays on subscribe. Without it, every
        // subscribeToData call inside reloadData would trigger reloadData(false) straight away,
        // which would subscribe again and loop.
        loggedUserProvider.currentUserProfileBehaviorSubject.skip(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { e: Throwable -> ErrorLogger.log(e, "init") },
                        onNext = { reloadData(false) }
                )
                .addTo(compositeDisposable)

        // Weather and air quality are wired only for ALM challenges. refreshLocationData uses the
        // same gate, so non-ALM screens never fetch them.
        if (challengeProfile.isChallengeALM) {
            weatherFetcher.behaviorSubject
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onError = { e: Throwable -> ErrorLogger.log(e, "init2") },
                            onNext = { forecast: Weather -> view.showWeather(forecast) }
                    )
                    .addTo(compositeDisposable)

            airQualityFetcher.behaviorSubject
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                            onError = { e: Throwable -> ErrorLogger.log(e, "init3") },
                            onNext = { response: AirQuality -> view.showAirQuality(response) }
                    )
                    .addTo(compositeDisposable)
        }

        //FETCH GLOBAL MISSION (CHALLENGE)
        globalMissionsFetcher.behaviorSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { e: Throwable ->
                            view.showGlobalMission(null, loggedUserProvider.user)
                            ErrorLogger.log(e, "init4") },
                        onNext = { result: Optional<GlobalMission> ->
                            view.showGlobalMission(result.value, loggedUserProvider.user)
                        }
                ).addTo(compositeDisposable)

        //FETCH CUSTOM MISSIONS
        missionsFetcher.missionListBehaviorSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { e: Throwable -> ErrorLogger.log(e, "init5") },
                        onNext = { result: Optional<List<Mission>> -> view.showMissions(result.value) }
                )
                .addTo(compositeDisposable)

        //FETCH QUIZZES
        quizFetcher.quizListBehaviorSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { e: Throwable -> ErrorLogger.log(e, "init6") },
                        onNext = { result: Optional<List<QuizRunner>> -> view.showQuizzes(result.value) }
                )
                .addTo(compositeDisposable)

        // EVENT FETCH
        eventsFetcher.eventsByEmailBehaviorSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { t: Throwable -> ErrorLogger.log(t, "init7") },
                        onNext = { result: Optional<List<EventSubscription>> ->
                            result.value?.let { view.showEvents(it) }
                        }
                )
                .addTo(compositeDisposable)
    }

    /**
     * Each open* method checks view.isAdded first, so a tap delivered after the fragment is
     * detached does nothing.
     */
    override fun openHome(){
        if (view.isAdded){
            navigationManager.showFragment(ChatFragment())
        }
    }

    override fun openGlobalMission(){
        if (view.isAdded) {
            // Reads the subject's cached value and does not fetch. If nothing has been fetched
            // yet, or the Optional is empty, the tap is ignored.
            val mission = globalMissionsFetcher.behaviorSubject.value

            // Example: mode "classic" opens GlobalMissionFragment, mode "level" opens
            // LevelGlobalMissionFragment, and a null or empty mode opens nothing.
            mission?.value?.mode?.let {mode ->
                if (mode.isNotEmpty()) {
                    if (mode == "classic") {
                        navigationManager.showFragment(
                                GlobalMissionFragment(), 0, true)
                    } else {
                        navigationManager.showFragment(
                                LevelGlobalMissionFragment(
                                ), 0, true)
                    }
                }
            }

        }
    }

    override fun openUserProfile(){
        if (view.isAdded) {
            // With no logged user or no id, nothing opens and no message is shown.
            loggedUserProvider.user?.id?.let {
                navigationManager.showFragment(UserProfileFragment.newInstance(it))
            }
        }
    }

    override fun openCyclingActivities(){
        if (view.isAdded){
            navigationManager.showFragment(RunFragment.newInstance("cycling"))
        }
    }

    override fun openMissionList(){
        if (view.isAdded){
            navigationManager.showFragment(SearchFragment.newInstance(SearchFragment.TypeSearch.ALL))
        }
    }

    override fun openProfileSettings(){
        if (view.isAdded){
            navigationManager.showFragment(WeatherFragment())
        }
    }

    override fun openChatRoom(chatId: String?) {
        // A null chatId is ignored silently, unlike openSquadDetail, which shows an error toast
        // for a null id.
        if (view.isAdded && chatId != null) {
            navigationManager.showFragment(MissionDetailFragment.newInstance(chatId, false))
        }
    }

    override fun openSquadDetail(squadId: String?){
        if (view.isAdded) {
            // A null squadId shows the generic error toast instead of opening QuizRunnerFragment.
            if (squadId != null) {
                navigationManager.showFragment(QuizRunnerFragment.newInstance(squadId, false))
            } else {
                Toast.makeText(view.context, R.string.error_occurred, Toast.LENGTH_SHORT).show()
            }

        }
    }

    override fun openCastSpell(){
        if (view.isAdded){
            navigationManager.showDialog(CastSpellDialogFragment.newInstance(false, true, null, null))
        }
    }

    override fun openEvent(eventId: String) {
        if (view.isAdded){
            navigationManager.showFragment(EventFragment.newInstance(eventId))
        }
    }

    override fun refreshLocationData(){
        // Runs only for ALM challenges with both location permissions and GPS enabled. Both flags
        // are false, so this check never shows a dialog or sets a flag.
        if (challengeProfile.isChallengeALM && checkLocationAvailable(false, false)){
            // Cached values go out first, so the view has data before a fix arrives. The
            // coordinate-based fetches below replace them.
            weatherFetcher.loadCachedWeather()
            airQualityFetcher.loadCachedAirQuality()
            // Two sources race for the fix: the update request and lastLocation. Whichever yields
            // a location first fetches and calls removeLocationUpdates. If lastLocation wins, the
            // pending update request is cancelled; if the update wins, a later lastLocation
            // success still fetches once more.
            startLocationUpdates()
            // lastLocation needs the location permissions at call time, and this check guards that
            // call separately from checkLocationAvailable.
            if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                // This client is local and is not stored in locationClient. removeLocationUpdates
                // only affects the request made through the stored client.
                val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(appContext)
                val task = fusedLocationProviderClient.lastLocation
                task.addOnSuccessListener(object : OnSuccessListener<Location> {
                    override fun onSuccess(location: Location?) {
                        // lastLocation yields null when no location is cached. In that case the
                        // code relies on the update request alone.
                        location?.let {
                            weatherFetcher.fetchWeather(location.latitude.toFloat(), location.longitude.toFloat())
                            airQualityFetcher.fetchAirQuality(location.latitude.toFloat(), location.longitude.toFloat())
                            removeLocationUpdates()
                        }
                    }
                })

                // A failure is only logged. The update request started above keeps running and can
                // still deliver a fix.
                task.addOnFailureListener({ e ->
                    ErrorLogger.log(e, "initWeather")
                })
            }
        }
    }

    /**
     * The lint suppression rests on the permission check on the next line, which guards
     * requestLocationUpdates.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            val locationRequest = LocationRequest.create()
            // Updates come every 5000 ms, or every 4000 ms at the fastest, but the callback
            // removes itself after its first non-empty result, so normally only one update is
            // used.
            locationRequest.setInterval(5000L)
            locationRequest.setFastestInterval(4000L)
            locationRequest.setPriority(104)

            // Unregisters any earlier callback before replacing it. Otherwise a second call would
            // leave the old callback registered with no reference left to remove it.
            locationCallback?.let { locationClient?.removeLocationUpdates(it) }
            locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult?) {
                    // Null or empty results are skipped without removing the request, so the
                    // callback keeps waiting for a usable fix.
                    if (locationResult != null && !locationResult.locations.isEmpty()) {
                        val location = locationResult.locations[0]
                        // The safe calls produce nullable floats, which go to the fetchers
                        // unchanged.
                        val lat = location?.latitude?.toFloat()
                        val lng = location?.longitude?.toFloat()

                        weatherFetcher.fetchWeather(lat, lng)
                        airQualityFetcher.fetchAirQuality(lat, lng)
                        // a single fix is enough, stop listening
                        removeLocationUpdates()
                    }
                }
            }

            // Reuses the client between calls. removeLocationUpdates nulls it, so the next start
            // creates a fresh one.
            if (locationClient == null) {
                locationClient = LocationServices.getFusedLocationProviderClient(appContext)
            }
            // Results are delivered on the calling thread's looper, which is the main thread when
            // called from the lifecycle and reload paths.
            locationClient?.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper())

        }
    }

    /**
     * Can be called any number of times. With nothing registered it just nulls the fields. onStop,
     * onDestroy and both success paths call it.
     */
    private fun removeLocationUpdates() {
        locationCallback?.let { locationClient?.removeLocationUpdates(it) }
        locationClient = null
        locationCallback = null
    }

    /**
     * Returns true only when both permissions are granted and GPS is on, or no LocationManager is
     * available. Example: permissions granted, GPS off, showDialog=true shows the GPS dialog and
     * returns false. Permissions missing, showFlag=true calls MainActivity.isFlagSet(3) and
     * returns false. showDialog has no effect when permissions are missing.
     */
    private fun checkLocationAvailable(showDialog: Boolean, showFlag: Boolean): Boolean {
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            // A missing activity or service gives null, which the next line treats as available
            // rather than as blocked.
            val locationManager = view.activity?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            if (locationManager == null || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                return true
            } else if (showDialog) {
                showLocationDisabledDialog()
            }
        } else if (showFlag) {
            // This branch casts the activity to MainActivity without a check, unlike the as? casts
            // elsewhere in this class.
            val activity = view.activity as MainActivity
            activity.isFlagSet(3)
        }
        return false
    }

    /**
     * Shows nothing when the fragment has no context or is not added.
     */
    private fun showLocationDisabledDialog(){
        view.context?.let {
            if (view.isAdded) {
                val dialog = Dialog(it)
                val binding = PopUpBasicBinding.inflate(view.layoutInflater, null, false)
                // The binding's dismissible flag is true only when the THEME string resource
                // equals "dark".
                binding.setDismissible((resourceManager.getString(R.string.THEME) == "dark"))

                // Back press and outside taps cannot close the dialog. Only the two click handlers
                // below close it.
                dialog.setCancelable(false)
                dialog.setContentView(binding.root)
                binding.actionText.text = resourceManager.getString(R.string.alert_forecast_no_gps)
                binding.titleText.setOnClickListener { dialog.cancel() }
                binding.messageText.setOnClickListener {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)

                    // The flag is set before leaving for settings. On return, handleLaunchExtras
                    // sees it and calls refreshLocationData again.
                    this.locationCheckPending = true
                    view.activity?.startActivityForResult(intent, 3)

                    dialog.dismiss()

                }
                dialog.show()
            }
        }
    }

    /**
     * Dispatches on the "category" extra of the activity intent. A missing or unknown category
     * matches no branch and does nothing. The extras are not removed here, so each call acts on
     * them again.
     */
    fun handleLaunchIntent() {
        val extras: Bundle? = view.activity?.intent?.extras
        if (extras != null) {
            when(extras.getString("category", "")){
                "run" -> {
                    // Needs a logged user with a non-empty id and a non-empty run_id extra.
                    // Otherwise nothing happens and nothing is logged.
                    loggedUserProvider.user?.let {user ->
                        if (user.id.isNotEmpty()){
                            val runId = extras.getString("run_id", "")
                            if (runId.isNotEmpty()) {
                                val body = hashMapOf("run_id" to extras.getString("run_id", ""),
                                        "user_id" to user.id)
                                // The request body pairs the run_id extra with the user id. On
                                // success the detail screen is opened with the run_id returned by
                                // the server. On failure the no-internet toast is shown.
                                srRouter.getRun(body)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeBy(
                                                onError = { e: Throwable ->
                                                    ErrorLogger.log(e, "launchFromPush5")
                                                    Toast.makeText(view.context,
                                                            resourceManager.getString(R.string.alert_nointernet_desc),
                                                            Toast.LENGTH_SHORT).show()
                                                },
                                                onSuccess = { result: Run ->
                                                    navigationManager.showFragment(RunDetailFragment.newInstance(result.run_id), 0, true)
                                                })
                                        .addTo(networkCompositeDisposable)

                            }
                        }
                    }
                }
                "join" -> {
                    // Opens the current squad's team screen. With no profile or no squad it does
                    // nothing. The "quit" branch below does the same.
                    loggedUserProvider.currentProfile?.let {currentProfile ->
                        currentProfile.squad?.let {squad ->
                            navigationManager.showFragment(
                                    TeamFragment.newInstance(squad.id, false),0,true)
                        }
                    }
                }
                "quit" -> {
                    loggedUserProvider.currentProfile?.let {currentProfile ->
                        currentProfile.squad?.let {squad ->
                            navigationManager.showFragment(
                                    TeamFragment.newInstance(squad.id, false),0,true)
                        }
                    }
                }
                "spell" -> {
                    try {
                        //Opened from a cast spell notification: open the profile of the runner who cast it.
                        if (NetworkChecker.isConnected(view.requireContext())){
                            // The "fromRunner" extra holds JSON for a ChatUser. A parse failure
                            // raises IOException, which is caught and logged below.
                            val user = LoganSquare.parse(extras.getString("fromRunner"), ChatUser::class.java)
                            user.user_id?.let {
                                navigationManager.showFragment(
                                        UserProfileFragment.newInstance(it), 0, true)
                            } ?: ErrorLogger.log(Exception("NullPointerException"), "launchFromPush6")
                        } else {
                            Toast.makeText(view.context,
                                    resourceManager.getString(R.string.alert_nointernet_desc),
                                    Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: IOException){
                        ErrorLogger.log(e, "launchFromPush7")
                    }
                }
                "message" -> {
                    try {
                        // Runs only when both the user and the profile exist. The elvis after the
                        // profile.squad?.let block applies to that whole block, so launchLogin
                        // with "squad_creation" runs when the profile has no squad, and also if
                        // that block evaluates to null.
                        safeLet(loggedUserProvider.user, loggedUserProvider.currentProfile) { user: User, profile: UserProfile ->
                            profile.squad?.let { squad: Squad ->
                                val myChat = LoganSquare.parse(extras.getString("chat"), Chat::class.java)
                                var conversation: ChatConversationFragment? = null
                                // A private chat opens a conversation with the sending runner,
                                // using the user_id from "fromRunner". Any other chat type opens
                                // the squad conversation and passes the parsed chat along.
                                if (myChat.type == "private") {
                                    val otherUser = LoganSquare.parse(extras.getString("fromRunner"), ChatUser::class.java)
                                    otherUser.user_id?.let {
                                        conversation = ChatConversationFragment.newInstance(user.id, it, "private_chat")
                                    }

                                    conversation
                                            ?:ErrorLogger.log(Exception("NullPointerException"),"launchFromPush")
                                } else {
                                    profile.squad?.let {team ->
                                        team.id?.let {
                                            conversation = ChatConversationFragment.newInstance(user.id, it, "squad", myChat)
                                        }
                                    }
                                    conversation?:ErrorLogger.log(Exception("NullPointerException"),"launchFromPush2")
                                }
                                // Sets the chat's squad from the profile's squad after the
                                // conversation fragment has been built and before it is shown.
                                myChat.squad = squad.transformToSquadChat()
                                // If neither branch built a conversation (a missing user_id or
                                // squad id), no navigation happens and only an error is logged.
                                conversation?.let {
                                    navigationManager.showFragment(it,0,true)
                                } ?: ErrorLogger.log(Exception("NullPointerException"),"launchFromPush3")
                            }
                                    ?:  navigationManager.launchLogin(view.activity, UserProfile.isSquadCreationOptionEnabled(profile), "squad_creation")
                        }
                    } catch (e: IOException){
                        ErrorLogger.log(e,"launchFromPush4")
                    }
                }
            }
        }
    }

    /**
     * Looks at extras only on first creation. A recreated fragment (non-null savedInstanceState)
     * leaves launchedFromCategory unchanged.
     */
    override fun checkCategoryExtra(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            val extras = view.activity?.intent?.extras
            if (extras != null && extras.getString("category", "")?.isNotEmpty() == true){
                launchedFromCategory = true
            }
        }
    }

    /**
     * The public reload is the user-driven one. Reloads started by a profile emission call the
     * private overload with false.
     */
    override fun reloadData() = reloadData(true)

    /**
     * A reload that a profile emission starts fetches no runner: the runner's answer emits the
     * profile again, so each reload would load the runner once more, without end.
     */
    private fun reloadData(withRunner: Boolean){
        // Subscribing comes before the fetch calls, so emissions triggered by these fetches reach
        // the view. The former subscriptions go first, so a reload never adds a second set.
        compositeDisposable.clear()
        subscribeToData()
        // Does nothing unless the challenge is ALM and location is available. See
        // refreshLocationData.
        refreshLocationData()
        //FETCH QUIZZES
        quizFetcher.fetchQuizList()

        //FETCH CUSTOM MISSIONS
        missionsFetcher.fetchMissionList()

        //FETCH GLOBAL MISSION (CHALLENGE)
        globalMissionsFetcher.fetchMission()

        // In this method, withRunner only decides whether the view's refresh indicator is switched
        // on.
        if (withRunner) view.setRefreshing(true)

        //FETCH EVENT SUBSCRIPTIONS
        eventsFetcher.fetchEventSubscriptionsByEmail(loggedUserProvider.user?.email)

        (view.activity as MainActivity).getMainDelegate()?.challengeAddedSubject
                ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeBy(
                        onError = { e: Throwable ->  ErrorLogger.log(e, "initSubscriptions2") },
                        onNext = { result: Optional<Boolean> ->
                            safeLet(result.value, loggedUserProvider.currentProfile) { added: Boolean, profile: UserProfile ->
                                view.showProfile(profile, added)
                            }
                        }
                )?.addTo(compositeDisposable)

        //fill header
        loggedUserProvider.currentProfile?.let {
            // The header shows the profile with added=false at once. The challengeAddedSubject
            // subscription above shows it again with the emitted flag, and only when both the flag
            // and the profile are present.
            view.showProfile(it, false)
            // Example: firstName "Ana" with lastName "Lee" gives "Ana Lee". firstName "Ana" with
            // no lastName gives "Ana". No firstName with lastName "Lee" gives " Lee".
            var name = ""
            if (it.firstName != null) {
                name = it.firstName!!
            }

            if (it.lastName != null) {
                name = name.plus(" ${it.lastName!!}")
            }
            view.showUserHeader(
                    challengeProfile.getImageShape(false),
                    it.image?.imageId,
                    name)
            // Each section's visibility comes from the profile's option flags: VISIBLE when
            // enabled, GONE otherwise. The boost section is handled the same way in showBoost
            // below.
            view.setMissionSectionVisibility(if (UserProfile.isMissionOptionEnabled(it)) View.VISIBLE else View.GONE)
            view.setQuizSectionVisibility(if (UserProfile.isQuizOptionEnabled(it)) View.VISIBLE else View.GONE)
            view.showBoost(
                    if (UserProfile.isBoostOptionEnabled(it)) View.VISIBLE else View.GONE,
                    it,
                    challengeProfile.isChallengeALM)
        }
    }

    override fun getString(resId: Int) =
            resourceManager.getString(resId)

    override fun getLanguage(): String {
        // Falls back to "en" when there is no logged user or the user has no language.
        return loggedUserProvider.user?.language ?: "en"
    }

    /**
     * when takes only the first matching case, so a run-too-short or cheated extra wins over
     * RUN_ID_EXTRA. The case only needs one of the two keys; or evaluates both sides.
     */
    override fun handleLaunchExtras() {
        val activity = view.activity as? MainActivity
        val extras: Bundle? = activity?.intent?.extras
        if (extras != null && view.isAdded) {
            when {
                (extras.containsKey(RunPresenter.RUN_TOO_SHORT_EXTRA) or extras.containsKey(RunPresenter.RUN_CHEATED_EXTRA)) -> {
                    //show popup that your run did not count.
                    navigationManager.showDialog(OkDialog.newInstance(resourceManager.getString(R.string.run_has_not_run_title),
                            resourceManager.getString(R.string.run_has_not_run_desc)))
                    // Both keys are removed so the "run did not count" dialog is not shown again
                    // when this method runs next.
                    view.activity?.intent?.removeExtra(RunPresenter.RUN_TOO_SHORT_EXTRA)
                    view.activity?.intent?.removeExtra(RunPresenter.RUN_CHEATED_EXTRA)

                }
                // RUN_ID_EXTRA is left in the intent, so later calls with the same intent open
                // RunEndView again.
                extras.containsKey(RunEndView.RUN_ID_EXTRA) -> {
                    navigationManager.showFragment(RunEndView())
                }
            }
        }

        // Runs whether or not extras exist or the fragment is added. This is how a return from the
        // location settings screen retries the location fetch once.
        if (locationCheckPending) {
            this.locationCheckPending = false;
            refreshLocationData()
        }
    }

    override fun showWelcomeDialog(isNewUser: Boolean) {
        // The dialog is shown only to returning users and only while the fragment is added.
        if (view.isAdded && !isNewUser) {
            navigationManager.showDialog(SquadMembersDialog(), activityTarget = view)
        }
    }

    /**
     * The extra acts only as a trigger. The action itself is read from the logged user's
     * squadManagementAction. Only the CREATE_SUCCESS and JOIN_SUCCESS_FROM_SIGN_UP codes show a
     * dialog, and only when the profile has a squad.
     */
    override fun handleSquadManagementAction() {
        val activity = view.activity
        val extras: Bundle? = activity?.intent?.extras
        if (extras?.containsKey("squad_management_action") == true) {
            loggedUserProvider.user?.let {user ->
                if (user.squadManagementAction == TeamManagementPresenter.Action.CREATE_SUCCESS.code) {
                    loggedUserProvider.currentProfile?.squad?.let {squad ->
                        val dialogFragment = TeamManagementDialog.newInstanceForSquadCreated(
                                TeamManagementPresenter.Action.CREATE_SUCCESS, squad.squadName, squad.imageId)
                        navigationManager.showDialog(dialogFragment)
                    }
                } else if (user.squadManagementAction == TeamManagementPresenter.Action.JOIN_SUCCESS_FROM_SIGN_UP.code) {
                    loggedUserProvider.currentProfile?.squad?.let {squad ->
                        val dialogFragment = TeamManagementDialog.newInstanceForSquadCreated(
                                TeamManagementPresenter.Action.JOIN_SUCCESS_FROM_SIGN_UP, squad.squadName, squad.imageId)
                        navigationManager.showDialog(dialogFragment)
                    }
                }
            }
        }
        // The result is ignored: the call is made for its side effects, the GPS-off dialog or the
        // MainActivity flag when permissions are missing.
        if (challengeProfile.isChallengeALM){
            checkLocationAvailable(true,true)
        }
    }

    /**
     * Calls toggleDrawer(true) on the main delegate's home controller. It does nothing if the
     * activity is not a MainActivity or the delegate or controller is null.
     */
    override fun stopRefreshing() {
        (view.activity as? MainActivity)?.getMainDelegate()?.homeController?.toggleDrawer(true)
    }

    /**
     * Needs a logged user with a non-empty id. The response is not returned to a subscriber; it is
     * pushed into userBehaviorSubject, which in turn drives profile updates.
     */
    override fun loadRunner() {
        loggedUserProvider.user?.id?.let {
            if (it.isNotEmpty()) {
                val body = hashMapOf("user_id" to it)
                srRouter.getRunner(body)
                        .map {
                            // map is used for its side effect and emits Unit. Because of
                            // subscribeOn(io), this onNext runs on an io thread, so downstream
                            // subscribers must switch threads themselves, as this class's
                            // subscriptions do with observeOn.
                            loggedUserProvider.userBehaviorSubject.onNext(it) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                                onError = { e: Throwable -> ErrorLogger.log(e, "refreshUser") }
                        ).addTo(networkCompositeDisposable)
            }
        }
    }

    /**
     * Only the location request stops here. Subscriptions are cleared in onPause.
     */
    override fun onStop(){
        removeLocationUpdates()
    }

    /**
     * Rebuilds the subscriptions that onPause cleared, then refreshes the runner, whose arrival
     * can start a reload through the profile subject.
     */
    override fun onResume(){
        if (view.isAdded){
            subscribeToData()
            loadRunner()
        }
    }

    /**
     * Cancels both disposable sets and the quiz and mission fetchers' work. The global mission and
     * event fetchers keep theirs until onDestroy.
     */
    override fun onPause(){
        compositeDisposable.clear()
        networkCompositeDisposable.clear()

        quizFetcher.clearDisposables()

        missionsFetcher.clearDisposables()

    }

    /**
     * Final teardown: everything onPause does, plus stopping location updates, disposing the
     * global mission fetcher and clearing the events fetcher.
     */
    override fun onDestroy(){
        removeLocationUpdates()
        compositeDisposable.clear()
        networkCompositeDisposable.clear()

        quizFetcher.clearDisposables()

        missionsFetcher.clearDisposables()

        globalMissionsFetcher.dispose()

        eventsFetcher.clearDisposables()
    }
}
