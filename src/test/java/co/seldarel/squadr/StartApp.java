/*
 * Runs the app end to end against the test server and records each screen it reaches. It opens the
 * launcher activity, then follows the activity that each screen starts, up to ten of them. For
 * each one it prints the activity's class, its top-level fragments and any toast, and saves a PNG
 * of its window. StartHost starts the server and does the waiting. Native graphics mode lets
 * drawing produce real pixels.
 */
package co.seldarel.squadr;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): starts the server stand-in, then runs the app as its host would.
 * Robolectric makes the Application from the manifest; this opens the launcher activity, follows
 * each activity it starts, prints the screen shown and saves it to target/screens/NN-Screen.png.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test
  public void start() throws Exception {
    StartHost.startServer();
    Application app = RuntimeEnvironment.getApplication();
    // The user allows what Splashscreen asks for.
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.FOREGROUND_SERVICE);
    Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    File dir = new File("target/screens");
    dir.mkdirs();
    // The loop stops after ten screens, or when a screen starts nothing within StartHost.settle's
    // wait and settle returns null.
    for (int n = 1; next != null && n <= 10; n++) {
      // The class to build comes from the started intent's component, so each activity is created
      // with the intent that started it.
      Activity activity = Robolectric.buildActivity(
          Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
      next = StartHost.settle(activity);
      String name = activity.getClass().getSimpleName();
      System.out.println("screen " + n + ": " + name + fragments(activity)
          + (ShadowToast.getLatestToast() != null ? "  toast: \"" + ShadowToast.getTextOfLatestToast() + "\"" : ""));
      // The toast state is cleared so that the next screen's line shows only toasts raised after
      // this point.
      ShadowToast.reset();
      // Two-digit numbering keeps the files in order; for example, screen 1 of Splashscreen is
      // saved as 01-Splashscreen.png.
      File png = new File(dir, String.format("%02d-%s.png", n, name));
      try (FileOutputStream out = new FileOutputStream(png)) {
        screenshot(activity.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("  saved " + png);
    }
  }

  private static String fragments(Activity activity) {
    if (!(activity instanceof FragmentActivity)) return "";
    List<String> names = new ArrayList<>();
    for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
      names.add(f.getClass().getSimpleName());
    }
    return names.isEmpty() ? "" : " " + names;
  }

  private static Bitmap screenshot(View root) {
    // The bitmap is at least 1×1 because Bitmap.createBitmap rejects a zero width or height, as a
    // decor view that was never laid out would have.
    Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    return bitmap;
  }
}
