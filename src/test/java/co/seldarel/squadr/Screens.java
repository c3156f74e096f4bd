package co.seldarel.squadr;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import co.seldarel.squadr.base.HostFragment;
import co.seldarel.squadr.models.combined.LoginResponse;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.push.MSRFirebaseMessagingService;
import co.seldarel.squadr.util2.Base64Encryptor;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the job tests share to reach and work the main screen's pages. */
final class Screens {
  private Screens() {}

  /** The launcher opened as a user opens the app, with the permissions Splashscreen asks granted: its LoginActivity. */
  static LoginActivity launch(Application app) throws Exception {
    return launching(app).get();
  }

  /** The same, as the controller that takes its LoginActivity into the background and back. */
  static ActivityController<LoginActivity> launching(Application app) throws Exception {
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.FOREGROUND_SERVICE);
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Intent next = StartHost.settle(Robolectric.buildActivity(Splashscreen.class, launch).setup().get());
    return Robolectric.buildActivity(LoginActivity.class, next).setup();
  }

  /** The demo runner signed in on this device through the stand-in's REST API, as the app's login stores it. */
  static void signIn(MSRFirebaseMessagingService push, String device) {
    signIn(push, device, LoginFlowTest.DEMO_EMAIL);
  }

  /** A seeded runner (who has the demo runner's password) signed in on this device, as the app's login stores it. */
  static void signIn(MSRFirebaseMessagingService push, String device, String email) {
    LoggedUserProvider users = push.loggedUserProvider;
    String salt = push.srRouter.getSession(Collections.singletonMap("device_id", device)).blockingGet().getSalt();
    LoginResponse login = push.srRouter.getAuth(email, new Base64Encryptor(salt).encrypt(LoginFlowTest.DEMO_PASSWORD), device).blockingGet();
    users.setSessionToken(login.getSessionToken());
    users.onNextUser(login.getUser());
    users.onNextUserProfile(login.getUser().profiles.get(0));
  }

  /** Runs the main looper (letting the network and socket threads answer) until done or the steps run out. */
  static void waitFor(BooleanSupplier done, int steps) throws InterruptedException {
    for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
  }

  /** The first fragment of this type shown, however deep. */
  static <T extends Fragment> T find(FragmentManager fragments, Class<T> type) {
    for (Fragment f : fragments.getFragments()) {
      if (type.isInstance(f) && f.isAdded()) return type.cast(f);
      T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
      if (child != null) return child;
    }
    return null;
  }

  /** The tab page for this view id, made visible as MainActivity's pager does. */
  static <T extends Fragment> T tab(MainActivity main, int viewId, Class<T> type) throws InterruptedException {
    HostFragment page = HostFragment.Companion.newInstance(viewId);
    main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    page.setUserVisibleHint(true);
    waitFor(() -> find(page.getChildFragmentManager(), type) != null, 100);
    return find(page.getChildFragmentManager(), type);
  }

  /** Scrolls the picker into view, taps it and taps the row of its drop-down list at this place among the rows shown. */
  static void pick(Spinner picker, int row) {
    picker.requestRectangleOnScreen(new Rect(0, 0, picker.getWidth(), picker.getHeight()), true);
    shadowOf(Looper.getMainLooper()).idle();
    Assert.assertTrue("picker not shown", picker.getGlobalVisibleRect(new Rect()));
    picker.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    rows.performItemClick(rows.getChildAt(row), rows.getFirstVisiblePosition() + row, rows.getFirstVisiblePosition() + row);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The view a tap on this label reaches: the label's nearest parent that takes clicks. */
  static View labelled(View root, String label) {
    View v = withText(root, label);
    while (v != null && !v.hasOnClickListeners()) {
      v = v.getParent() instanceof View ? (View) v.getParent() : null;
    }
    return v;
  }

  private static View withText(View v, String text) {
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = withText(((ViewGroup) v).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }
}
