// Stand-in for Fabric 1.4.8 (io.fabric.sdk.android), not served by any registry: only what the app calls.
package io.fabric.sdk.android;

/** A Fabric component started by Fabric.with. */
public abstract class Kit {
  protected void onStart() {}
}
