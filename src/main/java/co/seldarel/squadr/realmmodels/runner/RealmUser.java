/*
 * Stores a runner's account data in a Realm database and converts it to and from the User model.
 * The class is a RealmObject keyed by user_id, and each field has a realmGet$/realmSet$ accessor
 * pair that the public getters and setters go through. createFromUser turns a User, with its
 * image, statistics, Facebook friends and profiles, into Realm objects and writes them with
 * copyToRealmOrUpdate. transformToUser reads a RealmUser back into a fresh User. Neither
 * conversion carries the currentUser flag, which changes only through setCurrentUser.
 */
package co.seldarel.squadr.realmmodels.runner;

import android.text.TextUtils;

import co.seldarel.squadr.data.realmmodels.RealmImageInfo;
import co.seldarel.squadr.data.realmmodels.user.UserStatsRealm;
import co.seldarel.squadr.models.runner.FacebookFriend;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.runner.UserProfile;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RealmUser extends RealmObject {
    @Required
    @PrimaryKey
    private String user_id;

    private String facebook_id;

    private boolean activated;
    private Date date_joined;
    private String email;
    private int stats_privacy;
    private int speech_on;
    private String speed_style;
    private String unit_system;
    private String language;
    /**
     * image and statistics are single links to other Realm objects, and the two RealmLists below
     * hold the linked friend and profile rows.
     */
    private RealmImageInfo image;
    private UserStatsRealm statistics;
    private RealmList<RealmFacebookFriend> facebookFriends;
    private RealmList<RealmUserProfile> profiles;

    private boolean currentUser;

    public boolean realmGet$activated() {
        return activated;
    }

    public Date realmGet$date_joined() {
        return date_joined;
    }

    public String realmGet$email() {
        return email;
    }

    /**
     * Returns the raw RealmList. The typed getFacebookFriends passes it on as
     * RealmList<RealmFacebookFriend> through an unchecked conversion.
     */
    public RealmList realmGet$facebookFriends() {
        return facebookFriends;
    }

    public int realmGet$stats_privacy() {
        return stats_privacy;
    }

    public int realmGet$speech_on() {
        return speech_on;
    }

    public String realmGet$speed_style() {
        return speed_style;
    }

    public String realmGet$unit_system() {
        return unit_system;
    }

    public String realmGet$language() {
        return language;
    }

    public RealmImageInfo realmGet$image() {
        return image;
    }

    public UserStatsRealm realmGet$statistics() {
        return statistics;
    }

    public String realmGet$facebook_id() {
        return facebook_id;
    }

    public boolean realmGet$currentUser() {
        return currentUser;
    }

    public RealmList realmGet$profiles() {
        return this.profiles;
    }

    public String realmGet$user_id() {
        return user_id;
    }

    public void realmSet$activated(boolean activated) {
        this.activated = activated;
    }

    public void realmSet$date_joined(Date date_joined) {
        this.date_joined = date_joined;
    }

    public void realmSet$email(String email) {
        this.email = email;
    }

    public void realmSet$facebookFriends(RealmList facebookFriends) {
        this.facebookFriends = facebookFriends;
    }

    public void realmSet$stats_privacy(int stats_privacy) {
        this.stats_privacy = stats_privacy;
    }

    public void realmSet$speech_on(int speech_on) {
        this.speech_on = speech_on;
    }

    public void realmSet$speed_style(String speed_style) {
        this.speed_style = speed_style;
    }

    public void realmSet$unit_system(String unit_system) {
        this.unit_system = unit_system;
    }

    public void realmSet$language(String language) {
        this.language = language;
    }

    public void realmSet$image(RealmImageInfo image) {
        this.image = image;
    }

    public void realmSet$statistics(UserStatsRealm statistics) {
        this.statistics = statistics;
    }

    public void realmSet$facebook_id(String facebook_id) {
        this.facebook_id = facebook_id;
    }

    public void realmSet$currentUser(boolean currentUser) {
        this.currentUser = currentUser;
    }

    public void realmSet$profiles(RealmList profiles) {
        this.profiles = profiles;
    }

    public void realmSet$user_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Gives the required primary key a non-null value at construction, so a fresh instance is
     * valid before createFromUser or a caller assigns the real id.
     */
    public RealmUser() {
        setUser_id("");
    }

    /**
     * Must run inside a Realm write transaction, because copyToRealmOrUpdate writes to the
     * database. The object is built unmanaged, field by field, and is copied into Realm only at
     * the end.
     */
    public static RealmUser createFromUser(Realm realm, User user) {
        RealmUser model = new RealmUser();

        model.setUser_id(user.user_id);
        model.setFacebook_id(user.facebookID);
        model.setActivated(user.activated);
        model.setDate_joined(user.date_joined);
        model.setEmail(user.email);
        model.setStats_privacy(user.stats_privacy);
        model.setSpeech_on(user.speech_on);
        model.setSpeed_style(user.speed_style);
        model.setUnit_system(user.unit_system);
        model.setLanguage(user.language);

        // The image is converted unconditionally, but statistics are converted only when present,
        // and the statistics row also receives the user's id.
        model.setImage(RealmImageInfo.Companion.createFromImageInfo(realm, user.image));
        if (user.statistics != null)
            model.setStatistics(UserStatsRealm.Factory.createRealm(realm, user.statistics, user.user_id));

        // Friends are converted one to one in list order. A null list leaves facebookFriends
        // unset, while an empty list yields an empty RealmList.
        if (user.facebookFriends != null) {
            RealmList<RealmFacebookFriend> realmFriends = new RealmList<>();
            for (FacebookFriend friend : user.facebookFriends) {
                RealmFacebookFriend realmFriend = RealmFacebookFriend.createFromFriend(realm, friend);
                realmFriends.add(realmFriend);
            }
            model.setFacebookFriends(realmFriends);
        }

        // Profiles are stored only when the list has entries and getId() gives a non-empty string.
        // For example, two profiles with a non-empty id produce a RealmList of two
        // RealmUserProfile rows tagged with user.user_id, while an empty list leaves profiles
        // unset.
        if (user.profiles != null && !user.profiles.isEmpty() && !TextUtils.isEmpty(user.getId())) {
            RealmList<RealmUserProfile> profiles = new RealmList<>();
            for (UserProfile userProfile : user.profiles) {
                RealmUserProfile realmProfile = RealmUserProfile.Companion.createFromUserProfile(realm, userProfile, user.user_id);
                profiles.add(realmProfile);
            }
            model.setProfiles(profiles);
        }

        // Inserts a new row, or updates the existing row that has this user_id with these values.
        // The method returns the unmanaged model built above, not the managed copy that this call
        // produces.
        realm.copyToRealmOrUpdate(model);

        return model;
    }

    /**
     * Builds a new User from the stored fields and only reads the source object. The image is
     * converted for every user, while statistics, friends and profiles are converted only when
     * non-null.
     */
    public static User transformToUser(RealmUser realmUser) {
        User user = new User();

        user.user_id = realmUser.getUser_id();
        user.facebookID = realmUser.getFacebook_id();
        user.activated = realmUser.isActivated();
        user.date_joined = realmUser.getDate_joined();
        user.email = realmUser.getEmail();
        user.stats_privacy = realmUser.getStats_privacy();
        user.speech_on = realmUser.getSpeech_on();
        user.speed_style = realmUser.getSpeed_style();
        user.unit_system = realmUser.getUnit_system();
        user.language = realmUser.getLanguage();

        user.image = RealmImageInfo.Companion.transformToImageInfo(realmUser.getImage());
        if (realmUser.getStatistics() != null)
            user.statistics = UserStatsRealm.Factory.toUserStats(realmUser.getStatistics());

        // Each nested list is rebuilt as a new ArrayList in the same order, so changes to the
        // returned User's lists do not touch the Realm lists.
        if (realmUser.getFacebookFriends() != null) {
            ArrayList<FacebookFriend> friends = new ArrayList<>();
            for (RealmFacebookFriend realmFriend : realmUser.getFacebookFriends()) {
                FacebookFriend friend = RealmFacebookFriend.transformToFriend(realmFriend);
                friends.add(friend);
            }
            user.facebookFriends = friends;
        }
        if (realmUser.getProfiles() != null) {
            List<UserProfile> profiles = new ArrayList<>();
            for (RealmUserProfile realmProfile : realmUser.getProfiles()) {
                UserProfile profile = RealmUserProfile.Companion.transformToUserProfile(realmProfile);
                profiles.add(profile);
            }
            user.profiles = profiles;
        }

        return user;
    }

    public boolean isActivated() {
        return realmGet$activated();
    }

    public void setActivated(boolean activated) {
        realmSet$activated(activated);
    }

    public Date getDate_joined() {
        return realmGet$date_joined();
    }

    public void setDate_joined(Date date_joined) {
        realmSet$date_joined(date_joined);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public int getStats_privacy() {
        return realmGet$stats_privacy();
    }

    public void setStats_privacy(int stats_privacy) {
        realmSet$stats_privacy(stats_privacy);
    }

    public int getSpeech_on() {
        return realmGet$speech_on();
    }

    public void setSpeech_on(int speech_on) {
        realmSet$speech_on(speech_on);
    }

    public String getSpeed_style() {
        return realmGet$speed_style();
    }

    public void setSpeed_style(String speed_style) {
        realmSet$speed_style(speed_style);
    }

    public String getUnit_system() {
        return realmGet$unit_system();
    }

    public void setUnit_system(String unit_system) {
        realmSet$unit_system(unit_system);
    }

    public String getLanguage() {
        return realmGet$language();
    }

    public void setLanguage(String language) {
        realmSet$language(language);
    }

    public String getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(String user_id) {
        realmSet$user_id(user_id);
    }

    public String getFacebook_id() {
        return realmGet$facebook_id();
    }

    public void setFacebook_id(String facebook_id) {
        realmSet$facebook_id(facebook_id);
    }

    public RealmImageInfo getImage() {
        return realmGet$image();
    }


    public void setImage(RealmImageInfo image) {
        realmSet$image(image);
    }

    public UserStatsRealm getStatistics() {
        return realmGet$statistics();
    }

    public void setStatistics(UserStatsRealm statistics) {
        realmSet$statistics(statistics);
    }

    /**
     * Hands back the stored list itself rather than building a new one.
     */
    public RealmList<RealmFacebookFriend> getFacebookFriends() {
        return realmGet$facebookFriends();
    }

    public void setFacebookFriends(RealmList<RealmFacebookFriend> facebookFriends) {
        realmSet$facebookFriends(facebookFriends);
    }

    public boolean isCurrentUser() {
        return realmGet$currentUser();
    }

    public void setCurrentUser(boolean currentUser) {
        realmSet$currentUser(currentUser);
    }

    public RealmList<RealmUserProfile> getProfiles() {
        return realmGet$profiles();
    }

    public void setProfiles(RealmList<RealmUserProfile> profiles) {
        realmSet$profiles(profiles);
    }
}
