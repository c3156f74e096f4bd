/*
 * Drives the app under Robolectric against a local SquadrServer started for each test, then checks
 * both what the server stored and the screens that follow. Each test first signs in and opens
 * MainActivity. record() is the shared path for most tests. It clicks the move tab and starts a
 * session. It then builds LocationService by hand and binds it so RunActivity can reach it, feeds
 * GPS fixes through the shadow LocationManager, and returns the intent RunActivity opens when the
 * session ends. Tests read the stored run from server.runs by the run id in that intent. They may
 * rebuild main from the intent to reach the result screens. The fields clock and main carry state
 * between calls within one test.
 */
package co.seldarel.squadr;

import static co.seldarel.squadr.Screens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.databinding.ActivityFragmentBinding;
import co.seldarel.squadr.databinding.ChallengeDetailsBinding;
import co.seldarel.squadr.databinding.ChallengeDialogBinding;
import co.seldarel.squadr.databinding.FragmentRunBinding;
import co.seldarel.squadr.databinding.FragmentRunEndSummaryBinding;
import co.seldarel.squadr.databinding.RunEndFragmentBinding;
import co.seldarel.squadr.databinding.RunStatisticsBinding;
import co.seldarel.squadr.databinding.ShareRunFragmentBinding;
import co.seldarel.squadr.databinding.SquadChallengeBinding2;
import co.seldarel.squadr.forecast.WeatherFragment;
import co.seldarel.squadr.injection.session.StatisticsDetailsFragment;
import co.seldarel.squadr.location.RunFragment;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.run.RunLocation;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.photo.PhotoFragment;
import co.seldarel.squadr.popups2.OkDialog;
import co.seldarel.squadr.presenters.RunPresenter;
import co.seldarel.squadr.runend.RunEndView;
import co.seldarel.squadr.todo.TodoFragment;
import co.seldarel.squadr.tools.push.MSRFirebaseMessagingService;
import co.seldarel.squadr.tools.runningSession.LocationService;
import co.seldarel.squadr.tools.runningSession.PartialRunStore;
import co.seldarel.squadr.util2.FormatUtils;
import co.seldarel.squadr.util2.UiHelper;
import co.seldarel.squadr.views.activity.ActivityView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.IntStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyCanvas;
import server.SquadrServer;

/**
 * Jobs 16, 17 and 20 from the main screen, against the server stand-in: runs and rides started on
 * the move tab and recorded from the fixes the platform's location provider gives (fed through
 * ShadowLocationManager), their result screen and share, and the weather screen the dashboard opens.
 * Native graphics, so pictures are decoded and drawn as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunJobsTest {
  /**
   * Degrees of latitude between consecutive fixes in the walk; on the same meridian, each step is
   * roughly 55 m.
   */
  private static final double STEP = 0.0005;
  private final Application app = RuntimeEnvironment.getApplication();
  private SquadrServer server;
  private MainActivity main;
  /**
   * Elapsed-realtime base for the fixes; fix() adds 3 s before each use, so every fix in a test
   * carries a later timestamp than the one before it.
   */
  private long clock = SystemClock.elapsedRealtimeNanos();

  @Before
  public void signedInOnTheMainScreen() throws Exception {
    // JUnit makes a new instance for each test, so each test gets its own server and its own
    // stored runs.
    server = StartHost.startServer();
    // Granted up front so the app's location and storage checks pass without any permission
    // prompt.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // The push service is built only to reach its injected LoggedUserProvider and to sign in
    // through it.
    MSRFirebaseMessagingService push = Robolectric.buildService(MSRFirebaseMessagingService.class).create().get();
    LoggedUserProvider users = push.loggedUserProvider;
    Screens.signIn(push, "device-run");
    // MainActivity is built only after a user is stored, so it starts already signed in.
    waitFor(() -> users.getUser() != null);
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
    waitFor(() -> false);
  }

  /**
   * Every wait in this class uses the same limit of 60.
   */
  private static void waitFor(BooleanSupplier done) throws InterruptedException {
    Screens.waitFor(done, 60);
  }

  /**
   * Polls the fragment manager until a fragment of the type appears, then looks it up again to
   * return it, because the lambda cannot hand its result out.
   */
  private <T extends Fragment> T shown(Class<T> type) throws InterruptedException {
    waitFor(() -> find(main.getSupportFragmentManager(), type) != null);
    return find(main.getSupportFragmentManager(), type);
  }

  /** A GPS fix as the device's location provider gives it, 3 s after the one before. */
  private void fix(double latitude) {
    // Only the latitude varies, because the longitude stays at 2.3522; walked() measures along
    // that same meridian.
    Location fix = new Location(LocationManager.GPS_PROVIDER);
    fix.setLatitude(latitude);
    fix.setLongitude(2.3522);
    fix.setAccuracy(5f);
    fix.setVerticalAccuracyMeters(3f);
    fix.setSpeed(3f);
    fix.setTime(System.currentTimeMillis());
    // The compound assignment advances the shared clock before it is read, so the first fix of a
    // test is 3 s after the base.
    fix.setElapsedRealtimeNanos(clock += 3_000_000_000L);
    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    // Runs whatever the location update posted to the main looper before the caller goes on.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private Intent record(boolean ride, int fixes) throws Exception {
    return record(ride, fixes, 0);
  }

  /**
   * Opens the move tab, starts a run (its top bar) or a ride (its empty state) once GPS is on,
   * walks north through the given number of fixes, the runner pausing half-way for the given
   * number of fixes, and stops; the host starts and binds LocationService as RunActivity asks.
   * Gives what RunActivity opens next.
   */
  private Intent record(boolean ride, int fixes, int paused) throws Exception {
    ((TabLayout) main.findViewById(R.id.bottom_menu)).getTabAt(2).view.performClick();
    // Binding of the move tab's screen, whose top bar starts a run and whose empty state starts a
    // ride.
    ActivityFragmentBinding move = DataBindingUtil.getBinding(shown(ActivityView.class).getView());
    // A first fix before the start, so GPS already counts as on.
    fix(48.8560);
    (ride ? move.emptyState : move.topBar).getRoot().performClick();
    // Gives the start click 200 ms to bring up RunFragment.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    ChallengeDetailsBinding start = DataBindingUtil.getBinding(shown(RunFragment.class).getView());
    // A second fix, so the GPS reading taken during the 4 s idle below is current.
    fix(48.8561);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the screen reads the GPS every 4 s
    // Before the start, only the start button (buttonThird) shows.
    showing(start, start.buttonThird);
    start.buttonThird.performClick();
    // The click only records the intent for RunActivity; the activity is built from that intent
    // further down.
    Intent opened = shadowOf(app).getNextStartedActivity();

    Intent intent = new Intent(app, LocationService.class);
    // Created and started with flags 0 and start id 1, standing in for the start the app asks of
    // the platform.
    ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, intent).create().startCommand(0, 1);
    // Makes a bindService for this intent receive the service's own binder, so RunActivity
    // connects to this instance.
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, LocationService.class),
        service.get().onBind(intent));
    RunActivity run = Robolectric.buildActivity(RunActivity.class, opened).setup().get();
    // The run screen's binding, taken from the first child of the activity's content view.
    ChallengeDetailsBinding screen = DataBindingUtil.getBinding(((ViewGroup) run.findViewById(android.R.id.content)).getChildAt(0));
    // Once recording, pause (buttonFirst) and stop (buttonFourth) show.
    showing(screen, screen.buttonFirst, screen.buttonFourth);
    // Sends fixes + paused fixes in all. For example, with fixes 6 and paused 3, pause is clicked
    // before i 3 and resume before i 6, so the fixes at i 3 to 5 arrive while paused. The walk
    // ends at 48.8566 + 8 × STEP.
    for (int i = 0; i < fixes + paused; i++) {
      if (paused > 0 && (i == fixes / 2 || i == fixes / 2 + paused)) {
        (i == fixes / 2 ? screen.buttonFirst : screen.buttonSecond).performClick();
        // While paused, resume and stop show; after resuming, pause and stop show again.
        showing(screen, i == fixes / 2 ? screen.buttonSecond : screen.buttonFirst, screen.buttonFourth);
      }
      fix(48.8566 + i * STEP);
    }
    screen.buttonFourth.performClick();
    // Whatever StartHost.settle gives for the finished RunActivity is returned as the next
    // screen's intent.
    Intent next = StartHost.settle(run);
    // Destroyed here so that a second record() in the same test builds and binds a fresh service.
    service.destroy();
    return next;
  }

  /** Of the run screen's start, pause, resume and stop buttons, these show, each label in one line. */
  private static void showing(ChallengeDetailsBinding screen, View... buttons) {
    // Without a layout pass, getLineCount would not reflect the buttons' real width.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame lays them out
    for (TextView button : new TextView[] {screen.buttonThird, screen.buttonFirst, screen.buttonSecond, screen.buttonFourth}) {
      // Each of the four buttons must be visible exactly when it is listed, and a listed one must
      // fit its label on one line.
      boolean shown = Arrays.asList(buttons).contains(button);
      assertEquals(shown, button.getVisibility() == View.VISIBLE);
      assertTrue(!shown || button.getLineCount() == 1);
    }
  }

  /** Metres walked through the fixes, as the platform measures them. */
  private static double walked(int fixes) {
    // Uses the platform's distanceBetween, so the expected figure matches how Location measures
    // the app's fixes.
    float[] step = new float[1];
    Location.distanceBetween(48.8566, 2.3522, 48.8566 + STEP, 2.3522, step);
    // fixes − 1 gaps of one STEP each; for example, 6 fixes give 5 × the metres of one step.
    return (fixes - 1) * step[0];
  }

  @Test
  public void aRunAndARideAreRecordedWithTheDistanceWalked() throws Exception {
    Intent afterRun = record(false, 6);
    // server.runs is keyed by the run id that RunActivity put in the returned intent.
    JsonObject run = server.runs.get(afterRun.getStringExtra(RunEndView.RUN_ID_EXTRA));
    assertEquals("running", run.get("activity_type").getAsString());
    // Allows 0.5 m either way around the five-step distance.
    assertEquals(walked(6), run.get("distance").getAsDouble(), 0.5);

    // The second record() starts from a main screen built from the first run's result intent, as a
    // user returning from it would.
    main = Robolectric.buildActivity(MainActivity.class, afterRun).setup().get();
    JsonObject ride = server.runs.get(record(true, 8).getStringExtra(RunEndView.RUN_ID_EXTRA));
    assertEquals("cycling", ride.get("activity_type").getAsString());
    assertEquals(walked(8), ride.get("distance").getAsDouble(), 0.5);
  }

  @Test
  public void theRunScreenShowsTheButtonsThatApplyAndAPausedStretchIsLeftOut() throws Exception {
    // Six recorded fixes plus three sent while paused must give the same distance as six unpaused
    // fixes.
    JsonObject run = server.runs.get(record(false, 6, 3).getStringExtra(RunEndView.RUN_ID_EXTRA));
    assertEquals(walked(6), run.get("distance").getAsDouble(), 0.5);
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.LEGACY) // whose canvas keeps the text drawn on the share picture
  @Config(shadows = TextCanvas.class)
  public void theResultShowsOnArrivalWithItsPointsAndSharesAPictureOfItsFigures() throws Exception {
    Intent after = record(false, 6);
    JsonObject stored = server.runs.get(after.getStringExtra(RunEndView.RUN_ID_EXTRA));
    // A local Run holding the stored distance and duration, so its own formatting methods give the
    // strings the screen and picture should show.
    Run saved = new Run();
    saved.distance = stored.get("distance").getAsDouble();
    saved.duration = stored.get("duration").getAsInt();
    main = Robolectric.buildActivity(MainActivity.class, after).setup().get();
    FragmentRunEndSummaryBinding result = DataBindingUtil.getBinding(shown(co.seldarel.squadr.runend.RunMapFragment.class).getView());
    assertTrue(result.paceText.getText().toString().startsWith(saved.getDistance()));
    // Points are stored ×100 and shown after integer division; for example, 250 stored points give
    // "+ 2 " and the label.
    String points = "+ " + stored.get("points").getAsInt() / 100 + " " + app.getString(R.string.home_points_label);
    assertTrue(result.levelText.getText().toString().contains(points));
    // Its map pins the finish, at the last fix, as well as the start.
    GoogleMap[] shownMap = new GoogleMap[1];
    // The callback hands the ready map out through the one-element array.
    result.map.getMapAsync(ready -> shownMap[0] = ready);
    waitFor(() -> shownMap[0] != null);
    // Reads GoogleMap's private markers list by reflection, since the assertion needs the pins
    // placed on it.
    Field pins = GoogleMap.class.getDeclaredField("markers");
    pins.setAccessible(true);
    // The finish is the sixth fix, i 5, at 48.8566 + 5 × STEP; 1e-9 allows for floating-point
    // drift only.
    Predicate<Marker> atFinish = pin -> Math.abs(pin.getPosition().latitude - (48.8566 + 5 * STEP)) < 1e-9;
    assertTrue(((List<Marker>) pins.get(shownMap[0])).stream().anyMatch(atFinish));

    result.buttonShare.performClick();
    // The share button opens a second RunMapFragment class, distinct from the result's.
    FragmentRunBinding map = DataBindingUtil.getBinding(shown(co.seldarel.squadr.injection.session.RunMapFragment.class).getView());
    waitFor(() -> map.actionButton.getVisibility() == View.VISIBLE);
    // So does the run's detail map, whose line follows the course.
    map.mapView.getMapAsync(ready -> shownMap[0] = ready);
    // Lets the getMapAsync callback run, so shownMap holds this detail map rather than the
    // result's.
    shadowOf(Looper.getMainLooper()).idle();
    Field lines = GoogleMap.class.getDeclaredField("polylines");
    lines.setAccessible(true);
    // Latitudes must never decrease along the first polyline, because the walk only heads north.
    List<LatLng> course = ((List<Polyline>) lines.get(shownMap[0])).get(0).getPoints();
    assertTrue(IntStream.range(1, course.size()).allMatch(i -> course.get(i).latitude >= course.get(i - 1).latitude)
        && ((List<Marker>) pins.get(shownMap[0])).stream().anyMatch(atFinish));
    // drawn is static and shared, so it is emptied here to hold only the text drawn for this
    // picture.
    TextCanvas.drawn.clear();
    map.actionButton.performClick();
    ShareRunFragmentBinding share = DataBindingUtil.getBinding(shown(PhotoFragment.class).getView());
    share.titleText.performClick();
    share.saveIcon.performClick();
    // Saving must leave exactly one non-empty .jpg in the app's pictures directory.
    File[] pictures = UiHelper.Instance.getAppPicturesDir(app.getResources()).listFiles();
    assertEquals(1, pictures.length);
    assertTrue(pictures[0].getName().endsWith(".jpg") && pictures[0].length() > 0);
    assertTrue(TextCanvas.drawn.contains(saved.getDistance()));
    // The picture's second line is the duration in H:M:S, " | ", the speed and the unit label.
    assertTrue(TextCanvas.drawn.contains(saved.getDurationHMS() + " | " + saved.getSpeed() + " " + FormatUtils.Companion.getSpeedUnitLabel()));
    // Each network is sent the picture, which the app's file provider serves.
    for (ImageView icon : new ImageView[] {share.facebookIcon, share.twitterIcon, share.instaIcon, share.moreIcon}) {
      icon.performClick();
      // The started activity's intent wraps the share intent in EXTRA_INTENT, and that inner
      // intent carries the picture's URI as EXTRA_STREAM.
      Intent sent = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
      try (Cursor picture = app.getContentResolver().query(sent.getParcelableExtra(Intent.EXTRA_STREAM),
          new String[] {OpenableColumns.SIZE}, null, null, null)) {
        // Asks the content resolver for the shared URI's SIZE column, which must be above zero.
        assertTrue(picture.moveToFirst() && picture.getLong(0) > 0);
      }
    }
  }

  /** The host's canvas, keeping the text drawn on it. */
  @Implements(Canvas.class)
  public static class TextCanvas extends ShadowLegacyCanvas {
    /**
     * One static list shared by every shadowed canvas, filled in drawing order.
     */
    static final List<String> drawn = new ArrayList<>();

    @Implementation
    @Override
    protected void drawText(String text, float x, float y, Paint paint) {
      // Records the text, then still draws through the legacy shadow so the canvas behaves as
      // before.
      drawn.add(text);
      super.drawText(text, x, y, paint);
    }
  }

  @Test
  public void backFromTheResultGoesToTheDashboard() throws Exception {
    main = Robolectric.buildActivity(MainActivity.class, record(false, 6)).setup().get();
    ((RunEndFragmentBinding) DataBindingUtil.getBinding(shown(RunEndView.class).getView())).secondRadio.performClick();
    // Choosing the second radio on the result must open statistics whose chart has data.
    assertNotNull(((RunStatisticsBinding) DataBindingUtil.getBinding(shown(StatisticsDetailsFragment.class).getView())).lineChart.getData());
    // Back from the statistics must land on the dashboard and leave no RunEndView behind.
    main.onBackPressed();
    assertTrue(shown(TodoFragment.class).isVisible());
    assertNull(find(main.getSupportFragmentManager(), RunEndView.class));
  }

  @Test
  public void aRunOfThreeFixesOrFewerShowsTheTooShortDialog() throws Exception {
    // A three-fix run comes back flagged as too short.
    Intent after = record(false, 3);
    assertTrue(after.getBooleanExtra(RunPresenter.Companion.getRUN_TOO_SHORT_EXTRA(), false));
    // No stored run has an end_time, so none was finished on the server.
    assertFalse(server.runs.values().stream().anyMatch(run -> run.has("end_time")));

    // Opening the main screen with that intent must show the OkDialog titled for a run that did
    // not happen.
    main = Robolectric.buildActivity(MainActivity.class, after).setup().get();
    OkDialog dialog = shown(OkDialog.class);
    assertTrue(dialog.getDialog().isShowing());
    ChallengeDialogBinding popup = DataBindingUtil.getBinding(dialog.getView());
    assertEquals(app.getString(R.string.run_has_not_run_title), popup.titleView.getText().toString());
  }

  @Test
  public void partialsSentAgainWhileTheRunsStartIsUnansweredStartItOnce() throws Exception {
    // Only created, neither started nor bound; its managers are driven directly.
    LocationService service = Robolectric.buildService(LocationService.class).create().get();
    service.runningSessionManager.startRun(System.currentTimeMillis());
    // Five partial points, 3 s apart, are saved under "live" for the run just started.
    for (int i = 0; i < 5; i++) {
      RunLocation point = new RunLocation();
      point.timestamp = System.currentTimeMillis() + i * 3000;
      service.partialsManager.savePartial(point, "live");
    }
    int before = server.runs.size();
    // Both sends come before the main looper lets the first start's answer in.
    service.partialsManager.sendPartialRuns(app, service.runningSessionManager, "running");
    service.partialsManager.sendPartialRuns(app, service.runningSessionManager, "running");
    // Waits for a second new run to appear, which must not happen; the assertion then requires
    // exactly one.
    Screens.waitFor(() -> server.runs.size() > before + 1, 20);
    assertEquals(before + 1, server.runs.size());
    service.runningSessionManager.deleteCurrentSession(); // the stored run and its points would be the next run's
    // Stored partials are removed as well, so a later run does not send them.
    PartialRunStore.Companion.deleteAllPartials(service.realmConnection);
  }

  @Test
  public void theWeatherScreenShowsTheForecastForThePositionInTheUnitsAsked() throws Exception {
    // The dashboard's weather uses this position, matching the 48.85,2.3522 requested below.
    fix(48.85);
    SquadChallengeBinding2 home = DataBindingUtil.getBinding(shown(TodoFragment.class).getView());
    home.containerWeatherDetails.performClick();
    WeatherFragment weather = shown(WeatherFragment.class);
    // Waits until the forecast value has been filled in.
    waitFor(() -> weather.presenter.getView().weatherValue.getText().length() > 0);

    // Fetches the same forecast from the server in SI units and compares its rounded current
    // temperature; for example, 12.6 should show as "13°".
    try (InputStream in = new URL(server.url() + "forecast/key/48.85,2.3522/?units=si").openStream()) {
      double celsius = JsonParser.parseString(new String(in.readAllBytes())).getAsJsonObject()
          .getAsJsonObject("currently").get("temperature").getAsDouble();
      assertEquals(Math.round(celsius) + "°", weather.presenter.getView().weatherValue.getText().toString());
    }
  }
}
