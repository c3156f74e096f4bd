/*
 * Tests start-up from the launcher activity through to LoginActivity, once with the test server up
 * and twice with the API pointed at a closed loopback port. With the server up, start-up must
 * store a device id and the salt the server issued for that id. With the server down, the offline
 * toast must appear only when a device id and salt were already stored.
 */
package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.util2.PreferencesHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.SquadrServer;

/** Job 1: start the app and restore the session, from the Application and the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Reads and seeds the same stored preferences the app uses, so tests can check what start-up
   * saved or plant a cached session.
   */
  private final PreferencesHelper preferences = new PreferencesHelper(app);

  /** Opens the launcher activity and returns once it has handed over to LoginActivity. */
  private void startToLogin() throws Exception {
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.FOREGROUND_SERVICE);
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertEquals(Splashscreen.class.getName(), launch.getComponent().getClassName());
    // settle returns the intent that Splashscreen starts; the next line fails if settle returned
    // null or the intent is for anything but LoginActivity.
    Intent next = StartHost.settle(Robolectric.buildActivity(Splashscreen.class, launch).setup().get());
    assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    Robolectric.buildActivity(LoginActivity.class, next).setup();
  }

  @Test
  public void startOpensSessionAndReachesLogin() throws Exception {
    SquadrServer server = StartHost.startServer();
    startToLogin();
    String deviceId = preferences.getString("device_id");
    assertFalse(deviceId.isEmpty());
    // The salt saved on the device must equal the one the server recorded for that device id.
    assertEquals(server.salts.get(deviceId), preferences.getString("salt"));
    assertNull(ShadowToast.getLatestToast());
  }

  @Test
  public void serverDownWithoutCachedSessionReachesLoginSilently() throws Exception {
    StartHost.serverDown();
    startToLogin();
    assertNull(ShadowToast.getLatestToast());
  }

  @Test
  public void serverDownWithCachedSessionShowsOfflineToast() throws Exception {
    StartHost.serverDown();
    // A stored device id and salt represent an earlier session, and that is what makes the offline
    // toast appear when the server cannot be reached.
    preferences.putString("device_id", "device-1");
    preferences.putString("salt", "salt-1");
    startToLogin();
    assertEquals(app.getString(R.string.settings_offline_alert), ShadowToast.getTextOfLatestToast());
  }
}
