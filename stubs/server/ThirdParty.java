/*
 * Stand-in backend, outside APIs the app calls: the DarkSky forecast and the AirVisual
 * nearest-city reading (weather and air cards, run screen). The values are made up but steady:
 * they follow from the place and the day. Part of the REST stand-in started by SquadrServer.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class ThirdParty {

    private static final String[] ICONS = {"clear-day", "partly-cloudy-day", "cloudy", "rain", "wind"};

    private ThirdParty() {
    }

    static void register(SquadrServer s) {
        s.route("GET", "forecast/{key}/{place}", true, c -> {
            String[] place = c.vars.get("place").split(",");
            double lat = Double.parseDouble(place[0]);
            double lon = Double.parseDouble(place[1]);
            long day = System.currentTimeMillis() / 86_400_000L;
            JsonObject out = new JsonObject();
            out.addProperty("latitude", lat);
            out.addProperty("longitude", lon);
            out.addProperty("timezone", "UTC");
            JsonObject now = new JsonObject();
            now.addProperty("icon", icon(lat, lon, day));
            now.addProperty("temperature", temperature(lat, day));
            out.add("currently", now);
            JsonArray days = new JsonArray();
            for (int i = 0; i < 7; i++) {
                JsonObject d = new JsonObject();
                d.addProperty("time", (day + i) * 86_400L);
                d.addProperty("icon", icon(lat, lon, day + i));
                d.addProperty("temperatureMin", temperature(lat, day + i) - 4);
                d.addProperty("temperatureMax", temperature(lat, day + i) + 5);
                days.add(d);
            }
            JsonObject daily = new JsonObject();
            daily.add("data", days);
            out.add("daily", daily);
            return out;
        });
        s.route("GET", "v2/nearest_city", true, c -> {
            JsonObject pollution = new JsonObject();
            pollution.addProperty("aqius", airQualityIndex(Double.parseDouble(c.need("lat")), Double.parseDouble(c.need("lon")),
                    System.currentTimeMillis() / 86_400_000L));
            JsonObject current = new JsonObject();
            current.add("pollution", pollution);
            JsonObject data = new JsonObject();
            data.add("current", current);
            JsonObject out = new JsonObject();
            out.addProperty("status", "success");
            out.add("data", data);
            return out;
        });
    }

    /** US AQI, 10 to 150, higher in the latitudes of the big cities. */
    private static int airQualityIndex(double lat, double lon, long day) {
        return (int) (10 + Math.abs((Math.round(lat * 13 + lon * 5) + day * 7) % 140));
    }

    /** Fahrenheit, warmer near the equator and in mid-year. */
    private static double temperature(double lat, long day) {
        double season = Math.cos((day % 365 - 196) * 2 * Math.PI / 365) * (lat >= 0 ? 1 : -1);
        return Math.round((80 - Math.abs(lat) * 0.6 + season * 15) * 10) / 10.0;
    }

    private static String icon(double lat, double lon, long day) {
        return ICONS[(int) Math.abs((Math.round(lat * 7 + lon * 3) + day) % ICONS.length)];
    }
}
