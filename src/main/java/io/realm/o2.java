/*
 * Getters for a user record: name, user id, boost and privacy integers, image info and a RealmList
 * of chat profiles.
 */
package io.realm;

import co.seldarel.squadr.data.realmmodels.RealmImageInfo;
import co.seldarel.squadr.realmmodels.chat.RealmChatUserProfile;

public interface o2 {

    String realmGet$first_name();

    int realmGet$boostValue();
    int realmGet$stats_privacy();

    String realmGet$user_id();

    RealmImageInfo realmGet$image();


    RealmList<RealmChatUserProfile> realmGet$profiles();
}
