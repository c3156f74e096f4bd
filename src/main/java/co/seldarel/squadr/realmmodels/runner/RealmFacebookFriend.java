/*
 * Stores a friend's Facebook ID as a Realm row whose primary key is that ID, with static helpers
 * to convert to and from FacebookFriend. The class is marked deprecated.
 */
package co.seldarel.squadr.realmmodels.runner;

import co.seldarel.squadr.models.runner.FacebookFriend;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@Deprecated
public class RealmFacebookFriend extends RealmObject {

    @PrimaryKey
    private String facebookID;

    public RealmFacebookFriend(){
        this.facebookID="";
    }

    /**
     * A null friend is still saved, as a row with an empty ID. The write goes through
     * insertOrUpdate, so it needs a write transaction, and a repeated ID overwrites the existing
     * row.
     */
    public static RealmFacebookFriend createFromFriend(Realm realm, FacebookFriend friend){
        RealmFacebookFriend realmFriend= new RealmFacebookFriend();
        if(friend!=null){
            realmFriend.setFacebookID(friend.facebookID);
        } else {
            realmFriend.setFacebookID("");
        }
        realm.insertOrUpdate(realmFriend);
        return realmFriend;
    }

    /**
     * A null argument returns a fresh FacebookFriend with facebookID left at its default, instead
     * of throwing.
     */
    public static FacebookFriend transformToFriend(RealmFacebookFriend realmFriend){
        FacebookFriend facebookFriend = new FacebookFriend();
        if(realmFriend!=null){
            facebookFriend.facebookID = realmFriend.getFacebookID();
        }
        return facebookFriend;
    }

    public String getFacebookID() {
        return facebookID;
    }

    public void setFacebookID(String facebookID) {
        this.facebookID = facebookID;
    }
}
