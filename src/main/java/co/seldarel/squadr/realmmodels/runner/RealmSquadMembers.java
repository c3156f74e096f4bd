/*
 * Caches a squad together with its member list in Realm, keyed by squad ID and stamped with a
 * cache time supplied by the caller. createFromSquadMembers saves the squad through RealmSquad and
 * each user through RealmUser, then writes this row with insertOrUpdate, so the call belongs
 * inside a write transaction. transformToSquad rebuilds a SquadMembers from the stored squad and
 * users.
 */
package co.seldarel.squadr.realmmodels.runner;

import co.seldarel.squadr.models.runner.SquadMembers;
import co.seldarel.squadr.models.runner.User;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

public class RealmSquadMembers extends RealmObject {

    /**
     * Taken from the squad's getId(). When the model has no squad this key is null, so every
     * squad-less call writes to the same single row.
     */
    @PrimaryKey
    private String squad_id;
    private RealmSquad squad;
    private RealmList<RealmUser> members;
    /**
     * transformToSquad does not copy this value into SquadMembers, so it can only be read through
     * getCacheTimestamp on this object.
     */
    private long cacheTimestamp;

    public RealmSquadMembers(){
    }

    /**
     * Returns nothing. A null members list leaves members unset instead of storing an empty list,
     * unlike how RealmSquad handles medals.
     */
    public static void createFromSquadMembers(Realm realm, SquadMembers squadMembers, long cacheTimestamp){
        RealmSquadMembers realmSquadMembers = new RealmSquadMembers();
        realmSquadMembers.setSquad_id(squadMembers.getSquad() != null ? squadMembers.getSquad().getId() : null);
        realmSquadMembers.setCacheTimestamp(cacheTimestamp);
        if(squadMembers.getSquad() != null){
            realmSquadMembers.setSquad(RealmSquad.createFromSquad(realm, squadMembers.getSquad()));
        }
        if(squadMembers.getMembers() != null){
            RealmList<RealmUser> realmUsers = new RealmList<>();
            for(User user : squadMembers.getMembers()){
                realmUsers.add(RealmUser.createFromUser(realm, user));
            }
            realmSquadMembers.setMembers(realmUsers);
        }
        realm.insertOrUpdate(realmSquadMembers);
    }

    /**
     * The argument must be non-null. Squad and members are set on the result only when they were
     * stored, so either one can stay at its SquadMembers default.
     */
    public static SquadMembers transformToSquad(RealmSquadMembers realmSquadMembers){
        SquadMembers squadMembers = new SquadMembers();
        if(realmSquadMembers.getSquad() != null){
            squadMembers.setSquad(RealmSquad.transformToSquad(realmSquadMembers.getSquad()));
        }
        if(realmSquadMembers.getMembers() != null){
            List<User> users = new ArrayList<>();
            for(RealmUser realmUser : realmSquadMembers.getMembers()){
                users.add(RealmUser.transformToUser(realmUser));
            }
            squadMembers.setMembers(users);
        }
        return squadMembers;
    }

    public long getCacheTimestamp() {
        return cacheTimestamp;
    }

    public RealmList<RealmUser> getMembers() {
        return members;
    }

    public RealmSquad getSquad() {
        return squad;
    }

    public String getSquad_id() {
        return squad_id;
    }

    public void setCacheTimestamp(long cacheTimestamp) {
        this.cacheTimestamp = cacheTimestamp;
    }

    public void setMembers(RealmList<RealmUser> members) {
        this.members = members;
    }

    public void setSquad(RealmSquad squad) {
        this.squad = squad;
    }

    public void setSquad_id(String squad_id) {
        this.squad_id = squad_id;
    }
}
