/*
 * Getters for thirteen fields: String ids and type strings, two Date values, links to
 * RealmChatUser and RealmChat, and primitive int, long and boolean values, which unlike the
 * object-typed getters can never return null.
 */
package io.realm;

import co.seldarel.squadr.realmmodels.chat.RealmChat;
import co.seldarel.squadr.realmmodels.chat.RealmChatUser;

import java.util.Date;

public interface k3 {
    public String realmGet$notification_id();
    public String realmGet$user_id();
    public String realmGet$type();
    public Date realmGet$datetime();
    public Date realmGet$update_datetime();
    public int realmGet$unread_notifs();
    public RealmChatUser realmGet$to();
    public RealmChat realmGet$chat();
    public String realmGet$challengeId();
    public long realmGet$cacheTimestamp();
    public boolean realmGet$active();
    public String realmGet$status();
    public String realmGet$notifType();
}
