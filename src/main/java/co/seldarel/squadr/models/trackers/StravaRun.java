/*
 * Holds an activity summary parsed from Strava JSON and converts it into the app's Run through
 * transformToRun. That method parses start_time, derives the end time from duration, and copies
 * the summary fields. It then builds the point path from a separate Gson streams array: each
 * stream object has a "type" and a "data" array, and formatPath merges all streams by index into
 * one list of RunLocation points. compareTo sorts runs by start_time with the newest first.
 */
package co.seldarel.squadr.models.trackers;

import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.run.RunLocation;
import co.seldarel.squadr.models.runner.User;

import androidx.databinding.BaseObservable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

@JsonObject
public class StravaRun extends BaseObservable implements Comparable {


    @JsonField(name = "id")
     public String run_id;
    @JsonField(name = "total_elevation_gain")
     public float altitude;
    @JsonField
     public String data_type;
    @JsonField
     public double distance;
    @JsonField(name = "moving_time")
     public int duration;
    @JsonField(name = "start_date_local")
     public String start_time;

    @JsonField
    public Boolean manual;

    @JsonField
    public String type;



    @JsonField
    public ArrayList<RunLocation> path;

    public StravaRun() {

    }

    @Override
    public int compareTo(Object o) {
        StravaRun run = (StravaRun) o;
        // The operands are swapped so that later start times sort first. The comparison is by
        // string, so it follows time order only for strings in one fixed-width format. A null
        // start_time on either run throws, and so does a non-StravaRun argument.
        return run.start_time.compareTo(start_time);
    }


    /**
     * Any exception is logged and not rethrown here, and because formatPath fills this same list in
     * place, the caller gets whatever points were written before the failure, possibly none.
     */
    protected ArrayList<RunLocation> transformStreamsInPath(JsonArray streams) {
        ArrayList<RunLocation> path = new ArrayList<>();

        try {
            formatPath(streams, path);

        } catch (Exception e) {
            timber.log.Timber.e(e, "transformStreamsInPath");
        }

        return path;
    }

    /**
     * Each stream fills one attribute of point k, and the list grows to the longest data array, so
     * a shorter stream leaves the later points at their defaults. An unknown type still adds
     * points but sets nothing on them. Only JsonParseException is caught here; other failures,
     * such as a missing "type" key, reach the catch in transformStreamsInPath.
     */
    private ArrayList<RunLocation> formatPath(JsonArray streams, ArrayList<RunLocation> path) {

        try {

            for (int i = 0; i < streams.size(); i++) {
                JsonElement stream = streams.get(i);
                String type = stream.getAsJsonObject().get("type").getAsString();

                JsonArray data = stream.getAsJsonObject().get("data").getAsJsonArray();

                double lastDistance = 0;
                double lastTime = 0;

                for (int k = 0; k < data.size(); k++) {

                    // Point k is missing exactly when size - 1 < k; because k rises by one at a
                    // time, at most one point is appended per step.
                    if (path.size() - 1 < k) {
                        RunLocation location = new RunLocation();
                        path.add(location);
                    }

                    switch (type) {
                        case "latlng":

                            double latitude = data.get(k).getAsJsonArray().get(0).getAsDouble();
                            double longitude = data.get(k).getAsJsonArray().get(1).getAsDouble();

                            path.get(k).latitude = latitude;
                            path.get(k).longitude = longitude;

                            break;

                        case "altitude":
                            path.get(k).altitude = data.get(k).getAsDouble();

                            break;

                        case "distance":


                            // The distance stream is cumulative and is stored as per-point steps;
                            // data [0, 12.5, 30] gives the steps 0, 12.5 and 17.5.
                            double littleDistance = data.get(k).getAsDouble() - lastDistance;
                            lastDistance = data.get(k).getAsDouble();
                            path.get(k).distance = littleDistance;
                            break;
                        case "time":

                            // Time is also turned into steps: data [0, 5, 9] gives the durations
                            // 0, 5 and 4.
                            double littleTime = data.get(k).getAsDouble() - lastTime;
                            lastTime = data.get(k).getAsDouble();

                            path.get(k).duration = littleTime;

                            break;
                    }
                }

            }

        } catch (JsonParseException e) {
           timber.log.Timber.e(e, "formatPath");
        }

        return path;
    }


    public Run transformToRun(User user, JsonArray streams) {

        Run run = new Run();

        // The quoted 'Z' is matched as literal text, not parsed as an offset, so a string without
        // a trailing Z fails to parse.
        DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");

        try {

            DateTime startTime = new DateTime(dtf.parseDateTime(start_time));

            // duration * 1000 is computed in int before it is widened, so it stays exact only for
            // durations up to 2,147,483 seconds; for example, 1800 gives an end time 1,800,000 ms
            // after the start.
            long milliseconds = startTime.getMillis() + duration * 1000;

            run.user_id = user.getId();
            run.external_id = this.run_id;
            run.start_time = startTime.toDate();
            run.start_time_timestamp = startTime.toDate();
            run.end_time = new Date(milliseconds);
            run.distance = distance;
            run.duration = duration;
            run.altitude = altitude;
            // The type is always set to "STRAVA", whatever this.type holds.
            run.type = "STRAVA";
            // The path is built last and transformStreamsInPath catches its own exceptions, so a
            // bad streams array never undoes the fields already set.
            run.path = transformStreamsInPath(streams);

        } catch (Exception e) {
            timber.log.Timber.e(e, "transformToRun");
        }

        return run;
    }






}
