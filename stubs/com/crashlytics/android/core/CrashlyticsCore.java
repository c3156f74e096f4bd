// Stand-in for crashlytics-core (com.crashlytics.android.core, bundled with Crashlytics 2.10.1), not served by any registry.
package com.crashlytics.android.core;

/** Crash-reporting core settings: only whether reporting is disabled. */
public final class CrashlyticsCore {
  public final boolean disabled;

  private CrashlyticsCore(boolean disabled) {
    this.disabled = disabled;
  }

  public static final class Builder {
    private boolean disabled;

    public Builder disabled(boolean disabled) {
      this.disabled = disabled;
      return this;
    }

    public CrashlyticsCore build() {
      return new CrashlyticsCore(disabled);
    }
  }
}
