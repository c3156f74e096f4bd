/*
 * Declares the getters f2 implements over a weather row: id, nullable Float coordinates, a
 * timezone, and the two linked weather objects.
 */
package io.realm;

import co.seldarel.squadr.data.realmmodels.weather.CurrentWeatherRealm;
import co.seldarel.squadr.data.realmmodels.weather.DailyWeatherRealm;

public interface g2 {
    String realmGet$id();
    Float realmGet$latitude();
    Float realmGet$longitude();
    // timezone
    String p0();

    // currently
    CurrentWeatherRealm Q();
    // daily
    DailyWeatherRealm k();
}
