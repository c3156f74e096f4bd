/*
 * Maps notifications between the Notification model and a Realm-stored RealmNotification keyed by
 * notification_id. createFromNotification copies the fields and converts an attached chat and
 * recipient through their own factories. It also tags the row with the caller's challengeId and a
 * notifType derived from type, then writes it with insertOrUpdate. transformToNotification reads
 * the shared fields back into a new Notification, while challengeId and notifType are stored only.
 */
package co.seldarel.squadr.realmmodels.notification;

import co.seldarel.squadr.models.notification.Notification;
import co.seldarel.squadr.realmmodels.chat.RealmChat;
import co.seldarel.squadr.realmmodels.chat.RealmChatUser;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class RealmNotification extends RealmObject {

	/**
	 * This is the primary key, so writing a notification whose id is already stored replaces that
	 * row, including its challengeId and notifType.
	 */
	@PrimaryKey
	private String notification_id;
	private String user_id;
	private Date datetime;
	private Date update_datetime;
	private String type;
	private int unread_notifs;
	private String status;
	private boolean active;
	private RealmChat chat;
	private RealmChatUser to;
	private long cacheTimestamp;
	/**
	 * For rows written through createFromNotification, this holds either "messages" or "invites",
	 * derived from type.
	 */
	private String notifType;
	private String challengeId;

	public RealmNotification() {

		notification_id = "";
	}

	/**
	 * Must run inside a caller-opened Realm write transaction because it ends with insertOrUpdate.
	 * The chat and recipient are converted only when present and otherwise stay null.
	 */
	public static RealmNotification createFromNotification(Realm realm, Notification notification, String challengeId) {
		RealmNotification realmNotification = new RealmNotification();
		realmNotification.setNotification_id(notification.notification_id);
		realmNotification.setStatus(notification.status);
		realmNotification.setUser_id(notification.user_id);
		realmNotification.setDatetime(notification.datetime);
		realmNotification.setUpdate_datetime(notification.update_datetime);
		realmNotification.setType(notification.type);
		realmNotification.setUnread_notifs(notification.unread_notifs);
		realmNotification.setChallengeId(challengeId);
		realmNotification.setActive(notification.active);

		if(notification.chat != null) {
			realmNotification.setChat(RealmChat.Companion.createFromChat(realm, notification.chat));
		}
		if(notification.to != null) {
			realmNotification.setTo(RealmChatUser.createFromChatUser(realm, notification.to));
		}

		realmNotification.setCacheTimestamp(notification.cacheTimestamp);

		// Only the two chat types map to "messages", and every other type becomes "invites".
		// Example: "private_chat" gives "messages". A null type makes contentEquals throw a
		// NullPointerException before anything is written.
		if(notification.type.contentEquals("squad_chat") || notification.type.contentEquals("private_chat")) {
			realmNotification.setNotifType("messages");
		} else {
			realmNotification.setNotifType("invites");
		}

		// Runs after notifType is derived, so the object is fully filled when passed to realm.insertOrUpdate.
		realm.insertOrUpdate(realmNotification);

		return realmNotification;
	}

	/**
	 * Reverses createFromNotification for the shared fields only. challengeId and notifType are
	 * left out, so a Notification read back cannot tell which challenge it was stored under.
	 */
	public static Notification transformToNotification(RealmNotification realmNotification) {

		Notification notification = new Notification();
		notification.notification_id = realmNotification.getNotification_id();
		notification.user_id = realmNotification.getUser_id();
		notification.datetime = realmNotification.getDatetime();
		notification.update_datetime = realmNotification.getUpdate_datetime();
		notification.type = realmNotification.getType();
		notification.unread_notifs = realmNotification.getUnread_notifs();
		notification.status = realmNotification.getStatus();
		notification.active = realmNotification.isActive();

		// A null chat or recipient in storage leaves the matching Notification field at the new
		// object's default.
		if(realmNotification.getChat() != null) notification.chat = RealmChat.Companion.transformToChat(realmNotification.getChat());
		if(realmNotification.getTo() != null) notification.to = RealmChatUser.transformToChatUser(realmNotification.getTo());

		// cacheTimestamp is copied verbatim in both directions, so whatever time base the caller
		// wrote is kept unchanged.
		notification.cacheTimestamp = realmNotification.getCacheTimestamp();

		return notification;
	}

	public long getCacheTimestamp() {
		return cacheTimestamp;
	}

	public void setCacheTimestamp(long cacheTimestamp) {
		this.cacheTimestamp = cacheTimestamp;
	}

	public RealmChat getChat() {
		return chat;
	}

	public void setChat(RealmChat chat) {
		this.chat = chat;
	}

	public Date getDatetime() {
		return datetime;
	}

	public void setDatetime(Date datetime) {
		this.datetime = datetime;
	}

	public Date getUpdate_datetime() {
		return update_datetime;
	}

	public void setUpdate_datetime(Date update_datetime) {
		this.update_datetime = update_datetime;
	}

	public String getNotification_id() {
		return notification_id;
	}

	public void setNotification_id(String notification_id) {
		this.notification_id = notification_id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public RealmChatUser getTo() {
		return to;
	}

	public void setTo(RealmChatUser to) {
		this.to = to;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getUnread_notifs() {
		return unread_notifs;
	}

	public void setUnread_notifs(int unread_notifs) {
		this.unread_notifs = unread_notifs;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}


	public String getNotifType() {
		return notifType;
	}

	public void setNotifType(String notifType) {
		this.notifType = notifType;
	}

	public String getChallengeId() {
		return challengeId;
	}

	public void setChallengeId(String challengeId) {
		this.challengeId = challengeId;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
