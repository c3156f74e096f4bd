package io.realm;

import co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityCurrentDay;

public interface u0 {

    /**
     * @return String representing the ID of the object
     */
    String realmGet$id();

    /**
     * Unlike realmGet$id, this is not a realmGet$ accessor. It returns a
     * RealmAirQualityCurrentDay.
     */
    RealmAirQualityCurrentDay getSyncStatus();
}
