/*
 * Holds one recorded run: totals such as distance, duration, altitude and steps, plus nested
 * mission, quiz, profile, path and achievement data. The fields marked @JsonField are filled and
 * written by Run$$JsonObjectMapper; isStopped and cacheTimestamp are not. Display getters read the
 * distance-unit preference on each call and format with the default locale and time zone. Date
 * text, ordering and compareTo all read start_time_timestamp, so that field must be set, from JSON
 * or by createTimestamp, before they are called. equals compares run_id only.
 */
package co.seldarel.squadr.models.run;

import androidx.databinding.BaseObservable;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.search.IndexResult;
import co.seldarel.squadr.data.models.ImageInfo;
import co.seldarel.squadr.data.models.quiz.Quiz;
import co.seldarel.squadr.data.models.quiz.QuizRunner;
import co.seldarel.squadr.data.models.run.RunAchievement;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.league.Season;
import co.seldarel.squadr.models.missions.Mission;
import co.seldarel.squadr.units.DistanceUnit;
import co.seldarel.squadr.util2.DateConverter;
import co.seldarel.squadr.util2.FormatUtils;
import co.seldarel.squadr.util2.PreferencesHelper;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

import logging.errors.ErrorLogger;

/**
 * Ordering through compareTo puts later start_time_timestamp first, for newest-first sorting;
 * compareInverse gives the opposite order.
 */
@JsonObject
public class Run extends BaseObservable implements Comparable {
    @JsonField
    public int steps;
    @JsonField
    public String external_id;
    @JsonField
    public String user_id;
    @JsonField(name = "_id")
    public String run_id;

    @JsonField
    public String activity_type;

    public boolean isStopped;
    public long cacheTimestamp;

    /**
     * Treated as metres: getDistance divides by 1000 to get kilometres.
     */
    @JsonField
    public double distance;
    @JsonField
    public float altitude;
    /**
     * Counted in seconds: getDuration divides by 3600 for hours and by 60 for minutes.
     */
    @JsonField
    public int duration;
    @JsonField
    public double speed;
    @JsonField
    public boolean has_cheated;
    @JsonField
    public String reason_cheating;
    @JsonField(name = "disk_size_end")
    public int diskSizeEnd;
    @JsonField(name = "disk_size_start")
    public int diskSizeStart;
    @JsonField
    public String type;

    @JsonField
    public Mission mission;
    @JsonField(name = "mission_runner")
    public Mission mission2;

    @JsonField
    public ImageInfo image;

    @JsonField
    public List<RunProfile> profiles;

    @JsonField
    public List<RunLocation> path;
    @JsonField
    public RunCity location;

    @Deprecated
    @JsonField
    public int points;
    @Deprecated
    @JsonField
    public int points_run;

    @Deprecated
    @JsonField
    public Season season;

    @JsonField(name = "start_time")
    public Date start_time;
    /**
     * Set from JSON through DateConverter or copied from start_time by createTimestamp. Every date
     * getter reads this field rather than start_time.
     */
    @JsonField(name = "start_time_timestamp", typeConverter = DateConverter.class)
    public Date start_time_timestamp;
    @JsonField(name = "end_time")
    public Date end_time;
    @JsonField(name = "end_time_timestamp", typeConverter = DateConverter.class)
    public Date end_time_timestamp;

    @JsonField
    public ArrayList<RunAchievement> achievements;

    @JsonField(name = "quizz")
    public Quiz quiz;
    @JsonField(name = "quizz_runner")
    public QuizRunner quizRunner;

    /**
     * Returns found=true at the first index whose run_id matches. Otherwise it returns an
     * insertion point that assumes the list is sorted by start_time, newest first. For starts
     * [300, 200, 100] and an item at 150, index 0 fails (150 > 200 is false) and index 1 passes
     * (150 < 200 and 150 > 100), giving position 2. An item newer or older than every run never
     * falls between a pair, so it gets list.size().
     */
    public static IndexResult indexOf(List<Run> list, Run item) {
        for (int i =0;i < list.size();i++) {
            if (list.get(i).run_id.contentEquals(item.run_id)) {
                return new IndexResult(true, i);
            }

            if (i < list.size() - 1 && item.start_time.getTime() < list.get(i).start_time.getTime() && item.start_time.getTime() > list.get(i + 1).start_time.getTime()) {
                return new IndexResult(false, i+1);
            }
        }

        return new IndexResult(false, list.size());
    }

    /**
     * Formats epoch milliseconds in the device's default zone, appending the zone name through the
     * 'z' pattern letter.
     */
    public static String getDateTextFromTimestamp(long timestamp) {
        final DateTimeZone tz = DateTimeZone.forTimeZone(TimeZone.getDefault());
        return new DateTime(timestamp).toDateTime(tz).toString(DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSz"));
    }

    public int compareInverse(Object object) {
        Run rhs = (Run) object;
        return start_time_timestamp.compareTo(rhs.start_time_timestamp);
    }

    @Override
    public int compareTo(Object object) {
        Run rhs = (Run) object;
        return rhs.start_time_timestamp.compareTo(start_time_timestamp);
    }

    /**
     * java.sql.Timestamp is a Date subclass, so it fits the Date fields. A null start_time or
     * end_time leaves the matching timestamp unchanged.
     */
    public void createTimestamp() {
        if (start_time != null) start_time_timestamp = new java.sql.Timestamp(start_time.getTime());
        if (end_time != null) end_time_timestamp = new java.sql.Timestamp(end_time.getTime());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;

        // Two runs count as equal only when both have a non-null run_id with the same characters.
        // A run with a null id is not even equal to itself.
        boolean equals = false;

        if (obj instanceof Run) {
            final Run run = (Run)obj;

            if (run_id != null && run.run_id != null) {
                equals = run_id.contentEquals(run.run_id);
            }
        }

        return equals;
    }

    public String getActivity_type() {
        return activity_type;
    }

    /**
     * Converts metres to feet when the preference is miles, rounds to one decimal, then swaps the
     * decimal point for a comma. For example, 100 m in miles gives 328.084, which rounds to 328.1
     * and becomes "328,1".
     */
    public String getAltitude() {
        double value = (double) altitude;

        if (PreferencesHelper.Companion.getDistanceUnit().contentEquals(DistanceUnit.MILES.getValue())) {
            value = altitude * 3.28084;
        }

        value = Math.round(value * 10) / 10.0;

        return (value + "").replace('.', ',');
    }

    public String getDateDayMonth() {
        final TimeZone tz = TimeZone.getDefault();
        final SimpleDateFormat date_format = new SimpleDateFormat("E dd/MM", Locale.getDefault());
        date_format.setTimeZone(tz);
        final String string_date = "" + date_format.format(start_time_timestamp.getTime());
        // The first character is upper-cased and the rest lower-cased, so a day name shows as, for
        // example, "Mon" whatever case the locale gives.
        return string_date.substring(0, 1).toUpperCase() + string_date.substring(1).toLowerCase();
    }

    public String getDateMonthYear() {
        final TimeZone tz = TimeZone.getDefault();
        final SimpleDateFormat date_format = new SimpleDateFormat("MMMM yy", Locale.getDefault());
        date_format.setTimeZone(tz);
        return "" + date_format.format(start_time_timestamp.getTime());
    }

    public String getDateText() {
        final TimeZone tz = TimeZone.getDefault();
        final SimpleDateFormat date_format = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault());
        date_format.setTimeZone(tz);
        return "" + date_format.format(start_time_timestamp.getTime());
    }

    /**
     * Divides metres by 1000 and, when the preference is miles, multiplies by 0.621371. The result
     * is formatted with exactly two decimals in the default locale, so 5234 m gives "5.23" in
     * kilometres, or "5,23" where the locale uses a comma.
     */
    public String getDistance() {
        final NumberFormat nf = NumberFormat.getInstance();
        Double value = distance / 1000;

        //convert km to miles if needed
        if (PreferencesHelper.Companion.getDistanceUnit().contentEquals(DistanceUnit.MILES.getValue())) {
            value = value * 0.621371;
        }

        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(2);
        String string_value = nf.format(value);
        nf.setMinimumFractionDigits(0);
        nf.setMaximumFractionDigits(1);
        return string_value;
    }
    public double getDistanceKM() {
        return distance / 1000;
    }

    /**
     * Gives "H:MM", dropping the seconds and leaving hours unpadded. For 3725 s, 3725/60 is 62 and
     * 62 % 60 is 2, giving "02", and 3725/3600 is 1, so the result is "1:02".
     */
    public String getDuration() {
        final int minutes = duration / 60 % 60;

        final String final_min = minutes < 10 ? "0" + minutes : minutes + "";

        return duration / 3600 + ":" + final_min;
    }

    public String getDurationHMS() {
        // Works in milliseconds and pads each part to two digits. For 3725 s the result is
        // "01:02:05".
        final long duration = this.duration * 1000;

        final long hours = TimeUnit.MILLISECONDS.toHours(duration);
        final long minutes = TimeUnit.MILLISECONDS.toMinutes(duration - TimeUnit.HOURS.toMillis(hours));
        final long seconds = TimeUnit.MILLISECONDS.toSeconds(duration - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes));

        final String hours_string = hours < 10 ? "0" + hours : hours + "";
        final String minutes_string = minutes < 10 ? "0" + minutes : minutes + "";
        final String seconds_string = seconds < 10 ? "0" + seconds : seconds + "";

        return hours_string + ":" + minutes_string + ":" + seconds_string;
    }

    public int getDurationInt() {
        return duration;
    }

    public String getHour() {
        try {
            final DateTimeZone tz = DateTimeZone.forTimeZone(TimeZone.getDefault());
            return new DateTime(start_time_timestamp.getTime()).toDateTime(tz).toString(DateTimeFormat.forPattern("HH:mm"));
        } catch (Exception e) {
            ErrorLogger.logError(e, "getHour");
            return "00:00";
        }
    }

    public String getPointsRun() {
        // Integer division drops the remainder, so 250 becomes "2".
        return "" + (points_run / 100);
    }

    public String getSpeed() {
        float average_speed = 0;
        float duration = this.duration;
        float distance = (float) this.distance;

        // The speed stays 0 when duration is not positive, which avoids dividing by zero.
        // Otherwise it is metres per second before formatting.
        if (duration > 0) {
            average_speed = distance / duration;
        }

        return FormatUtils.Companion.formatSpeed(average_speed);
    }

    public double getSpeedMS() {
        double average_speed = 0;
        if (duration > 0) {
            average_speed = distance / (double) duration;
        }

        return average_speed;
    }

    public String getTextCheated(ResourceResolver resourceResolver) {
        // Any run flagged as cheated gets the same unknown-reason text; reason_cheating is not
        // consulted. A run not flagged returns null.
        if (has_cheated) {
            return resourceResolver.getString(R.string.run_cheating_unknownreason);
        }

        return null;
    }

    public String getUnit() {
        // Returns "km" only when the preference equals the METERS value; any other value gives
        // "mi".
        return PreferencesHelper.Companion.getDistanceUnit().contentEquals(DistanceUnit.METERS.getValue()) ? "km" : "mi";
    }

    public String getUserId() {
        return user_id;
    }

    /**
     * Does the same conversion and two-decimal formatting as the instance getDistance, for a value
     * given in metres. A null input returns null.
     */
    public static String getDistance(Double d_distance) {
        if (d_distance == null) {
            return null;
        }

        final NumberFormat nf = NumberFormat.getInstance();
        Double value = d_distance / 1000;

        //convert km to miles if needed
        if (PreferencesHelper.Companion.getDistanceUnit().contentEquals(DistanceUnit.MILES.getValue())) {
            value = value * 0.621371;
        }

        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(2);
        String string_value = nf.format(value);
        nf.setMinimumFractionDigits(0);
        nf.setMaximumFractionDigits(1);
        return string_value;
    }
}
