/*
 * Checks three chat rules under Robolectric without a server. One test feeds three messages into a
 * ChatMessagesAccess, built from a logged user and the real NetworkModule chain, and reads the
 * item list it publishes for sort order, day headers and bubble layouts. One test compares a
 * year-old message's posted label with a dd/MM/yy format. One test binds a squad chat notification
 * twice to a NotificationViewHolder and reads the subtitle. Each test builds its own objects, so
 * nothing but the application is shared between them.
 */
package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.accessmodels.ChatMessagesAccess;
import co.seldarel.squadr.adapters.ChatMessageItem;
import co.seldarel.squadr.databinding.ProfileTextBinding;
import co.seldarel.squadr.di.module.NetworkModule;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.chat.Chat;
import co.seldarel.squadr.models.chat.ChatUser;
import co.seldarel.squadr.models.chat.Message;
import co.seldarel.squadr.models.notification.Notification;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.ui.feed.NotificationViewHolder;
import co.seldarel.squadr.util2.PreferencesHelper;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules chat rests on: messages grouped by day and told apart by author; the unread badge. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {
  /**
   * The Robolectric application, used as the Context for preferences, resources and layout
   * inflation.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Builds a private-chat message in chat "chat-1" whose author id is from and whose posted date
   * is the calendar's current instant. For example, message("a", "other", day) carries the text
   * "text a".
   */
  private static Message message(String id, String from, Calendar at) {
    Message m = new Message();
    m.message_id = id;
    m.chat_id = "chat-1";
    m.message = "text " + id;
    m.type = Message.TYPE_PRIVATE_CHAT;
    m.from = new ChatUser();
    m.from.setUser_id(from);
    m.posted_date = at.getTime();
    return m;
  }

  @Test
  public void messagesAreSortedWithOneDateHeaderADayAndOwnOnesOnTheRight() {
    // The user is published through onNextUser, but getUser may only see it after queued
    // main-looper work has run.
    LoggedUserProvider users = new LoggedUserProvider(new PreferencesHelper(app));
    User me = new User();
    me.user_id = "me";
    users.onNextUser(me);
    // Idles the main looper until the published user becomes visible, at most 100000 passes, so
    // that the access built below already knows "me".
    for (int i = 0; i < 100000 && users.getUser() == null; i++) org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    ChallengeProfile profile = new ChallengeProfile();
    ResourceResolver resources = new ResourceResolver(app, users, profile);
    NetworkModule network = new NetworkModule();
    // The access is for "chat-1" between "me" and "other". Its router comes from NetworkModule's
    // providers, chained in the order cache, client, retrofit, router.
    ChatMessagesAccess chat = new ChatMessagesAccess(users,
        network.provideSRRouter(network.provideRetrofit(network.provideOkHttpClient(network.provideCache(app), users))),
        new ViewPagerNavigator(app, resources), "chat-1", "me", "other", Message.TYPE_PRIVATE_CHAT, profile, resources);
    // Three instants: day, five minutes later on the same day (later), and the same time on the
    // following day (next).
    Calendar day = Calendar.getInstance();
    day.set(2026, Calendar.MARCH, 10, 12, 0);
    Calendar later = (Calendar) day.clone();
    later.add(Calendar.MINUTE, 5);
    Calendar next = (Calendar) day.clone();
    next.add(Calendar.DAY_OF_MONTH, 1);
    // The messages arrive out of order, next-day first, so the list must be re-sorted by posted
    // date into a, b, c.
    chat.receiveMessage(message("c", "me", next));
    chat.receiveMessage(message("a", "other", day));
    chat.receiveMessage(message("b", "me", later));

    List<ChatMessageItem> items = chat.getMessagesSubject().getValue().getItems();
    assertEquals("a", items.get(0).getMessage().message_id);
    assertEquals("c", items.get(2).getMessage().message_id);
    // Only the first item of each day carries a header: a opens the first day, b shares that day,
    // and c opens the next.
    assertNotNull(items.get(0).getHeader());
    assertNull(items.get(1).getHeader());
    assertNotNull(items.get(2).getHeader());
    // a comes from "other" and takes the left bubble layout; b comes from "me" and takes the right
    // one.
    assertEquals(R.layout.item_chat_bulle_gauche, items.get(0).getLayoutRes());
    assertEquals(R.layout.item_chat_bulle_droite, items.get(1).getLayoutRes());
  }

  @Test
  public void aMessageFromThisDayLastYearShowsItsDate() {
    // Measured from the current date, so the expected label does not depend on when the test runs,
    // and formatted with the device's default locale.
    Calendar lastYear = Calendar.getInstance();
    lastYear.add(Calendar.YEAR, -1);
    assertEquals(new SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(lastYear.getTime()),
        message("old", "other", lastYear).getPosted());
  }

  @Test
  public void unreadBadgeShowsTheCountOnlyAboveZero() {
    // Inflates item_chat with no parent; the row holder below gets null as its first argument.
    ProfileTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app), R.layout.item_chat, null, false);
    NotificationViewHolder row = new NotificationViewHolder(null, binding);
    Notification squadChat = new Notification();
    squadChat.type = "squad_chat";
    squadChat.chat = new Chat();
    squadChat.unread_notifs = 3;
    // With three unread notifications, the subtitle is visible and shows the count as the text
    // "3".
    row.bind(squadChat);
    assertEquals(View.VISIBLE, binding.subtitleText.getVisibility());
    assertEquals("3", binding.subtitleText.getText().toString());

    // Rebinding the same notification with zero must hide the subtitle as INVISIBLE, which keeps
    // its layout space, rather than show "0".
    squadChat.unread_notifs = 0;
    row.bind(squadChat);
    assertEquals(View.INVISIBLE, binding.subtitleText.getVisibility());
  }
}
