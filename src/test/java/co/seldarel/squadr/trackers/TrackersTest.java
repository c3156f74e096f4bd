/*
 * Checks daily step syncing, tracker authorisation, RunKeeper import, run times and connection
 * state against a local SquadrServer. signIn starts the server and builds Retrofit and the
 * SRRouter. It then logs in with a salt-encrypted password and pushes the user and their first
 * profile into the LoggedUserProvider subjects. Results arrive on the main looper or later, so
 * settle polls a value while draining the looper. serverSteps and server.runs read back what the
 * server stored. Tokens end up in the one shared PreferencesHelper.
 */
package co.seldarel.squadr.trackers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.TrackerJobsTest;
import co.seldarel.squadr.accessmodels.RunAccessModel;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.trackers.StepsSyncManager;
import co.seldarel.squadr.di.module.NetworkModule;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.models.trackers.RunKeeperRun;
import co.seldarel.squadr.trackers.garmin.GarminAuth;
import co.seldarel.squadr.util2.Base64Encryptor;
import co.seldarel.squadr.util2.PreferencesHelper;
import co.seldarel.squadr.util2.RealmSessionManager;
import com.google.gson.JsonObject;
import io.realm.Realm;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Pair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystem;
import retrofit2.Retrofit;
import server.SquadrServer;

/** The rules jobs 18 (daily steps) and 19 (connect a tracker, import its runs) rest on, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TrackersTest {
  private final Application context = RuntimeEnvironment.getApplication();
  /**
   * One PreferencesHelper is shared by the trackers, StepsSyncManager and the tests, so values
   * written here are what those objects read.
   */
  private final PreferencesHelper preferences = new PreferencesHelper(context);
  private SquadrServer server;
  private LoggedUserProvider users;
  private Retrofit retrofit;
  private SRRouter router;
  private String userId;

  @Before
  public void signIn() throws Exception {
    server = SquadrServer.start(0);
    System.setProperty(NetworkModule.API_URL_PROPERTY, server.url());
    Realm.init(context);
    users = new LoggedUserProvider(preferences);
    NetworkModule module = new NetworkModule();
    // Retrofit is kept on its own because Runkeeper.initialize takes it directly.
    retrofit = module.provideRetrofit(module.provideOkHttpClient(module.provideCache(context), users));
    router = module.provideSRRouter(retrofit);
    Map<String, Object> device = new HashMap<>();
    device.put("device_id", "device-1");
    // The login below needs the password encrypted with this salt, under the same device id.
    String salt = router.getSession(device).blockingGet().getSalt();
    co.seldarel.squadr.models.combined.LoginResponse auth =
        router.getAuth("runner@squadr.test", new Base64Encryptor(salt).encrypt("Squadr2026!"), "device-1").blockingGet();
    User user = auth.getUser();
    users.setSessionToken(auth.getSessionToken());
    users.getUserBehaviorSubject().onNext(user);
    // Publishes the first profile; a user with no profiles fails here with an index error.
    users.getCurrentUserProfileBehaviorSubject().onNext(user.profiles.get(0));
    userId = user.getId();
    // Waits until users.user() returns non-null, so the tests never see an empty provider.
    settle(() -> users.user());
    // TrackerBase's names come before TrackerType, as in the app's start (TrackerImporter.initTrackers):
    // TrackerType's trackers extend TrackerBase, whose names read TrackerType's constants.
    assertEquals("Garmin", TrackerBase.garminName);
  }

  @After
  public void stop() {
    System.clearProperty(NetworkModule.API_URL_PROPERTY);
    server.stop();
  }

  /**
   * Tries up to 200 times, about 5 s in all: it idles the main looper, returns the value if it is
   * non-null, and otherwise sleeps 25 ms. On timeout it returns null, which the caller's assertion
   * then reports.
   */
  private static <T> T settle(Callable<T> value) throws Exception {
    for (int i = 0; i < 200; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      T found = value.call();
      if (found != null) return found;
      Thread.sleep(25);
    }
    return null;
  }

  /**
   * Adds up every count under the user's "~steps" object; it returns null while the user or the
   * field is missing, so settle keeps waiting.
   */
  private Integer serverSteps() {
    JsonObject user = server.users.get(userId);
    if (user == null || !user.has("~steps")) return null;
    return user.getAsJsonObject("~steps").entrySet().stream().mapToInt(e -> e.getValue().getAsInt()).sum();
  }

  private GoogleFitTracker googleFit() {
    // A new tracker with a fresh RunTrackerState each call, so no tracker state carries over
    // between tests.
    return new GoogleFitTracker(context, users, preferences, router, new RunTrackerState());
  }

  @Test
  public void todaysStepsReachTheServerOnceTheyGrowBy100() throws Exception {
    StepsSyncManager steps = new StepsSyncManager(context, router, users, new RealmSessionManager(), preferences, googleFit());
    // With nothing on the server yet, 1500 is sent.
    steps.getDailyStepsBehaviorSubject().onNext(new Pair<>(false, 1500));
    assertEquals(Integer.valueOf(1500), settle(this::serverSteps));
    // one entry a day: 1550 is under the 100-step threshold; 1700 replaces the day's count
    steps.getDailyStepsBehaviorSubject().onNext(new Pair<>(false, 1550));
    steps.getDailyStepsBehaviorSubject().onNext(new Pair<>(false, 1700));
    // The lambda gives null while the server still shows 1500, so settle waits until the 1700
    // update lands.
    assertEquals(Integer.valueOf(1700), settle(() -> serverSteps() == 1500 ? null : serverSteps()));
    // A single entry proves that 1700 replaced the day's count rather than being added beside it.
    assertEquals(1, server.users.get(userId).getAsJsonObject("~steps").size());
  }

  @Test
  public void aNewDaysFirstStepsReachTheServerAfterYesterdaysCountIsReleased() throws Exception {
    long today = ShadowSystem.currentTimeMillis();  // the clock the framework's DateUtils reads here
    // Dates the last sync one day back and leaves 5000 steps from that day.
    preferences.putLong("current_date", today - 86_400_000L);
    preferences.putInt("old_steps", 5000);  // yesterday's last sync
    // This manager is built over yesterday's state and released at once; current_date is then
    // moved to today.
    new StepsSyncManager(context, router, users, new RealmSessionManager(), preferences, googleFit()).release();
    preferences.putLong("current_date", today);  // the app started again later that day
    StepsSyncManager steps = new StepsSyncManager(context, router, users, new RealmSessionManager(), preferences, googleFit());
    steps.getDailyStepsBehaviorSubject().onNext(new Pair<>(false, 150));
    // 150 clears the 100-step threshold only if it is counted from zero, not from yesterday's
    // 5000.
    assertEquals(Integer.valueOf(150), settle(this::serverSteps));
  }

  /** The host's WebView: the page loaded is the stand-in's authorise page; its redirect goes back to the activity's client. */
  public static void authorise(Activity auth, String allowOrDeny) throws Exception {
    WebView web = auth.findViewById(R.id.activity_runkeeper_webview);
    // The redirect is taken from the URL the WebView last loaded. replaceFirst swaps its "code="
    // for the given text: "code=" leaves it as it is, while an error string replaces the code
    // parameter's start.
    String redirect = TrackerJobsTest.redirectOf(shadowOf(web).getLastLoadedUrl());
    // True means the activity's client handled the redirect itself instead of loading it.
    assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect.replaceFirst("code=", allowOrDeny)));
  }

  @Test
  public void authorisationPagesBringBackAStoredToken() throws Exception {
    // RunKeeper's auth activity gets a callback extra built from the package name; the other two
    // are started without extras.
    Activity runkeeper = Robolectric.buildActivity(Runkeeper.RunkeeperAuth.class, new Intent(context, Runkeeper.RunkeeperAuth.class)
        .putExtra("callback", context.getPackageName() + "://RunKeeperIsCallingBack")).setup().get();
    Activity mapMyRun = Robolectric.buildActivity(MapMyRun.MapMyRunAuth.class).setup().get();
    Activity garmin = Robolectric.buildActivity(GarminAuth.class).setup().get();
    authorise(runkeeper, "code=");
    authorise(mapMyRun, "code=");
    // a refused authorisation brings no code: no token
    authorise(garmin, "error=access_denied&state=");
    // Waits until all three activities finish, the refused one included.
    assertNotNull(settle(() -> runkeeper.isFinishing() && mapMyRun.isFinishing() && garmin.isFinishing() ? true : null));
    assertTrue(TrackerBase.hasToken(preferences, "runkeeper") && TrackerBase.hasToken(preferences, "mapmyrun"));
    assertFalse(TrackerBase.hasToken(preferences, "garmin"));
  }

  @Test
  public void runkeeperImportsEachRunOnce() throws Exception {
    RunTrackerState state = new RunTrackerState();
    Runkeeper runkeeper = Runkeeper.getInstance();
    runkeeper.initialize(users, retrofit, preferences, Robolectric.buildActivity(Activity.class).setup().get(),
        new RunAccessModel(users, router, new RealmSessionManager(), state), state, new ResourceResolver(context, users, new ChallengeProfile()));
    // initialize starts the authorisation activity; its intent is taken from the application's
    // queue of started activities and run here.
    Intent auth = shadowOf(context).getNextStartedActivity();
    authorise(Robolectric.buildActivity(Runkeeper.RunkeeperAuth.class, auth).setup().get(), "code=");
    assertNotNull(settle(() -> TrackerBase.hasToken(preferences, "runkeeper") ? true : null));
    // Imports twice, and each import must call back before the next one starts.
    for (int sync = 0; sync < 2; sync++) {
      AtomicBoolean done = new AtomicBoolean();
      runkeeper.importRunsWithCallback(users.user(), context, () -> done.set(true), new ImageView(context));
      assertNotNull(settle(() -> done.get() ? true : null));
    }
    // Exactly one "RK" run for this user after two imports, so the second import added no copy.
    assertEquals(1, server.runs.values().stream().filter(r -> userId.equals(r.get("user_id").getAsString()) && "RK".equals(
        r.has("type") ? r.get("type").getAsString() : null)).count());
  }

  @Test
  public void aRunkeeperRunStartsAtItsWallClockTimeLessItsOffsetAlsoInSummer() {
    TimeZone device = TimeZone.getDefault();
    // Paris is at UTC+2 in July, the same as the run's offset. The start comes out as 07:00 − 2 h
    // = 05:00Z, and adding 1800 s to it gives 05:30Z.
    TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
    try {
      RunKeeperRun imported = new RunKeeperRun();
      imported.setStart_time("Tue, 1 Jul 2025 07:00:00");
      imported.setUtc_offset(2);
      imported.setDurationSec(1800L);
      Run run = imported.transformToRun(users.user());
      assertEquals(Instant.parse("2025-07-01T05:00:00Z").toEpochMilli(), run.start_time.getTime());
      assertEquals(Instant.parse("2025-07-01T05:30:00Z").toEpochMilli(), run.end_time.getTime());
    } finally {
      // The device zone is restored even when an assertion fails.
      TimeZone.setDefault(device);
    }
  }

  @Test
  public void connectionFollowsTheStoredTokenOfATrackerThatImports() {
    GoogleFitTracker googleFit = googleFit();
    assertFalse(TrackerType.Availability.isConnected(googleFit, preferences, TrackerType.RunKeeper));
    // Saving any token under "runkeeper" is enough to make RunKeeper connected.
    TrackerBase.saveToken(preferences, "runkeeper", "t");
    assertTrue(TrackerType.Availability.isConnected(googleFit, preferences, TrackerType.RunKeeper));
    TrackerBase.clearToken(preferences, "runkeeper");
    assertFalse(TrackerType.Availability.isConnected(googleFit, preferences, TrackerType.RunKeeper));
    // the placeholder and an unsigned Google Fit are never connected
    assertFalse(TrackerType.Availability.isConnected(googleFit, preferences, TrackerType.None));
    preferences.putString("google_fit_enabled", "true");
    // Setting the preference alone is still not enough for GoogleFit to count as connected.
    assertFalse(TrackerType.Availability.isConnected(googleFit, preferences, TrackerType.GoogleFit));
  }
}
