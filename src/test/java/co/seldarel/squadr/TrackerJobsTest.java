/*
 * Drives the app end to end under Robolectric against a local SquadrServer: each test starts from
 * a signed-in MainActivity built by the @Before method, taps through the move tab, the tracker
 * list and the connect screens, and checks both the views and the records the server holds.
 * Fragments are found anywhere in the fragment tree by shown, and their data-binding objects by
 * binding. The field main is reassigned whenever a test recreates or relaunches MainActivity, so
 * later lookups search the instance on screen. Sign-in and authorisation pages are played by
 * building the launched activities, and the browser by plain HTTP calls.
 */
package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.connect.ConnectAppInfoFragment;
import co.seldarel.squadr.connect.ConnectAppListFragment;
import co.seldarel.squadr.connect.ConnectAppSynchroFragment;
import co.seldarel.squadr.connect.TrackerChoiceFragment;
import co.seldarel.squadr.databinding.ActivityFragmentBinding;
import co.seldarel.squadr.databinding.ConnectAppInfoBinding;
import co.seldarel.squadr.databinding.ConnectAppListBinding;
import co.seldarel.squadr.databinding.FragmentConnectAppBinding;
import co.seldarel.squadr.databinding.PopUpBasicBinding;
import co.seldarel.squadr.databinding.RelativeLayoutBinding;
import co.seldarel.squadr.databinding.UserHeaderBinding2;
import co.seldarel.squadr.login.LoginAccountFragment;
import co.seldarel.squadr.onboarding.LoginScreenFragment;
import co.seldarel.squadr.popups.ChangeAppFragment;
import co.seldarel.squadr.trackers.MapMyRun;
import co.seldarel.squadr.trackers.TrackersTest;
import co.seldarel.squadr.util2.PreferencesHelper;
import co.seldarel.squadr.views.activity.ActivityView;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import server.SquadrServer;

/**
 * Jobs 18 and 19 from MainActivity, against the server stand-in: the move tab's step count (Google
 * Fit, signed in with the device's Google account) and connecting a tracker from it, then its
 * import and disconnection. The host walks (steps in Google Fit's history) and plays the browser.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerJobsTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private SquadrServer server;
  /**
   * Kept so tests can drive the lifecycle of the MainActivity built in setup: pause, stop, start,
   * resume and recreate.
   */
  private ActivityController<MainActivity> controller;
  private MainActivity main;

  @Before
  public void signedInOnTheMainScreen() throws Exception {
    server = StartHost.startServer();
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.FOREGROUND_SERVICE);
    // Marks the user as known before the splash screen runs; the waits below expect the splash to
    // lead to LoginActivity showing LoginScreenFragment.
    new PreferencesHelper(app).putString("known_user", "true");
    // The Intent that settle returns from the splash screen becomes LoginActivity's starting
    // intent; the launcher intent plays an app start.
    Intent next = StartHost.settle(Robolectric.buildActivity(Splashscreen.class,
        app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get());
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    LoginFlowTest.await(() -> login.getSupportFragmentManager().findFragmentById(R.id.login_container) instanceof LoginScreenFragment);
    ((LoginScreenFragment) login.getSupportFragmentManager().findFragmentById(R.id.login_container)).binding.forgotText.performClick();
    LoginFlowTest.await(() -> login.getSupportFragmentManager().findFragmentById(R.id.login_container) instanceof LoginAccountFragment);
    ((LoginAccountFragment) login.getSupportFragmentManager().findFragmentById(R.id.login_container)).presenter
        .loginWithEmail(LoginFlowTest.DEMO_EMAIL, LoginFlowTest.DEMO_PASSWORD);
    // MainActivity starts with the Intent that settle returns from the logged-in LoginActivity.
    controller = Robolectric.buildActivity(MainActivity.class, StartHost.settle(login)).setup();
    main = controller.get();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  @Test
  public void job18_stepsWalkedShowOnTheMoveTabAndReachTheServer() throws Exception {
    // The account is added before the prompt is answered, so the sign-in page built below has a
    // com.google account to pick.
    shadowOf(AccountManager.get(app)).addAccount(new Account("runner@gmail.example", "com.google"));
    // Google Fit's prompt on the main screen: yes, then the sign-in page picks the device's account.
    Dialog prompt = ShadowDialog.getLatestDialog();
    // The first child of the dialog's content root carries the popup's binding.
    PopUpBasicBinding buttons = binding(((ViewGroup) prompt.findViewById(android.R.id.content)).getChildAt(0));
    buttons.messageText.performClick();
    Intent signIn = StartHost.settle(main);
    // The sign-in intent names its target by class name; building that class with the same intent
    // and handing its result code and data to main through receiveResult completes the sign-in as
    // a returned activity result.
    Activity page = Robolectric.buildActivity(Class.forName(signIn.getComponent().getClassName()).asSubclass(Activity.class), signIn)
        .setup().get();
    shadowOf(main).receiveResult(signIn, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

    walk(2400);
    ActivityFragmentBinding move = binding(moveTab().requireView());
    // Passes only when the title shows the grouped count 2,400 and the server's summed steps equal
    // 2400; Integer.valueOf(...).equals is used because serverSteps returns null until steps
    // arrive.
    whileTimePasses(() -> "2,400".contentEquals(move.titleText.getText()) && Integer.valueOf(2400).equals(serverSteps()));
    // The runner leaves the app, walks on, and comes back: the count follows.
    controller.pause().stop();
    // These 800 steps are recorded while the activity is stopped, so reaching 3,200 (2400 + 800)
    // shows the count is read again after resume.
    walk(800);
    controller.start().resume();
    whileTimePasses(() -> "3,200".contentEquals(move.titleText.getText()) && Integer.valueOf(3200).equals(serverSteps()));
    // The subtitle must end with a space, two digits, a slash, two digits, a space and an hh:mm
    // time.
    whileTimePasses(() -> move.nameText.getText().toString().matches(".+ \\d\\d/\\d\\d \\d\\d:\\d\\d")); // the last sync's date
  }

  @Test
  public void job19_stravaConnectsFromTheStepsScreenAndImportsEachRunOnce() throws Exception {
    syncTwice(connectFromTheStepsScreen());
    // Exactly two runs with an external_id must exist once both syncs are done.
    assertEquals(2, importedRuns());
  }

  @Test
  public void job19_mapMyRunConnectsThroughItsAuthorisationPageImportsEachRunOnceAndDisconnects() throws Exception {
    RelativeLayoutBinding synchro = connectMapMyRun();
    // The runner runs with MapMyRun's own app, signed in to the same account, which uploads the workout.
    JsonObject workout = JsonParser.parseString("{_links: {activity_type: [{id: '1'}]}, time_series: {position: ["
        + "[0, {lat: 48.85, lng: 2.35, elevation: 35}], [600, {lat: 48.86, lng: 2.35, elevation: 38}]]}}").getAsJsonObject();
    workout.addProperty("start_datetime", Instant.now().toString());
    // The upload goes to the server directly, with the bearer token the app stored in preferences
    // when it connected.
    HttpURLConnection upload = (HttpURLConnection) new URL(server.url() + "v7.1/workout/").openConnection();
    upload.setRequestProperty("Authorization", "Bearer " + new PreferencesHelper(app).getString("mapmyrun_token"));
    upload.setRequestProperty("Content-Type", "application/json");
    upload.setDoOutput(true);
    upload.getOutputStream().write(workout.toString().getBytes(StandardCharsets.UTF_8));
    // getResponseCode sends the body and waits for the reply; anything but 200 stops the test
    // before syncing.
    assertEquals(200, upload.getResponseCode());
    syncTwice(synchro);
    // Exactly one run of type MMR within 1 m of 1112 m must exist after two syncs, so the second
    // sync did not import the workout again.
    assertEquals(1, server.runs.values().stream().filter(run -> run.has("type") && "MMR".equals(run.get("type").getAsString())
        && Math.abs(run.get("distance").getAsDouble() - 1112) < 1).count());

    // Disconnected, the info screen shows again, under the top bar; its back button leads to the list alone.
    synchro.labelText.performClick();
    LoginFlowTest.await(() -> shown(ConnectAppInfoFragment.class) != null);
    ConnectAppListFragment trackers = shown(ConnectAppListFragment.class);
    FragmentConnectAppBinding screen = binding(trackers.requireView());
    // The back button must have an image and the tracker container must start at or below the top
    // bar's bottom edge.
    assertTrue(screen.topBar.buttonLeft.getDrawable() != null && screen.appConnectContainer.getTop() >= screen.topBar.getRoot().getBottom());
    screen.topBar.buttonLeft.performClick();
    LoginFlowTest.await(() -> shown(ConnectAppInfoFragment.class) == null);
    // After the back press the list's child fragment manager must hold just the choice fragment.
    assertEquals(1, trackers.getChildFragmentManager().getFragments().size());
    assertTrue(trackers.getChildFragmentManager().getFragments().get(0) instanceof TrackerChoiceFragment);
    // Connected again, its synchronisation shows the run MapMyRun holds.
    syncTwice(connectMapMyRun());
  }

  @Test
  public void theChangeAppPopupClosesWithoutACrashWhenTheActivityIsRecreated() throws Exception {
    new PreferencesHelper(app).putString("garmin_token", "token"); // Garmin connected: Google Fit asks to replace it
    connect("Google Fit");
    LoginFlowTest.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    // recreate builds a new activity instance; main is reassigned because shown searches main's
    // fragment manager.
    main = controller.recreate().get();
    // Idling the main looper runs the new instance's posted work before the fragments are checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(shown(ActivityView.class) != null && shown(ChangeAppFragment.class) == null); // the move tab, without the popup
  }

  /** MapMyRun connected through its authorisation page: its synchronisation screen. */
  private RelativeLayoutBinding connectMapMyRun() throws Exception {
    connect("MapMyRun");
    // The Intent that settle returns from main is the authorisation request, used to build the
    // authorisation activity.
    Intent auth = StartHost.settle(main);
    Activity page = Robolectric.buildActivity(MapMyRun.MapMyRunAuth.class, auth).setup().get();
    TrackersTest.authorise(page, "code=");
    LoginFlowTest.await(page::isFinishing);
    // The page's result code is handed back to main with no data intent.
    shadowOf(main).receiveResult(auth, shadowOf(page).getResultCode(), null);
    LoginFlowTest.await(() -> shown(ConnectAppSynchroFragment.class) != null);
    return binding(shown(ConnectAppSynchroFragment.class).requireView());
  }

  /** Synchronise, then again: the second sync sends the same runs, which the server already holds. */
  private static void syncTwice(RelativeLayoutBinding synchro) throws InterruptedException {
    for (int sync = 0; sync < 2; sync++) {
      // timeText is cleared before each click, so the wait passes only once this sync has written
      // a time, not on the previous sync's text.
      synchro.timeText.setText("");
      synchro.containerLayout.performClick();
      LoginFlowTest.await(() -> synchro.timeText.length() > 0);
    }
    // The imported run shows as the tracker's last run.
    LoginFlowTest.await(() -> synchro.statisticsItem.getRoot().getVisibility() == View.VISIBLE);
  }

  /** Move tab, the steps icon, the tracker's row, connect. */
  private void connect(String tracker) throws Exception {
    tapOnTheStepsScreen(tracker);
    LoginFlowTest.await(() -> shown(ConnectAppInfoFragment.class) != null);
    ConnectAppInfoBinding info = binding(shown(ConnectAppInfoFragment.class).requireView());
    assertEquals(tracker, info.versionView.getText().toString()); // the info screen names the tracker
    info.rootLayout.performClick();
  }

  /** Strava connected; the browser brings Strava's redirect back to the app. */
  private RelativeLayoutBinding connectFromTheStepsScreen() throws Exception {
    connect("Strava");
    // The Intent main launches next is the browser one; its URL must point at the server so
    // redirectOf can fetch it.
    Intent browser = StartHost.settle(main);
    assertTrue(browser.getDataString().startsWith(server.url()));
    // The Location is rebuilt as a VIEW intent with the BROWSABLE category, and the next line
    // checks that the package manager resolves it to MainActivity.
    Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectOf(browser.getDataString())))
        .addCategory(Intent.CATEGORY_BROWSABLE);
    assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(redirect, 0).activityInfo.name);
    // Launching a fresh MainActivity with the redirect replaces main; the wait then needs a
    // non-empty stored token.
    main = Robolectric.buildActivity(MainActivity.class, redirect.setClassName(app, MainActivity.class.getName())).setup().get();
    LoginFlowTest.await(() -> !new PreferencesHelper(app).getString("strava_token").isEmpty());
    // Strava now shows connected: its row opens the synchronisation screen.
    tapOnTheStepsScreen("Strava");
    LoginFlowTest.await(() -> shown(ConnectAppSynchroFragment.class) != null);
    return binding(shown(ConnectAppSynchroFragment.class).requireView());
  }

  /** The runner opens the tracker list from the move tab, scrolls down to the tracker's row and taps it. */
  private void tapOnTheStepsScreen(String tracker) throws Exception {
    ((ActivityFragmentBinding) binding(moveTab().requireView())).includedLayout.colorImage.performClick();
    LoginFlowTest.await(() -> shown(TrackerChoiceFragment.class) != null);
    ConnectAppListBinding list = binding(shown(TrackerChoiceFragment.class).requireView());
    boolean tapped = false;
    // Each position is scrolled to and laid out in turn, since only on-screen rows exist as child
    // views; both loops stop once a row was tapped.
    for (int position = 0; position < list.recyclerView.getAdapter().getItemCount() && !tapped; position++) {
      list.recyclerView.scrollToPosition(position);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays the list out
      for (int i = 0; i < list.recyclerView.getChildCount() && !tapped; i++) {
        UserHeaderBinding2 row = binding(list.recyclerView.getChildAt(i));
        // The && short-circuits, so only a row whose summary equals the tracker name is clicked;
        // performClick returns true only when the row has a click listener.
        tapped = tracker.contentEquals(row.summary.getText()) && row.getRoot().performClick();
      }
    }
    // Fails when no row matched or the matching row had no listener.
    assertTrue(tapped);
  }

  /** The browser's part: the authorise page answers with a redirect, which is not followed. */
  public static String redirectOf(String page) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
    // Redirects are not followed, so the 302 itself and its Location header are read instead of
    // the page it points to.
    connection.setInstanceFollowRedirects(false);
    assertEquals(302, connection.getResponseCode());
    return connection.getHeaderField("Location");
  }

  private ActivityView moveTab() throws InterruptedException {
    ((TabLayout) main.findViewById(R.id.bottom_menu)).getTabAt(2).select();
    // Tab index 2 is the move tab; the wait also needs its view created, since callers call
    // requireView on it.
    LoginFlowTest.await(() -> shown(ActivityView.class) != null && shown(ActivityView.class).getView() != null);
    return shown(ActivityView.class);
  }

  /**
   * Breadth-first search of the fragment tree from main's top-level fragments, queuing each
   * fragment's children; returns the first resumed instance of type, or null. Fragments that are
   * not resumed are skipped, but their children are still searched.
   */
  private <T extends Fragment> T shown(Class<T> type) {
    // A copy, so removing from the queue leaves the list the fragment manager returned untouched.
    List<Fragment> fragments = new ArrayList<>(main.getSupportFragmentManager().getFragments());
    while (!fragments.isEmpty()) {
      Fragment fragment = fragments.remove(0);
      if (type.isInstance(fragment) && fragment.isResumed()) return type.cast(fragment);
      fragments.addAll(fragment.getChildFragmentManager().getFragments());
    }
    return null;
  }

  @SuppressWarnings("unchecked")
  private static <T extends ViewDataBinding> T binding(View view) {
    // Returns the binding DataBindingUtil holds for the view, or null; the caller's expected type
    // picks T, so a mismatched binding fails with ClassCastException where the result is assigned.
    return (T) DataBindingUtil.getBinding(view);
  }

  /** Runs the app while the clock moves on (the move tab reads Google Fit every 4 s) until the condition holds. */
  private static void whileTimePasses(BooleanSupplier condition) throws InterruptedException {
    // At most 100 rounds, each advancing the main looper by 500 ms and sleeping 50 ms of real
    // time: up to 50 s of app time, about twelve 4 s reads.
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
      Thread.sleep(50);
    }
    // Checked once more after the loop, so a miss fails with this message.
    assertTrue("condition not reached", condition.getAsBoolean());
  }

  /** The host's step counter: the steps counted now go into Google Fit's history. */
  private void walk(int steps) {
    // One step-count delta data set holding a single point whose start and end are both now,
    // carrying the given step count.
    DataSet set = DataSet.create(new DataSource.Builder().setDataType(DataType.TYPE_STEP_COUNT_DELTA).build());
    DataPoint point = set.createDataPoint();
    long now = System.currentTimeMillis();
    point.setTimeInterval(now, now, TimeUnit.MILLISECONDS);
    point.getValue(Field.FIELD_STEPS).setInt(steps);
    set.add(point);
    // The history client gets a null account, and the returned task is not awaited.
    Fitness.getHistoryClient(app, null).insertData(set);
  }

  private Integer serverSteps() {
    // findFirst().get() throws if no server user has the demo email.
    JsonObject user = server.users.values().stream().filter(u -> LoginFlowTest.DEMO_EMAIL.equals(u.get("email").getAsString()))
        .findFirst().get();
    // Sums every entry of the user's ~steps object, so 2400 then 800 sent separately add up to
    // 3200; null while the key is absent.
    return user.has("~steps") ? user.getAsJsonObject("~steps").entrySet().stream().mapToInt(e -> e.getValue().getAsInt()).sum() : null;
  }

  private long importedRuns() {
    // Counts server runs carrying an external_id field, whatever their type.
    return server.runs.values().stream().filter(run -> run.has("external_id")).count();
  }
}
