package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import co.seldarel.squadr.base.ChatConversationFragment;
import co.seldarel.squadr.base.HostFragment;
import co.seldarel.squadr.chat.ChatFragment;
import co.seldarel.squadr.databinding.ChatConversationPrivateBinding;
import co.seldarel.squadr.databinding.FragmentSearchBinding;
import co.seldarel.squadr.databinding.SocialWallBinding;
import co.seldarel.squadr.models.chat.Chat;
import co.seldarel.squadr.models.combined.LoginResponse;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.search.SearchFragment;
import co.seldarel.squadr.socialwall.SocialWallFragment;
import co.seldarel.squadr.tools.push.MSRFirebaseMessagingService;
import co.seldarel.squadr.util2.Base64Encryptor;
import com.google.firebase.messaging.RemoteMessage;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.SquadrServer;

/**
 * Jobs 25, 26, 27 and 32: chat, search, social wall and push, from the main screen's tabs (the
 * HostFragment pages MainActivity shows by view id) against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private SquadrServer server;
  private MSRFirebaseMessagingService push;
  private LoggedUserProvider users;
  private MainActivity main;

  @Before
  public void signedInOnTheMainScreen() throws Exception {
    server = StartHost.startServer();
    push = Robolectric.buildService(MSRFirebaseMessagingService.class).create().get();
    users = push.loggedUserProvider;
    String salt = push.srRouter.getSession(Collections.singletonMap("device_id", "device-chat")).blockingGet().getSalt();
    LoginResponse login = push.srRouter.getAuth("runner@squadr.test", new Base64Encryptor(salt).encrypt("Squadr2026!"),
        "device-chat").blockingGet();
    users.setSessionToken(login.getSessionToken());
    users.onNextUser(login.getUser());
    users.onNextUserProfile(login.getUser().profiles.get(0));
    waitFor(() -> users.getUser() != null, 100);
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
    waitFor(() -> false, 20);
  }

  private static void waitFor(BooleanSupplier done, int steps) throws InterruptedException {
    for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
  }

  private static <T extends Fragment> T find(FragmentManager fragments, Class<T> type) {
    for (Fragment f : fragments.getFragments()) {
      if (type.isInstance(f)) return type.cast(f);
      T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
      if (child != null) return child;
    }
    return null;
  }

  /** The tab page for this view id, made visible as MainActivity's pager does. */
  private <T extends Fragment> T tab(int viewId, Class<T> type) throws InterruptedException {
    HostFragment page = HostFragment.Companion.newInstance(viewId);
    main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    page.setUserVisibleHint(true);
    waitFor(() -> find(page.getChildFragmentManager(), type) != null, 100);
    return find(page.getChildFragmentManager(), type);
  }

  @Test
  public void squadChatSendsAMessageAndListsIt() throws Exception {
    ChatFragment messages = tab(4, ChatFragment.class);
    String squadId = users.getCurrentProfile().getSquad().squad_id;
    Map<String, Object> query = new HashMap<>();
    query.put("from_runner", users.getUser().user_id);
    query.put("to_runner", squadId);
    query.put("type", "squad");
    query.put("company_id", users.getCurrentProfile().getChallenge().getCompany_id());
    Chat chat = push.srRouter.getChat(query).blockingGet();
    messages.getPresenter().goToSquadChat(squadId, chat);
    waitFor(() -> find(main.getSupportFragmentManager(), ChatConversationFragment.class) != null, 100);
    ChatConversationFragment conversation = find(main.getSupportFragmentManager(), ChatConversationFragment.class);
    waitFor(() -> false, 20);

    ChatConversationPrivateBinding screen = DataBindingUtil.getBinding(conversation.getView());
    screen.messageInput.setText("Hello squad");
    screen.nameText.performClick();
    waitFor(() -> server.messages.values().stream().anyMatch(m -> m.has("message") && "Hello squad".equals(m.get("message").getAsString())), 100);
    assertTrue(server.messages.values().stream().anyMatch(m -> m.has("message") && "Hello squad".equals(m.get("message").getAsString())));
    waitFor(() -> screen.messagesList.getAdapter().getItemCount() > 0, 100);
    assertTrue(screen.messagesList.getAdapter().getItemCount() > 0);
  }

  @Test
  public void newMessageSearchFindsTheRunner() throws Exception {
    ChatFragment messages = tab(4, ChatFragment.class);
    messages.getPresenter().onChatClick();
    waitFor(() -> find(main.getSupportFragmentManager(), SearchFragment.class) != null, 100);
    SearchFragment search = find(main.getSupportFragmentManager(), SearchFragment.class);
    FragmentSearchBinding screen = DataBindingUtil.getBinding(search.getView());
    screen.searchInput.setText("Demo");
    waitFor(() -> screen.resultsList.getAdapter() != null && screen.resultsList.getAdapter().getItemCount() > 0, 100);
    assertTrue(screen.resultsList.getAdapter().getItemCount() > 0);
  }

  @Test
  public void socialWallShowsTheChallengePosts() throws Exception {
    SocialWallFragment wall = tab(3, SocialWallFragment.class);
    SocialWallBinding screen = DataBindingUtil.getBinding(wall.getView());
    waitFor(() -> screen.feedList.getAdapter().getItemCount() == 2, 100);
    assertEquals(2, screen.feedList.getAdapter().getItemCount());
  }

  @Test
  public void pushTokenIsRegisteredAndAMessageOpensTheMainScreen() throws Exception {
    push.onNewToken("token-chat");
    waitFor(() -> server.users.get(users.getUser().user_id).has("~gcm_token"), 100);
    assertEquals("token-chat", server.users.get(users.getUser().user_id).get("~gcm_token").getAsString());

    push.onMessageReceived(new RemoteMessage(Map.of("category", "message", "title", "Squad")));
    NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    Intent open = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
    assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    assertEquals("message", open.getStringExtra("category"));
  }
}
