/*
 * Stateless Dagger factory: a single shared instance whose get builds a new RunTrackerState every
 * time.
 */
package co.seldarel.squadr.trackers;

import dagger.internal.Factory;

public final class TrackerStateFactory implements Factory<RunTrackerState> {

  private static final TrackerStateFactory INSTANCE = new TrackerStateFactory();

  public static TrackerStateFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public RunTrackerState get() {
    return new RunTrackerState();
  }
}
