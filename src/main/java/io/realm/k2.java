/*
 * Getter contract implemented by j2, which casts RealmChatSquad objects to it when copying,
 * inserting or updating rows.
 */
package io.realm;

import co.seldarel.squadr.data.realmmodels.RealmImageInfo;

public interface k2 {
    public String realmGet$squadId();
    public String realmGet$name();
    public RealmImageInfo realmGet$image();
    public Integer realmGet$membersCount();
    public Integer realmGet$nbFriends();
}
