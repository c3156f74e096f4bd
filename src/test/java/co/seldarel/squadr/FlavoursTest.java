/*
 * Groups one Robolectric test class per flavour under JUnit's Enclosed runner. Each nested class
 * sets squadr.flavour in its own @BeforeClass, and the inherited @AfterClass clears it, so the
 * property holds only during that class. InFlavour starts and stops a server around each test and
 * provides the shared steps: the launch to the login screen, login by mail through
 * LoginAccountFragment's presenter, sign-up through CreateAccountFragment's presenter, and lookups
 * of fragments, the drawer binding and server users. Tests then walk the screens and check views,
 * toasts or the server's JSON.
 */
package co.seldarel.squadr;

import static co.seldarel.squadr.LoginFlowTest.DEMO_EMAIL;
import static co.seldarel.squadr.LoginFlowTest.DEMO_PASSWORD;
import static co.seldarel.squadr.LoginFlowTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.activation.ActivationFragment;
import co.seldarel.squadr.boost.view.CastSpellDialogFragment;
import co.seldarel.squadr.challenge.WhoFragment;
import co.seldarel.squadr.chat.ChatFragment;
import co.seldarel.squadr.chart.ChartFragment;
import co.seldarel.squadr.createaccount.CreateAccountFragment;
import co.seldarel.squadr.home.HomeFragment;
import co.seldarel.squadr.databinding.ActivityFragmentBinding;
import co.seldarel.squadr.databinding.AbstractSettingsBinding;
import co.seldarel.squadr.databinding.ChallengeItemBinding;
import co.seldarel.squadr.databinding.MailActivationBinding;
import co.seldarel.squadr.databinding.MainDrawerBinding;
import co.seldarel.squadr.databinding.PopUpValidateCancel2TextsBinding;
import co.seldarel.squadr.databinding.SquadChallengeBinding2;
import co.seldarel.squadr.joinchallenge.JoinChallengeFragment;
import co.seldarel.squadr.login.LoginAccountFragment;
import co.seldarel.squadr.onboarding.LoginScreenFragment;
import co.seldarel.squadr.todo.TodoFragment;
import co.seldarel.squadr.util2.PreferencesHelper;
import co.seldarel.squadr.views.activity.ActivityView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.SquadrServer;

/**
 * The jobs that other white-label flavours turn on (jobs 5, 6, 9, 34 and the challenge list, the ALM, RFV and
 * BPI variants), each from the launcher in a flavour chosen as the start command chooses it: the system property
 * squadr.flavour, read by ChallengeProfile, set before the app starts.
 */
@RunWith(Enclosed.class)
public class FlavoursTest {

  /** Starts the app in one flavour against the server stand-in, whose seed follows the same property. */
  abstract static class InFlavour {
    /**
     * Used for preferences and strings in every flavour.
     */
    final Application app = RuntimeEnvironment.getApplication();
    SquadrServer server;
    /**
     * Set by start; shown and logInFrom both read it, so start must run before them.
     */
    LoginActivity activity;

    @AfterClass
    public static void unsetFlavour() {
      // JUnit runs this inherited static method after each subclass's tests, which clears the
      // property before the next class starts.
      System.clearProperty("squadr.flavour");
    }

    @Before
    public void startServer() throws Exception {
      server = StartHost.startServer();
    }

    @After
    public void stopServer() {
      server.stop();
    }

    /** Launcher to the login screen of a returning user. */
    LoginScreenFragment start() throws Exception {
      // Set before the launch, so that the launch reaches LoginScreenFragment.
      new PreferencesHelper(app).putString("known_user", "true");
      activity = Screens.launch(app);
      return shown(LoginScreenFragment.class);
    }

    <T extends Fragment> T shown(Class<T> type) throws InterruptedException {
      // Only the fragment in login_container counts; the call waits until that fragment is of the
      // requested type.
      await(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.login_container)));
      return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.login_container));
    }

    /** The demo runner logs in by mail from the login screen's button that leads to the login form. */
    MainActivity logInFrom(View button) throws Exception {
      // The button is whichever control leads to the login form in the flavour: the forgot text in
      // most tests, the header's root in the ALM test.
      button.performClick();
      shown(LoginAccountFragment.class).presenter.loginWithEmail(DEMO_EMAIL, DEMO_PASSWORD);
      Intent[] next = new Intent[1];
      // Reads the next started intent from the login activity's shadow and builds MainActivity
      // from it.
      await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
      return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    static MainDrawerBinding drawer(MainActivity main) {
      // The content view's first child carries a MainDrawerBinding, which gives the drawer layout,
      // the drawer menu and the bottom menu.
      return DataBindingUtil.getBinding(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The fragment of this type that MainActivity's tabs show, once it is there. */
    static <T extends Fragment> T page(FragmentActivity main, Class<T> type) throws InterruptedException {
      Object[] found = new Object[1];
      // Searches every fragment of the activity, including nested child managers, until a fragment
      // of the type appears.
      await(() -> (found[0] = find(main.getSupportFragmentManager().getFragments().toArray(new Fragment[0]), type)) != null);
      return type.cast(found[0]);
    }

    /**
     * Searches depth first. A fragment that matches is returned before its children are searched,
     * otherwise its children are searched in order. An empty array gives null.
     */
    private static Fragment find(Fragment[] fragments, Class<?> type) {
      for (Fragment f : fragments) {
        Fragment inner = type.isInstance(f) ? f : find(f.getChildFragmentManager().getFragments().toArray(new Fragment[0]), type);
        if (inner != null) {
          return inner;
        }
      }
      return null;
    }

    JsonObject user(String email) {
      // Picks the first user with this email. Optional.get throws NoSuchElementException when no
      // user has it.
      return server.users.values().stream().filter(u -> email.equals(u.get("email").getAsString())).findFirst().get();
    }

    /** Signs a new runner up by mail from the login screen. */
    void signUp(String email) throws Exception {
      start().requireView().findViewById(R.id.btn_register_by_mail).performClick();
      // The same password is given as both the password and its confirmation.
      shown(CreateAccountFragment.class).presenter.validateAndSubmit(email, "Squadr2026!x", "Squadr2026!x");
    }
  }

  /** The unbranded app: Facebook login, the editable challenge list, joining by passcode. */
  @RunWith(RobolectricTestRunner.class)
  public static class SquadRunner extends InFlavour {
    @BeforeClass
    public static void flavour() {
      System.setProperty("squadr.flavour", "SquadRunner");
    }

    @Test
    public void job5FacebookLoginAnswersCancelledAndLeavesTheButtonsUsable() throws Exception {
      LoginScreenFragment screen = start();
      // After the tap on emailLayout, the loading bar is gone, both fields remain visible, and no
      // session token has been stored.
      screen.binding.emailLayout.performClick();
      assertEquals(View.GONE, screen.binding.loadingBar.getVisibility());
      assertEquals(View.VISIBLE, screen.binding.emailLayout.getVisibility());
      assertEquals(View.VISIBLE, screen.binding.passwordLayout.getVisibility());
      assertTrue(TextUtils.isEmpty(screen.loggedUserProvider.getSessionToken()));
    }

    @Test
    public void job9NewRunnerJoinsAChallengeByPasscode() throws Exception {
      // The new runner's only profile must come from the challenge-trail company once the passcode
      // "TRAIL" is accepted and ChartFragment shows.
      signUp("joiner@squadr.test");
      shown(JoinChallengeFragment.class).presenter.checkPasscode("TRAIL");
      shown(ChartFragment.class);
      assertEquals("challenge-trail",
          user("joiner@squadr.test").getAsJsonArray("~profiles").get(0).getAsJsonObject().get("company_id").getAsString());
    }

    @Test
    public void drawerListsTwoChallengesSwitchesTheCurrentOneAndLeavesOne() throws Exception {
      LoginScreenFragment screen = start();
      RecyclerView list = drawer(logInFrom(screen.binding.forgotText)).drawerMenu.challengesList;
      // Measured at 600 px wide, up to 2000 px tall, and laid out, so that its rows exist as
      // children before they are tapped.
      list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
      list.layout(0, 0, 600, 2000);
      assertEquals(3, list.getAdapter().getItemCount()); // two challenges and the join row

      // Tapping the second row must make challenge-trail the current profile's challenge.
      list.getChildAt(1).performClick();
      await(() -> "challenge-trail".equals(screen.loggedUserProvider.getCurrentProfile().getChallenge().getCompany_id()));

      // A long press on the first row shows that row's challengeIcon, which serves as its remove
      // control.
      list.getChildAt(0).performLongClick();
      View remove = DataBindingUtil.<ChallengeItemBinding>getBinding(list.getChildAt(0)).challengeIcon;
      await(() -> remove.getVisibility() == View.VISIBLE);
      remove.performClick();
      // Every shown dialog is checked, and only those bound with PopUpValidateCancel2TextsBinding
      // are confirmed.
      for (Dialog popup : ShadowDialog.getShownDialogs()) {
        Object binding = DataBindingUtil.getBinding(((ViewGroup) popup.findViewById(android.R.id.content)).getChildAt(0));
        if (binding instanceof PopUpValidateCancel2TextsBinding) {
          PopUpValidateCancel2TextsBinding answers = (PopUpValidateCancel2TextsBinding) binding;
          await(() -> answers.text1.getGlobalVisibleRect(new Rect()) && answers.btnCancel.getGlobalVisibleRect(new Rect())
              && answers.btnAction.getGlobalVisibleRect(new Rect())); // the question and both answers show
          answers.btnAction.performClick(); // remove the challenge
        }
      }
      // Two rows remain, one challenge and the join row, and the server keeps a single profile for
      // challenge-trail.
      await(() -> list.getAdapter().getItemCount() == 2);
      JsonArray profiles = user(DEMO_EMAIL).getAsJsonArray("~profiles");
      assertEquals(1, profiles.size());
      assertEquals("challenge-trail", profiles.get(0).getAsJsonObject().get("company_id").getAsString());
    }
  }

  @RunWith(RobolectricTestRunner.class)
  public static class Safran extends InFlavour {
    @BeforeClass
    public static void flavour() {
      System.setProperty("squadr.flavour", "Safran");
    }

    @Test
    public void job6SignUpSendsTheActivationCodeAndChecksIt() throws Exception {
      signUp("safran@squadr.test");
      MailActivationBinding form = DataBindingUtil.getBinding(shown(ActivationFragment.class).requireView());
      // Signing up must show the mail_sent toast with the activation form.
      assertEquals(app.getString(R.string.mail_sent), ShadowToast.getTextOfLatestToast());
      // The first code is kept. After a resend changes the server's code, the old one is refused
      // with invalid_code and the new one is accepted.
      String first = user("safran@squadr.test").get("~activation_code").getAsString();
      form.sendBackView.performClick();
      await(() -> !first.equals(user("safran@squadr.test").get("~activation_code").getAsString()));
      form.passcodeInput.setText(first);
      form.nextButton.performClick();
      await(() -> app.getString(R.string.invalid_code).equals(ShadowToast.getTextOfLatestToast()));
      form.passcodeInput.setText(user("safran@squadr.test").get("~activation_code").getAsString());
      form.nextButton.performClick();
      shown(ChartFragment.class);
      // Accepting the code sets mail_activated on the server and leads on to ChartFragment.
      assertTrue(user("safran@squadr.test").get("mail_activated").getAsBoolean());
    }
  }

  @RunWith(RobolectricTestRunner.class)
  public static class Alm extends InFlavour {
    @BeforeClass
    public static void flavour() {
      System.setProperty("squadr.flavour", "ALM");
    }

    @Test
    public void runnerLogsInWithTheAlmButtonsAndReachesTheWellBeingTab() throws Exception {
      LoginScreenFragment screen = start();
      // This flavour hides the password field, and login goes through the header's root view.
      assertEquals(View.GONE, screen.binding.passwordLayout.getVisibility());
      MainActivity main = logInFrom(screen.binding.headerBinding.getRoot());
      TodoFragment home = page(main, TodoFragment.class);
      SquadChallengeBinding2 board = DataBindingUtil.getBinding(home.requireView());
      await(() -> board.textBoostDescriptionAlm.isShown());  // the runner's boost level, whose box opens "my boosts"
      // Tapping noBoostLayout opens CastSpellDialogFragment.
      board.noBoostLayout.performClick();
      page(main, CastSpellDialogFragment.class);
      View bar = home.requireView();
      // Waits until the menu button has a listener before tapping it.
      await(() -> bar.findViewById(R.id.btn_menu_alm).hasOnClickListeners());
      bar.findViewById(R.id.btn_menu_alm).performClick();  // the menu icon opens the drawer (drawn frame by frame), the chat icon the chat
      View window = main.getWindow().getDecorView();
      // A window-sized, bitmap-backed canvas. The decor view is drawn into it on each poll until
      // the drawer reports itself open.
      Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
      await(() -> { window.draw(frame); return drawer(main).drawerLayout.isDrawerOpen(GravityCompat.START); });
      // The child manager of the home page's parent, where the chat must appear at
      // hosted_fragment.
      FragmentManager host = home.requireParentFragment().getChildFragmentManager();
      bar.findViewById(R.id.btn_chat_alm).performClick();
      await(() -> host.findFragmentById(R.id.hosted_fragment) instanceof ChatFragment);
      // Selecting tab 1 must show HomeFragment.
      drawer(main).bottomMenu.getTabAt(1).select();
      page(main, HomeFragment.class);
    }

    @Test
    public void job4FacebookRowStartsTheFacebookLoginWhichAnswersCancelled() throws Exception {
      LoginScreenFragment screen = start();
      // performClick returns true only when a click listener handled the tap.
      assertTrue(screen.binding.footerBinding.getRoot().performClick()); // a tap is heard: the Facebook login starts
      // After the tap, the loading bar is gone, the footer row stays visible, and no session token
      // is stored.
      assertEquals(View.GONE, screen.binding.loadingBar.getVisibility());
      assertEquals(View.VISIBLE, screen.binding.footerBinding.getRoot().getVisibility());
      assertTrue(TextUtils.isEmpty(screen.loggedUserProvider.getSessionToken()));
    }
  }

  @RunWith(RobolectricTestRunner.class)
  public static class Mmh extends InFlavour {
    @BeforeClass
    public static void flavour() {
      System.setProperty("squadr.flavour", "MMH");
    }

    /**
     * Depth-first search for a TextView whose text contains the given string; any other leaf gives
     * false.
     */
    private static boolean shows(View view, String text) {
      if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
        return true;
      }
      for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
        if (shows(((ViewGroup) view).getChildAt(i), text)) {
          return true;
        }
      }
      return false;
    }

    @Test
    public void job34DrawerOpensAboutUsWithItsTexts() throws Exception {
      MainActivity main = logInFrom(start().binding.forgotText);
      AbstractSettingsBinding menu = drawer(main).drawerMenu;
      // The drawer's offered-by block shows with its drawer_offered_by text and a logo drawable.
      assertEquals(View.VISIBLE, menu.offeredByContainer.getVisibility());
      assertEquals(app.getString(R.string.drawer_offered_by), menu.offeredByContainer.<TextView>findViewById(R.id.text_by).getText().toString());
      assertTrue(menu.offeredByContainer.<ImageView>findViewById(R.id.image_logo_mmh).getDrawable() != null);
      // The about-us row must open WhoFragment, whose views contain the partner text.
      menu.containerAboutUsWho.performClick();
      assertTrue(shows(page(main, WhoFragment.class).requireView(), "Exemplia Fictivia en partenariat avec Activo"));
    }
  }

  /** The RFV and BPI variants recolour the activity tab: RFV tints the squad icon, BPI keeps the icons' colours. */
  @RunWith(RobolectricTestRunner.class)
  public static class Rfv extends InFlavour {
    @BeforeClass
    public static void flavour() {
      System.setProperty("squadr.flavour", "RFV");
    }

    @Test
    public void activityTabTintsTheSquadIconAndHidesTheGround() throws Exception {
      MainActivity main = logInFrom(start().binding.forgotText);
      // Tab index 2 holds ActivityView. In this flavour its divider is INVISIBLE, and the squad
      // icon gets a colour filter once loaded.
      drawer(main).bottomMenu.getTabAt(2).select();
      ActivityFragmentBinding tab = DataBindingUtil.getBinding(page(main, ActivityView.class).requireView());
      assertEquals(View.INVISIBLE, tab.divider.getVisibility());
      await(() -> tab.includedLayout.iconView.getColorFilter() != null);
    }
  }

  @RunWith(RobolectricTestRunner.class)
  public static class Bpi extends InFlavour {
    @BeforeClass
    public static void flavour() {
      System.setProperty("squadr.flavour", "BPI");
    }

    @Test
    public void activityTabKeepsTheIconsOwnColours() throws Exception {
      MainActivity main = logInFrom(start().binding.forgotText);
      // In this flavour, neither the top bar's logo nor the avatar has a colour filter after tab 2
      // opens.
      drawer(main).bottomMenu.getTabAt(2).select();
      ActivityFragmentBinding tab = DataBindingUtil.getBinding(page(main, ActivityView.class).requireView());
      assertNull(tab.topBar.logo.getColorFilter());
      assertNull(tab.avatar.getColorFilter());
    }
  }
}
