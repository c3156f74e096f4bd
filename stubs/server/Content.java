/*
 * Stand-in backend, challenge content area: missions (subscribe, progress from the runner's runs
 * since subscribing), quizzes (answers checked and rewarded once), the collective mission
 * (progress from every run of the challenge, level by level in a level mission, whose reward is
 * that of its full levels), boosts sent between runners, and events with their sign-ups. Part of
 * the REST stand-in started by SquadrServer.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import static server.Accounts.id;
import static server.Accounts.str;

final class Content {

    /** What one boost adds to its target's points, in %, as the app counts boosts (+10% each, +30% from three). */
    static final int BOOST_VALUE = 10;

    private Content() {
    }

    static void register(SquadrServer s) {
        s.route("GET", "missions", false, c -> {
            JsonArray out = new JsonArray();
            String userId = c.str("user_id") != null ? c.str("user_id") : c.userId;
            s.missions.values().stream().filter(m -> c.need("company_id").equals(str(m, "~company")))
                    .forEach(m -> out.add(missionJson(s, m, userId)));
            return out;
        });
        s.route("POST", "missions/subscribe", false, c -> {
            JsonObject mission = s.missions.get(c.need("mission_id"));
            if (mission == null) {
                throw new SquadrServer.HttpError(404, "UnknownMission", c.str("mission_id"));
            }
            if (!mission.has("~joined_" + c.userId)) {
                mission.addProperty("~joined_" + c.userId, System.currentTimeMillis());
            }
            return missionJson(s, mission, c.userId);
        });
        s.route("GET", "globalmission", false, c -> {
            String companyId = c.need("company_id");
            JsonObject mission = s.referentials.containsKey("globalmission:" + companyId)
                    ? s.referentials.get("globalmission:" + companyId).get(0).getAsJsonObject().deepCopy() : null;
            if (mission == null) {
                return JsonNull.INSTANCE;
            }
            double km = 0;
            double mine = 0;
            for (JsonObject user : s.users.values()) {
                double d = Runs.runsOf(s, id(user), companyId).stream().mapToDouble(r -> Runs.num(r, "distance")).sum() / 1000;
                km += d;
                if (id(user).equals(c.userId)) {
                    mine = d;
                }
            }
            mission.addProperty("progress", (int) km);
            mission.addProperty("progress_user", (int) mine);
            if (mission.has("levels")) {
                // the km fill the levels in turn; the first one not full is the current level, the full ones give the reward
                double left = km;
                int current = 0;
                int reward = 0;
                for (JsonElement e : mission.getAsJsonArray("levels")) {
                    JsonObject level = e.getAsJsonObject();
                    double done = Math.min(left, level.get("value").getAsDouble());
                    left -= done;
                    level.addProperty("progress", (int) done);
                    current = current == 0 && done < level.get("value").getAsDouble() ? level.get("level").getAsInt() : current;
                    reward += done < level.get("value").getAsDouble() ? 0 : level.get("reward").getAsInt();
                }
                mission.addProperty("current_level", current == 0 ? mission.getAsJsonArray("levels").size() : current);
                mission.addProperty("reward", reward);
            }
            mission.addProperty("nb_users", (int) s.users.values().stream().filter(u -> Accounts.profile(u, companyId) != null).count());
            return mission;
        });
        s.route("GET", "quizzes", false, c -> {
            JsonArray out = new JsonArray();
            s.quizzes.values().stream().filter(q -> c.need("company_id").equals(str(q, "company_id")))
                    .forEach(q -> out.add(quizRunner(q, c.userId)));
            return out;
        });
        s.route("POST", "quizzes/answer", false, c -> {
            JsonObject quiz = s.quizzes.get(c.need("quizz_id"));
            if (quiz == null) {
                throw new SquadrServer.HttpError(404, "UnknownQuiz", c.str("quizz_id"));
            }
            if (quiz.has("~answer_" + c.userId)) {
                throw new SquadrServer.HttpError(409, "AlreadyAnswered", id(quiz));
            }
            quiz.addProperty("~answer_" + c.userId, c.need("answer"));
            quiz.addProperty("~answered_" + c.userId, System.currentTimeMillis());
            return quizRunner(quiz, c.userId);
        });
        s.route("POST", "enhancements", false, c -> {
            if (!c.need("from_user_id").equals(c.userId)) {
                throw new SquadrServer.HttpError(403, "Forbidden", "Boosts are sent in your own name");
            }
            JsonObject from = Accounts.user(s, c.userId);
            JsonObject to = Accounts.user(s, c.need("to_user_id"));
            if (id(to).equals(c.userId)) {
                throw new SquadrServer.HttpError(409, "selfBoost", c.userId);
            }
            String companyId = c.need("company_id");
            JsonObject fromProfile = Accounts.profile(from, companyId);
            JsonObject toProfile = Accounts.profile(to, companyId);
            if (fromProfile == null || toProfile == null) {
                throw new SquadrServer.HttpError(409, "notInChallenge", companyId);
            }
            // one boost per regeneration period (the caster's boost_regenerated); a runner takes up to
            // 5 boosts at a time (3 in boost mode 2), each lasting until its caster's boost regenerates
            long now = System.currentTimeMillis();
            if (fromProfile.has("boost_regenerated") && isoMillis(str(fromProfile, "boost_regenerated")) > now) {
                throw new SquadrServer.HttpError(409, "noMoreBoosts", id(from));
            }
            JsonArray casters = new JsonArray();
            if (toProfile.has("boost_list")) {
                toProfile.getAsJsonArray("boost_list").forEach(u -> {
                    if (isoMillis(str(u.getAsJsonObject().getAsJsonArray("profiles").get(0).getAsJsonObject(), "boost_regenerated")) > now) {
                        casters.add(u);
                    }
                });
            }
            JsonObject options = s.companies.get(companyId).getAsJsonObject("options");
            if (casters.size() >= (options != null && options.has("boost_mode") && options.get("boost_mode").getAsInt() == 2 ? 3 : 5)) {
                throw new SquadrServer.HttpError(409, "tooManyBoosts", id(to));
            }
            double hours = 24;
            for (com.google.gson.JsonElement e : s.referentials.getOrDefault("enhancements", new JsonArray())) {
                if (c.need("enhancement_id").equals(str(e.getAsJsonObject(), "_id")) && e.getAsJsonObject().has("duration")) {
                    hours = e.getAsJsonObject().get("duration").getAsDouble();
                }
            }
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
            iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            String regenerated = iso.format(new Date(now + (long) (hours * 3_600_000)));
            fromProfile.addProperty("boost_regenerated", regenerated);
            JsonObject casterProfile = new JsonObject();
            casterProfile.add("challenge", Runs.company(s, companyId));
            casterProfile.addProperty("boost_regenerated", regenerated);
            casterProfile.addProperty("first_name", str(fromProfile, "first_name"));
            casterProfile.addProperty("last_name", str(fromProfile, "last_name"));
            JsonObject caster = new JsonObject();
            caster.addProperty("_id", id(from));
            caster.addProperty("boost_value", BOOST_VALUE);
            caster.addProperty("~cast", now);
            caster.add("profiles", new JsonArray());
            caster.getAsJsonArray("profiles").add(casterProfile);
            casters.add(caster);
            toProfile.add("boost_list", casters);
            toProfile.addProperty("boost_value", activeBoost(toProfile, now));
            Social.notify(s, id(to), companyId, "spell", id(from));
            return Accounts.userJson(s, id(to));
        });

        s.route("GET", "events/around", false, c -> {
            double lat = Double.parseDouble(c.need("latitude"));
            double lon = Double.parseDouble(c.need("longitude"));
            // radius in metres (the map sends its visible radius), date as MM-yyyy: only that month's events
            double radiusKm = c.str("radius") == null ? 50 : Double.parseDouble(c.str("radius")) / 1000;
            SimpleDateFormat month = new SimpleDateFormat("MM-yyyy", Locale.ROOT);
            JsonArray out = new JsonArray();
            s.events.values().stream()
                    .filter(e -> c.str("company_id") == null || c.str("company_id").equals(str(e, "company_id")))
                    .filter(e -> c.str("date") == null || c.str("date").equals(month.format(new Date(e.get("date").getAsLong()))))
                    .filter(e -> km(lat, lon, coordinate(e, 0), coordinate(e, 1)) <= radiusKm)
                    .forEach(e -> out.add(eventJson(s, e)));
            return out;
        });
        s.route("GET", "events/dates", false, c -> {
            SimpleDateFormat month = new SimpleDateFormat("MM-yyyy", Locale.ROOT);
            Map<String, Long> byMonth = s.events.values().stream()
                    .filter(e -> c.need("company_id").equals(str(e, "company_id")))
                    .collect(Collectors.groupingBy(e -> month.format(new Date(e.get("date").getAsLong())), TreeMap::new, Collectors.counting()));
            JsonArray out = new JsonArray();
            byMonth.forEach((key, count) -> {
                JsonObject o = new JsonObject();
                o.addProperty("date", key);
                o.addProperty("nbEvents", count);
                out.add(o);
            });
            return out;
        });
        s.route("GET", "events/detail", false, c -> eventJson(s, event(s, c.need("_id"))));
        s.route("GET", "events/subscriptions", false, c -> subscriptions(s, null, c.need("email")));
        s.route("GET", "events/subscription", false, c -> {
            JsonArray found = subscriptions(s, c.need("event_id"), c.need("email"));
            if (found.size() == 0) {
                throw new SquadrServer.HttpError(404, "NO_RESULT", c.str("event_id"));
            }
            return found.get(0);
        });
        s.route("GET", "events/subscriptions/friends", false, c -> {
            JsonArray out = new JsonArray();
            s.subscriptions.values().stream()
                    .filter(x -> c.userId.equals(str(x, "~by")) && (c.str("event_id") == null || c.str("event_id").equals(str(x, "~event"))))
                    .forEach(x -> out.add(subscriptionJson(s, x)));
            return out;
        });
        s.route("POST", "events/subscriptions", false, c -> {
            JsonObject event = event(s, c.need("event_id"));
            String email = c.need("email").trim().toLowerCase();
            if (subscriptions(s, id(event), email).size() > 0) {
                throw new SquadrServer.HttpError(409, "USER_EXIST", email);
            }
            long count = s.subscriptions.values().stream().filter(x -> id(event).equals(str(x, "~event"))).count();
            if (event.has("max_users") && count >= event.get("max_users").getAsInt()) {
                throw new SquadrServer.HttpError(409, "USER_MAX_REACH", id(event));
            }
            JsonObject sub = new JsonObject();
            sub.addProperty("_id", SquadrServer.newId());
            for (String key : new String[]{"firstName", "lastName", "phoneNumber", "birthDate"}) {
                if (c.str(key) != null) {
                    sub.addProperty(key, c.str(key));
                }
            }
            sub.addProperty("email", email);
            sub.addProperty("~event", id(event));
            sub.addProperty("~by", c.userId);
            s.subscriptions.put(id(sub), sub);
            return subscriptionJson(s, sub);
        });
        s.route("DELETE", "events/subscriptions", false, c -> {
            JsonObject sub = s.subscriptions.get(c.need("_id"));
            if (sub == null || !c.userId.equals(str(sub, "~by"))) {
                throw new SquadrServer.HttpError(404, "NO_RESULT", c.str("_id"));
            }
            s.subscriptions.remove(id(sub));
            return subscriptionJson(s, sub);
        });
    }

    /**
     * A mission with the runner's subscription and progress: km run since subscribing against the goal. In a
     * team mission (template mode "team") the km of every squad member who subscribed count, and each of them
     * is listed in progress_details with their distance in m (value) and their share of the squad's km (progress, %).
     */
    private static JsonObject missionJson(SquadrServer s, JsonObject mission, String userId) {
        JsonObject out = new JsonObject();
        mission.entrySet().stream().filter(e -> !e.getKey().startsWith("~")).forEach(e -> out.add(e.getKey(), e.getValue()));
        boolean joined = mission.has("~joined_" + userId);
        out.addProperty("has_subscribed", joined);
        if (joined) {
            long since = mission.get("~joined_" + userId).getAsLong();
            out.addProperty("date_joined_timestamp", since);
            String companyId = str(mission, "~company");
            List<JsonObject> contributors = contributors(s, mission, userId);
            Map<String, Double> kmOf = new LinkedHashMap<>();
            for (JsonObject u : contributors) {
                kmOf.put(id(u), counted(s, mission, u).stream().mapToDouble(r -> Runs.num(r, "distance")).sum() / 1000);
            }
            double km = kmOf.values().stream().mapToDouble(Double::doubleValue).sum();
            if (team(mission)) {
                JsonArray details = new JsonArray();
                for (JsonObject u : contributors) {
                    JsonObject member = new JsonObject();
                    member.addProperty("_id", id(mission) + "-" + id(u));
                    member.add("user", contributor(s, u, companyId));
                    member.addProperty("value", kmOf.get(id(u)) * 1000);
                    member.addProperty("progress", km > 0 ? kmOf.get(id(u)) * 100 / km : 0);
                    details.add(member);
                }
                out.add("progress_details", details);
            }
            double goal = mission.get("~goal_km").getAsDouble();
            int progress = (int) Math.min(100, km * 100 / goal);
            out.addProperty("progress", progress);
            out.addProperty("value_label", String.format("%.1f / %.0f km", km, goal));
            out.addProperty("reward_gained", progress >= 100 ? mission.get("reward").getAsInt() : 0);
        }
        return out;
    }

    /** Whether the mission is a team mission (its template's mode "team"). */
    private static boolean team(JsonObject mission) {
        return mission.has("missionTemplate_id") && "team".equals(str(mission.getAsJsonObject("missionTemplate_id"), "mode"));
    }

    /** Who counts in the runner's mission: the runner, or in a team mission the squad's members who subscribed. */
    private static List<JsonObject> contributors(SquadrServer s, JsonObject mission, String userId) {
        JsonObject profile = Accounts.profile(Accounts.user(s, userId), str(mission, "~company"));
        String squadId = profile == null ? null : str(profile, "squad_id");
        return team(mission) && squadId != null
                ? Squads.members(s, squadId).stream().filter(u -> mission.has("~joined_" + id(u))).collect(Collectors.toList())
                : List.of(Accounts.user(s, userId));
    }

    /** The runs of one contributor that count in a mission: those received since they subscribed. */
    private static List<JsonObject> counted(SquadrServer s, JsonObject mission, JsonObject user) {
        long from = mission.get("~joined_" + id(user)).getAsLong();
        return Runs.runsOf(s, id(user), str(mission, "~company")).stream()
                .filter(r -> r.get("~received").getAsLong() >= from).collect(Collectors.toList());
    }

    /** When the runner's subscribed mission reached its goal: the time the run that reached it was received, else 0. */
    private static long reached(SquadrServer s, JsonObject mission, String userId) {
        List<JsonObject> runs = contributors(s, mission, userId).stream().flatMap(u -> counted(s, mission, u).stream())
                .sorted(Comparator.comparingLong(r -> r.get("~received").getAsLong())).collect(Collectors.toList());
        double km = 0;
        for (JsonObject run : runs) {
            km += Runs.num(run, "distance") / 1000;
            if (km >= mission.get("~goal_km").getAsDouble()) {
                return run.get("~received").getAsLong();
            }
        }
        return 0;
    }

    /**
     * The points (hundredths, as the runs') the runner earned in a challenge in [since, until) with quizzes answered
     * right (kind "quiz"), missions whose goal was reached ("mission"), or both (null).
     */
    static int rewards(SquadrServer s, String userId, String companyId, String kind, long since, long until) {
        int points = 0;
        for (JsonObject quiz : kind == null || kind.equals("quiz") ? s.quizzes.values() : List.<JsonObject>of()) {
            if (companyId.equals(str(quiz, "company_id")) && str(quiz, "~answer_" + userId) != null
                    && str(quiz, "~answer_" + userId).equalsIgnoreCase(str(quiz, "good_answer"))
                    && quiz.get("~answered_" + userId).getAsLong() >= since && quiz.get("~answered_" + userId).getAsLong() < until) {
                points += quiz.get("bonus").getAsInt() * 100;
            }
        }
        for (JsonObject mission : kind == null || kind.equals("mission") ? s.missions.values() : List.<JsonObject>of()) {
            if (companyId.equals(str(mission, "~company")) && mission.has("~joined_" + userId)) {
                long at = reached(s, mission, userId);
                points += at > 0 && at >= since && at < until ? mission.get("reward").getAsInt() * 100 : 0;
            }
        }
        return points;
    }

    /** A squad member as a mission lists its contributors: names, and the profile of this challenge. */
    private static JsonObject contributor(SquadrServer s, JsonObject user, String companyId) {
        JsonObject profile = new JsonObject();
        profile.add("challenge", s.companies.get(companyId));
        profile.addProperty("first_name", str(user, "first_name"));
        profile.addProperty("last_name", str(user, "last_name"));
        JsonObject out = new JsonObject();
        out.addProperty("_id", id(user));
        out.addProperty("firstName", str(user, "first_name"));
        out.addProperty("lastName", str(user, "last_name"));
        out.add("profiles", new JsonArray());
        out.getAsJsonArray("profiles").add(profile);
        return out;
    }

    /** A quiz with the runner's answer: a right answer earns the quiz's bonus. */
    private static JsonObject quizRunner(JsonObject quiz, String userId) {
        JsonObject q = new JsonObject();
        quiz.entrySet().stream().filter(e -> !e.getKey().startsWith("~") && !e.getKey().equals("good_answer")).forEach(e -> q.add(e.getKey(), e.getValue()));
        JsonObject out = new JsonObject();
        out.addProperty("_id", id(quiz) + "-" + userId);
        out.addProperty("user", userId);
        String answer = str(quiz, "~answer_" + userId);
        if (answer != null) {
            q.add("good_answer", quiz.get("good_answer"));
            out.addProperty("answer", answer);
            out.addProperty("good_answer", answer.equalsIgnoreCase(str(quiz, "good_answer")));
            out.addProperty("date_answered", quiz.get("~answered_" + userId).getAsLong());
            out.addProperty("reward_gained", answer.equalsIgnoreCase(str(quiz, "good_answer")) ? quiz.get("bonus").getAsInt() : 0);
        }
        out.add("quizz", q);
        return out;
    }

    /** runs/detail with a quiz or mission id in run_id answers it wrapped as a run. */
    static JsonObject asRun(SquadrServer s, String id, String userId) {
        JsonObject out = new JsonObject();
        out.addProperty("_id", id);
        if (s.quizzes.containsKey(id)) {
            out.add("quizz_runner", quizRunner(s.quizzes.get(id), userId));
        } else if (s.missions.containsKey(id)) {
            out.add("mission", missionJson(s, s.missions.get(id), userId));
        } else {
            return null;
        }
        return out;
    }

    private static JsonObject event(SquadrServer s, String id) {
        JsonObject event = s.events.get(id);
        if (event == null) {
            throw new SquadrServer.HttpError(404, "NO_RESULT", id);
        }
        return event;
    }

    private static JsonArray subscriptions(SquadrServer s, String eventId, String email) {
        JsonArray out = new JsonArray();
        s.subscriptions.values().stream()
                .filter(x -> email.trim().toLowerCase().equals(str(x, "email")) && (eventId == null || eventId.equals(str(x, "~event"))))
                .forEach(x -> out.add(subscriptionJson(s, x)));
        return out;
    }

    private static JsonObject subscriptionJson(SquadrServer s, JsonObject sub) {
        JsonObject out = new JsonObject();
        sub.entrySet().stream().filter(e -> !e.getKey().startsWith("~")).forEach(e -> out.add(e.getKey(), e.getValue()));
        out.add("event_id", eventJson(s, s.events.get(str(sub, "~event"))));
        return out;
    }

    /** The event with its current number of sign-ups. */
    private static JsonObject eventJson(SquadrServer s, JsonObject event) {
        JsonObject out = event.deepCopy();
        out.addProperty("nb_users", s.subscriptions.values().stream().filter(x -> id(event).equals(str(x, "~event"))).count());
        return out;
    }

    private static double coordinate(JsonObject event, int index) {
        return event.getAsJsonObject("location").getAsJsonArray("coordinates").get(index).getAsDouble();
    }

    /** The boost (in %) a runner's challenge profile holds at that time: its casters' values cast by then and not regenerated yet. */
    static int activeBoost(JsonObject profile, long at) {
        int total = 0;
        if (profile.has("boost_list")) {
            for (JsonElement u : profile.getAsJsonArray("boost_list")) {
                JsonObject caster = u.getAsJsonObject();
                if (caster.get("~cast").getAsLong() <= at
                        && isoMillis(str(caster.getAsJsonArray("profiles").get(0).getAsJsonObject(), "boost_regenerated")) > at) {
                    total += caster.get("boost_value").getAsInt();
                }
            }
        }
        return total;
    }

    private static long isoMillis(String date) {
        try {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
            iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            return iso.parse(date).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
