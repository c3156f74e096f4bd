/*
 * Drives MainActivity after a real login against a local SquadrServer that is started before each
 * test and stopped after it. Most tests log in through LoginActivity with logIn, then build
 * MainActivity from the intent that login starts. They then tap drawer rows, settings pages or
 * bottom tabs, and check either the next intent the app starts or the JSON the server holds for
 * the demo runner. Before login, tests edit the server's users and companies maps to set up a
 * case, and afterwards they read those maps to see what the app saved. Every step that depends on
 * a network answer or a fragment transaction is wrapped in await.
 */
package co.seldarel.squadr;

import static co.seldarel.squadr.Screens.find;
import static co.seldarel.squadr.LoginFlowTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.base.HostFragment;
import co.seldarel.squadr.chat.ChatFragment;
import co.seldarel.squadr.customs.BlockedViewPager;
import co.seldarel.squadr.customs.BottomMenuPagerAdapter;
import co.seldarel.squadr.customs.view.CustomButton;
import co.seldarel.squadr.customs.view.HintSpinner;
import co.seldarel.squadr.databinding.ItemSettingsChallengeBinding;
import co.seldarel.squadr.databinding.PopUpBasicBinding;
import co.seldarel.squadr.login.LoginAccountFragment;
import co.seldarel.squadr.onboarding.LoginScreenFragment;
import co.seldarel.squadr.presenter.factory.SettingsChallengesFragment;
import co.seldarel.squadr.presenter.factory.binding.TeamSettingsFragment;
import co.seldarel.squadr.presenter.factory.injection.ProfileSettingsFragment;
import co.seldarel.squadr.settings.account.SettingsAccountFragment;
import co.seldarel.squadr.settings.email.EmailSettingsView;
import co.seldarel.squadr.settings.email.SettingsEmailFragment;
import co.seldarel.squadr.socialwall.SocialWallFragment;
import co.seldarel.squadr.team.TeamFragment;
import co.seldarel.squadr.todo.TodoFragment;
import co.seldarel.squadr.units.SettingsFragment;
import co.seldarel.squadr.util2.PreferencesHelper;
import co.seldarel.squadr.views.activity.ActivityView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.SquadrServer;

/**
 * Jobs 29, 30, 31, 33 and 35: the drawer, its settings and the end of the challenge, from MainActivity; and the bottom
 * tabs that the drawer's navigator builds, each opening its page.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerJobsTest {
  /**
   * Used for preferences and strings, and through its shadow for the started-activity queue and
   * the package manager.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * A new instance for each test. Tests edit its users and companies maps directly to seed a case
   * and to read back what was saved.
   */
  private SquadrServer server;
  /**
   * Set by openSettings or by a test itself. shown reads this activity's fragment manager, so it
   * must be set before shown is called.
   */
  private MainActivity main;

  @Before
  public void startServer() throws Exception {
    server = StartHost.startServer();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /** The demo runner logs in by mail from the launcher; returns what LoginActivity starts next. */
  private Intent logIn() throws Exception {
    // Set before the launch, so that the launch reaches LoginScreenFragment, which the next line
    // waits for.
    new PreferencesHelper(app).putString("known_user", "true");
    LoginActivity login = Screens.launch(app);
    await(() -> find(login.getSupportFragmentManager(), LoginScreenFragment.class) != null);
    // The forgot text is the control tapped to reach LoginAccountFragment; the test waits for that
    // fragment before it uses the fragment's presenter.
    find(login.getSupportFragmentManager(), LoginScreenFragment.class).binding.forgotText.performClick();
    await(() -> find(login.getSupportFragmentManager(), LoginAccountFragment.class) != null);
    // Calls the presenter directly with the demo credentials instead of typing into the form's
    // fields.
    find(login.getSupportFragmentManager(), LoginAccountFragment.class).presenter
        .loginWithEmail(LoginFlowTest.DEMO_EMAIL, LoginFlowTest.DEMO_PASSWORD);
    // A one-cell array lets the lambda keep the intent it finds, since a lambda can only capture
    // effectively final locals.
    Intent[] next = new Intent[1];
    // getNextStartedActivity takes the intent off Robolectric's queue, so the first non-null
    // result is the one stored and returned.
    await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
    return next[0];
  }

  /** MainActivity after login, its drawer's settings row tapped. */
  private void openSettings() throws Exception {
    // setup runs create, start and resume with the intent that login started.
    main = Robolectric.buildActivity(MainActivity.class, logIn()).setup().get();
    main.findViewById(R.id.header_settings_container).performClick();
    await(() -> find(main.getSupportFragmentManager(), SettingsFragment.class) != null);
  }

  /**
   * Waits until a fragment of the type is both added and has a view, then looks it up again, so
   * requireView on the result does not throw.
   */
  private <T extends Fragment> T shown(Class<T> type) throws InterruptedException {
    await(() -> find(main.getSupportFragmentManager(), type) != null && find(main.getSupportFragmentManager(), type).getView() != null);
    return find(main.getSupportFragmentManager(), type);
  }

  /** An app on the device that handles this action for this scheme (a browser, a mail app). */
  private void handler(String action, String scheme) {
    // The component is named after the scheme: "https" gives
    // org.example.https/org.example.https.Open.
    ComponentName app = new ComponentName("org.example." + scheme, "org.example." + scheme + ".Open");
    IntentFilter filter = new IntentFilter(action);
    // The default category is added because implicit intents passed to startActivity only match
    // filters that include it.
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    filter.addDataScheme(scheme);
    // Registers the activity, then its filter, so implicit intents for this action and scheme
    // resolve to it.
    shadowOf(this.app.getPackageManager()).addActivityIfNotPresent(app);
    shadowOf(this.app.getPackageManager()).addIntentFilterForActivity(app, filter);
  }

  /**
   * Picks the first user whose email equals the demo address. Optional.get throws
   * NoSuchElementException when there is none.
   */
  private JsonObject demo() {
    return server.users.values().stream().filter(u -> LoginFlowTest.DEMO_EMAIL.equals(u.get("email").getAsString())).findFirst().get();
  }

  @Test
  public void job30EmailRowChecksTheAddressThenSavesIt() throws Exception {
    // Fetched before settings open, because the final await reads this same object for the saved
    // address.
    JsonObject runner = demo();
    openSettings();
    main.findViewById(R.id.settings_email_container).performClick();
    View page = shown(SettingsEmailFragment.class).requireView();
    EditText email = page.findViewById(EmailSettingsView.Ids.getEmail());
    // An address without an @ is refused on save with the login_email_not_found toast.
    email.setText("not-an-address");
    page.findViewById(R.id.topBarTextButtonRight).performClick();
    assertEquals(app.getString(R.string.login_email_not_found), ShadowToast.getTextOfLatestToast());
    email.setText("moved.runner@squadr.test");
    page.findViewById(R.id.topBarTextButtonRight).performClick();
    // The second save must reach the server, which shows as the new address on the runner's
    // record.
    await(() -> "moved.runner@squadr.test".equals(runner.get("email").getAsString()));
  }

  @Test
  public void job29AccountPageScrollsDownToTheLogout() throws Exception {
    openSettings();
    View page = shown(SettingsAccountFragment.class).requireView();
    // Scrolls to twice the page height, past the end, then waits until the disconnect label has an
    // on-screen rectangle before tapping it.
    LoginFlowTest.views(page, ScrollView.class).get(0).scrollTo(0, page.getHeight() * 2);
    await(() -> Screens.labelled(page, app.getString(R.string.settings_disconnect)).getGlobalVisibleRect(new Rect()));
    Screens.labelled(page, app.getString(R.string.settings_disconnect)).performClick();
    // Disconnecting starts LoginActivity.
    assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void job29VoiceChoiceShowsWhatTheServerHolds() throws Exception {
    // Set on the server before login, so that the account page loads 0 and the speech preference
    // reads "off".
    demo().addProperty("speechOn", 0);
    openSettings();
    shown(SettingsAccountFragment.class);
    assertEquals("off", PreferencesHelper.Companion.getSpeech());  // the audio row shows, and keeps, the server's "no"
  }

  @Test
  public void job31ChallengeProfileSavesTheHeightPicked() throws Exception {
    // Adds extra_fields to the challenge-demo company's options, so the profile page offers height
    // and weight pickers.
    server.companies.get("challenge-demo").getAsJsonObject("options").add("extra_fields", JsonParser.parseString("['height','weight']"));
    openSettings();
    // The second radio button on the settings page leads to SettingsChallengesFragment, which the
    // next line waits for.
    LoginFlowTest.views(shown(SettingsFragment.class).requireView(), RadioButton.class).get(1).performClick();
    RecyclerView challenges = LoginFlowTest.views(shown(SettingsChallengesFragment.class).requireView(), RecyclerView.class).get(0);
    await(() -> challenges.getChildCount() > 0);
    // Tapping the challenge row's container opens ProfileSettingsFragment; tapping its header (see
    // job31QuitAsCaptainKeepsTheSquad) opens TeamSettingsFragment.
    DataBindingUtil.<ItemSettingsChallengeBinding>getBinding(challenges.getChildAt(0)).container.performClick();
    View page = shown(ProfileSettingsFragment.class).requireView();
    Screens.pick(LoginFlowTest.views(page, HintSpinner.class).get(0), 5); // 35 cm
    page.findViewById(R.id.topBarTextButtonRight).performClick();
    // The demo runner's first profile, taken from its "~profiles" array.
    JsonObject profile = demo().getAsJsonArray("~profiles").get(0).getAsJsonObject();
    // The picked value must be saved under height as the string "35".
    await(() -> profile.has("height") && "35".equals(profile.get("height").getAsString()));
  }

  @Test
  public void job31QuitAsCaptainKeepsTheSquad() throws Exception {
    openSettings();
    LoginFlowTest.views(shown(SettingsFragment.class).requireView(), RadioButton.class).get(1).performClick();
    RecyclerView challenges = LoginFlowTest.views(shown(SettingsChallengesFragment.class).requireView(), RecyclerView.class).get(0);
    await(() -> challenges.getChildCount() > 0);
    DataBindingUtil.<ItemSettingsChallengeBinding>getBinding(challenges.getChildAt(0)).headerLayout.performClick();
    // The first CustomButton on team settings opens a popup, and the test confirms it by tapping
    // the popup's messageText view.
    LoginFlowTest.views(shown(TeamSettingsFragment.class).requireView(), CustomButton.class).get(0).performClick();
    ViewGroup dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
    DataBindingUtil.<PopUpBasicBinding>getBinding(dialog.getChildAt(0)).messageText.performClick();
    JsonObject profile = demo().getAsJsonArray("~profiles").get(0).getAsJsonObject();
    // After quitting, the profile is no longer captain but keeps squad-road-runners as its
    // squad_id.
    await(() -> !profile.get("is_captain").getAsBoolean());
    assertEquals("squad-road-runners", profile.get("squad_id").getAsString());
  }

  @Test
  public void job33DrawerRowsOpenWhatTheirLabelsName() throws Exception {
    main = Robolectric.buildActivity(MainActivity.class, logIn()).setup().get();
    // Tapping the about-us header expands its section, which exposes the rows tapped below.
    main.findViewById(R.id.header_aboutus_container).performClick();
    assertTrue(main.<co.seldarel.squadr.customs.view.ExpandableLayout>findViewById(R.id.expandable_container_aboutus).isExpanded());
    // Registers handlers for both intents, so the view and send-to intents resolve before the rows
    // are tapped.
    handler(Intent.ACTION_VIEW, "https");
    handler(Intent.ACTION_SENDTO, "mailto");
    // rows and links are paired by index: terms with link_cgu, privacy with link_privacy, faq with
    // link_faq. Each tap must start an intent whose data string is that link.
    int[] rows = {R.id.container_aboutus_terms, R.id.container_aboutus_privacy, R.id.container_aboutus_faq};
    int[] links = {R.string.link_cgu, R.string.link_privacy, R.string.link_faq};
    for (int i = 0; i < rows.length; i++) {
      main.findViewById(rows[i]).performClick();
      assertEquals(app.getString(links[i]), shadowOf(app).getNextStartedActivity().getDataString());
    }
    main.findViewById(R.id.container_aboutus_contact).performClick();
    // The contact row starts a chooser. The wrapped send-to intent is read back from EXTRA_INTENT.
    Intent chooser = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_SENDTO, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
  }

  @Test
  public void job35EndedChallengeLandsOnChallengeEndActivity() throws Exception {
    // Gives the company an end_challenge in the past, so MainActivity sends the runner to
    // ChallengeEndActivity right after setup.
    server.companies.get("challenge-demo").addProperty("end_challenge", "2025-01-01T00:00:00.000+0000");
    main = Robolectric.buildActivity(MainActivity.class, logIn()).setup().get();
    Intent end = shadowOf(app).getNextStartedActivity();
    assertEquals(ChallengeEndActivity.class.getName(), end.getComponent().getClassName());
    ChallengeEndActivity screen = Robolectric.buildActivity(ChallengeEndActivity.class, end).setup().get();
    // the dashboard's runner fetch checks the end again: the host gives that start to the end screen on top
    assertNull(StartHost.settle(screen));
    // The end screen's logout button starts Splashscreen.
    screen.findViewById(R.id.btn_logout).performClick();
    assertEquals(Splashscreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void eachBottomTabOpensItsPage() throws Exception {
    main = Robolectric.buildActivity(MainActivity.class, logIn()).setup().get();
    TabLayout tabs = main.findViewById(R.id.bottom_menu);
    BlockedViewPager pager = main.findViewById(R.id.view_pager);
    // Maps each tab's title text to the fragment class that its page must host.
    Map<String, Class<? extends Fragment>> pages = new HashMap<>();
    pages.put(app.getString(R.string.bottomMenu_home), TodoFragment.class);
    pages.put(app.getString(R.string.settings_help_team_title), TeamFragment.class);
    pages.put(app.getString(R.string.bottom_menu_move), ActivityView.class);
    pages.put(app.getString(R.string.bottomMenu_socialwall), SocialWallFragment.class);
    pages.put(app.getString(R.string.bottomMenu_message), ChatFragment.class);
    // There must be exactly one tab for each pager page.
    assertEquals(pager.getAdapter().getCount(), tabs.getTabCount());
    // the first tab is open from the start; the others in turn, then back to the first
    for (int n = 1; n <= tabs.getTabCount(); n++) {
      // n runs from 1 to the tab count, so i visits every index but 0 and then 0 last. With five
      // tabs, i takes 1, 2, 3, 4, 0.
      int i = n % tabs.getTabCount();
      TabLayout.Tab tab = tabs.getTabAt(i);
      tab.view.performClick();
      // The expected page class is found through the tab's custom title view, the R.id.title
      // inside it.
      Class<? extends Fragment> type = pages.get(((TextView) tab.getCustomView().findViewById(R.id.title)).getText().toString());
      HostFragment page = ((BottomMenuPagerAdapter) pager.getAdapter()).getRegisteredFragment(i);
      // Waits until the pager is on i, the registered HostFragment has a view, and its
      // hosted_fragment child is of the expected type.
      await(() -> pager.getCurrentItem() == i && page.getView() != null
          && type.isInstance(page.getChildFragmentManager().findFragmentById(R.id.hosted_fragment)));
      // The page's left edge equals the pager's scroll offset, which means this page is the one
      // scrolled into view.
      assertEquals(pager.getScrollX(), page.requireView().getLeft());
    }
  }
}
