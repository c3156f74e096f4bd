/*
 * Stores a chat user in Realm and converts it back. createFromChatUser copies a ChatUser into a
 * new object, nests an image and one profile record per source profile, and writes the result with
 * insertOrUpdate keyed on user_id. transformToChatUser rebuilds a plain ChatUser from the stored
 * fields. RealmMessage calls both conversions for a message's sender.
 */
package co.seldarel.squadr.realmmodels.chat;

import co.seldarel.squadr.data.realmmodels.RealmImageInfo;
import co.seldarel.squadr.models.chat.ChatUser;
import co.seldarel.squadr.models.chat.ChatUserProfile;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link ChatUser} mirror that can be persisted in Realm DB.
 */
public class RealmChatUser extends RealmObject {
    /**
     * As the primary key, it makes insertOrUpdate with an existing user_id replace that stored
     * user instead of adding a second one.
     */
    @PrimaryKey
    private String user_id;
    private String first_name;
    private int stats_privacy;
    private RealmImageInfo image;
    private int boostValue;
    /**
     * Null when the source ChatUser had no profile list, and empty when that list was empty.
     */
    private RealmList<RealmChatUserProfile> profiles;

    /**
     * When this object is a RealmObjectProxy, its context is injected before the key is first set,
     * so the realmSet$ call runs with that context in place.
     */
    public RealmChatUser() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$user_id("");
    }

    /**
     * Builds a {@link RealmChatUser} from a {@link ChatUser} and hands it to the given realm.
     *
     * @param chatUser the chat user to copy; may be null.
     * @return the built realm chat user.
     */
    public static RealmChatUser createFromChatUser(Realm realm, ChatUser chatUser) {
        // The object stays unmanaged while its fields are filled. The insertOrUpdate at the end
        // must run inside an open write transaction on realm, as Realm requires for writes.
        RealmChatUser realmChatUser = new RealmChatUser();
        // A null chatUser skips every copy, so an object holding only the constructor's defaults
        // is still inserted and returned.
        if (chatUser != null) {
            realmChatUser.setUser_id(chatUser.getUser_id());
            realmChatUser.setFirst_name(chatUser.getFirstName());
            realmChatUser.setStats_privacy(chatUser.getStats_privacy());
            realmChatUser.setBoostValue(chatUser.getBoostValue());

            // Image and profiles are optional: when either is null in the source, the matching
            // field stays null.
            if (chatUser.getImage() != null) {
                realmChatUser.setImage(RealmImageInfo.Companion.createFromImageInfo(realm, chatUser.getImage()));
            }
            if (chatUser.getProfiles() != null) {
                RealmList<RealmChatUserProfile> profiles = new RealmList<>();
                for (ChatUserProfile profile : chatUser.getProfiles()) {
                    profiles.add(RealmChatUserProfile.Companion.createFromChatUserProfile(realm, profile, chatUser.getUser_id()));
                }
                realmChatUser.setProfiles(profiles);
            }
        }
        // Returns the local object built above; insertOrUpdate hands back nothing.
        realm.insertOrUpdate(realmChatUser);
        return realmChatUser;
    }

    /**
     * Turns a {@link RealmChatUser} into a plain {@link ChatUser}.
     *
     * @param realmChatUser the realm chat user to be transformed.
     */
    public static ChatUser transformToChatUser(RealmChatUser realmChatUser) {
        // realmChatUser must not be null, or the first getter call throws NullPointerException.
        // Example: a stored user with a null image and two profiles yields a ChatUser with no
        // image set and a two-element profile list.
        ChatUser chatUser = new ChatUser();
        chatUser.setUser_id(realmChatUser.getUser_id());
        chatUser.setFirstName(realmChatUser.getFirst_name());
        chatUser.setStats_privacy(realmChatUser.getStats_privacy());
        chatUser.setBoostValue(realmChatUser.getBoostValue());

        if (realmChatUser.getImage() != null) {
            chatUser.setImage(RealmImageInfo.Companion.transformToImageInfo(realmChatUser.getImage()));
        }
        // When profiles is null, setProfiles is never called, so the ChatUser keeps its own
        // default for that field.
        if (realmChatUser.getProfiles() != null) {
            List<ChatUserProfile> profiles = new ArrayList<>();
            for (RealmChatUserProfile userProfile : realmChatUser.getProfiles()) {
                profiles.add(RealmChatUserProfile.Companion.transformToChatUserProfile(userProfile));
            }
            chatUser.setProfiles(profiles);
        }

        return chatUser;
    }

    /**
     * Public accessors go through realmGet$ and realmSet$ rather than the fields, so a subclass
     * overriding those methods, as a RealmObjectProxy may, sees every read and write.
     */
    public int getBoostValue() {
        return realmGet$boostValue();
    }

    public String getFirst_name() {
        return realmGet$first_name();
    }

    public RealmImageInfo getImage() {
        return realmGet$image();
    }

    public RealmList<RealmChatUserProfile> getProfiles() {
        return realmGet$profiles();
    }

    public int getStats_privacy() {
        return realmGet$stats_privacy();
    }

    public String getUser_id() {
        return realmGet$user_id();
    }

    public void setBoostValue(int boostValue) {
        realmSet$boostValue(boostValue);
    }

    public void setFirst_name(String first_name) {
        realmSet$first_name(first_name);
    }

    public void setImage(RealmImageInfo image) {
        realmSet$image(image);
    }

    public void setProfiles(RealmList<RealmChatUserProfile> profiles) {
        realmSet$profiles(profiles);
    }

    public void setStats_privacy(int stats_privacy) {
        realmSet$stats_privacy(stats_privacy);
    }

    public void setUser_id(String user_id) {
        realmSet$user_id(user_id);
    }

    public int realmGet$boostValue() {
        return boostValue;
    }

    public String realmGet$first_name() {
        return first_name;
    }

    public RealmImageInfo realmGet$image() {
        return image;
    }

    /**
     * Raw RealmList. getProfiles returns it as RealmList<RealmChatUserProfile> by unchecked
     * conversion, and realmSet$profiles accepts any RealmList.
     */
    public RealmList realmGet$profiles() {
        return profiles;
    }

    public int realmGet$stats_privacy() {
        return stats_privacy;
    }

    public String realmGet$user_id() {
        return user_id;
    }

    public void realmSet$boostValue(int boostValue) {
        this.boostValue = boostValue;
    }

    public void realmSet$first_name(String first_name) {
        this.first_name = first_name;
    }

    public void realmSet$image(RealmImageInfo image) {
        this.image = image;
    }

    public void realmSet$profiles(RealmList profiles) {
        this.profiles = profiles;
    }

    public void realmSet$stats_privacy(int stats_privacy) {
        this.stats_privacy = stats_privacy;
    }

    public void realmSet$user_id(String user_id) {
        this.user_id = user_id;
    }
}
