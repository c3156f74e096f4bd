package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.widget.TextView;
import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.WeatherFetcher;
import co.seldarel.squadr.di.module.NetworkModule;
import co.seldarel.squadr.forecast.WeatherFragment;
import co.seldarel.squadr.models.combined.LoginResponse;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.presenters.RunPresenter;
import co.seldarel.squadr.runend.RunEndView;
import co.seldarel.squadr.tools.runningSession.LocationService;
import co.seldarel.squadr.tools.runningSession.PartialRunStore;
import co.seldarel.squadr.util2.Base64Encryptor;
import co.seldarel.squadr.util2.PreferencesHelper;
import co.seldarel.squadr.util2.RealmSessionManager;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.SquadrServer;

/**
 * Jobs 16, 17 and 20 on the run screen, as RunFragment's start leaves it (activity_type stored,
 * RunActivity opened), against the server stand-in. Fixes reach LocationService through its own
 * location callback entry, onLocationUpdate.
 */
@RunWith(RobolectricTestRunner.class)
public class RunJobsTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private SquadrServer server;
  private LocationService service;

  @Before
  public void signedInWithTheRunServiceReady() throws Exception {
    server = StartHost.startServer();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    // What RunFragment's start leaves: the activity type stored, no partials or ended run left over.
    new PreferencesHelper(app).putString("activity_type", "running");
    PartialRunStore.Companion.deleteAllPartials(new RealmSessionManager());
    PartialRunStore.Companion.deleteEndRun(new RealmSessionManager());
    service = Robolectric.buildService(LocationService.class).create().get();
    LoggedUserProvider users = service.loggedUserProvider;
    NetworkModule module = new NetworkModule();
    SRRouter router = module.provideSRRouter(module.provideRetrofit(module.provideOkHttpClient(module.provideCache(app), users)));
    String salt = router.getSession(Collections.singletonMap("device_id", "device-run")).blockingGet().getSalt();
    LoginResponse login = router.getAuth("runner@squadr.test", new Base64Encryptor(salt).encrypt("Squadr2026!"), "device-run")
        .blockingGet();
    users.setSessionToken(login.getSessionToken());
    users.onNextUser(login.getUser());
    shadowOf(Looper.getMainLooper()).idle();
    Intent bind = new Intent(app, LocationService.class);
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, LocationService.class),
        service.onBind(bind));
  }

  private RunActivity runScreenWithFixes(int fixes) {
    RunActivity screen = Robolectric.buildActivity(RunActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    for (int i = 0; i < fixes; i++) {
      Location fix = new Location("gps");
      fix.setLatitude(48.8566 + i * 0.0005);
      fix.setLongitude(2.3522);
      fix.setAccuracy(5f);
      fix.setSpeed(3f);
      service.onLocationUpdate(fix);
    }
    return screen;
  }

  @Test
  public void recordedRunIsSentAndItsResultShowsTheDistance() throws Exception {
    RunActivity screen = runScreenWithFixes(6);
    screen.presenter.stopRun();
    Intent next = StartHost.settle(screen);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    double distance = server.runs.get(next.getStringExtra(RunEndView.RUN_ID_EXTRA)).get("distance").getAsDouble();
    assertTrue(distance >= 5 * 55.6 - 3);

    // Job 17: the result screen that MainActivity opens for that run shows its distance.
    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    StartHost.settle(main);
    Run saved = new Run();
    saved.distance = distance;
    assertTrue(((TextView) main.findViewById(R.id.distance)).getText().toString().startsWith(saved.getDistance()));
  }

  @Test
  public void threeFixesOrFewerAreDiscardedAsTooShort() throws Exception {
    RunActivity screen = runScreenWithFixes(3);
    screen.presenter.stopRun();
    Intent next = shadowOf(app).getNextStartedActivity();
    assertTrue(next.getBooleanExtra(RunPresenter.Companion.getRUN_TOO_SHORT_EXTRA(), false));
    assertFalse(server.runs.values().stream().anyMatch(run -> run.has("end_time")));
  }

  @Test
  public void weatherButtonShowsTheStandInForecast() throws Exception {
    WeatherFetcher home = new WeatherFetcher(new RealmSessionManager(), new PreferencesHelper(app));
    home.fetchWeather(48.85f, 2.35f);
    for (int i = 0; i < 100 && home.getBehaviorSubject().getValue() == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    RunActivity screen = runScreenWithFixes(0);
    screen.presenter.showOverlay();
    shadowOf(Looper.getMainLooper()).idle();
    WeatherFragment weather = (WeatherFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
    String shown = Math.round(home.getBehaviorSubject().getValue().getCurrently().getTemperature()) + "°";
    assertEquals(shown, weather.presenter.getView().weatherValue.getText().toString());
  }
}
