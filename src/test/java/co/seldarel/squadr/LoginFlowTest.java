/*
 * Runs the login, sign-up and onboarding screens of LoginActivity under Robolectric against an
 * in-process SquadrServer, then checks the next screen and what the server stored for the user.
 * start() launches from the launcher each time; shown() waits for a fragment in login_container;
 * started() waits for and consumes the next started activity. Helpers chain into paths:
 * signUpForm, signUp, profileForm and completed walk a new runner from the landing screen to the
 * squad choice, while demoLogin signs the seeded runner in so LoginHandler's access checks pick
 * the screen. Tests tune the flow by editing server data or preferences before launching.
 */
package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.analytics.factory.LoginFragment;
import co.seldarel.squadr.chart.ChartFragment;
import co.seldarel.squadr.createaccount.CreateAccountFragment;
import co.seldarel.squadr.customs.view.CustomButton;
import co.seldarel.squadr.customs.view.HintSpinner;
import co.seldarel.squadr.databinding.FragmentCreateAccountBinding;
import co.seldarel.squadr.databinding.PopUpImageChooserFragmentBinding;
import co.seldarel.squadr.di.customlogin.TeamSelectionFragment;
import co.seldarel.squadr.di.facebooklogin.TeamCreationFragment;
import co.seldarel.squadr.di.session2.SignUpTeamFragment;
import co.seldarel.squadr.login.LoginAccountFragment;
import co.seldarel.squadr.managers.ImageChooser;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.onboarding.LoginScreenFragment;
import co.seldarel.squadr.onboarding3.OnboardingFragment;
import co.seldarel.squadr.onboarding3.OnboardingFragmentAdapter;
import co.seldarel.squadr.tools.push.MSRFirebaseMessagingService;
import co.seldarel.squadr.util2.PreferencesHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yalantis.ucrop.UCropActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import server.SquadrServer;

/** Jobs 2-10: the login, sign-up and onboarding screens, from the launcher against the server stand-in (jobs 5, 6 and 9, which other flavours turn on, are in FlavoursTest). */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
  /**
   * Credentials of the runner seeded in the server; demoLogin and the job4 tests sign in with
   * them.
   */
  static final String DEMO_EMAIL = "runner@squadr.test";
  static final String DEMO_PASSWORD = "Squadr2026!";

  /**
   * PreferencesHelper wraps the Robolectric application, so values put here are the ones
   * LoginActivity reads at launch.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  private final PreferencesHelper preferences = new PreferencesHelper(app);
  private SquadrServer server;
  private LoginActivity activity;
  /**
   * Kept so tests can drive the activity's lifecycle after launch.
   */
  private ActivityController<LoginActivity> launched;

  @Before
  public void startServer() throws Exception {
    server = StartHost.startServer();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /** Launcher to LoginActivity, as a user opens the app (the session and salt come from the stand-in). */
  private LoginActivity start() throws Exception {
    // Each call launches a new LoginActivity and replaces activity, so shown() always reads the
    // latest one.
    launched = Screens.launching(app);
    activity = launched.get();
    return activity;
  }

  /** Runs the main looper, letting the network threads answer, until the condition holds (5 s at most). */
  static void await(BooleanSupplier condition) throws InterruptedException {
    boolean reached = false;
    // The condition is checked before idling, so a true condition costs no wait; the last result
    // is kept for the assertion.
    for (int i = 0; i < 100 && !(reached = condition.getAsBoolean()); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    assertTrue("condition not reached", reached);
  }

  /**
   * Looks only at the fragment in login_container, not at nested fragments.
   */
  private <T extends Fragment> T shown(Class<T> type) throws InterruptedException {
    await(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.login_container)));
    return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.login_container));
  }

  /**
   * getNextStartedActivity removes the intent from the queue, so successive calls return
   * successive launches; the array lets the lambda keep the one found.
   */
  private Intent started() throws InterruptedException {
    Intent[] next = new Intent[1];
    await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
    return next[0];
  }

  private JsonObject user(String email) {
    // get() throws when no user has this email.
    return server.users.values().stream().filter(u -> email.equals(u.get("email").getAsString())).findFirst().get();
  }

  /** The sign-up form, opened from the landing screen. */
  private CreateAccountFragment signUpForm() throws Exception {
    // With known_user already "true" the launch skips the onboarding and shows
    // LoginScreenFragment, which the next line waits for.
    preferences.putString("known_user", "true");
    start();
    shown(LoginScreenFragment.class).requireView().findViewById(R.id.btn_register_by_mail).performClick();
    return shown(CreateAccountFragment.class);
  }

  /** Signs a new runner up by mail, up to the charter screen. */
  private ChartFragment signUp(String email) throws Exception {
    // Calls the presenter directly, bypassing the typed form; both passwords match so validation
    // passes.
    signUpForm().presenter.validateAndSubmit(email, "Squadr2026!x", "Squadr2026!x");
    return shown(ChartFragment.class);
  }

  /** The views of a type under root, in tree order. */
  static <T extends View> List<T> views(View root, Class<T> type) {
    List<T> out = new ArrayList<>();
    if (type.isInstance(root)) out.add(type.cast(root));
    for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
      out.addAll(views(((ViewGroup) root).getChildAt(i), type));
    }
    return out;
  }

  @Test
  public void job2OnboardingIntroLeadsToLogin() throws Exception {
    start();
    OnboardingFragment onboarding = shown(OnboardingFragment.class);
    // The onboarding sets known_user to "true" on its own, which is what later launches rely on.
    assertEquals("true", preferences.getString("known_user"));
    androidx.viewpager.widget.ViewPager pager = onboarding.requireView().findViewById(R.id.view_pager_foreground);
    OnboardingFragmentAdapter pages = (OnboardingFragmentAdapter) pager.getAdapter();
    assertTrue(pages.getFragments().get(pages.getCount() - 1) instanceof LoginScreenFragment);
    // The last page index is getCount() - 1, so one Back must land on getCount() - 2.
    pager.setCurrentItem(pages.getCount() - 1);
    activity.onBackPressed();  // Back on a later page turns back a page and keeps the onboarding
    assertEquals(pages.getCount() - 2, pager.getCurrentItem());
    assertFalse(activity.isFinishing());
    // The first page's sign-in label leads to LoginAccountFragment.
    androidx.databinding.DataBindingUtil.<co.seldarel.squadr.databinding.FragmentSignInBinding>getBinding(
        pages.getItem(0).requireView()).signInLabel.performClick();
    shown(LoginAccountFragment.class);
  }

  @Test
  public void job3SignUpWithEmailCreatesTheRunner() throws Exception {
    CreateAccountFragment form = signUpForm();
    TextView terms = DataBindingUtil.<FragmentCreateAccountBinding>getBinding(form.requireView()).termsText;
    // Waits until both links have been attached to the terms text.
    await(() -> ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class).length == 2);
    // Taps reach the links through the text's movement method; each link opens its page (the test's graphics measure
    // no text, so the links are clicked as the movement method clicks them).
    assertTrue(terms.getMovementMethod() instanceof LinkMovementMethod);
    Spanned text = (Spanned) terms.getText();
    for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
      link.onClick(terms);
      // A link is told apart by its text: the one spanning the privacy string must open
      // link_privacy, any other link_cgu.
      boolean privacy = app.getString(R.string.privacy).contentEquals(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)));
      // started() consumes each intent, so each loop iteration checks the page its own link
      // opened.
      assertEquals(app.getString(privacy ? R.string.link_privacy : R.string.link_cgu), started().getDataString());
    }
    form.presenter.validateAndSubmit("new.runner@squadr.test", "Squadr2026!x", "Squadr2026!x");
    shown(ChartFragment.class);
    assertTrue(user("new.runner@squadr.test").get("cgu_validated").getAsBoolean());
    // SKEMA is a white-label app: its new runner is in its challenge from the sign-up.
    assertEquals("challenge-demo",
        user("new.runner@squadr.test").getAsJsonArray("~profiles").get(0).getAsJsonObject().get("company_id").getAsString());
  }

  @Test
  public void job4LogInWithEmailThenAutoLoginOnNextStart() throws Exception {
    preferences.putString("known_user", "true");
    start();
    // The tap on forgotText leads to LoginAccountFragment, as the next shown() requires.
    shown(LoginScreenFragment.class).binding.forgotText.performClick();
    shown(LoginAccountFragment.class).presenter.loginWithEmail(DEMO_EMAIL, DEMO_PASSWORD);
    assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());

    // The second launch finds the stored session and goes straight to MainActivity without a
    // login.
    start();
    assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
  }

  @Test
  public void job4LogInAgainAfterALogOutStoresTheNewProfile() throws Exception {
    LoggedUserProvider users = Robolectric.buildService(MSRFirebaseMessagingService.class).create().get().loggedUserProvider;
    preferences.putString("known_user", "true");
    for (int login = 0; login < 2; login++) {
      // Logging out before each launch makes both iterations go through the full login.
      users.logout();
      start();
      shown(LoginScreenFragment.class).binding.forgotText.performClick();
      shown(LoginAccountFragment.class).presenter.loginWithEmail(DEMO_EMAIL, DEMO_PASSWORD);
      assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
      assertTrue(users.getCurrentProfile() != null);
      // The profile is written to preferences asynchronously, hence the wait after the activity
      // has already started.
      await(() -> !preferences.getString("user_profile").isEmpty());
    }
  }

  @Test
  public void job4ForgotPasswordSendsResetCode() throws Exception {
    preferences.putString("known_user", "true");
    start();
    shown(LoginScreenFragment.class).binding.forgotText.performClick();
    shown(LoginAccountFragment.class).presenter.forgotPassword(DEMO_EMAIL);
    // The server records a sent reset code under "~reset_code".
    await(() -> user(DEMO_EMAIL).has("~reset_code"));
  }

  @Test
  public void job7AcceptCharterLeadsToProfileCompletion() throws Exception {
    View charter = signUp("charter@squadr.test").requireView();
    // Waits until the charter screen is laid out before the click.
    await(() -> charter.findViewById(4).getHeight() > 0);
    charter.findViewById(3).performClick();
    shown(LoginFragment.class);
    assertTrue(user("charter@squadr.test").get("charter_validated").getAsBoolean());
  }

  /** A new runner, in the challenge from the sign-up, who accepted the charter: the profile form, a name typed in it. */
  private View profileForm(String email) throws Exception {
    // Accepting the charter through the presenter leads to the profile form.
    signUp(email).presenter.submitCharterValidation(true);
    View profile = shown(LoginFragment.class).requireView();
    // The first two EditTexts in tree order take the first and last name; a layout change of their
    // order would break this.
    List<EditText> names = views(profile, EditText.class);
    names.get(0).setText("Ada");
    names.get(1).setText("Runner");
    return profile;
  }

  /** The profile completed: squad choice next. */
  private SignUpTeamFragment completed(View profile) throws Exception {
    // The first CustomButton in tree order submits the profile.
    views(profile, CustomButton.class).get(0).performClick();
    return shown(SignUpTeamFragment.class);
  }

  @Test
  public void job8CompleteProfileStoresOnlyWhatWasEnteredThenSquadChoice() throws Exception {
    // extra_fields turns on the height and weight pickers for this challenge.
    server.companies.get("challenge-demo").getAsJsonObject("options").add("extra_fields", JsonParser.parseString("['height','weight']"));
    View form = profileForm("profile@squadr.test");
    Screens.pick(views(form, HintSpinner.class).get(0), 5); // height: its sixth row, 35 cm; the weight is left untouched
    completed(form);
    JsonObject profile = user("profile@squadr.test").getAsJsonArray("~profiles").get(0).getAsJsonObject();
    assertEquals("Ada", profile.get("first_name").getAsString());
    assertEquals("35", profile.get("height").getAsString());
    // A picker left untouched is not sent at all.
    assertFalse(profile.has("weight"));
  }

  @Test
  public void job8CompleteProfileStoresTheBikeTypePicked() throws Exception {
    server.companies.get("challenge-demo").getAsJsonObject("options").add("extra_fields", JsonParser.parseString("['bike_type']"));
    View form = profileForm("cyclist@squadr.test");
    HintSpinner bikes = views(form, HintSpinner.class).get(2); // after the hidden height and weight pickers
    // The bike types are loaded asynchronously; three entries are expected.
    await(() -> bikes.getAdapter().getCount() == 3);
    Screens.pick(bikes, 1); // city, mountain, road: the mountain bike
    completed(form);
    // The mountain bike picked at position 1 is stored as "mtb".
    assertEquals("mtb", user("cyclist@squadr.test").getAsJsonArray("~profiles").get(0).getAsJsonObject().get("bike_type").getAsString());
  }

  @Test
  public void job10JoinSquadOfItsChallengeThenMainScreen() throws Exception {
    // A second challenge with its own copy of a squad, so the choice must leave out squads of
    // other challenges.
    JsonObject other = new JsonObject();
    other.addProperty("_id", "challenge-other");
    other.addProperty("code", "OTHER");
    server.companies.put("challenge-other", other);
    JsonObject squad = server.squads.get("squad-night-owls").deepCopy();
    squad.addProperty("_id", "squad-other");
    squad.addProperty("~company", "challenge-other");
    server.squads.put("squad-other", squad);
    completed(profileForm("squadder@squadr.test")).presenter.navigateToStepTwo();
    TeamSelectionFragment choice = shown(TeamSelectionFragment.class);
    RecyclerView.Adapter<?> offered = views(choice.requireView(), RecyclerView.class).get(0).getAdapter();
    await(() -> offered.getItemCount() > 0);
    String company = user("squadder@squadr.test").getAsJsonArray("~profiles").get(0).getAsJsonObject().get("company_id").getAsString();
    // The expected count is derived from the server: squads whose ~company equals the runner's
    // company_id.
    assertEquals(server.squads.values().stream().filter(q -> company.equals(q.get("~company").getAsString())).count(),
        offered.getItemCount());
    choice.presenter.joinSquad("squad-night-owls");
    assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo is decoded, cropped and encoded as on a device
  public void job10CreateSquadWithItsPhoto() throws Exception {
    // navigateToStepOne opens the squad creation form.
    completed(profileForm("captain@squadr.test")).presenter.navigateToStepOne();
    View form = shown(TeamCreationFragment.class).requireView();
    // The photo picker is the first clickable ImageView other than the top bar button.
    ImageView photo = views(form, ImageView.class).stream().filter(v -> v.hasOnClickListeners() && v.getId() != R.id.topBarButton)
        .findFirst().get();
    photo.performClick();
    // The latest dialog's content root holds the image chooser's binding as its first child.
    DataBindingUtil.<PopUpImageChooserFragmentBinding>getBinding(((ViewGroup) ShadowDialog.getLatestDialog()
        .findViewById(android.R.id.content)).getChildAt(0)).chooseLibraryButton.performClick();
    // ImageChooser is built from the intent the library button started.
    ImageChooser chooser = Robolectric.buildActivity(ImageChooser.class, started()).setup().get();
    // The gallery gives an 800x600 photo; the crop stand-in crops it.
    File picked = new File(app.getExternalFilesDir(null), "picked.jpg");
    Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
    try (OutputStream out = new FileOutputStream(picked)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    // Answers the gallery request with the picked file; ImageChooser then starts the crop, read on
    // the next line.
    shadowOf(chooser).receiveResult(shadowOf(chooser).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
        new Intent().setData(Uri.fromFile(picked)));
    Intent crop = shadowOf(chooser).getNextStartedActivityForResult().intent;
    Activity cropped = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
    // The crop activity's own result code and intent are handed back to the chooser.
    shadowOf(chooser).receiveResult(crop, shadowOf(cropped).getResultCode(), shadowOf(cropped).getResultIntent());
    await(() -> photo.getDrawable() != null);

    views(form, EditText.class).get(0).setText("Night Crew");
    views(form, CustomButton.class).get(0).performClick();
    JsonObject[] squad = new JsonObject[1];
    // Waits for a squad named "Night Crew" that has an image attached.
    await(() -> (squad[0] = server.squads.values().stream().filter(q -> "Night Crew".equals(q.get("name").getAsString()) && q.has("image"))
        .findFirst().orElse(null)) != null);
    byte[] sent = server.images.get(squad[0].getAsJsonObject("image").get("imageid").getAsString());
    Bitmap square = BitmapFactory.decodeByteArray(sent, 0, sent.length);
    // The 800x600 photo arrives as a 500x500 square.
    assertEquals(500, square.getWidth());
    assertEquals(500, square.getHeight());
  }

  @Test
  public void job10CreateSquadFormShowsThePhotoPlaceholderAndItsAddIcon() throws Exception {
    completed(profileForm("placeholder@squadr.test")).presenter.navigateToStepOne();
    View form = shown(TeamCreationFragment.class).requireView();
    ImageView photo = views(form, ImageView.class).stream().filter(v -> v.hasOnClickListeners() && v.getId() != R.id.topBarButton)
        .findFirst().get();
    View addIcon = ((ViewGroup) photo.getParent()).getChildAt(1);
    // Checks which drawable resource each background came from.
    assertEquals(R.drawable.sr_photo_placeholder, shadowOf(photo.getBackground()).getCreatedFromResId());
    assertEquals(R.drawable.sr_add_photo_icon, shadowOf(addIcon.getBackground()).getCreatedFromResId());
  }

  /** The demo runner's challenge profile, as the server stand-in holds it. */
  private JsonObject demoProfile() {
    return user(DEMO_EMAIL).getAsJsonArray("~profiles").get(0).getAsJsonObject();
  }

  /** Logs the demo runner in by mail; LoginHandler.checkUserAccess then picks the next screen. */
  private void demoLogin() throws Exception {
    preferences.putString("known_user", "true");
    start();
    shown(LoginScreenFragment.class).binding.forgotText.performClick();
    shown(LoginAccountFragment.class).presenter.loginWithEmail(DEMO_EMAIL, DEMO_PASSWORD);
  }

  @Test
  public void accessCharterIsCheckedBeforeTheProfile() throws Exception {
    // With both the charter and the first name missing, the charter screen must come first.
    user(DEMO_EMAIL).addProperty("charter_validated", false);
    demoProfile().remove("first_name");
    demoLogin();
    shown(ChartFragment.class);
  }

  @Test
  public void accessMissingFirstNameAsksForTheProfile() throws Exception {
    demoProfile().remove("first_name");
    demoLogin();
    shown(LoginFragment.class);
  }

  @Test
  public void accessNoSquadWithoutSquadCreationGoesToTeamSelection() throws Exception {
    // Without a squad and with squadcreation off, access goes straight to TeamSelectionFragment.
    demoProfile().remove("squad_id");
    server.companies.get("challenge-demo").getAsJsonObject("options").addProperty("squadcreation", false);
    demoLogin();
    shown(TeamSelectionFragment.class);
  }

  /** The demo runner without a squad, in a challenge of 30 squads, on the squad choice: its first page of 20 shown. */
  private RecyclerView squadChoice() throws Exception {
    // The 28 copies keep the copied squad's challenge; together with the seeded squads the
    // challenge has the 30 of the doc comment.
    for (int i = 1; i <= 28; i++) {
      JsonObject squad = server.squads.get("squad-night-owls").deepCopy();
      squad.addProperty("_id", "squad-" + i);
      squad.addProperty("name", "Squad " + i);
      server.squads.put("squad-" + i, squad);
    }
    demoProfile().remove("squad_id");
    server.companies.get("challenge-demo").getAsJsonObject("options").addProperty("squadcreation", false);
    demoLogin();
    RecyclerView list = views(shown(TeamSelectionFragment.class).requireView(), RecyclerView.class).get(0);
    // The first page holds 20 squads.
    await(() -> list.getAdapter().getItemCount() == 20);
    return list;
  }

  @Test
  public void job10SquadChoiceLoadsTheNextPageAtTheListsEnd() throws Exception {
    RecyclerView list = squadChoice();
    // Scrolling to index 19, the last loaded row, must load the remaining 10 for 30 in all.
    list.scrollToPosition(19);
    await(() -> list.getAdapter().getItemCount() == 30);
  }

  @Test
  public void job10SquadChoiceStillLoadsTheNextPageAfterTheAppCameBack() throws Exception {
    RecyclerView list = squadChoice();
    // The same paging check after a stop and restart, so the list still loads at its end.
    launched.pause().stop();  // the runner leaves the app, then comes back
    launched.restart().start().resume();
    list.scrollToPosition(19);
    await(() -> list.getAdapter().getItemCount() == 30);
  }

  @Test
  public void accessRunInProgressReopensTheRun() throws Exception {
    // A stored activity_type makes the access check reopen the run in RunActivity.
    preferences.putString("activity_type", "running");
    demoLogin();
    assertEquals(RunActivity.class.getName(), started().getComponent().getClassName());
  }
}
