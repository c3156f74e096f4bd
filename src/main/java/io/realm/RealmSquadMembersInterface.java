/*
 * Declares the squad key, linked squad, member list and cache timestamp getters that
 * RealmSquadMembersProxy implements.
 */
package io.realm;

import co.seldarel.squadr.realmmodels.runner.RealmSquad;
import co.seldarel.squadr.realmmodels.runner.RealmUser;

public interface RealmSquadMembersInterface {
    public String realmGet$squad_id();
    public RealmSquad realmGet$squad();
    public RealmList<RealmUser> realmGet$members();
    public long realmGet$cacheTimestamp();
}
