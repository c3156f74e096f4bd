// Stand-in for Crashlytics 2.10.1 (com.crashlytics.android), not served by any registry: keeps the
// keys, user and logged exceptions in memory and writes each report to the Android log.
package com.crashlytics.android;

import android.util.Log;
import com.crashlytics.android.core.CrashlyticsCore;
import io.fabric.sdk.android.Kit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * logException only adds the throwable to loggedExceptions and writes it with the current keys at
 * warning level, whereas the Crashlytics kit queues a non-fatal report for upload.
 */
public final class Crashlytics extends Kit {
  private static Crashlytics instance;

  public final Map<String, Object> keys = new LinkedHashMap<>();
  public final List<Throwable> loggedExceptions = new ArrayList<>();
  public String userIdentifier;
  public String userEmail;
  private final CrashlyticsCore core;

  private Crashlytics(CrashlyticsCore core) {
    this.core = core;
  }

  /** The started instance, or null before Fabric.with. */
  public static Crashlytics getInstance() {
    return instance;
  }

  @Override
  protected void onStart() {
    instance = this;
  }

  private static boolean active() {
    return instance != null && !instance.core.disabled;
  }

  public static void setInt(String key, int value) {
    if (active()) instance.keys.put(key, value);
  }

  public static void setString(String key, String value) {
    if (active()) instance.keys.put(key, value);
  }

  public static void setUserIdentifier(String identifier) {
    if (active()) instance.userIdentifier = identifier;
  }

  public static void setUserEmail(String email) {
    if (active()) instance.userEmail = email;
  }

  public static void logException(Throwable throwable) {
    if (!active()) return;
    instance.loggedExceptions.add(throwable);
    Log.w("Crashlytics", "report " + instance.keys, throwable);
  }

  public static final class Builder {
    private CrashlyticsCore core = new CrashlyticsCore.Builder().build();

    public Builder core(CrashlyticsCore core) {
      this.core = core;
      return this;
    }

    public Crashlytics build() {
      return new Crashlytics(core);
    }
  }
}
