/*
 * Maps one GPS point of a run between the in-memory RunLocation model and a Realm row keyed by
 * activity and timestamp. createFromRunLocation copies each measured field into a new object and
 * writes it with insertOrUpdate, so it must run inside a Realm write transaction.
 * transformToRunLocation copies the stored values back and exposes the row key as realmKey. The
 * pointSynchronized flag exists only on this side, since neither conversion carries it across.
 */
package co.seldarel.squadr.realmmodels.run;

import co.seldarel.squadr.models.run.RunLocation;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmRunLocation extends RealmObject {

    /**
     * Built from the activity key and the point's timestamp, so a second point with the same
     * activity and timestamp replaces the first row instead of adding another.
     */
    @PrimaryKey
    private String key;

    private double timestamp;
    private double latitude;
    private double longitude;
    private double altitude;
    private double duration;
    private double distance;
    private double speed;
    private boolean drawn;
    private String pathType;
    private boolean pointSynchronized;

    /**
     * drawn and pointSynchronized start false. createFromRunLocation then overwrites drawn from
     * the model but leaves pointSynchronized false.
     */
    public RealmRunLocation(){
        this.key="";
        this.drawn=false;
        this.pointSynchronized=false;
    }

    public static RealmRunLocation createFromRunLocation(Realm realm, RunLocation location, String activityKey){
        RealmRunLocation realmLocation = new RealmRunLocation();
        // key is the activity key followed by the point's timestamp
        realmLocation.setKey(activityKey+location.timestamp);
        realmLocation.setAltitude(location.altitude);
        realmLocation.setDistance(location.distance);
        realmLocation.setDuration(location.duration);
        realmLocation.setDrawn(location.drawn);
        realmLocation.setLatitude(location.latitude);
        realmLocation.setLongitude(location.longitude);
        realmLocation.setPathType(location.pathType);
        realmLocation.setSpeed(location.speed);
        realmLocation.setTimestamp(location.timestamp);
        // insertOrUpdate writes every field of the row, so saving a point whose key already exists
        // also resets its stored pointSynchronized to false. The instance returned is the
        // unmanaged copy, not the stored row.
        realm.insertOrUpdate(realmLocation);
        return realmLocation;
    }

    /**
     * The argument must be non-null. pointSynchronized is not copied, so code that needs it reads
     * isPointSynchronized on the Realm object.
     */
    public static RunLocation transformToRunLocation(RealmRunLocation realmRunLocation){
        RunLocation location = new RunLocation();
        location.realmKey = realmRunLocation.getKey();
        location.altitude = realmRunLocation.getAltitude();
        location.distance = realmRunLocation.getDistance();
        location.duration = realmRunLocation.getDuration();
        location.drawn = realmRunLocation.isDrawn();
        location.latitude = realmRunLocation.getLatitude();
        location.longitude = realmRunLocation.getLongitude();
        location.pathType = realmRunLocation.getPathType();
        location.speed = realmRunLocation.getSpeed();
        location.timestamp = realmRunLocation.getTimestamp();
        return location;
    }

    public double getAltitude() {
        return altitude;
    }

    public double getDistance() {
        return distance;
    }

    public double getDuration() {
        return duration;
    }

    public String getKey() {
        return key;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPathType() {
        return pathType;
    }

    public double getSpeed() {
        return speed;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public boolean isDrawn() {
        return drawn;
    }

    public boolean isPointSynchronized(){
        return pointSynchronized;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDrawn(boolean drawn) {
        this.drawn = drawn;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setKey(String key) { this.key = key; }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPathType(String pathType) {
        this.pathType = pathType;
    }

    public void setPointSynchronized(boolean pointSynchronized) {
        this.pointSynchronized = pointSynchronized;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }
}
