/*
 * Checks LocationTracker's distance and speed rules on fixes that differ only in latitude.
 */
package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;

import android.location.Location;
import co.seldarel.squadr.models.run.RunLocation;
import co.seldarel.squadr.tools.runningSession.LocationTracker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What a recorded run is measured with: metres from the previous point, speed over whole seconds. */
@RunWith(RobolectricTestRunner.class)
public class RunRulesTest {
  /**
   * The longitude is fixed, so the distance between two fixes from this helper depends on latitude
   * alone.
   */
  private static Location at(double latitude) {
    Location location = new Location("gps");
    location.setLatitude(latitude);
    location.setLongitude(2.3522);
    return location;
  }

  @Test
  public void distanceIsMetresFromThePreviousPointAndSpeedIsOverWholeSeconds() {
    LocationTracker tracker = new LocationTracker();
    // computeDistance measures from this start point; the second test shows it gives 0 when none
    // is set.
    tracker.setRunLocation(tracker.createStartLocation(at(48.8566)));
    float metres = tracker.computeDistance(at(48.8571));
    assertEquals(55.6f, metres, 0.5f);

    // The previous point is backdated by 10.5 s. The expected duration of 10.0 shows the half
    // second is dropped, so the speed is about 55.6 / 10 = 5.56 m/s.
    tracker.getRunLocation().timestamp = System.currentTimeMillis() - 10_500;
    RunLocation next = tracker.createLocationUpdate(at(48.8571), metres, "gps");
    assertEquals(10.0, next.duration, 0.0);
    assertEquals(metres / 10.0, next.speed, 0.01);
  }

  @Test
  public void withoutAPreviousPointThereIsNoDistance() {
    assertEquals(0f, new LocationTracker().computeDistance(at(48.8571)), 0f);
  }
}
