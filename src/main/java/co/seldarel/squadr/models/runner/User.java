/*
 * Holds a user account whose public fields are bound to JSON keys through LoganSquare annotations
 * and filled or written by the matching mapper. Display getters format the nested statistics:
 * distances are converted from metres to kilometres or miles according to the stored distance-unit
 * preference, and speeds and durations are passed to FormatUtils. Static helpers compute the time
 * remaining until the next local midnight and format it with localized unit labels from a
 * ResourceResolver; getOnBoostPercent uses the same value as a share of a day. Fields without
 * annotations, such as photoUri and squadManagementAction, stay local to the object.
 */
package co.seldarel.squadr.models.runner;

import android.net.Uri;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.data.models.ImageInfo;
import co.seldarel.squadr.data.models.user.UserStats;
import co.seldarel.squadr.managers.ResourceResolver;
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

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

@JsonObject
public class User extends BaseObservable {
    @JsonField
    public ArrayList<FacebookFriend> facebookFriends;

    @JsonField
    public boolean charter_validated;

    @JsonField
    public String language;

    /**
     * The name attribute sets the JSON key when it differs from the field name; unitSystem,
     * speechOn, speedStyle and _id follow the same pattern.
     */
    @JsonField(name = "mail_activated")
    public boolean mailActivated;

    @JsonField
    public boolean cgu_validated;

    @JsonField
    public Date cgu_date;

    @JsonField
    public String err;

    @JsonField
    public String coupon_code;

    @JsonField
    public boolean rgpd_validated;

    @JsonField
    public Date rgpd_date;


    @JsonField(name = "_id")
    public String user_id;

    /**
     * This field is read and written through DateConverter under the date_joined_timestamp key
     * instead of the default Date handling.
     */
    @JsonField(name = "date_joined_timestamp", typeConverter = DateConverter.class)
    public Date date_joined;

    @JsonField
    public List<UserProfile> profiles;

    @JsonField
    public boolean newsletter_validated;

    @JsonField
    public String message;

    @JsonField
    public UserStats statistics;

    @JsonField
    public String facebookID;

    @Deprecated
    @JsonField
    public String first_name;

    @Deprecated
    @JsonField
    public String last_name;

    @JsonField
    public Date localisation_agreement_date;

    @JsonField
    public boolean localisation_agreement_validated;

    @JsonField
    public boolean activated;

    @JsonField
    public String email;

    @Deprecated
    @JsonField
    public ImageInfo image;

    @JsonField(name = "unitSystem")
    public String unit_system;

    @JsonField(name = "speechOn")
    public int speech_on;

    @JsonField
    public int stats_privacy;

    @JsonField(name = "speedStyle")
    public String speed_style;

    private Uri photoUri;

    /**
     * The pattern writes Z as a literal character, so it does not print the actual zone offset;
     * callers obtain the formatter through getSquadRunnerDateFormat.
     */
    private SimpleDateFormat squadRunnerDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());

    /**
     * All distance getters share this formatter and each one resets the fraction digits before
     * formatting, so output has at most one decimal place in the default locale's style.
     */
    private NumberFormat nf = NumberFormat.getInstance();


    /**
     * The default of -1 applies until a caller assigns a value; the field is not part of the JSON.
     */
    public int squadManagementAction = -1;


    /**
     * Example: 5400 s gives 0 days, 1 hour and 30 minutes, so the output is "1", the hours label,
     * " 30", then the minutes label. 90000 s gives wDays 1, so the days branch appends 2 and the
     * days label. 0 s gives an empty string, and 45 s gives "0" with the minutes label.
     */
    private static String getFormattedSpellRemainingTime(ResourceResolver resourceResolver, long totalDiffSeconds) {
        StringBuilder stringBuilder = new StringBuilder();

        String stringDays = resourceResolver.getString( R.string.remaining_time_days );
        String stringHours = resourceResolver.getString(R.string.remaining_time_hours);
        String stringMin = resourceResolver.getString(R.string.remaining_time_min);

        long wDays = totalDiffSeconds / 86400;
        long wHours = totalDiffSeconds / 3600 % 24;
        long wMinutes = totalDiffSeconds / 60 % 60;
        if (wDays > 0) {
            stringBuilder.append( wDays + 1).append(" " + stringDays);

        } else if (wHours > 0) {
            stringBuilder.append(wHours).append(stringHours).append(" ").append(wMinutes).append(stringMin);
        } else if(totalDiffSeconds==0){
            stringBuilder.append("");
        }else {

            stringBuilder.append(wMinutes).append(stringMin);
        }

        return stringBuilder.toString();
    }

    public static String getOnBoostFormattedRemainingTime(ResourceResolver resourceResolver){
        // Milliseconds are divided by 1000 and truncated to whole seconds before formatting.
        return getFormattedSpellRemainingTime(resourceResolver, getOnBoostRemainingTime() / 1000);
    }

    /**
     * Joda's default time zone applies, and withTimeAtStartOfDay resolves to the first valid
     * instant of the next day. On an ordinary day the result is between 1 and 86,400,000 ms.
     */
    private static long getOnBoostRemainingTime(){
        DateTime now = new DateTime();
        DateTime nextDay = now.plusDays(1).withTimeAtStartOfDay();

        return nextDay.getMillis() - now.getMillis();
    }

    /**
     * The start is now minus pDuration whole days, with any fraction truncated by the int cast.
     * The remaining value is the end date minus that start, clamped at 0. Example: an end date 2
     * days ahead with a duration of 3 gives a start 3 days ago, so about 5 days in milliseconds.
     */
    private long getSpellRemainingTime(Date pEndDate, double pDuration) {
        if (pEndDate == null) {
            return 0;
        }

        BaseDateTime dateOfStart = new DateTime().minusDays((int)(pDuration));

        BaseDateTime dateOfEnd = new DateTime(pEndDate);

        long endTimeMillis = dateOfEnd.getMillis();
        long startTimeMillis = dateOfStart.getMillis() ;

        long remainingTime = endTimeMillis - (startTimeMillis) ;

        if (remainingTime <=0)
            return 0;

        return remainingTime;
    }

    private int getSpellPercent(long remainingTime, long pTotalTime) {

        if (remainingTime == 0 || pTotalTime == 0) {
            return 0;
        }

        // Float division followed by truncation: 43,200,000 of 86,400,000 gives 50.
        return (int) ((float) remainingTime / pTotalTime * 100);
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public Date getDateJoinedDate() {
        return date_joined;
    }

    public long getDateJoinedLong() {
        // date_joined must be set before this is called, because getTime is invoked on it
        // directly.
        return getDateJoinedDate().getTime();
    }

    public String getEmail() {
        if (email != null)
            return email;
        return "";
    }

    public String getId() {
        return user_id;
    }

    /**
     * statistics must be non-null. Example: 10,500 m becomes 10.5 km; with the miles preference it
     * becomes 6.524…, formatted as "6.5".
     */
    public String getLongestRunDistance() {

        nf.setMinimumFractionDigits(0);
        nf.setMaximumFractionDigits(1);

        Double distance = statistics.getLongestRunDistance() / 1000.0;
        if (PreferencesHelper.Companion.getDistanceUnit().contentEquals(DistanceUnit.MILES.getValue())) {
            distance = distance * 0.621371;
        }
        return "" + nf.format(distance);
    }


    public String getLongestRunDistanceLeague() {

        nf.setMinimumFractionDigits(0);
        nf.setMaximumFractionDigits(1);

        Double distance = statistics.getLongestRunDistanceLeague() / 1000.0;
        if (PreferencesHelper.Companion.getDistanceUnit().contentEquals(DistanceUnit.MILES.getValue())) {
            distance = distance * 0.621371;
        }
        return "" + nf.format(distance);
    }

    public String getMaxTotalTime() {
        // intValue truncates any fraction before the duration is formatted.
        return FormatUtils.Companion.formatDuration(statistics.getMaxTotalTime().intValue());
    }

    public String getMaxspeed() {

        float maxSpeed = statistics.getMaxspeed().floatValue();

        return FormatUtils.Companion.formatSpeed(maxSpeed);
    }

    public String getMaxspeedLeague() {

        float maxSpeed = statistics.getMaxspeedLeague().floatValue();

        return FormatUtils.Companion.formatSpeed(maxSpeed);
    }

    public int getNbRuns() {
        return statistics.getNbRuns();
    }

    public int getOnBoostPercent() {
        // total duration is one day in milliseconds
        return getSpellPercent(getOnBoostRemainingTime(), Double.valueOf(8.64e7).longValue() );
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    public int getSpeechOn() {
        return speech_on;
    }

    public String getSpeedStyle() {
        if (speed_style == null)
            return "";
        else
            return speed_style;
    }

    public SimpleDateFormat getSquadRunnerDateFormat() {
        return squadRunnerDateFormat;
    }

    public int getStatsPrivacy() {
        return stats_privacy;
    }

    public String getTotalDistance() {

        nf.setMinimumFractionDigits(0);
        nf.setMaximumFractionDigits(1);

        Double distance = statistics.getTotalDistance() / 1000.0;
        if (PreferencesHelper.Companion.getDistanceUnit().contentEquals(DistanceUnit.MILES.getValue())) {
            distance = distance * 0.621371;
        }
        return "" + nf.format(distance);
    }

    public String getTotalDistanceLeague() {

        nf.setMinimumFractionDigits(0);
        nf.setMaximumFractionDigits(1);

        Double distance = statistics.getTotalDistanceLeague() / 1000.0;
        if (PreferencesHelper.Companion.getDistanceUnit().contentEquals(DistanceUnit.MILES.getValue())) {
            distance = distance * 0.621371;
        }
        return "" + nf.format(distance);
    }

    public String getTotalPoints() {
        final int totalPoints = statistics.getTotalPoints().intValue();
        // Integer division truncates: 12,345 points becomes "123".
        return "" + totalPoints / 100;
    }

    public String getUnit() {
        return PreferencesHelper.Companion.getDistanceUnit();
    }

    public String getUnitSystem() {
        if (unit_system == null)
            return "";
        else
            return unit_system;
    }

    @Deprecated
    public Boolean isFBFriend(String facebookID) {
        // A null id returns false before the list is read; otherwise facebookFriends must be
        // non-null and each friend's facebookID must be non-null.
        Boolean result = false;
        if (facebookID == null) {
            return result;
        }
        for (FacebookFriend friend : facebookFriends) {
            if (friend.facebookID.contentEquals(facebookID)) {
                return true;
            }
        }
        return result;
    }

    public boolean isFacebookUser() {
        return this.facebookID != null && this.facebookID.length() > 0;
    }

    public boolean isSameUser(String userId2Compare) {
        // Both ids must be non-null and non-empty; two empty ids never count as the same user.
        return !TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(userId2Compare) && user_id.contentEquals(userId2Compare);
    }

    public void setEmail(String pEmail) {
        this.email = pEmail;
    }

    public void setPhotoUri(Uri photoUri) {
        this.photoUri = photoUri;
    }

    @Override
    public String toString() {
        return "[ id=" + user_id + ", name=" + first_name + "]";
    }

    @Deprecated
    public int compareTotalPoints(Object o) {
        // The ordering is by total points in descending order, then first_name, then last_name,
        // both ascending. o must be a User, and both names on each object must be non-null.
        User MyObject = (User) o;

        int result = MyObject.statistics.getTotalPoints().intValue() - statistics.getTotalPoints().intValue();

        if (result != 0)
            return result;

        result = this.first_name.compareTo(MyObject.first_name);
        if (result != 0)
            return result;

        result = this.last_name.compareTo(MyObject.last_name);

        return result;
    }
}
