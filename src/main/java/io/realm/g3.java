/*
 * Declares getters only: three Dates, seven Strings, three int counters, a boolean, a Target, a
 * RealmMissionTemplate, and four RealmLists, three of them of RealmTranslation.
 */
package io.realm;

import co.seldarel.squadr.data.realmmodels.RealmTranslation;
import co.seldarel.squadr.data.realmmodels.Target;
import co.seldarel.squadr.data.realmmodels.missiontemplate.RealmMissionTemplate;
import co.seldarel.squadr.realmmodels.missions.RealmMissionProgressMember;

import java.util.Date;

public interface g3 {
    Date realmGet$date_joined();

    Date realmGet$start_date();

    Date realmGet$end_date();

    String realmGet$mission_id();

    String realmGet$challengeId();

    String realmGet$userId();

    String realmGet$name();

    String realmGet$desc();

    /**
     * These counters are primitive int and has_subscribed is boolean, so those getters cannot
     * return null, unlike the boxed getters in g1.
     */
    int realmGet$progress();

    String realmGet$progress_label();

    String realmGet$value_label();

    int realmGet$reward();

    int realmGet$reward_gained();

    boolean realmGet$has_subscribed();

    RealmList<RealmMissionProgressMember> realmGet$progressDetails();

    Target realmGet$image();

    RealmMissionTemplate realmGet$missionTemplate();

    RealmList<RealmTranslation> realmGet$winMsg();

    RealmList<RealmTranslation> realmGet$loseMsg();

    RealmList<RealmTranslation> realmGet$extraBonus();
}
