/*
 * Getters for fifteen user fields: String ids and settings, a RealmImageInfo link, a Date, a
 * UserStatsRealm link, primitive int and boolean values, and two getters returning b0 collections,
 * one of them of RealmUserProfile; only the object-typed getters can return null.
 */
package io.realm;

import co.seldarel.squadr.data.realmmodels.RealmImageInfo;
import co.seldarel.squadr.data.realmmodels.user.UserStatsRealm;
import co.seldarel.squadr.realmmodels.runner.RealmFacebookFriend;
import co.seldarel.squadr.realmmodels.runner.RealmUserProfile;

import java.util.Date;

public interface k4 {
    public String realmGet$user_id();
    public String realmGet$facebook_id();
    public String realmGet$email();
    public RealmImageInfo realmGet$image();
    public String realmGet$language();
    public String realmGet$unit_system();
    public String realmGet$speed_style();
    public int realmGet$speech_on();
    public Date realmGet$date_joined();
    public UserStatsRealm realmGet$statistics();
    public boolean realmGet$activated();
    public int realmGet$stats_privacy();
    public b0<RealmUserProfile> realmGet$profiles();
    public b0<RealmFacebookFriend> realmGet$facebookFriends();
    public boolean realmGet$currentUser();
}
