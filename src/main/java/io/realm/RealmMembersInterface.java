/*
 * Declares getters for a record's id and its DailyWeatherDataRealm members list.
 */
package io.realm;

import co.seldarel.squadr.data.realmmodels.weather.DailyWeatherDataRealm;

public interface RealmMembersInterface {
    public String realmGet$id();
    public RealmList<DailyWeatherDataRealm> getMembers();
}
