/*
 * Drives MainActivity's home dashboard under Robolectric against an in-process SquadrServer,
 * checking both what the screens show and what the server recorded: request counts, joined
 * missions, stored answers and point totals. Setup starts the server, signs a device in through a
 * Robolectric-built messaging service and waits for the user; tests then reuse that service's
 * loggedUserProvider and srRouter to read the session, profile and ranking the way the app does.
 * Helpers poll the main looper until network answers land, search nested fragment managers for the
 * resumed screen and scroll lists to find cards by name. Each test must assign main before any
 * helper that reaches the dashboard.
 */
package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.callbacks.MissionDetailFragment;
import co.seldarel.squadr.constraints2.LevelGlobalMissionFragment;
import co.seldarel.squadr.data.models.quiz.QuizRunner;
import co.seldarel.squadr.databinding.MissionBinding;
import co.seldarel.squadr.databinding.QuizBinding;
import co.seldarel.squadr.databinding.SquadChallengeBinding2;
import co.seldarel.squadr.databinding.TodoItemBinding;
import co.seldarel.squadr.globalchallenge.GlobalMissionFragment;
import co.seldarel.squadr.models.missions.Mission;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.runner.UserProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.popups2.ContributorsDialog;
import co.seldarel.squadr.profile.UserProfileFragment;
import co.seldarel.squadr.quizrunner.QuizRunnerFragment;
import co.seldarel.squadr.realmmodels.missions.RealmMission;
import co.seldarel.squadr.todo.TodoFragment;
import co.seldarel.squadr.tools.push.MSRFirebaseMessagingService;
import com.bluelinelabs.logansquare.LoganSquare;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import server.SquadrServer;

/**
 * Jobs 12-15: the home dashboard MainActivity opens after login, and its mission, collective-mission
 * and quiz cards, against the server stand-in, whose totals count the points they earn.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
  /**
   * Started fresh before each test and stopped after it; tests edit its maps (referentials, runs,
   * missions, quizzes) directly, so those edits last for one test only.
   */
  private SquadrServer server;
  /**
   * Its loggedUserProvider and srRouter are the session and REST client the tests read through, so
   * the values match what the app itself sees.
   */
  private MSRFirebaseMessagingService push;
  private LoggedUserProvider users;
  /**
   * Assigned by each test (or by answerTheMarathonQuizWrong); shown() dereferences it, so calling
   * a dashboard helper before the assignment throws a NullPointerException.
   */
  private MainActivity main;

  /**
   * The server must run before Screens.signIn, which talks to it; sign-in finishes asynchronously,
   * hence the wait for a non-null user before any test body runs.
   */
  @Before
  public void signedIn() throws Exception {
    server = StartHost.startServer();
    push = Robolectric.buildService(MSRFirebaseMessagingService.class).create().get();
    users = push.loggedUserProvider;
    Screens.signIn(push, "device-home");
    await(() -> users.getUser() != null);
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /**
   * Each step drains the main looper and then sleeps 50 ms so background network threads can post
   * their results; idle(20) therefore gives about one second.
   */
  private static void idle(int steps) throws InterruptedException {
    for (int i = 0; i < steps; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
  }

  /**
   * The condition is checked before each step, so an already true condition costs no wait; after
   * 100 false checks (about 5 s) reached stays false and the assertion fails the test.
   */
  private static void await(BooleanSupplier condition) throws InterruptedException {
    boolean reached = false;
    for (int i = 0; i < 100 && !(reached = condition.getAsBoolean()); i++) {
      idle(1);
    }
    assertTrue("condition not reached", reached);
  }

  /**
   * Depth-first over every fragment; a match counts only when resumed, so screens left on the back
   * stack are skipped, and only added fragments are searched for children. Returns null when
   * nothing matches.
   */
  private static <T extends Fragment> T find(FragmentManager fragments, Class<T> type) {
    for (Fragment f : fragments.getFragments()) {
      if (type.isInstance(f) && f.isResumed()) return type.cast(f);
      T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
      if (child != null) return child;
    }
    return null;
  }

  /**
   * The lambda's result is not kept, so the fragment is looked up again once the wait succeeds.
   */
  private <T extends Fragment> T shown(Class<T> type) throws InterruptedException {
    await(() -> find(main.getSupportFragmentManager(), type) != null);
    return find(main.getSupportFragmentManager(), type);
  }

  /** The home tab once its lists are filled from the stand-in (two missions, one quiz). */
  private SquadChallengeBinding2 home() throws InterruptedException {
    // The counts "2" and "1" must equal the seeded missions and quizzes; a test that changes those
    // lists would make this wait fail.
    SquadChallengeBinding2 home = DataBindingUtil.getBinding(shown(TodoFragment.class).getView());
    await(() -> "2".equals(home.textMissionsSecondary.getText().toString()) && "1".equals(home.textQuizSecondary.getText().toString()));
    return home;
  }

  /** The card of the list that shows this name, scrolling the list to it. */
  private static TodoItemBinding card(RecyclerView list, String name) throws InterruptedException {
    // RecyclerView only has child views for rows on screen, so the list is scrolled one position
    // at a time and every attached child is checked; idle(2) lets the scroll lay out first.
    for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
      list.scrollToPosition(position);
      idle(2);
      for (int i = 0; i < list.getChildCount(); i++) {
        // A child without a data binding gives null, which the null check skips.
        TodoItemBinding card = DataBindingUtil.getBinding(list.getChildAt(i));
        if (card != null && name.equals(card.nameText.getText().toString())) return card;
      }
    }
    // Reached only after every position was scrolled to without a matching name.
    throw new AssertionError("no card " + name);
  }

  /** Stores a finished run of the demo runner through the app's REST client. */
  private void run(int metres) throws Exception {
    // Both calls block the test thread; the stored run reuses the id the start call returned.
    // Duration is metres / 3 in integer division, e.g. 12000 gives 4000.
    Run started = push.srRouter.startRun(LoganSquare.parse("{\"activity_type\":\"running\"}", Run.class)).blockingGet();
    push.srRouter.sendRun(LoganSquare.parse("{\"_id\":\"" + started.run_id
        + "\",\"activity_type\":\"running\",\"distance\":" + metres + ",\"duration\":" + metres / 3 + "}", Run.class)).blockingGet();
  }

  private MissionBinding mission(String name) throws InterruptedException {
    card(home().recyclerViewMissions, name).cardView.performClick();
    return DataBindingUtil.getBinding(shown(MissionDetailFragment.class).getView());
  }

  /** The runner's profile (its point totals) as the app fetches it. */
  private UserProfile profile() {
    // Fetched on each call, so a total read after an action reflects the server's state at that
    // moment.
    return push.srRouter.getRunner(Map.of("user_id", users.getUser().user_id)).blockingGet().profiles.get(0);
  }

  /** The squad's points in the challenge's ranking, as the app fetches it. */
  private double squadPoints() {
    // Ranks the squads of the runner's challenge and keeps the one named "Road Runners"; get()
    // throws if that squad is absent from the ranking.
    return push.srRouter.getRanking(Map.of("company_id", profile().getChallenge().getCompany_id(), "sort", "rank")).blockingGet()
        .stream().filter(r -> "Road Runners".equals(r.name)).findFirst().get().points;
  }

  /**
   * Exact text match on the view itself or any descendant, depth-first.
   */
  private static boolean shows(View view, String text) {
    if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
    }
    return false;
  }

  @Test
  public void dashboardSettlesWithItsCardsAndReloadsOnceOnAProfileChange() throws Exception {
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
    SquadChallengeBinding2 home = home();
    // Lets the reload triggered by the runner's answer finish, so the request counts below are
    // final.
    idle(20);
    assertEquals(View.VISIBLE, home.globalchallengeLayout.getVisibility());
    assertEquals("Demo Runner", home.profileName.getText().toString());
    assertTrue(home.profileName.isShown() && home.todoGlobalchallenge.card.isShown() && home.todoGlobalchallenge.card.getHeight() > 0);
    assertEquals(View.GONE, home.containerWeather.getVisibility());
    assertTrue(home.recyclerViewMissions.getChildCount() > 0 && home.recyclerViewQuiz.getChildCount() > 0);
    // the dashboard fetches the runner once, and its answer reloads the lists once more
    assertEquals(1, (int) server.requests.get("GET runners"));
    assertEquals(2, (int) server.requests.get("GET missions"));

    // the challenge no longer has a collective mission: its section goes
    server.referentials.remove("globalmission:" + users.getCurrentProfile().getChallenge().getCompany_id());
    // Re-emitting the unchanged profile triggers a full reload: missions and quizzes go from 2 to
    // 3 fetches each.
    users.onNextUserProfile(users.getCurrentProfile());
    idle(20);
    assertEquals(3, (int) server.requests.get("GET missions"));
    assertEquals(3, (int) server.requests.get("GET quizzes"));
    assertEquals(View.GONE, home.globalchallengeLayout.getVisibility());
    // Still two stored missions for the user after three fetches, so a reload does not add
    // duplicates; try-with-resources closes the Realm instance.
    try (Realm realm = Realm.getDefaultInstance()) {
      assertEquals(2, realm.where(RealmMission.class).equalTo("userId", users.getUser().user_id).count());
    }
  }

  @Test
  public void leftAndResumedTheDashboardStillReloadsOnAProfileChange() throws Exception {
    // The controller is kept so the test can drive pause, stop, restart and resume.
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    main = controller.get();
    home();
    controller.pause().stop();  // the runner leaves the app, then comes back
    controller.restart().start().resume();
    idle(20);
    // The baseline is read after the resume has settled, so the assertion isolates the one fetch
    // caused by the profile emission.
    int missions = server.requests.get("GET missions");
    users.onNextUserProfile(users.getCurrentProfile());
    idle(20);
    assertEquals(missions + 1, (int) server.requests.get("GET missions"));
  }

  @Test
  public void aMissionOpensItsDetailWhereParticipateJoinsTheSquadsContributors() throws Exception {
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
    TodoItemBinding squadCard = card(home().recyclerViewMissions, "Squad 50 km");
    assertEquals(main.getString(R.string.popup_newalert_mode_team), squadCard.noteText.getText().toString());
    squadCard.cardView.performClick();
    MissionBinding detail = DataBindingUtil.getBinding(shown(MissionDetailFragment.class).getView());
    assertEquals("Squad 50 km", detail.titleView.getText().toString());

    detail.actionButton.performClick();
    // The server marks a joined runner with a "~joined_" key plus the user id.
    await(() -> server.missions.get("mission-squad-50k").has("~joined_" + users.getUser().user_id));
    // 8000 m here and 4000 m for the mate make 12000 m, so the runner's share is 8000 / 12000 =
    // 66.7 %.
    run(8000);
    // the squad mate runs 4 km too, so the runner's share is two thirds
    JsonObject mates = server.runs.values().iterator().next().deepCopy();
    mates.addProperty("user_id", server.users.values().stream().filter(u -> "sam@squadr.test".equals(u.get("email").getAsString()))
        .findFirst().get().get("_id").getAsString());
    mates.addProperty("distance", 4000);
    server.runs.put("run-mate", mates);
    // Going back and reopening makes the detail fetch the mission again, now with both runs.
    main.onBackPressed();
    idle(10);
    MissionBinding joined = mission("Squad 50 km");
    // The container must have a height before it is clicked, so the wait also covers layout.
    await(() -> joined.listContributors.getAdapter().getItemCount() == 2 && joined.containerContributors.getHeight() > 0);
    assertEquals("8.00 km", joined.contributionValue.getText().toString());
    assertEquals("66.7 %", joined.contributionPercent.getText().toString());

    joined.containerContributors.performClick();
    ContributorsDialog contributors = shown(ContributorsDialog.class);
    await(() -> shows(contributors.getDialog().getWindow().getDecorView(), "8.00km |"));
  }

  @Test
  public void aFinishedMissionIsSharedAndItsRewardCountsForTheRunnerAndTheSquad() throws Exception {
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The mission's id in server.missions is "mission-10k", as the join check below shows.
    mission("Run 10 km").actionButton.performClick();
    await(() -> server.missions.get("mission-10k").has("~joined_" + users.getUser().user_id));
    run(12000);
    main.onBackPressed();
    idle(10);
    MissionBinding done = mission("Run 10 km");
    await(() -> done.actionButton.isShown() && main.getString(R.string.congratulations).equals(done.statusText.getText().toString()));

    done.actionButton.performClick();
    Intent share = shadowOf(main).getNextStartedActivity();
    // The started intent is a chooser; the ACTION_SEND intent travels inside it as EXTRA_INTENT.
    assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
    // A reward of 50_00 mission points; the total adds the 12000 run metres, giving 17000 for both
    // the runner and the squad.
    assertEquals(50_00, (int) profile().getTotalPointsMission());
    assertEquals(12000 + 50_00, (int) profile().getTotalPoints());
    assertEquals(12000 + 50_00, squadPoints(), 0);
  }

  @Test
  public void missionsWithoutAStartDateSortLastWhateverTheOrderTheyCameIn() {
    Mission dated = new Mission();
    dated.setStartDate(new Date(1767225600000L));
    sortsFirstInEitherOrder(dated, new Mission());
  }

  /** Sorting the two, given in either order, puts {@code first} ahead of {@code last}. */
  private static <T extends Comparable<? super T>> void sortsFirstInEitherOrder(T first, T last) {
    // Both input orders are tried, so a sort that just kept the given order could not pass.
    for (List<T> given : List.of(List.of(first, last), List.of(last, first))) {
      List<T> sorted = new ArrayList<>(given);
      Collections.sort(sorted);
      assertEquals(List.of(first, last), sorted);
    }
  }

  @Test
  public void theCollectiveMissionCardOpensItsScreenWithTheDistanceRun() throws Exception {
    // The run is stored before MainActivity is built, so the first dashboard load already includes
    // its 12 km.
    run(12000);
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
    SquadChallengeBinding2 home = home();
    await(() -> home.globalchallengeLayout.getVisibility() == View.VISIBLE);

    home.todoGlobalchallenge.card.performClick();
    GlobalMissionFragment mission = shown(GlobalMissionFragment.class);
    await(() -> "12 km".equals(mission.getBinding().hint.getText().toString()));
    assertEquals("1,000 km", mission.getBinding().status.getText().toString());
  }

  @Test
  public void aCollectiveMissionByLevelsOpensItsLevelsFilledWithTheDistanceRun() throws Exception {
    JsonObject global = server.referentials.get("globalmission:challenge-demo").get(0).getAsJsonObject();
    global.addProperty("mode", "levels");
    // Two levels of 10 and 90 km; the 12 km run below fills the first level completely.
    global.add("levels", JsonParser.parseString("[{_id:'l1', level:1, value:10, reward:5}, {_id:'l2', level:2, value:90, reward:50}]"));
    run(12000);
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
    home().todoGlobalchallenge.card.performClick();
    View levels = shown(LevelGlobalMissionFragment.class).requireView();
    // The instruction is formatted with "50", the reward of the second level.
    await(() -> shows(levels, "10 / 10 km") && shows(levels, String.format(main.getString(R.string.globalchallenge_instruction), "50")));
    assertTrue(shows(levels, "5 €")); // the reward of the full level
  }

  @Test
  public void theQuizCardOpensTheQuizAndTheAnswerIsSaved() throws Exception {
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
    card(home().recyclerViewQuiz, "How long is a marathon?").cardView.performClick();
    QuizBinding quiz = shown(QuizRunnerFragment.class).getBinding();
    // The correct answer is the second option, which the server stores as "B".
    assertEquals("42.195 km", quiz.option2Button.getText().toString());

    quiz.option2Button.performClick();
    quiz.answerButton1.performClick();
    await(() -> server.quizzes.get("quiz-1").has("~answer_" + users.getUser().user_id));
    assertEquals("B", server.quizzes.get("quiz-1").get("~answer_" + users.getUser().user_id).getAsString());
    await(() -> main.getString(R.string.congrats).equals(quiz.timerText.getText().toString()));
    // A correct answer earns 20_00 quiz points, which are also the whole total and the squad's
    // points, since no run was stored.
    assertEquals(20_00, (int) profile().getTotalPointsQuiz());
    assertEquals(20_00, (int) profile().getTotalPoints());
    assertEquals(20_00, squadPoints(), 0);

    main.onBackPressed();  // the dashboard again, which fetches the runner again: the profile page shows the bonus
    idle(10);
    home().boostLayout.performClick();
    TextView points = shown(UserProfileFragment.class).getBinding().followersText;
    // The profile page shows 2000 points as "20".
    await(() -> points.getText().toString().equals("20 " + main.getString(R.string.home_points_label)));
  }

  @Test
  public void quizAnswersWithoutADateSortLastWhateverTheOrderTheyCameIn() {
    // The date is only there to differ from the undated answer.
    QuizRunner answered = new QuizRunner();
    answered.setDateAnswered(new Date(1767225600000L));
    sortsFirstInEitherOrder(answered, new QuizRunner());
  }

  /** The home's marathon quiz opened and answered with its first, wrong option, until it shows the fail title. */
  private QuizBinding answerTheMarathonQuizWrong() throws Exception {
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
    card(home().recyclerViewQuiz, "How long is a marathon?").cardView.performClick();
    QuizBinding quiz = shown(QuizRunnerFragment.class).getBinding();
    quiz.option1Button.performClick();
    quiz.answerButton1.performClick();
    // The first option is wrong; the wait ends once timerText shows the fail title.
    await(() -> main.getString(R.string.popup_quiz_fail_title).equals(quiz.timerText.getText().toString()));
    return quiz;
  }

  @Test
  public void aWrongAnswerIsTooBadAndEarnsNothing() throws Exception {
    answerTheMarathonQuizWrong();
    assertEquals(0, (int) profile().getTotalPointsQuiz());
    assertEquals(0, squadPoints(), 0);
  }

  @Test
  public void aWrongAnswerShowsTheQuizLoseMessageAndItsAnswer() throws Exception {
    // Both texts are added before the quiz opens, so the fail screen can read them from the quiz.
    server.quizzes.get("quiz-1").add("you_loose", JsonParser.parseString("[{language:'en', name:'Not this time'}]"));
    server.quizzes.get("quiz-1").add("answer", JsonParser.parseString("[{language:'en', name:'A marathon is 42.195 km'}]"));
    QuizBinding quiz = answerTheMarathonQuizWrong();
    assertEquals("Not this time", quiz.header.getText().toString());
    assertEquals("A marathon is 42.195 km", quiz.questionText.getText().toString());
  }
}
