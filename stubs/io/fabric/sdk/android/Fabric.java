// Stand-in for Fabric 1.4.8 (io.fabric.sdk.android), not served by any registry: only what the app calls.
package io.fabric.sdk.android;

import android.content.Context;

/** Starts the kits the app hands it. */
public final class Fabric {
  private Fabric() {}

  public static void with(Context context, Kit... kits) {
    for (Kit kit : kits) {
      kit.onStart();
    }
  }
}
