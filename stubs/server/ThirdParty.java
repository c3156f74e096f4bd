/*
 * Stand-in backend, outside APIs the app calls: the DarkSky forecast and the AirVisual
 * nearest-city reading (weather and air cards, run screen), made up but steady (they follow from
 * the place and the day); and the trackers the app connects and imports runs from (Strava,
 * Runkeeper, MapMyRun, Garmin, the Endomondo/Runtastic bridge): an authorise page redirects to
 * the app's callback with a code, an authorization code or login gives a token, and each token's
 * account holds recent runs with their GPS streams (MapMyRun's: the workouts its own app uploaded). Part of the REST stand-in started by
 * SquadrServer.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

final class ThirdParty {

    private static final String[] ICONS = {"clear-day", "partly-cloudy-day", "cloudy", "rain", "wind"};

    private ThirdParty() {
    }

    static void register(SquadrServer s) {
        // The {key} path part is never read, so any key gets a forecast, where the real service
        // refuses an unknown key. The timezone is always UTC, and each daily time is a UTC
        // midnight rather than the place's own midnight.
        s.route("GET", "forecast/{key}/{place}", true, c -> {
            String[] place = c.vars.get("place").split(",");
            double lat = Double.parseDouble(place[0]);
            double lon = Double.parseDouble(place[1]);
            long day = System.currentTimeMillis() / 86_400_000L;
            boolean si = "si".equals(c.str("units"));
            JsonObject out = new JsonObject();
            out.addProperty("latitude", lat);
            out.addProperty("longitude", lon);
            out.addProperty("timezone", "UTC");
            JsonObject now = new JsonObject();
            now.addProperty("icon", icon(lat, lon, day));
            now.addProperty("temperature", degrees(temperature(lat, day), si));
            out.add("currently", now);
            JsonArray days = new JsonArray();
            for (int i = 0; i < 7; i++) {
                JsonObject d = new JsonObject();
                d.addProperty("time", (day + i) * 86_400L);
                d.addProperty("icon", icon(lat, lon, day + i));
                d.addProperty("temperatureMin", degrees(temperature(lat, day + i) - 4, si));
                d.addProperty("temperatureMax", degrees(temperature(lat, day + i) + 5, si));
                days.add(d);
            }
            JsonObject daily = new JsonObject();
            daily.add("data", days);
            out.add("daily", daily);
            return out;
        });
        Map<String, String> trackerTokens = new ConcurrentHashMap<>();
        // The authorise pages (Strava, Runkeeper, MapMyRun, Garmin): the user allows the app, and
        // the page redirects to the app's redirect_uri with a new code.
        for (String page : new String[]{"oauth/mobile/authorize", "apps/authorize", "v7.1/oauth2/authorize", "oauth/authorize"}) {
            s.route("GET", page, true, c -> {
                String back = c.need("redirect_uri");
                // Redirects at once with only code appended. client_id, response_type and scope
                // are not checked, and a state parameter is not passed back, whereas OAuth 2.0
                // returns state unchanged whenever the request carries one.
                c.redirect = back + (back.contains("?") ? "&" : "?") + "code=" + SquadrServer.newId();
                return new JsonObject();
            });
        }
        // The token exchanges: Strava's and Garmin's oauth/token, Runkeeper's apps/token, MapMyRun's access_token.
        SquadrServer.Handler tokenExchange = c -> {
            // Any code or refresh_token is accepted and client credentials are never read, unlike
            // a real token endpoint, which refuses unknown or reused codes and checks the client.
            // The same code always maps to the same account id.
            String code = c.str("code") != null ? c.str("code") : c.need("refresh_token");
            JsonObject out = new JsonObject();
            String token = SquadrServer.newId();
            trackerTokens.put(token, Accounts.hash(code).substring(0, 12));
            out.addProperty("access_token", token);
            out.addProperty("user_id", trackerTokens.get(token));
            out.addProperty("refresh_token", code);
            out.addProperty("expires_at", System.currentTimeMillis() / 1000 + 6 * 3600);
            return out;
        };
        s.route("POST", "oauth/token", true, tokenExchange);
        s.route("POST", "apps/token", true, tokenExchange);
        s.route("POST", "v7.1/oauth2/access_token", true, tokenExchange);
        s.route("POST", "oauth/deauthorize", true, c -> {
            trackerTokens.remove(String.valueOf(c.header("Authorization")).replaceFirst("^Bearer ", "").trim());
            return new JsonObject();
        });
        s.route("POST", "apps/de-authorize", true, c -> {
            trackerTokens.remove(c.need("access_token"));
            return new JsonObject();
        });
        s.route("GET", "api/v3/athlete/activities", true, c -> {
            tracker(trackerTokens, c);
            JsonArray out = new JsonArray();
            if (c.num("page", 1) == 1) {
                for (int i = 0; i < 2; i++) {
                    JsonObject run = new JsonObject();
                    run.addProperty("id", "strava-" + i);
                    run.addProperty("type", "Run");
                    run.addProperty("distance", 5000.0 + i * 2500);
                    run.addProperty("moving_time", 1800 + i * 900);
                    run.addProperty("total_elevation_gain", 20);
                    run.addProperty("manual", false);
                    run.addProperty("start_date_local", iso(System.currentTimeMillis() - (i + 1) * 86_400_000L));
                    out.add(run);
                }
            }
            return out;
        });
        // Neither id nor types is read: any activity id, known or not, gets the same four streams,
        // where the real API answers only the types asked and gives 404 for an unknown activity.
        s.route("GET", "api/v3/activities/{id}/streams/{types}", true, c -> {
            tracker(trackerTokens, c);
            JsonArray latlng = new JsonArray();
            JsonArray distance = new JsonArray();
            JsonArray time = new JsonArray();
            JsonArray altitude = new JsonArray();
            for (int i = 0; i <= 10; i++) {
                JsonArray point = new JsonArray();
                point.add(48.8566 + i * 0.004);
                point.add(2.3522 + i * 0.002);
                latlng.add(point);
                distance.add(i * 500.0);
                time.add(i * 180);
                altitude.add(35 + i % 3);
            }
            JsonArray out = new JsonArray();
            out.add(stream("latlng", latlng));
            out.add(stream("distance", distance));
            out.add(stream("time", time));
            out.add(stream("altitude", altitude));
            return out;
        });
        s.route("GET", "fitnessActivities", true, c -> {
            tracker(trackerTokens, c);
            JsonArray items = new JsonArray();
            JsonObject item = new JsonObject();
            item.addProperty("type", "Running");
            item.addProperty("has_path", true);
            item.addProperty("uri", "/fitnessActivities/1");
            items.add(item);
            JsonObject out = new JsonObject();
            out.add("items", items);
            out.addProperty("next", "");
            return out;
        });
        s.route("GET", "fitnessActivities/{id}", true, c -> {
            tracker(trackerTokens, c);
            JsonObject out = new JsonObject();
            out.addProperty("type", "Running");
            out.addProperty("total_distance", 6000.0);
            out.addProperty("duration", 2100);
            out.addProperty("climb", 15);
            out.addProperty("utc_offset", 0);
            // Yesterday at 07:30 UTC: the same run on every sync of the day.
            out.addProperty("start_time", new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.US)
                    .format(new Date((System.currentTimeMillis() / 86_400_000L - 1) * 86_400_000L + 27_000_000L)));
            out.add("path", new JsonArray());
            return out;
        });
        // MapMyRun: its activity types, and each account's workouts as MapMyRun's own app uploads
        // them (a start and a GPS time series), with the distance series and totals computed here.
        String[] activityTypes = {"Run", "Bike Ride", "Walk"};
        s.route("GET", "v7.1/activity_type", true, c -> {
            tracker(trackerTokens, c);
            JsonArray types = new JsonArray();
            for (int i = 0; i < activityTypes.length; i++) {
                JsonObject type = link(new JsonObject(), "self", String.valueOf(i + 1));
                type.addProperty("name", activityTypes[i]);
                types.add(type);
            }
            return embedded("activity_types", types);
        });
        Map<String, JsonObject> workouts = new ConcurrentHashMap<>();
        s.route("POST", "v7.1/workout", true, c -> {
            JsonObject workout = link(link(c.body.getAsJsonObject().deepCopy(), "self", SquadrServer.newId()), "user", tracker(trackerTokens, c));
            JsonArray position = workout.getAsJsonObject("time_series").getAsJsonArray("position");
            JsonArray distance = new JsonArray();
            double metres = 0;
            for (int k = 0; k < position.size(); k++) {
                JsonObject at = position.get(k).getAsJsonArray().get(1).getAsJsonObject();
                JsonObject before = position.get(Math.max(k - 1, 0)).getAsJsonArray().get(1).getAsJsonObject();
                metres += Content.km(before.get("lat").getAsDouble(), before.get("lng").getAsDouble(), at.get("lat").getAsDouble(), at.get("lng").getAsDouble()) * 1000;
                JsonArray sample = new JsonArray();
                sample.add(position.get(k).getAsJsonArray().get(0));
                sample.add(metres);
                distance.add(sample);
            }
            workout.getAsJsonObject("time_series").add("distance", distance);
            JsonObject totals = new JsonObject();
            totals.addProperty("distance_total", metres);
            totals.add("active_time_total", position.get(position.size() - 1).getAsJsonArray().get(0));
            workout.add("aggregates", totals);
            workouts.put(linkId(workout, "self"), workout);
            return workout;
        });
        // started_after is an ISO 8601 instant; activity_type, given once per type asked, keeps the workouts of those types
        s.route("GET", "v7.1/workout", true, c -> {
            String account = tracker(trackerTokens, c);
            if (!account.equals(c.str("user"))) {
                throw new SquadrServer.HttpError(403, "Forbidden", "Not this token's user");
            }
            java.time.Instant after = java.time.OffsetDateTime.parse(c.need("started_after")).toInstant();
            java.util.List<String> types = c.str("activity_type") == null ? null : java.util.Arrays.asList(c.str("activity_type").split(","));
            JsonArray out = new JsonArray();
            workouts.values().stream()
                    .filter(w -> account.equals(linkId(w, "user")) && (types == null || types.contains(linkId(w, "activity_type")))
                            && java.time.OffsetDateTime.parse(w.get("start_datetime").getAsString()).toInstant().isAfter(after))
                    .forEach(w -> {
                        JsonObject summary = w.deepCopy();
                        summary.remove("time_series");
                        out.add(summary);
                    });
            return embedded("workouts", out);
        });
        s.route("GET", "v7.1/workout/{id}", true, c -> {
            JsonObject workout = workouts.get(c.vars.get("id"));
            if (workout == null || !tracker(trackerTokens, c).equals(linkId(workout, "user"))) {
                throw new SquadrServer.HttpError(404, "NotFound", "No such workout");
            }
            JsonObject out = workout.deepCopy();
            if (!"time_series".equals(c.str("field_set"))) {
                out.remove("time_series");
            }
            return out;
        });
        s.route("POST", "api/v3/{tracker}/login", true, c -> {
            c.need("email");
            JsonObject out = new JsonObject();
            String token = SquadrServer.newId();
            trackerTokens.put(token, Accounts.hash(c.vars.get("tracker") + c.need("email")).substring(0, 12));
            out.addProperty("token", token);
            out.addProperty("access_token", token);
            return out;
        });
        s.route("POST", "api/v3/{tracker}/synchronize", true, c -> {
            tracker(trackerTokens, c);
            return new JsonArray();
        });
        // No key is checked, and the reply holds only the pollution index, without the city,
        // country and location fields the real service includes.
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

    /** The tracker account of the token the request carries (Authorization, with or without "Bearer "). */
    private static String tracker(Map<String, String> tokens, SquadrServer.Call c) {
        String token = c.header("Authorization");
        String account = token == null ? null : tokens.get(token.replaceFirst("^Bearer ", "").trim());
        if (account == null) {
            throw new SquadrServer.HttpError(401, "Authorization Error", "Unknown tracker token");
        }
        return account;
    }

    /** MapMyRun names a related object by a link: "_links": {relation: [{"id": id}]}. */
    private static JsonObject link(JsonObject object, String relation, String id) {
        if (!object.has("_links")) {
            object.add("_links", new JsonObject());
        }
        JsonObject ref = new JsonObject();
        ref.addProperty("id", id);
        JsonArray refs = new JsonArray();
        refs.add(ref);
        object.getAsJsonObject("_links").add(relation, refs);
        return object;
    }

    private static String linkId(JsonObject object, String relation) {
        return object.getAsJsonObject("_links").getAsJsonArray(relation).get(0).getAsJsonObject().get("id").getAsString();
    }

    /** A MapMyRun list: {"_embedded": {name: items}, "total_count": n}. */
    private static JsonObject embedded(String name, JsonArray items) {
        JsonObject inner = new JsonObject();
        inner.add(name, items);
        JsonObject out = new JsonObject();
        out.add("_embedded", inner);
        out.addProperty("total_count", items.size());
        return out;
    }

    private static JsonObject stream(String type, JsonArray data) {
        JsonObject out = new JsonObject();
        out.addProperty("type", type);
        out.add("data", data);
        return out;
    }

    private static String iso(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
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

    /** The Fahrenheit value as asked: Celsius for units=si. */
    private static double degrees(double fahrenheit, boolean si) {
        return si ? Math.round((fahrenheit - 32) * 50 / 9) / 10.0 : fahrenheit;
    }

    private static String icon(double lat, double lon, long day) {
        return ICONS[(int) Math.abs((Math.round(lat * 7 + lon * 3) + day) % ICONS.length)];
    }
}
