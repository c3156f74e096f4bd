package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.callbacks.MissionDetailFragment;
import co.seldarel.squadr.databinding.MissionBinding;
import co.seldarel.squadr.databinding.QuizBinding;
import co.seldarel.squadr.databinding.SquadChallengeBinding2;
import co.seldarel.squadr.databinding.TodoItemBinding;
import co.seldarel.squadr.globalchallenge.GlobalMissionFragment;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.quizrunner.QuizRunnerFragment;
import co.seldarel.squadr.realmmodels.missions.RealmMission;
import co.seldarel.squadr.todo.TodoFragment;
import co.seldarel.squadr.tools.push.MSRFirebaseMessagingService;
import com.bluelinelabs.logansquare.LoganSquare;
import io.realm.Realm;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.SquadrServer;

/**
 * Jobs 12-15: the home dashboard MainActivity opens after login, and its mission, collective-mission
 * and quiz cards, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
  private SquadrServer server;
  private MSRFirebaseMessagingService push;
  private LoggedUserProvider users;
  private MainActivity main;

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

  private static void idle(int steps) throws InterruptedException {
    for (int i = 0; i < steps; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
  }

  private static void await(BooleanSupplier condition) throws InterruptedException {
    boolean reached = false;
    for (int i = 0; i < 100 && !(reached = condition.getAsBoolean()); i++) {
      idle(1);
    }
    assertTrue("condition not reached", reached);
  }

  private static <T extends Fragment> T find(FragmentManager fragments, Class<T> type) {
    for (Fragment f : fragments.getFragments()) {
      if (type.isInstance(f) && f.isResumed()) return type.cast(f);
      T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
      if (child != null) return child;
    }
    return null;
  }

  private <T extends Fragment> T shown(Class<T> type) throws InterruptedException {
    await(() -> find(main.getSupportFragmentManager(), type) != null);
    return find(main.getSupportFragmentManager(), type);
  }

  /** The home tab once its lists are filled from the stand-in (two missions, one quiz). */
  private SquadChallengeBinding2 home() throws InterruptedException {
    SquadChallengeBinding2 home = DataBindingUtil.getBinding(shown(TodoFragment.class).getView());
    await(() -> "2".equals(home.textMissionsSecondary.getText().toString()) && "1".equals(home.textQuizSecondary.getText().toString()));
    return home;
  }

  /** The card of the list that shows this name, scrolling the list to it. */
  private static TodoItemBinding card(RecyclerView list, String name) throws InterruptedException {
    for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
      list.scrollToPosition(position);
      idle(2);
      for (int i = 0; i < list.getChildCount(); i++) {
        TodoItemBinding card = DataBindingUtil.getBinding(list.getChildAt(i));
        if (card != null && name.equals(card.nameText.getText().toString())) return card;
      }
    }
    throw new AssertionError("no card " + name);
  }

  @Test
  public void dashboardSettlesWithItsCardsAndReloadsOnceOnAProfileChange() throws Exception {
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
    SquadChallengeBinding2 home = home();
    idle(20);
    assertEquals(View.VISIBLE, home.globalchallengeLayout.getVisibility());
    assertTrue(home.recyclerViewMissions.getChildCount() > 0 && home.recyclerViewQuiz.getChildCount() > 0);
    assertEquals(1, (int) server.requests.get("GET missions"));

    users.onNextUserProfile(users.getCurrentProfile());
    idle(20);
    assertEquals(2, (int) server.requests.get("GET missions"));
    assertEquals(2, (int) server.requests.get("GET quizzes"));
    try (Realm realm = Realm.getDefaultInstance()) {
      assertEquals(2, realm.where(RealmMission.class).equalTo("userId", users.getUser().user_id).count());
    }
  }

  @Test
  public void aMissionOpensItsDetailWhereParticipateJoinsTheSquadsContributors() throws Exception {
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
    card(home().recyclerViewMissions, "Squad 50 km").cardView.performClick();
    MissionBinding detail = DataBindingUtil.getBinding(shown(MissionDetailFragment.class).getView());
    assertEquals("Squad 50 km", detail.titleView.getText().toString());

    detail.actionButton.performClick();
    await(() -> server.missions.get("mission-squad-50k").has("~joined_" + users.getUser().user_id));
    main.onBackPressed();
    idle(10);
    card(home().recyclerViewMissions, "Squad 50 km").cardView.performClick();
    MissionBinding joined = DataBindingUtil.getBinding(shown(MissionDetailFragment.class).getView());
    await(() -> joined.listContributors.getAdapter().getItemCount() == 2);
  }

  @Test
  public void theCollectiveMissionCardOpensItsScreenWithTheDistanceRun() throws Exception {
    Run started = push.srRouter.startRun(LoganSquare.parse("{\"activity_type\":\"running\"}", Run.class)).blockingGet();
    push.srRouter.sendRun(LoganSquare.parse("{\"_id\":\"" + started.run_id
        + "\",\"activity_type\":\"running\",\"distance\":12000,\"duration\":3600}", Run.class)).blockingGet();
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
    SquadChallengeBinding2 home = home();
    await(() -> home.globalchallengeLayout.getVisibility() == View.VISIBLE);

    home.todoGlobalchallenge.card.performClick();
    GlobalMissionFragment mission = shown(GlobalMissionFragment.class);
    await(() -> "12 km".equals(mission.getBinding().hint.getText().toString()));
    assertEquals("1,000 km", mission.getBinding().status.getText().toString());
  }

  @Test
  public void theQuizCardOpensTheQuizAndTheAnswerIsSaved() throws Exception {
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
    card(home().recyclerViewQuiz, "How long is a marathon?").cardView.performClick();
    QuizBinding quiz = shown(QuizRunnerFragment.class).getBinding();
    assertEquals("42.195 km", quiz.option2Button.getText().toString());

    quiz.option2Button.performClick();
    quiz.answerButton1.performClick();
    await(() -> server.quizzes.get("quiz-1").has("~answer_" + users.getUser().user_id));
    assertEquals("B", server.quizzes.get("quiz-1").get("~answer_" + users.getUser().user_id).getAsString());
    await(() -> main.getString(R.string.congrats).equals(quiz.timerText.getText().toString()));
  }
}
