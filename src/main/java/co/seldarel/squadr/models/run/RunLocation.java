/*
 * Holds one tracked point of a run; the eight annotated fields go to and from JSON, while realmKey
 * and drawn stay out of it.
 */
package co.seldarel.squadr.models.run;

import co.seldarel.squadr.units.DistanceUnit;
import co.seldarel.squadr.util2.PreferencesHelper;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RunLocation implements Comparable {

    @JsonField(name = "altitude")
    public double altitude;
    @JsonField(name = "distance")
    public double distance;
    @JsonField(name = "duration")
    public double duration;
    @JsonField(name = "latitude")
    public double latitude;
    @JsonField(name = "longitude")
    public double longitude;
    @JsonField(name = "pathType")
    public String pathType;
    @JsonField(name = "speed")
    public double speed;
    @JsonField(name = "timestamp")
    public double timestamp;

    public String realmKey;
    public boolean drawn = false;

    public RunLocation(){}

    /**
     * Orders by descending timestamp: with this at 10 and the other at 20, Double.compare(20, 10)
     * is positive, so the later point sorts first. Any argument that is not a RunLocation throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        RunLocation locations = (RunLocation) o;
        return Double.compare(locations.timestamp, timestamp);
    }

    /**
     * Rounds the stored meters to one decimal, converting to feet first when the distance unit
     * preference is miles: 100 m gives 328.084, then round(3280.84) = 3281, then 328.1.
     */
    public double getAltitude() {
        double altitude = this.altitude;
        if (PreferencesHelper.Companion.getDistanceUnit().contentEquals(DistanceUnit.MILES.getValue())) {
            // meters to feet
            altitude = (altitude * 3.28084);
            altitude = Math.round(altitude * 10);
            altitude = altitude / 10;
            return altitude;
        }
        else
        {
            altitude = Math.round(altitude * 10);
            altitude = altitude / 10;
            return altitude;
        }
    }
}
