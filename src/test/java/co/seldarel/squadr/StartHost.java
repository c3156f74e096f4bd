package co.seldarel.squadr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import co.seldarel.squadr.di.module.NetworkModule;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;
import org.robolectric.shadows.ShadowEnvironment;
import server.SquadrServer;

/** What the start command and the start tests share: the server stand-in and waiting on the app. */
final class StartHost {
  private StartHost() {}

  /**
   * Starts the server stand-in on a free loopback port and points the app at it. The device's
   * public folders (Pictures, ...) lie under its external storage, as on a phone. That storage starts
   * empty and stays in one place for the whole run (the file provider keeps the roots it first reads).
   */
  static SquadrServer startServer() throws Exception {
    Path storage = Paths.get(System.getProperty("java.io.tmpdir"), "squadr-storage-" + ProcessHandle.current().pid());
    if (Files.exists(storage)) {
      try (Stream<Path> old = Files.walk(storage)) {
        old.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
      }
    }
    Files.createDirectories(storage);
    ShadowEnvironment.setExternalStorageDirectory(storage);
    ShadowEnvironment.setExternalStoragePublicDirectory(storage);
    SquadrServer server = SquadrServer.start(0);
    System.setProperty(NetworkModule.API_URL_PROPERTY, server.url());
    System.setProperty(NetworkModule.SOCKET_URL_PROPERTY, server.socketUrl());
    return server;
  }

  /** Points the app at a loopback port where nothing listens. */
  static void serverDown() throws Exception {
    int port;
    try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      port = socket.getLocalPort();
    }
    System.setProperty(NetworkModule.API_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
  }

  /**
   * Runs the main looper (and lets the network threads answer) until the activity starts another
   * one, which is returned, or 5 s pass, which gives null.
   */
  static Intent settle(Activity activity) throws InterruptedException {
    for (int i = 0; i < 100; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
      if (started != null && !(activity.getComponentName().equals(started.getComponent()) && singleTop(activity))) {
        return started;
      }
      Thread.sleep(50);
    }
    return null;
  }

  /** As Android does, a singleTop activity on top takes a start of itself as a new intent, not a second screen. */
  private static boolean singleTop(Activity activity) {
    try {
      return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }
}
