/*
 * Declares Realm getters for a chat progress record's id, value, progress and user.
 */
package io.realm;

import co.seldarel.squadr.realmmodels.chat.RealmChatUser;

public interface RealmChatProgressInterface {
    public String realmGet$id();
    public Float realmGet$value();
    public Float realmGet$progress();
    public RealmChatUser realmGet$user();
}
