/*
 * Drives the team, leaderboard, profile and boost screens of MainActivity against a test server
 * seeded with two other runners and their runs. Setup starts the server and posts those runs
 * through each runner's REST calls. It then signs the demo runner in through the messaging
 * service's router and user provider, and opens MainActivity. Tests reach screens by tapping bound
 * views and wait by running the main looper until a condition holds, reading list rows by joining
 * their texts. The server's users, runs, companies and requests maps are read or edited directly,
 * to check what reached the server or to change what the app will fetch next.
 */
package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.accessmodels.RunAccessModel;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.adapters.RunnerListAdapter;
import co.seldarel.squadr.boost.SquadMembersDialog;
import co.seldarel.squadr.boost.view.CastSpellDialogFragment;
import co.seldarel.squadr.databinding.BoostInfoFragmentBinding;
import co.seldarel.squadr.databinding.BoostThanksBinding;
import co.seldarel.squadr.databinding.BoostWhoItemBinding;
import co.seldarel.squadr.databinding.ChallengeDetailBinding;
import co.seldarel.squadr.databinding.FragmentStatisticsDetailsBinding;
import co.seldarel.squadr.databinding.ItemChildLeaderboardRankBinding;
import co.seldarel.squadr.databinding.LeagueFragmentBinding;
import co.seldarel.squadr.databinding.MainDrawerBinding;
import co.seldarel.squadr.databinding.MedalsDistributionBinding;
import co.seldarel.squadr.databinding.PopupBoostWhoBinding;
import co.seldarel.squadr.databinding.ProfileFragmentBinding;
import co.seldarel.squadr.databinding.RunsStatisticsItemBinding;
import co.seldarel.squadr.databinding.SquadChallengeBinding2;
import co.seldarel.squadr.databinding.StatisticsDetailsFragmentBinding;
import co.seldarel.squadr.databinding.TeamManagementPopUpBinding;
import co.seldarel.squadr.leaderboard.LeaderboardFragment;
import co.seldarel.squadr.leaderboard.SponsorFragment;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.popups2.BoostThanksDialog;
import co.seldarel.squadr.popups2.TeamManagementDialog;
import co.seldarel.squadr.profile.UserProfileFragment;
import co.seldarel.squadr.stats.RunDetailFragment;
import co.seldarel.squadr.stats.RunPointsFragment;
import co.seldarel.squadr.team.MedalsPage;
import co.seldarel.squadr.team.TeamFragment;
import co.seldarel.squadr.todo.TodoFragment;
import co.seldarel.squadr.tools.push.MSRFirebaseMessagingService;
import co.seldarel.squadr.trackers.RunTrackerState;
import co.seldarel.squadr.util2.RealmSessionManager;
import com.google.android.material.tabs.TabLayout;
import com.bluelinelabs.logansquare.LoganSquare;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.SquadrServer;

/**
 * Jobs 21-24: the team page, the leaderboards, a runner's profile and boosts, from the main screen
 * (its team tab, drawer header and dashboard) against the server stand-in, where Ann (Road Runners,
 * 8 km, and 5 km last month) and Bob (Night Owls, 3 km) have registered and posted runs through its
 * REST API.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Started fresh in each setup and stopped after each test; tests reach into its maps to seed or
   * check the stored data.
   */
  private SquadrServer server;
  private LoggedUserProvider users;
  private MainActivity main;
  /**
   * Kept so tests can send the activity to the background and bring it back; some tests replace
   * main with a newer MainActivity while this controller stays on the first.
   */
  private ActivityController<MainActivity> running;
  private SRRouter router;
  private OtherRunner ann;
  private OtherRunner bob;

  @Before
  public void signedInOnTheMainScreen() throws Exception {
    server = StartHost.startServer();
    // ann joins Road Runners and bob joins Night Owls, each registered on the server as a separate
    // runner.
    ann = new OtherRunner(server, "ann@squadr.test", "Ann", "squad-road-runners");
    bob = new OtherRunner(server, "bob@squadr.test", "Bob", "squad-night-owls");
    // At 10 points per km, as the rows below show, these runs give Road Runners 80 points and
    // Night Owls 30.
    run(ann, 8000);
    run(bob, 3000);
    // This third run's "~received" time is moved to the 15th of last month (UTC), so it counts in
    // last month's season rather than this one; the medals test relies on this.
    server.runs.get(run(ann, 5000)).addProperty("~received",
        YearMonth.now(ZoneOffset.UTC).minusMonths(1).atDay(15).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
    // The service is built only to reach the LoggedUserProvider and SRRouter that the app shares.
    MSRFirebaseMessagingService push = Robolectric.buildService(MSRFirebaseMessagingService.class).create().get();
    users = push.loggedUserProvider;
    router = push.srRouter;
    Screens.signIn(push, "device-team");
    // MainActivity is opened only after the signed-in user is published, so its screens start from
    // a known runner.
    waitFor(() -> users.getUser() != null);
    running = Robolectric.buildActivity(MainActivity.class).setup();
    main = running.get();
    // Runs a fixed 20 looper steps (about 1 s) with no end condition, to let the main screen's
    // first fetches finish.
    Screens.waitFor(() -> false, 20);
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /** A run of this many metres at 10.8 km/h, posted from the runner's phone; its id. */
  private static String run(OtherRunner runner, int meters) throws Exception {
    // The duration is meters / 3 seconds, i.e. 3 m/s or 10.8 km/h; integer division makes 8000 m
    // give 2666 s.
    String id = runner.call("POST", "runs/start", "{activity_type:'running'}").getAsJsonObject().get("_id").getAsString();
    runner.call("POST", "runs/end", "{_id:'" + id + "', activity_type:'running', distance:" + meters + ", duration:" + meters / 3 + "}");
    return id;
  }

  /** The runner's stored profile in the demo challenge. */
  private JsonObject profileOf(String email) {
    // Finds the stored user by email and takes the first entry of its "~profiles"; this throws if
    // no user has that email.
    return server.users.values().stream().filter(u -> email.equals(u.get("email").getAsString())).findFirst().get()
        .getAsJsonArray("~profiles").get(0).getAsJsonObject();
  }

  private static void waitFor(BooleanSupplier done) throws InterruptedException {
    // Waits up to 100 steps of 50 ms plus looper time; the assert turns a timeout into a failure
    // here rather than a confusing one later.
    Screens.waitFor(done, 100);
    assertTrue("condition not reached", done.getAsBoolean());
  }

  private <T extends Fragment> T shown(Class<T> type) throws InterruptedException {
    waitFor(() -> Screens.find(main.getSupportFragmentManager(), type) != null);
    // The extra 20 steps let the fragment just found finish loading before it is returned.
    Screens.waitFor(() -> false, 20);
    return Screens.find(main.getSupportFragmentManager(), type);
  }

  private static String texts(View view) {
    // Joins every TextView's text in depth-first order, each followed by "|". For example, a row
    // showing 1, Road Runners and 80 gives "1|Road Runners|80|". Views that are neither TextViews
    // nor groups add "".
    if (view instanceof TextView) return ((TextView) view).getText() + "|";
    StringBuilder all = new StringBuilder();
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      all.append(texts(((ViewGroup) view).getChildAt(i)));
    }
    return all.toString();
  }

  /** The shown row of this list whose texts hold this text. */
  private static View row(RecyclerView list, String text) {
    // Only rows laid out as children are searched, not every adapter item, so a row outside the
    // shown area is not found.
    for (int i = 0; i < list.getChildCount(); i++) {
      if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
    }
    throw new AssertionError("no row with " + text + " in " + list.getChildCount() + " rows");
  }

  private static View tappable(View view) {
    // Returns the view itself if it takes clicks. Otherwise it returns the first descendant found
    // depth first that takes clicks, or the view itself when none does.
    for (int i = 0; !view.hasOnClickListeners() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View child = tappable(((ViewGroup) view).getChildAt(i));
      if (child.hasOnClickListeners()) return child;
    }
    return view;
  }

  private ChallengeDetailBinding teamTab() throws InterruptedException {
    ((TabLayout) main.findViewById(R.id.bottom_menu)).getTabAt(1).select();
    return DataBindingUtil.getBinding(shown(TeamFragment.class).requireView());
  }

  /** The leaderboard opened from the team page's card, on its challenge ("ever") tab. */
  private LeagueFragmentBinding everTab() throws InterruptedException {
    ((ChallengeDetailBinding) DataBindingUtil.getBinding(shown(TeamFragment.class).requireView())).card.performClick();
    LeagueFragmentBinding board = DataBindingUtil.getBinding(shown(LeaderboardFragment.class).requireView());
    // Switches the leaderboard to its challenge tab, whose rows the tests read from listTop.
    board.filterTeam.performClick();
    return board;
  }

  private TeamManagementPopUpBinding dialog() throws InterruptedException {
    return DataBindingUtil.getBinding(shown(TeamManagementDialog.class).requireView());
  }

  @Test
  public void job21TeamPageListsMembersAndRankAndTheCaptainKicksOne() throws Exception {
    ChallengeDetailBinding team = teamTab();
    assertEquals(View.VISIBLE, team.rankText.getVisibility());
    // Rank 1 is expected because Road Runners lead 80 to 30 after setup.
    assertTrue(team.rankText.getText().toString().contains("1"));
    assertEquals(View.GONE, team.footerBox.getVisibility());
    assertEquals(3, team.recyclerView.getAdapter().getItemCount());
    // 8 km at 10 points per km gives 80.
    assertTrue(texts(row(team.recyclerView, "Ann Other")).contains("80"));
    // The subscriber below counts one emission for the value already held, which is why this wait
    // comes first. A count above one therefore means a fresh emission after the resume.
    waitFor(() -> main.getMainDelegate().getNotificationMessages().getValue() != null);
    AtomicInteger counts = new AtomicInteger();
    main.getMainDelegate().getNotificationMessages().subscribe(count -> counts.incrementAndGet());
    running.pause().stop();  // the app left while Ann runs 2 km, then resumed
    run(ann, 2000);
    // After the resume, the 2 km run raises ann's total from 80 to 100, which the wait below
    // expects.
    running.restart().start().resume();
    // the resumed socket's unread count answered too: it resets the profile's header buttons
    waitFor(() -> counts.get() > 1 && texts(row(team.recyclerView, "Ann Other")).contains("100"));

    tappable(row(team.recyclerView, "Ann Other")).performClick();
    ProfileFragmentBinding profile = DataBindingUtil.getBinding(shown(UserProfileFragment.class).requireView());
    waitFor(() -> profile.tabsLayout.splitLogo.getColorFilter() != null);  // the kick-out button, set once the profile has loaded
    profile.tabsLayout.splitLogo.performClick();
    dialog().primaryButton.performClick();
    // Waits until the server's copy of ann's profile has no squad_id, which shows the kick reached
    // the server.
    waitFor(() -> !profileOf("ann@squadr.test").has("squad_id"));
    dialog().joinButton.performClick();
    ChallengeDetailBinding after = DataBindingUtil.getBinding(shown(TeamFragment.class).requireView());
    // With ann removed, the member list drops from 3 items to 2.
    waitFor(() -> after.recyclerView.getAdapter().getItemCount() == 2);
    assertFalse(texts(after.recyclerView).contains("Ann"));
  }

  @Test
  public void job21AMembersPageBelowTheListComesInAsInsertedRows() throws Exception {
    RecyclerView members = teamTab().recyclerView;
    // This is the count before the next page arrives; the one extra member must be reported as
    // inserted right after it.
    int shown = members.getAdapter().getItemCount();
    List<String> reported = new ArrayList<>();
    members.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override public void onItemRangeChanged(int start, int count) { reported.add("changed " + start + "+" + count); }
      @Override public void onItemRangeInserted(int start, int count) { reported.add("inserted " + start + "+" + count); }
    });
    ((RunnerListAdapter) members.getAdapter()).setUsers(Collections.singletonList(new User()), 2);  // what the next page of one member does
    // Exactly one event is expected: an insertion of count 1 at the old end, with no change event
    // for the rows already shown.
    assertEquals(Collections.singletonList("inserted " + shown + "+1"), reported);
  }

  @Test
  public void job21TeamTabAndLeaderboardCardShowARunsPointsAndRankWithinTheSession() throws Exception {
    run(bob, 10000);  // Night Owls 130 points, ahead of Road Runners (80)
    // Posted as the signed-in runner through the app's own router, so the run counts for Road
    // Runners.
    Run started = router.startRun(LoganSquare.parse("{\"activity_type\":\"running\"}", Run.class)).blockingGet();  // the runner's 1 km: 90
    router.sendRun(LoganSquare.parse("{\"_id\":\"" + started.run_id + "\",\"activity_type\":\"running\",\"distance\":1000,\"duration\":300}", Run.class))
        .blockingGet();
    // Replacing main makes teamTab and shown work on this new activity.
    main = Robolectric.buildActivity(MainActivity.class).setup().get();  // as a run's end opens it, its dashboard fetching the runner
    ChallengeDetailBinding team = teamTab();
    // Rank 2 is expected because Night Owls' 130 points beat Road Runners' 90, which is 80 plus
    // the runner's 10.
    waitFor(() -> team.rankText.getText().toString().endsWith("2") && texts(team.getRoot()).contains("|90|"));
    team.card.performClick();
    LeagueFragmentBinding board = DataBindingUtil.getBinding(shown(LeaderboardFragment.class).requireView());
    // The card row at the end of the board is the runner's own squad, with its rank and points.
    assertTrue(texts(board.rankList.getRoot()).endsWith("|2|Road Runners|90|"));
  }

  @Test
  public void job22LeaderboardRanksTheSquadsBySectionAndTheSponsorOpensItsSite() throws Exception {
    teamTab().card.performClick();
    LeagueFragmentBinding board = DataBindingUtil.getBinding(shown(LeaderboardFragment.class).requireView());
    // Waits for the first three items and the summary text before reading the footer and the
    // countdown.
    waitFor(() -> board.listBottom.getAdapter().getItemCount() == 3 && board.summaryText.getText().toString().contains("Squadr"));
    assertEquals(app.getString(R.string.leaderboard_mysquad_first), board.footerText.getText().toString());
    assertTrue(board.emptyText.getText().toString().matches("\\d+d \\d+h \\d+min"));  // the time left, each unit after its number
    // Tapping the Gold section expands it to 5 items, with Road Runners ranked 1 at 80 points.
    row(board.listBottom, "Gold").performClick();
    waitFor(() -> board.listBottom.getAdapter().getItemCount() == 5);
    Screens.waitFor(() -> false, 20);
    assertTrue(texts(row(board.listBottom, "Road Runners")).startsWith("Home points label|1|Road Runners|80|"));
    row(board.listBottom, "Silver").performClick();  // no squad ranks 4th to 10th
    waitFor(() -> board.listBottom.getAdapter().getItemCount() == 3);

    // Tapping the content area opens the sponsor page, whose left button fires a view intent for
    // the sponsor's site.
    board.contentContainer.performClick();
    shown(SponsorFragment.class).getBinding().leftButton.performClick();
    // The shadow application records the started intent; the next one is the intent the button
    // fires.
    Intent site = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, site.getAction());
    assertEquals("https://sponsor.squadr.test/", site.getDataString());
  }

  @Test
  public void job22MedalsPageCountsTheMedalsOfFinishedSeasons() throws Exception {
    teamTab().card.performClick();
    ((LeagueFragmentBinding) DataBindingUtil.getBinding(shown(LeaderboardFragment.class).requireView())).rankHeader.getRoot().performClick();
    MedalsDistributionBinding medals = DataBindingUtil.getBinding(shown(MedalsPage.class).requireView());
    // last month only Ann ran: Road Runners ended it first, in the gold section
    waitFor(() -> texts(medals.medalsList).equals("Gold|1|Silver|0|Bronze|0|"));
  }

  @Test
  public void job22EverTabFollowsNewRunsAndItsStoredRowsOpenTheirSquad() throws Exception {
    // The company options are edited on the server before a new MainActivity fetches the
    // challenge, so the new mode reaches the app.
    server.companies.get("challenge-demo").getAsJsonObject("options").addProperty("medals_mode", 2);  // a league: rows show medals
    main = Robolectric.buildActivity(MainActivity.class).setup().get();  // the app opened again fetches the runner's challenge
    teamTab();
    LeagueFragmentBinding first = everTab();
    // Road Runners lead with 80 points against Night Owls' 30.
    waitFor(() -> texts(first.listTop).startsWith("1|Road Runners|"));
    ItemChildLeaderboardRankBinding gold = DataBindingUtil.getBinding(row(first.listTop, "Road Runners"));
    assertTrue(gold.goldIcon.isShown() && gold.rankIcon.isShown());  // last month's gold medal and the squad's picture
    // 20 km gives Night Owls 230 against 80, so once the tab is reopened after going back they
    // must rank first.
    run(bob, 20000);
    main.onBackPressed();
    LeagueFragmentBinding later = everTab();
    waitFor(() -> texts(later.listTop).startsWith("1|Night Owls|"));

    // With the server stopped, the reopened tab can only show the rows stored from the last fetch,
    // still with Night Owls first.
    server.stop();  // out of reach: the tab shows the rows it stored
    main.onBackPressed();
    LeagueFragmentBinding stored = everTab();
    waitFor(() -> texts(stored.listTop).startsWith("1|Night Owls|"));
    row(stored.listTop, "Night Owls").performClick();
    // Passes once any top-level fragment holds a TeamFragment whose squad_id argument is the
    // tapped squad's.
    waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(page -> page.getChildFragmentManager().getFragments().stream()
        .anyMatch(f -> f instanceof TeamFragment && "squad-night-owls".equals(f.requireArguments().getString("squad_id")))));
  }

  @Test
  public void job23ProfileListsTheRunsWithTheirPointsOpensOneAndDeletesOne() throws Exception {
    // Posts three runs for the signed-in runner: 5 km running through the start/send flow, and
    // cycling and walking through insertRunTracker with distinct external ids.
    Run started = router.startRun(LoganSquare.parse("{\"activity_type\":\"running\"}", Run.class)).blockingGet();
    router.sendRun(LoganSquare.parse("{\"_id\":\"" + started.run_id + "\",\"activity_type\":\"running\",\"distance\":5000,\"duration\":1500}", Run.class))
        .blockingGet();
    router.insertRunTracker(LoganSquare.parse("{\"activity_type\":\"cycling\",\"distance\":20000,\"duration\":3600,\"external_id\":\"s1\"}",
        Run.class)).blockingGet();
    router.insertRunTracker(LoganSquare.parse("{\"activity_type\":\"walking\",\"distance\":4000,\"duration\":2880,\"steps\":5200,\"external_id\":\"s2\"}",
        Run.class)).blockingGet();
    MainDrawerBinding drawer = DataBindingUtil.getBinding(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
    drawer.drawerHeader.container.performClick();
    ProfileFragmentBinding profile = shown(UserProfileFragment.class).getBinding();
    // One row per run posted above; only rows laid out on screen count toward the three.
    waitFor(() -> profile.runsList.getChildCount() == 3);
    assertTrue(texts(profile.runsList).contains("Home points label|60|"));
    assertTrue(texts(profile.runsList).contains("Home points label|50|"));
    // 20 km in 3600 s is 20 km/h, and 60 min / 20 km gives the 3.0 expected.
    assertTrue(texts(row(profile.runsList, "cycling")).contains("|3.0|min/km|"));  // 20 km/h as the pace the label names
    RunsStatisticsItemBinding walk = DataBindingUtil.getBinding(row(profile.runsList, "walking"));
    // Compares layout positions inside one row: the steps block must end at or above where the
    // points block begins.
    assertTrue(walk.secondLayout.getBottom() <= walk.getRoot().findViewById(R.id.container_points).getTop());  // steps above the points

    // Opening a run's detail and going back must restore the profile with all three rows.
    row(profile.runsList, "cycling").performClick();
    shown(RunDetailFragment.class);
    main.onBackPressed();
    UserProfileFragment back = shown(UserProfileFragment.class);
    waitFor(() -> back.getBinding().runsList.getChildCount() == 3);

    back.presenter.deleteRun2(1);  // what a left swipe on the second row does
    waitFor(() -> back.getBinding().runsList.getAdapter().getItemCount() == 2);
    // The deletion must reach the server, leaving 2 of the user's 3 stored runs.
    assertEquals(2, server.runs.values().stream().filter(r -> r.get("user_id").getAsString().equals(users.getUser().user_id)).count());
  }

  @Test
  public void job23RunsFetchedAgainLeaveTheListAlreadyPublishedAsItWas() throws Exception {
    // A fresh runner with a single 1 km run, so the first fetch publishes a list of one.
    OtherRunner cara = new OtherRunner(server, "cara@squadr.test", "Cara", "squad-night-owls");
    run(cara, 1000);
    // The access model is built directly, outside any screen, so only the values it publishes are
    // checked.
    RunAccessModel runs = new RunAccessModel(users, router, new RealmSessionManager(), new RunTrackerState());
    runs.fetchEventsAround(new UserProfileFragment(), cara.id, 0, false);
    waitFor(() -> runs.getBehaviorSubject().getValue() != null);
    // Keeps the list the first fetch published. The last assert checks that the second fetch
    // published a new list instead of adding the 2 km run to this one.
    List<Run> published = runs.getBehaviorSubject().getValue().getValue();
    run(cara, 2000);
    runs.fetchEventsAround(new UserProfileFragment(), cara.id, 0, false);
    waitFor(() -> runs.getBehaviorSubject().getValue().getValue().size() == 2);
    assertEquals(1, published.size());
  }

  @Test
  public void job23ARunsPointsTabListsTheAchievementsItEarned() throws Exception {
    Run started = router.startRun(LoganSquare.parse("{\"activity_type\":\"running\"}", Run.class)).blockingGet();
    router.sendRun(LoganSquare.parse("{\"_id\":\"" + started.run_id + "\",\"activity_type\":\"running\",\"distance\":5000,\"duration\":1500}", Run.class))
        .blockingGet();
    // The achievement is added on the server after the run was sent, so the app can see it only by
    // fetching the run.
    server.runs.get(started.run_id).getAsJsonArray("profiles").get(0).getAsJsonObject()
        .add("achievements", JsonParser.parseString("[{\"title\":\"First 5 km\",\"points\":10}]"));
    MainDrawerBinding drawer = DataBindingUtil.getBinding(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
    drawer.drawerHeader.container.performClick();
    ProfileFragmentBinding profile = shown(UserProfileFragment.class).getBinding();
    waitFor(() -> profile.runsList.getChildCount() == 1);
    profile.runsList.getChildAt(0).performClick();
    FragmentStatisticsDetailsBinding detail = DataBindingUtil.getBinding(shown(RunDetailFragment.class).requireView());
    // The click is repeated on each check because the points tab answers only after the run has
    // loaded.
    waitFor(() -> {  // the points tab answers once the run has loaded
      detail.radioButtonTwo.performClick();
      return Screens.find(main.getSupportFragmentManager(), RunPointsFragment.class) != null;
    });
    StatisticsDetailsFragmentBinding points = DataBindingUtil.getBinding(shown(RunPointsFragment.class).requireView());
    waitFor(() -> points.list.getChildCount() == 1);
    assertTrue(texts(points.list).contains("First 5 km"));
  }

  @Test
  public void job24BoostPopupListsTheSquadMatesAgainWhenTheAppIsResumed() throws Exception {
    // The dashboard's boost button opens the squad-members popup, which lists ann as a squad mate.
    SquadChallengeBinding2 home = DataBindingUtil.getBinding(shown(TodoFragment.class).requireView());
    home.boostSquad.performClick();
    PopupBoostWhoBinding who = DataBindingUtil.getBinding(shown(SquadMembersDialog.class).requireView());
    waitFor(() -> texts(who.listWho).contains("Ann Other"));
    running.pause().stop();  // the app left with the popup open, then resumed
    running.restart().start().resume();
    // A visible container and a hidden progress bar mean the list was shown again after the
    // resume, rather than left loading.
    waitFor(() -> who.container.getVisibility() == View.VISIBLE && who.progressBar.getVisibility() == View.GONE);
  }

  @Test
  public void job24BoostCardBoostsASquadMateWhoIsThanked() throws Exception {
    SquadChallengeBinding2 home = DataBindingUtil.getBinding(shown(TodoFragment.class).requireView());
    home.boostSquad.performClick();
    PopupBoostWhoBinding who = DataBindingUtil.getBinding(shown(SquadMembersDialog.class).requireView());
    waitFor(() -> texts(who.listWho).contains("Ann Other"));
    ((BoostWhoItemBinding) DataBindingUtil.getBinding(row(who.listWho, "Ann Other"))).followButton.performClick();

    BoostThanksDialog thanks = shown(BoostThanksDialog.class);
    String thanked = texts(thanks.requireView());
    assertTrue(thanked.contains("Ann Other"));
    // A split with limit -1 keeps trailing empty strings, so n occurrences of "+10%|" give n+1
    // pieces; two boosts give 3 pieces.
    assertEquals(thanked, 2, thanked.split("\\+10%\\|", -1).length - 1);  // Ann's boost, and the one Demo Runner gave
    // The boost must be stored on ann's profile on the server.
    assertNotNull(profileOf("ann@squadr.test").get("boost_list"));

    ((BoostThanksBinding) DataBindingUtil.getBinding(thanks.requireView())).closeButton.performClick();
    // The dashboard's boost label changes to the uppercased used text once the boost is spent.
    waitFor(() -> home.textBoostSquad.getText().toString().equals(app.getString(R.string.home_boost_used).toUpperCase()));
    run(ann, 10000);  // 100 points, and 10 more while boosted
    ChallengeDetailBinding team = teamTab();
    // 190 = setup's 80 + 100 for 10 km + 10 boost bonus.
    waitFor(() -> texts(team.recyclerView).contains("Ann Other|") && texts(row(team.recyclerView, "Ann Other")).contains("190"));

    // bob and a new Night Owls runner, cara, each post one boost-speed enhancement on ann.
    // Together with the signed-in runner's boost, that makes three.
    for (OtherRunner caster : new OtherRunner[] {bob, new OtherRunner(server, "cara@squadr.test", "Cara", "squad-night-owls")}) {
      caster.call("POST", "enhancements", "{enhancement_id:'boost-speed', from_user_id:'" + caster.id + "', to_user_id:'" + ann.id
          + "', company_id:'challenge-demo'}");
    }
    tappable(row(team.recyclerView, "Ann Other")).performClick();
    ProfileFragmentBinding profile = DataBindingUtil.getBinding(shown(UserProfileFragment.class).requireView());
    // The follow button gets its listener only once the profile has loaded.
    waitFor(() -> profile.followButton.hasOnClickListeners());
    profile.followButton.performClick();
    BoostInfoFragmentBinding popup = DataBindingUtil.getBinding(shown(CastSpellDialogFragment.class).requireView());
    assertEquals(app.getString(R.string.boost_popup_information_cantBoost, "3"), popup.subtitleText.getText().toString()); // +30% is the most
    Robolectric.buildActivity(MainActivity.class).setup();  // a new main screen (a run's end opens one) fetches the enhancements again
    Screens.waitFor(() -> false, 20);
    // The server counts requests by method and path, so this counts every enhancement posted,
    // including those sent by other runners.
    assertEquals(3, (int) server.requests.get("POST enhancements"));  // one boost a tap: Demo Runner's, Bob's and Cara's
  }
}
