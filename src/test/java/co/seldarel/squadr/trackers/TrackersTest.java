package co.seldarel.squadr.trackers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ImageView;
import co.seldarel.squadr.accessmodels.RunAccessModel;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.trackers.StepsSyncManager;
import co.seldarel.squadr.di.module.NetworkModule;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.SessionManager;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.Base64Encryptor;
import co.seldarel.squadr.util2.PreferencesHelper;
import co.seldarel.squadr.util2.RealmSessionManager;
import com.google.gson.JsonObject;
import io.realm.Realm;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;
import kotlin.Pair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;
import server.SquadrServer;

/** Jobs 18 (daily steps) and 19 (connect a tracker, import its runs) against the server stand-in, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class TrackersTest {
  private final Application context = RuntimeEnvironment.getApplication();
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
    retrofit = module.provideRetrofit(module.provideOkHttpClient(module.provideCache(context), users));
    router = module.provideSRRouter(retrofit);
    Map<String, Object> device = new HashMap<>();
    device.put("device_id", "device-1");
    String salt = router.getSession(device).blockingGet().getSalt();
    co.seldarel.squadr.models.combined.LoginResponse auth =
        router.getAuth("runner@squadr.test", new Base64Encryptor(salt).encrypt("Squadr2026!"), "device-1").blockingGet();
    User user = auth.getUser();
    users.setSessionToken(auth.getSessionToken());
    users.getUserBehaviorSubject().onNext(user);
    users.getCurrentUserProfileBehaviorSubject().onNext(user.profiles.get(0));
    userId = user.getId();
    settle(() -> users.user());
  }

  @After
  public void stop() {
    System.clearProperty(NetworkModule.API_URL_PROPERTY);
    server.stop();
  }

  private static <T> T settle(Callable<T> value) throws Exception {
    for (int i = 0; i < 200; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      T found = value.call();
      if (found != null) return found;
      Thread.sleep(25);
    }
    return null;
  }

  private Integer serverSteps() {
    JsonObject user = server.users.get(userId);
    if (user == null || !user.has("~steps")) return null;
    return user.getAsJsonObject("~steps").entrySet().stream().mapToInt(e -> e.getValue().getAsInt()).sum();
  }

  private GoogleFitTracker googleFit() {
    return new GoogleFitTracker(context, users, preferences, router, new RunTrackerState());
  }

  @Test
  public void job18_todaysStepsReachTheServerOnceTheyGrowBy100() throws Exception {
    StepsSyncManager steps = new StepsSyncManager(context, router, users, new RealmSessionManager(), preferences, googleFit());
    steps.getDailyStepsBehaviorSubject().onNext(new Pair<>(false, 1500));
    assertEquals(Integer.valueOf(1500), settle(this::serverSteps));
    // one entry a day: 1550 is under the 100-step threshold; 1700 replaces the day's count
    steps.getDailyStepsBehaviorSubject().onNext(new Pair<>(false, 1550));
    steps.getDailyStepsBehaviorSubject().onNext(new Pair<>(false, 1700));
    assertEquals(Integer.valueOf(1700), settle(() -> serverSteps() == 1500 ? null : serverSteps()));
    assertEquals(1, server.users.get(userId).getAsJsonObject("~steps").size());
  }

  @Test
  public void job19_stravaRedirectConnectsAndImportsItsRuns() throws Exception {
    SessionManager.Companion.onStravaIntent(preferences, "squadr://tracker?code=auth-code-1", null, null);
    assertNotNull(settle(() -> TrackerBase.hasToken(preferences, "strava") ? true : null));
    assertTrue(TrackerType.Availability.isConnected(googleFit(), preferences, TrackerType.Strava));

    TrackerBase strava = TrackerType.Strava.getTracker();
    RunTrackerState state = new RunTrackerState();
    strava.initialize(users, retrofit, preferences, context, new RunAccessModel(users, router, new RealmSessionManager(), state), state,
        new ResourceResolver(context, users, new ChallengeProfile()));
    AtomicBoolean done = new AtomicBoolean();
    strava.importRunsWithCallback(users.user(), context, () -> done.set(true), new ImageView(context));
    assertNotNull(settle(() -> done.get() ? true : null));
    List<JsonObject> imported = settle(() -> {
      List<JsonObject> runs = server.runs.values().stream()
          .filter(r -> userId.equals(r.get("user_id").getAsString()) && r.has("external_id")).collect(Collectors.toList());
      return runs.size() == 2 ? runs : null;
    });
    Set<String> ids = imported.stream().map(r -> r.get("external_id").getAsString()).collect(Collectors.toSet());
    assertEquals(Set.of("strava-0", "strava-1"), ids);
    assertEquals("strava-0", settle(() -> state.getRunSubject().getValue() == null ? null : state.getRunSubject().getValue().getValue()).external_id);
  }

  @Test
  public void connectionFollowsTheStoredTokenOfATrackerThatImports() {
    GoogleFitTracker googleFit = googleFit();
    assertFalse(TrackerType.Availability.isConnected(googleFit, preferences, TrackerType.RunKeeper));
    TrackerBase.saveToken(preferences, "runkeeper", "t");
    assertTrue(TrackerType.Availability.isConnected(googleFit, preferences, TrackerType.RunKeeper));
    TrackerBase.clearToken(preferences, "runkeeper");
    assertFalse(TrackerType.Availability.isConnected(googleFit, preferences, TrackerType.RunKeeper));
    // a token is not enough for a tracker that imports nothing, nor for the placeholder or an unsigned Google Fit
    TrackerBase.saveToken(preferences, "mapmyrun", "t");
    assertFalse(TrackerType.Availability.isConnected(googleFit, preferences, TrackerType.MapMyRun));
    assertFalse(TrackerType.Availability.isConnected(googleFit, preferences, TrackerType.None));
    preferences.putString("google_fit_enabled", "true");
    assertFalse(TrackerType.Availability.isConnected(googleFit, preferences, TrackerType.GoogleFit));
  }
}
