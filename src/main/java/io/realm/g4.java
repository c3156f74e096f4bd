/*
 * Declares getters only: two Strings, seven int values, three booleans, a Target, a RealmList of
 * RealmMedalAmount and a RealmCompany.
 */
package io.realm;

import co.seldarel.squadr.data.realmmodels.Target;
import co.seldarel.squadr.realmmodels.company.RealmCompany;
import co.seldarel.squadr.realmmodels.runner.RealmMedalAmount;

public interface g4 {
    String realmGet$squad_id();

    String realmGet$name();

    int realmGet$members_count();

    int realmGet$members_slots();

    boolean realmGet$is_full();

    boolean realmGet$is_max_capacity();

    boolean realmGet$is_open();

    int realmGet$level();

    int realmGet$rank_yesterday();

    int realmGet$rank();

    int realmGet$rank_league();

    Target realmGet$image();

    int realmGet$activated();

    RealmList<RealmMedalAmount> realmGet$medals();

    RealmCompany realmGet$company();
}
