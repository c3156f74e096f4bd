/*
 * Chat message model that LoganSquare maps from JSON through its annotations, with display helpers
 * that format posted_date in the device's default locale and time zone. Messages are ordered by
 * posting time in compareTo but are equal by _id in equals. The static indexOf uses both the id
 * and the times to find a message in a time-sorted list, or the slot where it would go.
 */
package co.seldarel.squadr.models.chat;

import co.seldarel.squadr.customs.search.IndexResult;
import co.seldarel.squadr.util2.DateConverter;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@JsonObject
public class Message implements Comparable, Serializable {

    /**
     * String values the type field is compared against; within this class only TYPE_INVITATION is
     * checked, by isInviteUser.
     */
    public static final String TYPE_PRIVATE_CHAT = "private_chat";
    public static final String TYPE_INVITATION = "inviteUser";
    public static final String TYPE_SQUAD_JOIN = "join";
    public static final String TYPE_SQUAD_QUIT = "quit";
    public static final String TYPE_SQUAD_KICK_OUT = "kickout";

    @JsonField
    public ChatUser from;

    @JsonField
    public String to;

    @JsonField
    public String message;

    @JsonField
    public String type;

    /**
     * A primitive, so a payload without "read" leaves it false.
     */
    @JsonField
    public boolean read;

    @JsonField
    public String language;

    @JsonField (name = "_id")
    public String message_id;

    /**
     * Both dates are read and written through DateConverter under the timestamp key names rather
     * than the field names.
     */
    @JsonField (name = "viewedTimestamp", typeConverter = DateConverter.class)
    public Date viewed_date;

    @JsonField (name = "postedTimestamp", typeConverter = DateConverter.class)
    public Date posted_date;

    @JsonField
    public String message_type;

    @JsonField
    public String chat_id;

    @JsonField(name = "invited_squad_id")
    public String invitedSquadId;


    /**
     * Exact, case-sensitive match; precondition: type is set, or contentEquals throws
     * NullPointerException.
     */
    public boolean isInviteUser() {
        return type.contentEquals(TYPE_INVITATION);
    }

    /**
     * Formats day plus abbreviated month names in the default locale; posted_date must be set, as
     * in every formatting helper here.
     */
    public String getDateText(){
        TimeZone timeZone = TimeZone.getDefault();
        // initiate the date format object
        SimpleDateFormat sdf = new SimpleDateFormat("d MMM", Locale.getDefault());
        sdf.setTimeZone(timeZone);
        return sdf.format(posted_date.getTime())+"";
    }

    public String getDateTextLong(){
        TimeZone timeZone = TimeZone.getDefault();
        // initiate the date format object
        SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
        sdf.setTimeZone(timeZone);
        return sdf.format(posted_date.getTime())+"";
    }

    /**
     * 24-hour time followed by two spaces of padding; the formatter uses the default time zone
     * because none is set.
     */
    public String getHour(){
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return sdf.format(posted_date.getTime()) + "  ";
    }

    /**
     * Same HH:mm form as getHour but without the trailing padding.
     */
    public String getPostedDetails() {
        SimpleDateFormat dateFormatyyyymm = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return dateFormatyyyymm.format(posted_date);
    }

    /**
     * Any message from another year, or more than one day old by day-of-year, shows a date. If it is
     * in the current month of the current year the date includes the weekday; otherwise it is numeric.
     */
    public String getPosted() {

        Calendar c = Calendar.getInstance();
        c.setTime(posted_date );

        SimpleDateFormat dateFormatyyMM = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());
        SimpleDateFormat dateFormatymm = new SimpleDateFormat("EE d MMM", Locale.getDefault());
        SimpleDateFormat dateFormatHmm = new SimpleDateFormat("  HH:mm", Locale.getDefault());

        Calendar calc = Calendar.getInstance();

        // Worked example: posted on day 100 of this year with today being day 101 gives 1, so only
        // the time shows, with the pattern's two leading spaces. Day 98 gives 3 and falls through.
        // A time later today or in the future gives 0 or less and also shows the time only.
        if (calc.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                && (calc.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR)) <= 1) {
            return dateFormatHmm.format(posted_date);
        } else {
            if (calc.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                    && calc.get(Calendar.MONTH) == c.get(Calendar.MONTH)) {
                return dateFormatymm.format(posted_date);
            } else {
                return dateFormatyyMM.format(posted_date);
            }

        }

    }

    public String getMessage() {
        return message;
    }

    /**
     * Only a set viewedTimestamp after the epoch counts as viewed; a missing date, or one at or
     * before zero, does not.
     */
    public boolean getIsViewed() {
        return viewed_date != null && viewed_date.getTime() > 0;
    }

    public String getType() {
        return type;
    }

    public String getInvitedSquadId() { return invitedSquadId; }

    /**
     * The gap test gives a meaningful insertion slot only when messageList is sorted by ascending
     * posted_date, and every entry needs a posted_date. Returns (true, i) on an id match,
     * otherwise (false, slot).
     */
    public static IndexResult indexOf(List<Message> messageList, Message message) {

        for (int i = 0; i < messageList.size(); i++) {
            // contentEquals needs non-null ids on both the list entry and the searched message.
            if (messageList.get(i).message_id.contentEquals(message.message_id)) {
                return new IndexResult(true, i);
            }

            // Example: times [10,20,30] and a message at 25 gives i=1 and (false,2). A message
            // before the first time gets 0; one tied with a neighbour finds no gap and gets size(). An id
            // match is reached only if no gap comes first.
            if (i < messageList.size() - 1) {
                if (message.posted_date.getTime() > messageList.get(i).posted_date.getTime() &&
                        message.posted_date.getTime() < messageList.get(i+1).posted_date.getTime()) {
                    return new IndexResult(false, i+1);
                }
            }
        }

        if (!messageList.isEmpty() &&
                message.posted_date.getTime() < messageList.get(0).posted_date.getTime()) {
            return new IndexResult(false, 0);
        }

        // Also covers a message at or after the last time: for times [10,20] a message at 30 gives
        // (false, 2). An empty list gives (false, 0).
        return new IndexResult(false, messageList.size());
    }

    /**
     * Ascending by posted_date in milliseconds, so sorting puts older messages first. Equal times
     * give 0 even when the ids differ, which equals would treat as different. A non-Message
     * argument throws ClassCastException at the cast.
     */
    public int compareTo(Object obj) {
        Message m = (Message)obj;
        //greater
        if ((posted_date.getTime() - m.posted_date.getTime()) > 0) {
            return 1;
        } else if ((posted_date.getTime() - m.posted_date.getTime()) < 0) { //smaller
            return -1;
        }
        //equal
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) return false;
        if (!(other instanceof Message)) return false;
        // Equality rests on _id alone, ignoring text, dates and sender; a message whose own id is
        // null equals nothing.
        return (this.message_id !=  null && this.message_id.contentEquals(((Message) other).message_id));
    }
}
