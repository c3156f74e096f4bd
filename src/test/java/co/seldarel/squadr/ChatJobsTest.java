/*
 * Drives MainActivity under Robolectric through the messages, search, social wall and push flows,
 * and checks what the screens show against the state the local server holds. Each test starts in
 * signedIn, which boots the server and signs the device in through the messaging service; the
 * tests then reuse that service's logged-user provider and router, and mainScreen builds the
 * activity. A second runner acts through REST calls and socket events. waitFor polls until a
 * condition holds, and with a condition that never holds it simply lets pending work run for the
 * given span.
 */
package co.seldarel.squadr;

import static co.seldarel.squadr.Screens.find;
import static co.seldarel.squadr.Screens.tab;
import static co.seldarel.squadr.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.base.ChatConversationFragment;
import co.seldarel.squadr.chat.ChatFragment;
import co.seldarel.squadr.databinding.CardItemBinding;
import co.seldarel.squadr.databinding.ChallengeDetailBinding;
import co.seldarel.squadr.databinding.ChatConversationPrivateBinding;
import co.seldarel.squadr.databinding.FragmentSearchBinding;
import co.seldarel.squadr.databinding.ListItemBinding;
import co.seldarel.squadr.databinding.ProfileTextBinding;
import co.seldarel.squadr.databinding.SocialWallBinding;
import co.seldarel.squadr.databinding.SquadChallengeBinding;
import co.seldarel.squadr.databinding.TeamManagementPopUpBinding;
import co.seldarel.squadr.models.chat.Chat;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.popups2.TeamManagementDialog;
import co.seldarel.squadr.search.SearchFragment;
import co.seldarel.squadr.socialwall.SocialWallFragment;
import co.seldarel.squadr.stats.RunDetailFragment;
import co.seldarel.squadr.team.TeamFragment;
import co.seldarel.squadr.tools.push.MSRFirebaseMessagingService;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import io.socket.client.IO;
import io.socket.client.Socket;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.SquadrServer;

/**
 * Jobs 25, 26, 27 and 32: chat, search, social wall and push, from the main screen's tabs (the
 * HostFragment pages MainActivity shows by view id) against the server stand-in, with another
 * runner acting through its REST API.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
  /**
   * Used only to reach the NotificationManager in the push tests.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  private SquadrServer server;
  /**
   * The service built here also supplies the loggedUserProvider and srRouter that the tests read,
   * so it must exist before any screen is opened.
   */
  private MSRFirebaseMessagingService push;
  private LoggedUserProvider users;
  private MainActivity main;
  /**
   * Kept so a test can hand a later Intent to the same running activity through newIntent.
   */
  private ActivityController<MainActivity> running;

  /**
   * Each test gets a fresh server and a fresh sign-in. The wait blocks until the provider has a
   * user, because chatWith and the message bodies read users.getUser().
   */
  @Before
  public void signedIn() throws Exception {
    server = StartHost.startServer();
    push = Robolectric.buildService(MSRFirebaseMessagingService.class).create().get();
    users = push.loggedUserProvider;
    Screens.signIn(push, "device-chat");
    waitFor(() -> users.getUser() != null, 100);
  }

  /**
   * intent is null for a plain launch, or a notification's saved Intent to start on a
   * conversation. setup() runs the activity through to resumed, and the short pause lets the tabs
   * begin their first loads.
   */
  private void mainScreen(Intent intent) throws InterruptedException {
    running = Robolectric.buildActivity(MainActivity.class, intent).setup();
    main = running.get();
    waitFor(() -> false, 20);
  }

  /**
   * The method waits first for the conversation fragment to attach and then for its list to hold
   * at least one item. Callers therefore get a screen whose messages have loaded, so it suits only
   * chats that already have messages.
   */
  private ChatConversationPrivateBinding conversation() throws InterruptedException {
    waitFor(() -> find(main.getSupportFragmentManager(), ChatConversationFragment.class) != null, 100);
    ChatConversationPrivateBinding screen = DataBindingUtil.getBinding(find(main.getSupportFragmentManager(), ChatConversationFragment.class).getView());
    waitFor(() -> screen.messagesList.getAdapter().getItemCount() > 0, 60);
    return screen;
  }

  /** The unread badge on the messages tab. */
  private boolean badge() {
    // Tab index 4 is the messages tab. The badge counts as shown only when nb_total_count is
    // VISIBLE, not merely when it holds text.
    TabLayout tabs = main.findViewById(R.id.bottom_menu);
    return tabs.getTabAt(4).getCustomView().findViewById(R.id.nb_total_count).getVisibility() == View.VISIBLE;
  }

  /**
   * The call asks the server, as the other runner, for the private chat between that runner and
   * the signed-in user, and returns the chat's _id for later message posts and socket events.
   */
  private String chatWith(OtherRunner other) throws Exception {
    return other.call("GET", "chats?type=private_chat&company_id=challenge-demo&from_runner=" + other.id + "&to_runner="
        + users.getUser().user_id, null).getAsJsonObject().get("_id").getAsString();
  }

  /** Another runner's phone tells the chat's room that its runner is writing. */
  private Socket writes(OtherRunner other, String chatId) throws Exception {
    // This is a separate socket client, not the app's own. Emitting isWriting with the chat id and
    // the sender's id is what should raise the app's typing indicator. The socket is returned so
    // the caller can close it.
    Socket socket = IO.socket(server.socketUrl()).connect();
    socket.emit("isWriting", new JSONObject().put("chat_id", chatId).put("from_user_id", other.id));
    return socket;
  }

  @Test
  public void runnersWriteToEachOtherAndReadingClearsTheCounts() throws Exception {
    OtherRunner lea = new OtherRunner(server, "lea@squadr.test", "Lea", "squad-night-owls");
    String chatId = chatWith(lea);
    mainScreen(null);
    // The message is posted while the main screen is already running, so the badge that follows
    // has to come from an update the screen receives after it opened.
    lea.call("POST", "messages", "{chat_id:'" + chatId + "', to:'" + users.getUser().user_id + "', message:'Hi Demo'}");
    waitFor(this::badge, 60);
    assertTrue(badge());

    SquadChallengeBinding feed = DataBindingUtil.getBinding(tab(main, 4, ChatFragment.class).getView());
    waitFor(() -> feed.recyclerView.getChildCount() > 0, 100);
    ProfileTextBinding row = DataBindingUtil.getBinding(feed.recyclerView.getChildAt(0));
    // The first row names the sender, and its subtitle holds the unread count: "1" for the single
    // message posted.
    assertEquals("Lea", row.descriptionText.getText().toString());
    assertEquals("1", row.subtitleText.getText().toString());
    // Opening the row leads to the conversation; conversation() then waits until the incoming
    // message is listed.
    feed.recyclerView.getChildAt(0).performClick();
    ChatConversationPrivateBinding screen = conversation();
    assertEquals(View.GONE, screen.typingIndicatorLayout.getVisibility());
    Socket leaWrites = writes(lea, chatId);
    waitFor(() -> screen.typingIndicatorLayout.getVisibility() == View.VISIBLE, 60);
    // The socket is closed once the indicator shows. The title is expected to read chat_iswriting
    // formatted with the writer's name.
    leaWrites.close();
    assertEquals(main.getString(R.string.chat_iswriting, "Lea"), screen.titleText.getText().toString());
    screen.messageInput.setText("Hi Lea");
    // In this layout nameText works as the send control, so the click sends whatever messageInput
    // holds.
    screen.nameText.performClick();
    // The wait covers both the badge clearing and the server storing the reply, so neither check
    // below races the network.
    waitFor(() -> !badge() && server.messages.values().stream().anyMatch(m -> m.toString().contains("Hi Lea")), 60);
    assertTrue(!badge());
    // The reply is confirmed from the other side, through the other runner's own message-list
    // call.
    assertTrue(lea.call("POST", "messages/list", "{chat_id:'" + chatId + "', is_chat:true}").toString().contains("Hi Lea"));

    // Back returns to the feed. The same feed binding is read again, and the row's unread subtitle
    // must now be hidden.
    main.onBackPressed();
    waitFor(() -> false, 20);
    ProfileTextBinding read = DataBindingUtil.getBinding(feed.recyclerView.getChildAt(0));
    assertTrue(read.subtitleText.getVisibility() != View.VISIBLE);
  }

  @Test
  public void offlineTheFeedShowsTheCountsOfItsLastFetch() throws Exception {
    OtherRunner lea = new OtherRunner(server, "lea@squadr.test", "Lea", "squad-night-owls");
    String write = "{chat_id:'" + chatWith(lea) + "', to:'" + users.getUser().user_id + "', message:'Hi'}";
    // One message exists before the first load. The second one, posted after the feed shows, is
    // picked up by the manual refresh, so the last fetch counts 2.
    lea.call("POST", "messages", write);
    mainScreen(null);
    ChatFragment messages = tab(main, 4, ChatFragment.class);
    SquadChallengeBinding feed = DataBindingUtil.getBinding(messages.getView());
    waitFor(() -> feed.recyclerView.getChildCount() > 0, 100);
    lea.call("POST", "messages", write);
    messages.onRefresh();
    waitFor(() -> false, 20);

    // With the server stopped, reopening the tab must rebuild the feed from what the last
    // successful fetch kept, not from the network.
    server.stop();
    SquadChallengeBinding offline = DataBindingUtil.getBinding(tab(main, 4, ChatFragment.class).getView());
    waitFor(() -> false, 20);
    ProfileTextBinding row = DataBindingUtil.getBinding(offline.recyclerView.getChildAt(0));
    // "2" is both unread messages: the one seen on the first load plus the one fetched by the
    // refresh.
    assertEquals("2", row.subtitleText.getText().toString());
  }

  @Test
  public void squadChatSendsAMessageAndListsIt() throws Exception {
    ChatConversationPrivateBinding screen = DataBindingUtil.getBinding(squadChat().getView());
    screen.messageInput.setText("Hello squad");
    screen.nameText.performClick();
    waitFor(() -> screen.messagesList.getAdapter().getItemCount() > 0, 100);
    // The server's copy must have a message field equal to the text exactly, not merely containing
    // it.
    assertTrue(server.messages.values().stream().anyMatch(m -> m.has("message") && "Hello squad".equals(m.get("message").getAsString())));
    assertTrue(screen.messagesList.getAdapter().getItemCount() > 0);
  }

  /** The squad's chat, opened from the messages tab; it has no messages yet. */
  private ChatConversationFragment squadChat() throws InterruptedException {
    mainScreen(null);
    ChatFragment messages = tab(main, 4, ChatFragment.class);
    // The squad and company come from the current profile, so the query describes the chat the app
    // itself would look up for this runner's squad.
    String squadId = users.getCurrentProfile().getSquad().squad_id;
    Map<String, Object> query = new HashMap<>();
    query.put("from_runner", users.getUser().user_id);
    query.put("to_runner", squadId);
    query.put("type", "squad");
    query.put("company_id", users.getCurrentProfile().getChallenge().getCompany_id());
    // The chat is fetched synchronously through the app's own router and handed to the presenter,
    // which opens the conversation without any tap on a row.
    messages.getPresenter().goToSquadChat(squadId, push.srRouter.getChat(query).blockingGet());
    waitFor(() -> find(main.getSupportFragmentManager(), ChatConversationFragment.class) != null, 100);
    waitFor(() -> false, 20);
    return find(main.getSupportFragmentManager(), ChatConversationFragment.class);
  }

  @Test
  public void tappingTheInputOfAChatWithNoMessagesYetLeavesItOpen() throws Exception {
    ChatConversationPrivateBinding screen = DataBindingUtil.getBinding(squadChat().getView());
    assertEquals(0, screen.messagesList.getAdapter().getItemCount());

    screen.messageInput.performClick(); // scrolls to the newest message, of which there is none
    waitFor(() -> false, 20);
    // The test passes if the conversation is still attached after the click, meaning the empty
    // list neither threw nor closed the screen.
    assertNotNull(find(main.getSupportFragmentManager(), ChatConversationFragment.class));
  }

  @Test
  public void aChatLeftForTheSquadPageLoadsAgainOnTheWayBack() throws Exception {
    ChatConversationFragment chat = squadChat();
    ChatConversationPrivateBinding screen = DataBindingUtil.getBinding(chat.getView());
    // Waiting for the first load to finish means the later check is made against a second load,
    // not the first one still running.
    waitFor(() -> screen.loadingBar.getVisibility() == View.GONE, 60);
    // Tapping subtitleText opens the squad page.
    screen.subtitleText.performClick();
    waitFor(() -> find(main.getSupportFragmentManager(), TeamFragment.class) != null, 60);
    main.onBackPressed();
    // A different root view shows that the fragment built its view again when popped back, rather
    // than keeping the old one.
    waitFor(() -> chat.getView() != null && chat.getView() != screen.getRoot(), 60);

    ChatConversationPrivateBinding back = DataBindingUtil.getBinding(chat.requireView());
    // The rebuilt view must finish its load, leaving loadingBar GONE instead of spinning.
    waitFor(() -> back.loadingBar.getVisibility() == View.GONE, 60);
    assertEquals(View.GONE, back.loadingBar.getVisibility());
  }

  @Test
  public void newMessageSearchFindsTheRunnerAndOpensAChatWithThem() throws Exception {
    new OtherRunner(server, "lea@squadr.test", "Lea", "squad-night-owls");
    mainScreen(null);
    SquadChallengeBinding messages = DataBindingUtil.getBinding(tab(main, 4, ChatFragment.class).getView());
    // On the messages tab, the top bar's icon opens search for a new message.
    messages.topBar.iconView.performClick();
    waitFor(() -> find(main.getSupportFragmentManager(), SearchFragment.class) != null, 100);
    FragmentSearchBinding screen = DataBindingUtil.getBinding(find(main.getSupportFragmentManager(), SearchFragment.class).getView());
    screen.searchInput.setText("Lea");
    waitFor(() -> screen.resultsList.getChildCount() > 0, 100);
    // Exactly one result is expected for the three-letter query: the other runner.
    assertEquals(1, screen.resultsList.getAdapter().getItemCount());

    screen.resultsList.getChildAt(0).performClick();
    waitFor(() -> find(main.getSupportFragmentManager(), ChatConversationFragment.class) != null, 100);
    ChatConversationPrivateBinding chat = DataBindingUtil.getBinding(find(main.getSupportFragmentManager(), ChatConversationFragment.class).getView());
    // The chat's subtitle fills in only once it has loaded, so the test waits for the name before
    // asserting it.
    waitFor(() -> "Lea".contentEquals(chat.subtitleText.getText()), 60);
    assertEquals("Lea", chat.subtitleText.getText().toString());
  }

  @Test
  public void searchShowsNoResultsForTextCutShortAndAClearButtonForPastedText() throws Exception {
    new OtherRunner(server, "lea@squadr.test", "Lea", "squad-night-owls");
    mainScreen(null);
    SquadChallengeBinding messages = DataBindingUtil.getBinding(tab(main, 4, ChatFragment.class).getView());
    messages.topBar.iconView.performClick();
    waitFor(() -> find(main.getSupportFragmentManager(), SearchFragment.class) != null, 100);
    FragmentSearchBinding screen = DataBindingUtil.getBinding(find(main.getSupportFragmentManager(), SearchFragment.class).getView());
    screen.searchInput.setText("Lea");
    screen.searchInput.setText("Le");  // before the answer for "Lea" is in
    // After the pause the list must be empty. An answer for the three-letter query must not fill
    // the list once the text has been cut back to two letters.
    waitFor(() -> false, 40);
    assertEquals(0, screen.resultsList.getAdapter().getItemCount());
    screen.clearButton.performClick();
    // No wait follows, so the clear button must already be visible after a single change that
    // jumped from empty to three letters.
    screen.searchInput.setText("Lea");  // pasted: three letters at once
    assertEquals(View.VISIBLE, screen.clearButton.getVisibility());
  }

  @Test
  public void socialWallShowsTheChallengePostsAndTheSquadsRuns() throws Exception {
    // The runner is placed in squad-road-runners, so its run becomes a post on that squad's wall,
    // which the mine filter lists below.
    OtherRunner lea = new OtherRunner(server, "lea@squadr.test", "Lea", "squad-road-runners");
    runs(lea);
    mainScreen(null);
    SocialWallBinding screen = DataBindingUtil.getBinding(tab(main, 3, SocialWallFragment.class).getView());
    // The default feed is expected to settle at exactly two items before the filter is switched.
    waitFor(() -> screen.feedList.getAdapter().getItemCount() == 2, 100);
    assertEquals(2, screen.feedList.getAdapter().getItemCount());

    // The mine filter switches the content to commentsList, where the squad's run posts appear.
    screen.mineFilterButton.performClick();
    waitFor(() -> screen.commentsList.getChildCount() > 0, 100);
    ListItemBinding post = DataBindingUtil.getBinding(screen.commentsList.getChildAt(0));
    assertTrue(post.title.getText().toString().contains("Lea"));
    assertTrue(post.subtitle.length() > 0); // its date
    assertEquals("50", post.nameText.getText().toString()); // 5 km, 10 points a km
    // Tapping the post opens that run's detail screen.
    post.getRoot().performClick();
    waitFor(() -> find(main.getSupportFragmentManager(), RunDetailFragment.class) != null, 60);
    assertNotNull(find(main.getSupportFragmentManager(), RunDetailFragment.class));
  }

  /** Another runner's run, ended: a team post on the wall of its squad. */
  private static void runs(OtherRunner runner) throws Exception {
    // Starts a run and ends it at 5000 m and 1800 s through the REST API; the 5 km is what the
    // wall's "50" points check relies on.
    String runId = runner.call("POST", "runs/start", "{activity_type:'running'}").getAsJsonObject().get("_id").getAsString();
    runner.call("POST", "runs/end", "{_id:'" + runId + "', distance:5000, duration:1800, activity_type:'running'}");
  }

  @Test
  public void theWallHearsARefreshAfterARunOpenedFromItIsClosed() throws Exception {
    OtherRunner lea = new OtherRunner(server, "lea@squadr.test", "Lea", "squad-road-runners");
    runs(lea);
    mainScreen(null);
    ((TabLayout) main.findViewById(R.id.bottom_menu)).getTabAt(3).select();
    waitFor(() -> find(main.getSupportFragmentManager(), SocialWallFragment.class) != null, 100);
    SocialWallFragment wall = find(main.getSupportFragmentManager(), SocialWallFragment.class);
    SocialWallBinding screen = DataBindingUtil.getBinding(wall.requireView());
    screen.mineFilterButton.performClick();
    waitFor(() -> screen.commentsList.getChildCount() > 0, 100);
    // The count before leaving, so the refresh below can be shown to add exactly the one new run.
    int shown = screen.commentsList.getAdapter().getItemCount();
    screen.commentsList.getChildAt(0).performClick(); // the run, in the wall's tab
    waitFor(() -> find(main.getSupportFragmentManager(), RunDetailFragment.class) != null, 60);
    main.onBackPressed();
    // Waits until the wall has a view again after back, before a second run is posted.
    waitFor(() -> wall.getView() != null, 60);

    runs(lea);
    // The refresh callback is invoked directly, as a pull would trigger it. The wall, back from
    // the detail screen, must still answer it and list shown + 1 posts.
    wall.onRefresh(); // pulled
    // The binding is fetched again, because the view in place after returning may not be the one
    // bound before.
    SocialWallBinding back = DataBindingUtil.getBinding(wall.requireView());
    waitFor(() -> back.commentsList.getAdapter().getItemCount() > shown, 100);
    assertEquals(shown + 1, back.commentsList.getAdapter().getItemCount());
  }

  @Test
  public void anInvitedRunnerLogsInAndTheInvitationInTheFeedOpensTheSquadToJoin() throws Exception {
    OtherRunner lea = new OtherRunner(server, "lea@squadr.test", "Lea", "squad-night-owls");
    Screens.signIn(push, "device-sam", "sam@squadr.test"); // the seed's squadmate, on this phone now
    // Waits for the provider to switch to the second sign-in, so the invite below targets the new
    // user's id.
    waitFor(() -> "sam@squadr.test".equals(users.getUser().email), 100);
    lea.call("POST", "squads/invite", "{invited_user_id:'" + users.getUser().user_id + "', company_id:'challenge-demo', message:'Night Owls'}");
    mainScreen(null);
    SquadChallengeBinding feed = DataBindingUtil.getBinding(tab(main, 4, ChatFragment.class).getView());
    waitFor(() -> feed.recyclerView.getChildCount() > 0, 100);
    ProfileTextBinding row = DataBindingUtil.getBinding(feed.recyclerView.getChildAt(0));
    // The first feed row is headed with the invitation header string, not a runner's name.
    assertEquals(main.getString(R.string.popup_invit_end_header), row.nameText.getText().toString());

    feed.recyclerView.getChildAt(0).performClick();
    ChatConversationPrivateBinding chat = conversation();
    // The invitation card is taken from the list's last child.
    View invitation = chat.messagesList.getChildAt(chat.messagesList.getChildCount() - 1);
    assertTrue(DataBindingUtil.<CardItemBinding>getBinding(invitation).title.getText().toString()
        .startsWith(main.getString(R.string.chat_invituser_invited, "Lea", "Night Owls")));
    DataBindingUtil.<CardItemBinding>getBinding(invitation).title.performClick();
    // A one-element array lets the lambda keep the fragment it found, for use after the wait.
    TeamFragment[] squad = new TeamFragment[1];
    // Matching on the squad_id argument ensures the page shown is the invited squad's, not just
    // any TeamFragment.
    waitFor(() -> (squad[0] = find(main.getSupportFragmentManager(), TeamFragment.class)) != null
        && "squad-night-owls".equals(squad[0].requireArguments().getString("squad_id")), 60);
    ChallengeDetailBinding team = DataBindingUtil.getBinding(squad[0].getView());
    // The button must be both visible and given a listener, since a click made before the listener
    // is set would do nothing.
    waitFor(() -> team.joinButton.getVisibility() == View.VISIBLE && team.joinButton.hasOnClickListeners(), 60);
    team.joinButton.performClick();
    waitFor(() -> find(main.getSupportFragmentManager(), TeamManagementDialog.class) != null, 40);
    // The dialog's primary button confirms joining.
    DataBindingUtil.<TeamManagementPopUpBinding>getBinding(find(main.getSupportFragmentManager(), TeamManagementDialog.class).getView()).primaryButton.performClick();
    waitFor(() -> server.users.get(users.getUser().user_id).toString().contains("squad-night-owls"), 60);
    // The user record on the server must end up with squad_id set to the invited squad.
    assertTrue(server.users.get(users.getUser().user_id).toString().contains("\"squad_id\":\"squad-night-owls\""));

    SquadChallengeBinding after = DataBindingUtil.getBinding(tab(main, 4, ChatFragment.class).getView());
    // The pause lets the messages tab finish reloading before its rows are counted.
    waitFor(() -> false, 40);
    assertEquals(1, after.recyclerView.getAdapter().getItemCount()); // the chat with Lea, no row for the squad joined
    assertEquals(View.INVISIBLE, team.joinButton.getVisibility()); // the squad page reloaded as joined
  }

  @Test
  public void pushTokenIsRegisteredAndEachPushOpensItsConversation() throws Exception {
    push.onNewToken("token-chat");
    waitFor(() -> server.users.get(users.getUser().user_id).has("~gcm_token"), 100);
    // onNewToken must send the token to the server, which stores it on the user as ~gcm_token.
    assertEquals("token-chat", server.users.get(users.getUser().user_id).get("~gcm_token").getAsString());

    OtherRunner lea = new OtherRunner(server, "lea@squadr.test", "Lea", "squad-night-owls");
    JsonElement squadChat = lea.call("GET", "chats?type=squad&to_runner=squad-road-runners", null);
    JsonElement leaChat = lea.call("GET", "chats?type=private_chat&company_id=challenge-demo&from_runner=" + lea.id + "&to_runner="
        + users.getUser().user_id, null);
    String from = "{\"_id\":\"" + lea.id + "\"}";
    // Two pushes arrive, the squad chat's first and the private chat's second. Notification 0 is
    // expected below to open the private conversation.
    push.onMessageReceived(new RemoteMessage(Map.of("category", "message", "title", "Squad", "chat", squadChat.toString(), "fromRunner", from)));
    push.onMessageReceived(new RemoteMessage(Map.of("category", "message", "title", "Lea", "chat", leaChat.toString(), "fromRunner", from)));
    NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // Posting the notifications must have created the "default" channel.
    assertNotNull(notifications.getNotificationChannel("default"));

    // The shadows unwrap the notification's content PendingIntent into its saved Intent, which
    // launches the activity as a tap would.
    mainScreen(shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent());
    ChatConversationPrivateBinding chat = conversation();
    waitFor(() -> "Lea".contentEquals(chat.subtitleText.getText()), 60);
    assertEquals("Lea", chat.subtitleText.getText().toString());
  }

  @Test
  public void aNewTokenReachesTheServerBeforeOnNewTokenReturns() {
    // The user record is read before the call. The assertion reads the same object afterwards, so
    // the token has to land on it with no fetch in between.
    JsonObject me = server.users.get(users.getUser().user_id);
    push.onNewToken("token-stopped"); // the service may stop as soon as this returns
    // There is no waitFor here: the token must already be stored by the time onNewToken has
    // returned.
    assertEquals("token-stopped", me.get("~gcm_token").getAsString());
  }

  @Test
  public void aPushTappedWhileTheAppRunsOpensItsConversation() throws Exception {
    OtherRunner lea = new OtherRunner(server, "lea@squadr.test", "Lea", "squad-night-owls");
    JsonElement leaChat = lea.call("GET", "chats?type=private_chat&company_id=challenge-demo&from_runner=" + lea.id + "&to_runner="
        + users.getUser().user_id, null);
    mainScreen(null);
    push.onMessageReceived(new RemoteMessage(Map.of("category", "message", "title", "Lea", "chat", leaChat.toString(),
        "fromRunner", "{\"_id\":\"" + lea.id + "\"}")));
    NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // newIntent hands the tapped notification to the running activity instead of building a new
    // one.
    running.newIntent(shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent());
    ChatConversationPrivateBinding chat = conversation();
    waitFor(() -> "Lea".contentEquals(chat.subtitleText.getText()), 60);
    assertEquals("Lea", chat.subtitleText.getText().toString());

    // a squad chat's push, tapped over that conversation, opens its own
    push.onMessageReceived(new RemoteMessage(Map.of("category", "message", "title", "Squad",
        "chat", lea.call("GET", "chats?type=squad&to_runner=squad-road-runners", null).toString(), "fromRunner", "{\"_id\":\"" + lea.id + "\"}")));
    running.newIntent(shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent());
    ChatConversationFragment[] shown = new ChatConversationFragment[1];
    // The wait looks for a conversation whose type argument is squad, so the private conversation
    // still on screen does not satisfy it.
    waitFor(() -> (shown[0] = find(main.getSupportFragmentManager(), ChatConversationFragment.class)) != null
        && "squad".equals(shown[0].requireArguments().getString("type")), 60);
    assertEquals("squad", shown[0].requireArguments().getString("type"));
  }
}
