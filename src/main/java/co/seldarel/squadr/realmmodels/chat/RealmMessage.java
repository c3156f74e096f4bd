/*
 * Persists a chat message in Realm and rebuilds it. createFromMessage copies a Message field by
 * field, stores its sender through RealmChatUser.createFromChatUser, and then writes the message
 * with insertOrUpdate. transformToMessage maps a stored message back, converting the sender with
 * RealmChatUser.transformToChatUser. The sender is written under its user_id key, so a later
 * message from the same user_id overwrites that user's stored fields. As in RealmChatUser, the
 * public accessors route through realmGet$ and realmSet$ methods that read and write the fields.
 */
package co.seldarel.squadr.realmmodels.chat;

import co.seldarel.squadr.models.chat.Message;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * {@link Message} mirror that can be persisted in Realm DB.
 */
public class RealmMessage extends RealmObject {
    /**
     * Plain field with no primary-key annotation; createFromMessage copies it from
     * Message.message_id.
     */
    private String message_id;
    /**
     * Link to the sender's RealmChatUser; null when the source message had no sender.
     */
    private RealmChatUser from;
    private String message_type;
    private String message;
    private Date posted_date;
    private String language;
    private String chat_id;
    private String type;
    private String to;
    private String invitedSquadId;
    private Date viewed_date;
    /**
     * A primitive, so it is never null; a new object starts as false until setRead runs.
     */
    private boolean read;

    /**
     * Same setup as RealmChatUser's constructor: the proxy context is injected first, then
     * message_id is set through its realmSet$ method.
     */
    public RealmMessage() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$message_id("");
    }

    /**
     * Builds a {@link RealmMessage} from a {@link Message} and hands it to the given realm.
     *
     * @param realm   active realm instance.
     * @param message the message object to copy.
     * @return the built realm message.
     */
    public static RealmMessage createFromMessage(Realm realm, Message message) {
        // message must not be null, because its fields are read directly below and the first
        // access would throw NullPointerException. The final write also needs an open write
        // transaction on realm.
        RealmMessage realmMessage = new RealmMessage();

        realmMessage.setMessage_id(message.message_id);
        realmMessage.setMessage(message.message);
        realmMessage.setPosted_date(message.posted_date);
        realmMessage.setChat_id(message.chat_id);
        // The sender is built and passed to realm.insertOrUpdate before the message itself. A null sender
        // leaves from null.
        if (message.from != null) {
            // createFromChatUser upserts by user_id. So two messages from user u1, stored in turn,
            // leave a single u1 user holding the second message's copy of name, image and
            // profiles.
            realmMessage.setFrom(RealmChatUser.createFromChatUser(realm, message.from));
        }
        realmMessage.setInvitedSquadId(message.getInvitedSquadId());
        realmMessage.setLanguage(message.language);
        realmMessage.setMessage_type(message.message_type);
        realmMessage.setRead(message.read);
        realmMessage.setTo(message.to);
        realmMessage.setType(message.type);
        realmMessage.setViewed_date(message.viewed_date);

        // Returns the unmanaged object built here, not a managed copy from the realm.
        realm.insertOrUpdate(realmMessage);
        return realmMessage;
    }

    /**
     * Turns a {@link RealmMessage} into a plain {@link Message}.
     *
     * @param realmMessage the realm message to be transformed.
     * @return a plain copy of the realm object.
     */
    public static Message transformToMessage(RealmMessage realmMessage) {
        // realmMessage must not be null. Each field is copied straight across, so null strings and
        // dates stay null, while read keeps its boolean value.
        Message message = new Message();
        message.message_id = realmMessage.getMessage_id();
        message.message = realmMessage.getMessage();
        message.posted_date = realmMessage.getPosted_date();
        message.chat_id = realmMessage.getChat_id();
        // Without a stored sender, message.from is left untouched rather than set, so it keeps
        // whatever Message gives it by default.
        if (realmMessage.getFrom() != null) {
            message.from = RealmChatUser.transformToChatUser(realmMessage.getFrom());
        }
        message.invitedSquadId = realmMessage.getInvitedSquadId();
        message.language = realmMessage.getLanguage();
        message.message_type = realmMessage.getMessage_type();
        message.read = realmMessage.isRead();
        message.to = realmMessage.getTo();
        message.type = realmMessage.getType();
        message.viewed_date = realmMessage.getViewed_date();
        return message;
    }

    /**
     * Each getter and setter delegates to the matching realmGet$ or realmSet$ method. A proxy that
     * overrides those methods therefore sees every access, as in RealmChatUser.
     */
    public String getChat_id() {
        return realmGet$chat_id();
    }

    public RealmChatUser getFrom() {
        return realmGet$from();
    }

    public String getInvitedSquadId() {
        return realmGet$invitedSquadId();
    }

    public String getLanguage() {
        return realmGet$language();
    }

    public String getMessage() {
        return realmGet$message();
    }

    public String getMessage_id() {
        return realmGet$message_id();
    }

    public String getMessage_type() {
        return realmGet$message_type();
    }

    public Date getPosted_date() {
        return realmGet$posted_date();
    }

    public String getTo() {
        return realmGet$to();
    }

    public String getType() {
        return realmGet$type();
    }

    public Date getViewed_date() {
        return realmGet$viewed_date();
    }

    public boolean isRead() {
        return realmGet$read();
    }

    public void setChat_id(String chat_id) {
        realmSet$chat_id(chat_id);
    }

    public void setFrom(RealmChatUser from) {
        realmSet$from(from);
    }

    public void setInvitedSquadId(String invitedSquadId) {
        realmSet$invitedSquadId(invitedSquadId);
    }

    public void setLanguage(String language) {
        realmSet$language(language);
    }

    public void setMessage(String message) {
        realmSet$message(message);
    }

    public void setMessage_id(String message_id) {
        realmSet$message_id(message_id);
    }

    public void setMessage_type(String message_type) {
        realmSet$message_type(message_type);
    }

    public void setPosted_date(Date posted_date) {
        realmSet$posted_date(posted_date);
    }

    public void setRead(boolean read) {
        realmSet$read(read);
    }

    public void setTo(String to) {
        realmSet$to(to);
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public void setViewed_date(Date viewed_date) {
        realmSet$viewed_date(viewed_date);
    }

    /**
     * Direct field reads and writes. These are the methods a RealmObjectProxy subclass may
     * override.
     */
    public String realmGet$chat_id() {
        return chat_id;
    }

    public RealmChatUser realmGet$from() {
        return from;
    }

    public String realmGet$invitedSquadId() {
        return invitedSquadId;
    }

    public String realmGet$language() {
        return language;
    }

    public String realmGet$message() {
        return message;
    }

    public String realmGet$message_id() {
        return message_id;
    }

    public String realmGet$message_type() {
        return message_type;
    }

    public Date realmGet$posted_date() {
        return posted_date;
    }

    public boolean realmGet$read() {
        return read;
    }

    public String realmGet$to() {
        return to;
    }

    public String realmGet$type() {
        return type;
    }

    public Date realmGet$viewed_date() {
        return viewed_date;
    }

    public void realmSet$chat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public void realmSet$from(RealmChatUser from) {
        this.from = from;
    }

    public void realmSet$invitedSquadId(String invitedSquadId) {
        this.invitedSquadId = invitedSquadId;
    }

    public void realmSet$language(String language) {
        this.language = language;
    }

    public void realmSet$message(String message) {
        this.message = message;
    }

    public void realmSet$message_id(String message_id) {
        this.message_id = message_id;
    }

    public void realmSet$message_type(String message_type) {
        this.message_type = message_type;
    }

    public void realmSet$posted_date(Date posted_date) {
        this.posted_date = posted_date;
    }

    public void realmSet$read(boolean read) {
        this.read = read;
    }

    public void realmSet$to(String to) {
        this.to = to;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }

    public void realmSet$viewed_date(Date viewed_date) {
        this.viewed_date = viewed_date;
    }
}
