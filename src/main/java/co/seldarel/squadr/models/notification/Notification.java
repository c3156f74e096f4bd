/*
 * Represents one notification parsed from JSON: its id, owner, timestamps, type, active flag,
 * status, unread count and attached chat. Getters expose these values, several as strings for
 * display. Ordering rests on the private key dateForSort, which compareTo uses to sort newest
 * first. indexOf uses the same key to find where a notification belongs in a list, or where it
 * already sits. areContentsTheSame compares the owner and both timestamps, while equals and
 * hashCode rest on notification_id alone.
 */
package co.seldarel.squadr.models.notification;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import co.seldarel.squadr.customs.search.IndexResult;
import co.seldarel.squadr.models.chat.Chat;
import co.seldarel.squadr.models.chat.ChatUser;
import co.seldarel.squadr.models.chat.Message;
import co.seldarel.squadr.util2.DateConverter;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Date;
import java.util.List;

@JsonObject
public class Notification extends BaseObservable implements Comparable {

    public final static String TYPE_CHAT_PRIVATE = "private_chat";
    public final static String TYPE_CHAT_SQUAD = "squad_chat";

    @JsonField(name = "_id")
    public String notification_id;

    @JsonField
    public String user_id;

    @JsonField(name = "timestamp", typeConverter = DateConverter.class)
    public Date datetime;

    @JsonField(name = "updateTimestamp", typeConverter = DateConverter.class)
    public Date update_datetime;

    @JsonField
    public String type;

    @JsonField
    public boolean active;

    @JsonField
    public String status;

    @JsonField(name = "unreadNotifs")
    public int unread_notifs;

    @JsonField
    public Chat chat;

    /**
     * Returns a double so squad chats can return positive infinity, which puts them ahead of every
     * timestamp. Example: a private chat whose last message was posted at 1000 ms returns 1000. If
     * that time is 0, or there is no chat or last message, the key falls back to update_datetime,
     * then datetime, then 0.
     */
    private double dateForSort() {
        if (type != null && type.contentEquals(TYPE_CHAT_PRIVATE)) {
            if (chat != null) {
                Message lastMessage = chat.getLastMessage();
                if (lastMessage != null) {
                    long d = lastMessage.posted_date.getTime();
                    if (d != 0) {
                        return d;
                    }
                }
            }
        } else if (type != null) {
            // The plain type "squad" ranks the same as TYPE_CHAT_SQUAD.
            if (type.contentEquals(TYPE_CHAT_SQUAD) || type.contentEquals("squad")) {
                return Double.POSITIVE_INFINITY;
            }
        }

        if (update_datetime != null) {
            return update_datetime.getTime();
        } else if (datetime != null) {
            return datetime.getTime();
        }
        return 0d;
    }

    /**
     * Scans from the front and checks each entry's id before testing whether the new key falls
     * between that entry and the next. Whichever condition holds first decides the result. A
     * matching id returns found with that index. Otherwise the first strict bracket wins; for keys
     * [10, 30] and a new key of 20, i=0 gives insertion index 1. If neither holds anywhere, the
     * result is the list size, and keys equal to a neighbour never bracket.
     */
    public static IndexResult indexOf(List<Notification> list, Notification notification) {
        //Find where to insert notification
        for (int i = 0; i < list.size(); i++) {

            //Notification already in list
            if (list.get(i).getId().contentEquals(notification.getId())) {
                return new IndexResult(true, i);
            }

            //Check if notification sorts between this one and the next
            if (i < list.size() - 1) {
                if (notification.dateForSort() > list.get(i).dateForSort() &&
                        notification.dateForSort() < list.get(i + 1).dateForSort()) {
                    return new IndexResult(false, i + 1);
                }
            }

        }
        return new IndexResult(false, list.size());
    }

    /**
     * Any missing or empty value gives false, so two notifications without update times never
     * count as the same, even when their owner and creation time match.
     */
    public boolean areContentsTheSame(Notification compare) {
        if (TextUtils.isEmpty(compare.user_id) || TextUtils.isEmpty(this.user_id)) {
            return false;
        }
        if (!compare.user_id.contentEquals(user_id)) {
            return false;
        }

        //Check date
        if (compare.datetime != null && this.datetime != null) {
            if (compare.datetime.getTime() != this.datetime.getTime()) {
                return false;
            }
        } else {
            return false;
        }

        //Check update date
        if (compare.update_datetime != null && this.update_datetime != null) {
            return compare.update_datetime.getTime() == this.update_datetime.getTime();
        }

        return false;

    }

    /**
     * Larger sort key comes first, so it returns -1. Equal keys return 0.
     */
    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException for any other type. With this key at 500 and the other at 200,
        // Double.compare(200, 500) returns -1. Two squad notifications, both infinite, compare as
        // 0.
        Notification compare = (Notification) o;

        //Sort by latest timestamp first
        return Double.compare(compare.dateForSort(), dateForSort());
    }

    public ChatUser to;

    @Override
    public boolean equals(Object obj) {
        // Needs a non-null id on this object, so a notification without an id is not equal even to
        // itself.
        if (obj == null) {
            return false;
        } else return obj instanceof Notification && (notification_id != null) && notification_id.contentEquals(((Notification) obj).notification_id);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the id; a null id hashes to 0.
        return notification_id != null ? notification_id.hashCode() : 0;
    }

    public String getId() {
        return notification_id;
    }

    public String getName() {
        // Returns an empty string rather than null when there is no chat or squad.
        if (chat != null && chat.getSquad() != null) {
            return chat.getSquad().getName();
        }
        return "";
    }

    public String getMessage() {
        if (chat != null) {
            if (chat.getLastMessage() != null) {
                Message m = chat.getLastMessage();
                return m.message;
            }
        }
        return "";
    }

    public String getPosted() {
        if (chat != null && chat.getLastMessage() != null) {
            Message m = chat.getLastMessage();
            return m.getPosted();
        } else {
            return "";
        }
    }

    public String getType() {
        return type;
    }

    public String getUnreadNotifs() {
        // Returns the count as text, so 3 becomes "3".
        return "" + unread_notifs;
    }

    public int getUnreadNotifsInt() {
        return unread_notifs;
    }

    /**
     * Not annotated, so JSON parsing and serialization leave it unchanged.
     */
    public long cacheTimestamp;
}
