/*
 * Runs MainActivity against a local SquadrServer, with squadr.flavour set to ALM for the whole
 * class and cleared after it. Before each test, the messaging service is created only to reach its
 * LoggedUserProvider, a device is signed in, MainActivity is set up, and the events tab is awaited
 * until its list and sort spinner have loaded. Tests then either drag the map so that events
 * elsewhere are fetched, or open the first event and sign up the runner or a friend through
 * EventSignupDialog. Results are checked on the labels shown and on the server's subscriptions
 * map. waitFor takes a condition and a count.
 */
package co.seldarel.squadr;

import static co.seldarel.squadr.Screens.find;
import static co.seldarel.squadr.Screens.labelled;
import static co.seldarel.squadr.Screens.tab;
import static co.seldarel.squadr.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.constraints.EventDetailUi;
import co.seldarel.squadr.constraints.EventFragment;
import co.seldarel.squadr.databinding.FragmentMapEventsBinding;
import co.seldarel.squadr.di.challenge.EventsFragment;
import co.seldarel.squadr.di.session.AddFriendView;
import co.seldarel.squadr.di.session.EventSignupDialog;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.push.MSRFirebaseMessagingService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.joda.time.DateTime;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import server.SquadrServer;

/**
 * Job 28 in the ALM flavour: the events near the runner, from the main screen's "near here" tab
 * (view id 7), and where the map is dragged; an event's sign-up and its friends' sign-ups, against
 * the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EventJobsTest {
  /**
   * A new instance for each test. Its events map is seeded with extra events, and its
   * subscriptions map is read back.
   */
  private SquadrServer server;
  /**
   * Kept so that a test can pause, stop, restart and resume the same activity.
   */
  private ActivityController<MainActivity> running;
  private MainActivity main;
  /**
   * The events tab's binding, whose list, sort spinner and map view the tests read and drive.
   */
  private FragmentMapEventsBinding events;
  /**
   * The EventFragment's view, set by openTheFirstEvent.
   */
  private View detail;

  @BeforeClass
  public static void almFlavour() {
    // Set once before any test in this class, so the flavour holds for the whole class.
    System.setProperty("squadr.flavour", "ALM");
  }

  @AfterClass
  public static void defaultFlavour() {
    // Cleared after the class, so later test classes do not start in this flavour.
    System.clearProperty("squadr.flavour");
  }

  /** Signed in, on the events near the runner. */
  @Before
  public void onTheEventsNearTheRunner() throws Exception {
    server = StartHost.startServer();
    // The service is built only for its loggedUserProvider, which the sign-in below fills.
    MSRFirebaseMessagingService app = Robolectric.buildService(MSRFirebaseMessagingService.class).create().get();
    LoggedUserProvider users = app.loggedUserProvider;
    Screens.signIn(app, "device-events");
    // The provider must hold a user before MainActivity starts.
    waitFor(() -> users.getUser() != null, 100);
    running = Robolectric.buildActivity(MainActivity.class).setup();
    main = running.get();

    events = DataBindingUtil.getBinding(tab(main, 7, EventsFragment.class).getView());
    // Waits for at least one row and a two-entry sort spinner; the asserts below then pin down
    // exactly one event.
    waitFor(() -> events.eventsList.getChildCount() > 0 && events.sortSpinner.getCount() == 2, 100);
    assertEquals(1, events.eventsList.getAdapter().getItemCount());
    assertEquals(2, events.sortSpinner.getCount()); // all months, and the event's
  }

  /** The first event of the list opened. */
  private void openTheFirstEvent() throws InterruptedException {
    // The row's root may not carry the click listener, so clickable walks down to the first view
    // that has one.
    clickable(events.eventsList.getChildAt(0)).performClick();
    waitFor(() -> find(main.getSupportFragmentManager(), EventFragment.class) != null, 100);
    detail = find(main.getSupportFragmentManager(), EventFragment.class).getView();
    // The register label showing is what marks the event detail as loaded.
    waitFor(() -> labelled(detail, main.getString(R.string.login_register)) != null, 60);
  }

  /**
   * Descends through first children until a view has a click listener. Every view on the way must
   * be a ViewGroup, or the cast throws ClassCastException.
   */
  private static View clickable(View v) {
    while (!v.hasOnClickListeners()) {
      v = ((android.view.ViewGroup) v).getChildAt(0);
    }
    return v;
  }

  /**
   * Taps the view labelled with the string, then waits for EventSignupDialog. Returns the dialog's
   * view, or null when no dialog was found by the end of the wait.
   */
  private View tap(View root, int label) throws InterruptedException {
    labelled(root, main.getString(label)).performClick();
    waitFor(() -> find(main.getSupportFragmentManager(), EventSignupDialog.class) != null, 40);
    EventSignupDialog dialog = find(main.getSupportFragmentManager(), EventSignupDialog.class);
    return dialog == null ? null : dialog.getView();
  }

  /**
   * The id must name an EditText inside form, or the cast fails.
   */
  private static void fill(View form, int field, String text) {
    ((EditText) form.findViewById(field)).setText(text);
  }

  /**
   * The birth date is split across three text fields, whose ids come from AddFriendView.ViewIds.
   */
  private static void birthday(View form, String day, String month, String year) {
    fill(form, AddFriendView.ViewIds.getBirthdayDayId(), day);
    fill(form, AddFriendView.ViewIds.getBirthdayMonthId(), month);
    fill(form, AddFriendView.ViewIds.getBirthdayYearId(), year);
  }

  /** A copy of event-1 placed in the south of France, where dragTheMapSouth looks; the caller adds it to the server. */
  private JsonObject eventInTheSouth() {
    // A Gson deepCopy, so the changes below leave event-1 itself unchanged.
    JsonObject south = server.events.get("event-1").deepCopy();
    south.addProperty("_id", "event-south");
    // A new id and a new point. The server holds both events until a test puts this one under
    // "event-south".
    south.add("location", JsonParser.parseString("{type:'Point', coordinates:[44.0, 2.6]}"));
    return south;
  }

  /** Drags the map up by 200 px, so it looks further south. */
  private void dragTheMapSouth() {
    // All four events share the same down time t. The move events come at t+50 and t+100 and the
    // up event at t+150, at y = 300, 200, 100 and 100 with x fixed at 300.
    long t = SystemClock.uptimeMillis();
    events.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
    events.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 200, 0));
    events.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 300, 100, 0));
    events.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 300, 100, 0));
  }

  @Test
  public void draggingTheMapShowsTheEventsWhereItLooks() throws Exception {
    JsonObject south = eventInTheSouth();
    // The city set here is the label that the test waits for in the list.
    south.getAsJsonObject("address").addProperty("city", "Millau");
    server.events.put("event-south", south);
    dragTheMapSouth();
    waitFor(() -> labelled(events.eventsList, "Millau") != null, 100);
    assertEquals(1, events.eventsList.getAdapter().getItemCount()); // the event in the south, not Paris'
    assertTrue(labelled(events.eventsList, "Millau") != null);
  }

  @Test
  public void draggingTheMapAfterTheAppIsResumedStillShowsTheEventsWhereItLooks() throws Exception {
    JsonObject south = eventInTheSouth();
    south.getAsJsonObject("address").addProperty("city", "Millau");
    server.events.put("event-south", south);
    // Checks that the map still reloads events after a full stop and restart of the same activity.
    running.pause().stop();  // the runner leaves the app, then comes back
    running.restart().start().resume();
    dragTheMapSouth();
    waitFor(() -> labelled(events.eventsList, "Millau") != null, 100);
    assertTrue(labelled(events.eventsList, "Millau") != null);
  }

  @Test
  public void aCardShowingAnotherEventKeepsNoneOfTheFormerOnesDetails() throws Exception {
    JsonObject south = eventInTheSouth();
    // The south event has no address and has a bike type. Its card must show "mountain" and must
    // not show the "Paris" city from the card it replaces.
    south.remove("address");
    south.add("bike_types", JsonParser.parseString("['mountain']"));
    server.events.put("event-south", south);
    dragTheMapSouth();
    waitFor(() -> labelled(events.eventsList, "mountain") != null, 100);
    assertTrue(labelled(events.eventsList, "mountain") != null);
    assertNull(labelled(events.eventsList, "Paris")); // the south event has no address
  }

  @Test
  public void runnerSignsUpWithTheirBirthDateAndCancels() throws Exception {
    openTheFirstEvent();
    // The city view must start below the top bar's bottom edge, so the bar does not cover it.
    assertTrue(detail.findViewById(EventDetailUi.VIEW_IDS.getCity()).getTop() >= detail.findViewById(R.id.topBar).getBottom());
    View form = tap(detail, R.string.login_register);
    // Birth date 5 March 1990, given as day, month, year.
    birthday(form, "5", "3", "1990");
    form.findViewById(AddFriendView.ViewIds.getInviteButtonId()).performClick();
    waitFor(() -> labelled(detail, main.getString(R.string.event_unsubscribe)) != null, 60);
    View invite = labelled(detail, main.getString(R.string.event_invits));
    assertTrue(invite.getBottom() <= labelled(detail, main.getString(R.string.event_unsubscribe)).getTop()); // one above the other
    assertEquals(Color.WHITE, invite.<TextView>findViewById(R.id.label).getCurrentTextColor()); // drawn enabled
    // Takes the first subscription on the server, which is the runner's own because only one
    // sign-up has happened. Joda parses its birthDate, and the day/month/year string must read
    // 5/3/1990.
    DateTime born = new DateTime(server.subscriptions.values().iterator().next().get("birthDate").getAsString());
    assertEquals("5/3/1990", born.getDayOfMonth() + "/" + born.getMonthOfYear() + "/" + born.getYear());

    // Unsubscribing must empty the server's subscriptions, and the register label must come back.
    labelled(detail, main.getString(R.string.event_unsubscribe)).performClick();
    waitFor(() -> server.subscriptions.isEmpty(), 60);
    assertTrue(server.subscriptions.isEmpty());
    waitFor(() -> labelled(detail, main.getString(R.string.login_register)) != null, 60);
    assertTrue(labelled(detail, main.getString(R.string.login_register)) != null);
  }

  @Test
  public void aFriendsSignUpOpensWithItsDateAndIsDeleted() throws Exception {
    openTheFirstEvent();
    View form = tap(detail, R.string.login_register);
    birthday(form, "5", "3", "1990");
    form.findViewById(AddFriendView.ViewIds.getInviteButtonId()).performClick();
    waitFor(() -> labelled(detail, main.getString(R.string.event_unsubscribe)) != null, 60);

    // A second tap, this time on the invitations label, opens the dialog that lists the friends'
    // sign-ups.
    View friends = tap(detail, R.string.event_invits);
    waitFor(() -> labelled(friends, main.getString(R.string.event_subscription_add_friend)) != null, 40);
    labelled(friends, main.getString(R.string.event_subscription_add_friend)).performClick();
    // The condition is never true, so this call always runs its full count and serves as a fixed
    // pause for the form to switch.
    waitFor(() -> false, 10);
    fill(friends, AddFriendView.ViewIds.getFirstNameId(), "Lea");
    fill(friends, AddFriendView.ViewIds.getLastNameId(), "Friend");
    fill(friends, AddFriendView.ViewIds.getEmailId(), "lea@friend.test");
    birthday(friends, "7", "8", "1995");
    friends.findViewById(AddFriendView.ViewIds.getInviteButtonId()).performClick();
    // The friend's sign-up is listed under their first and last name.
    waitFor(() -> labelled(friends, "Lea Friend") != null, 60);

    // Tapping the friend reopens the form filled with their stored date, which must read 7/8.
    labelled(friends, "Lea Friend").performClick();
    waitFor(() -> false, 10);
    EditText day = friends.findViewById(AddFriendView.ViewIds.getBirthdayDayId());
    EditText month = friends.findViewById(AddFriendView.ViewIds.getBirthdayMonthId());
    assertEquals("7/8", day.getText() + "/" + month.getText());
    assertTrue(friends.findViewById(AddFriendView.ViewIds.getInviteButtonId()).isEnabled()); // a finger can press it
    // Pressing invite on an existing friend deletes that sign-up, so the server goes back to one
    // subscription.
    friends.findViewById(AddFriendView.ViewIds.getInviteButtonId()).performClick();
    waitFor(() -> server.subscriptions.size() == 1, 60);
    assertEquals(1, server.subscriptions.size()); // the runner's own
  }
}
