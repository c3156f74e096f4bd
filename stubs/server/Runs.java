/*
 * Stand-in backend, runs area: run start, partial paths and end, tracker imports, run pages and
 * deletion, daily steps, and the rankings and monthly statistics computed from the stored runs.
 * A run counts in every challenge its runner is in when it starts. Part of the REST stand-in
 * started by SquadrServer.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import static server.Accounts.id;
import static server.Accounts.str;

final class Runs {

    /** Points per km, by activity type. */
    private static final Map<String, Integer> POINTS_PER_KM = Map.of("running", 10, "walking", 8, "cycling", 3);
    /** Above these speeds (km/h) a run counts as cheated and earns nothing. */
    private static final Map<String, Integer> MAX_SPEED = Map.of("running", 25, "walking", 10, "cycling", 60);
    /** The app's dates (LoganSquare's ISO 8601 form), as iso writes them and started reads them. */
    private static final String ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    private Runs() {
    }

    static void register(SquadrServer s) {
        s.route("POST", "runs/start", false, c -> {
            JsonObject run = c.body.getAsJsonObject().deepCopy();
            run.addProperty("_id", SquadrServer.newId());
            run.addProperty("user_id", c.userId);
            run.addProperty("~received", System.currentTimeMillis());
            addChallenges(s, run, c.userId);
            run.add("path", new JsonArray());
            s.runs.put(id(run), run);
            return publicRun(run);
        });
        s.route("POST", "runs/partial", false, c -> {
            JsonObject run = own(s, c, c.body.getAsJsonObject());
            JsonObject part = c.body.getAsJsonObject();
            if (part.has("path")) {
                run.getAsJsonArray("path").addAll(part.getAsJsonArray("path"));
            }
            copy(part, run, "distance", "duration", "activity_type");
            return new JsonObject();
        });
        s.route("POST", "runs/end", false, c -> {
            JsonObject run = own(s, c, c.body.getAsJsonObject());
            JsonObject end = c.body.getAsJsonObject();
            copy(end, run, "distance", "duration", "speed", "end_time", "start_time", "activity_type", "steps");
            if (end.has("path")) {
                // the partials hold the path so far; the end adds its own points (the app's last one, tagged end)
                run.getAsJsonArray("path").addAll(end.getAsJsonArray("path"));
            }
            // the app sends each batch of partials newest first: the path is kept in time order
            run.add("path", StreamSupport.stream(run.getAsJsonArray("path").spliterator(), false)
                    .sorted(Comparator.comparingDouble(p -> p.getAsJsonObject().get("timestamp").getAsDouble()))
                    .collect(JsonArray::new, JsonArray::add, JsonArray::addAll));
            score(run);
            return runResponse(s, run);
        });
        s.route("POST", "runs/tracker", false, c -> {
            JsonObject run = c.body.getAsJsonObject().deepCopy();
            String external = trackerKey(run);
            if (s.runs.values().stream().anyMatch(r -> external.equals(trackerKey(r)) && c.userId.equals(str(r, "user_id")))) {
                throw new SquadrServer.HttpError(409, "RunExists", external);
            }
            run.addProperty("_id", SquadrServer.newId());
            run.addProperty("user_id", c.userId);
            run.addProperty("~received", System.currentTimeMillis());
            addChallenges(s, run, c.userId);
            if (!run.has("path") || !run.get("path").isJsonArray()) {
                run.add("path", new JsonArray());
            }
            s.runs.put(id(run), run);
            score(run);
            return runResponse(s, run);
        });
        s.route("GET", "runs/detail", false, c -> {
            JsonObject wrapped = Content.asRun(s, c.need("run_id"), c.userId);
            return wrapped != null ? wrapped : publicRun(run(s, c.need("run_id")));
        });
        s.route("GET", "runs", false, c -> {
            String userId = c.str("user_id") != null ? c.str("user_id") : c.userId;
            String tracker = c.str("tracker_type");
            JsonArray out = new JsonArray();
            runsOf(s, userId, c.str("company_id")).stream()
                    .filter(r -> tracker == null || tracker.equals(str(r, "type")))
                    .skip(c.num("offset", 0) * 50L).limit(50)  // offset counts pages of 50
                    .forEach(r -> out.add(publicRun(r)));
            return out;
        });
        s.route("DELETE", "runs", false, c -> {
            JsonObject run = run(s, c.need("run_id"));
            if (!c.userId.equals(str(run, "user_id"))) {
                throw new SquadrServer.HttpError(403, "Forbidden", "Not your run");
            }
            s.runs.remove(id(run));
            return new JsonObject();
        });
        s.route("POST", "steps/days", false, c -> {
            JsonObject user = Accounts.user(s, c.userId);
            JsonObject days = user.has("~steps") ? user.getAsJsonObject("~steps") : new JsonObject();
            if (c.p.has("days")) {
                for (JsonElement d : c.p.getAsJsonArray("days")) {
                    days.add(d.getAsJsonObject().get("start_time").getAsString(), d.getAsJsonObject().get("steps"));
                }
            }
            user.add("~steps", days);
            JsonObject out = new JsonObject();
            out.addProperty("steps", days.entrySet().stream().mapToInt(e -> e.getValue().getAsInt()).sum());
            return out;
        });
        s.route("POST", "steps/garmin", false, c -> {
            JsonObject user = Accounts.user(s, c.userId);
            JsonObject out = new JsonObject();
            out.addProperty("start_time", System.currentTimeMillis());
            out.addProperty("steps", user.has("~steps") ? user.getAsJsonObject("~steps").entrySet().stream().mapToInt(e -> e.getValue().getAsInt()).sum() : 0);
            return out;
        });

        s.route("GET", "rankings", false, c -> {
            // sort: rank (the challenge) or rank_league (the season); offset counts pages of 50;
            // min_rank/max_rank keep a section's ranks; each squad with the medals it won
            String rank = "rank".equals(c.str("sort")) ? "rank" : "rank_league";
            List<JsonObject> ranked = squadRanking(s, c.need("company_id"));
            ranked.sort(Comparator.comparingInt(r -> r.get(rank).getAsInt()));
            Map<String, JsonArray> medals = medals(s, c.need("company_id"));
            JsonArray out = new JsonArray();
            ranked.stream()
                    .filter(r -> r.get(rank).getAsInt() >= c.num("min_rank", 1) && r.get(rank).getAsInt() <= c.num("max_rank", Integer.MAX_VALUE))
                    .skip(c.num("offset", 0) * 50L).limit(50).forEach(r -> {
                        r.add("medals", medals.getOrDefault(id(r), new JsonArray()));
                        out.add(r);
                    });
            return out;
        });
        s.route("GET", "rankings/entities", false, c -> {
            String companyId = c.need("company_id");
            Map<String, int[]> byEntity = new LinkedHashMap<>();
            for (JsonObject user : s.users.values()) {
                JsonObject p = Accounts.profile(user, companyId);
                if (p != null && str(p, "entity") != null) {
                    int[] acc = byEntity.computeIfAbsent(str(p, "entity"), k -> new int[3]);
                    acc[0] += total(s, id(user), companyId, 0);
                    acc[1]++;
                    acc[2] += total(s, id(user), companyId, seasonStart());
                }
            }
            JsonArray out = new JsonArray();
            List<Map.Entry<String, int[]>> sorted = byEntity.entrySet().stream()
                    .sorted((a, b) -> b.getValue()[0] - a.getValue()[0]).collect(Collectors.toList());
            for (int i = 0; i < sorted.size(); i++) {
                JsonObject r = new JsonObject();
                r.addProperty("_id", sorted.get(i).getKey());
                r.addProperty("entity", sorted.get(i).getKey());
                r.addProperty("rank", i + 1);
                r.addProperty("nb_users", sorted.get(i).getValue()[1]);
                r.addProperty("total_points", sorted.get(i).getValue()[0]);
                r.addProperty("total_points_league", sorted.get(i).getValue()[2]);
                out.add(r);
            }
            return out;
        });
        s.route("POST", "rankings/sections", false, c -> {
            JsonArray medals = s.referentials.get("medals");
            return medals == null ? new JsonArray() : medals;
        });
        s.route("GET", "rankings/sponsor", false, c -> {
            JsonObject company = s.companies.get(c.need("company_id"));
            JsonObject out = new JsonObject();
            out.add("title", translation(str(company, "description")));
            out.addProperty("sponsor_name", "Squadr");
            out.add("explanation", translation("Points earned in runs since the challenge started"));
            out.add("how", translation("Every km run, walked or ridden this month counts."));
            // the sponsored period is the season; the site is on a reserved test domain
            out.addProperty("start_date", iso(seasonStart()));
            out.addProperty("end_date", iso(seasonEnd()));
            out.addProperty("url", "https://sponsor.squadr.test/");
            return out;
        });
        s.route("POST", "runners/stats", false, c -> {
            String userId = c.str("user_id") != null ? c.str("user_id") : c.userId;
            Map<String, JsonObject> months = new LinkedHashMap<>();
            SimpleDateFormat month = new SimpleDateFormat("yyyyMM", Locale.ROOT);
            for (JsonObject run : runsOf(s, userId, c.str("company_id"))) {
                String type = str(run, "activity_type") == null ? "running" : str(run, "activity_type");
                String key = month.format(new Date(run.get("~received").getAsLong())) + type;
                JsonObject m = months.computeIfAbsent(key, k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("month", k.substring(0, 6));
                    o.addProperty("activity_type", type);
                    o.addProperty("distance", 0.0);
                    o.addProperty("duration", 0L);
                    o.addProperty("points", 0);
                    return o;
                });
                m.addProperty("distance", m.get("distance").getAsDouble() + num(run, "distance"));
                m.addProperty("duration", m.get("duration").getAsLong() + (long) num(run, "duration"));
                m.addProperty("points", m.get("points").getAsInt() + runPoints(run, c.str("company_id")));
            }
            JsonArray out = new JsonArray();
            // the chart shows whole points
            months.values().forEach(m -> m.addProperty("points", m.get("points").getAsInt() / 100));
            months.values().forEach(out::add);
            return out;
        });
    }

    /**
     * Scores a finished run: points per km by activity, in hundredths as the app reads them, none
     * when its speed is not humanly possible.
     */
    static void score(JsonObject run) {
        String type = str(run, "activity_type") == null ? "running" : str(run, "activity_type");
        double km = num(run, "distance") / 1000.0;
        double hours = num(run, "duration") / 3600.0;
        double speed = hours > 0 ? km / hours : 0;
        run.addProperty("speed", speed);
        boolean cheated = speed > MAX_SPEED.getOrDefault(type, 25);
        run.addProperty("has_cheated", cheated);
        if (cheated) {
            run.addProperty("reason_cheating", "speed");
        }
        int points = cheated ? 0 : (int) Math.floor(km * POINTS_PER_KM.getOrDefault(type, 10) * 100);
        run.addProperty("points", points);
        run.addProperty("points_run", points);
        for (JsonElement p : run.getAsJsonArray("profiles")) {
            // in a challenge where the runner was boosted, the run earns its boost (in %) on top
            p.getAsJsonObject().addProperty("points", points * (100 + (int) num(p.getAsJsonObject(), "nb_boosts")) / 100);
            p.getAsJsonObject().addProperty("points_run", points);
        }
        if (num(run, "start_time_timestamp") <= 0) {
            run.addProperty("start_time_timestamp", run.get("~received").getAsLong());
        }
        if (num(run, "end_time_timestamp") <= 0) {
            run.addProperty("end_time_timestamp", System.currentTimeMillis());
        }
        run.addProperty("~done", true);
    }

    /**
     * Marks the run as counting in every challenge its runner is in: the challenge ids, and one
     * run profile per challenge with the runner's squad there and the boost the runner holds there
     * as the run starts (its points come with the score).
     */
    private static void addChallenges(SquadrServer s, JsonObject run, String userId) {
        JsonArray companies = new JsonArray();
        JsonArray profiles = new JsonArray();
        for (JsonElement stored : Accounts.user(s, userId).getAsJsonArray("~profiles")) {
            companies.add(stored.getAsJsonObject().get("company_id"));
            JsonObject p = new JsonObject();
            p.add("challenge", stored.getAsJsonObject().get("company_id"));
            if (stored.getAsJsonObject().has("squad_id")) {
                p.add("squad", stored.getAsJsonObject().get("squad_id"));
            }
            int boost = Content.activeBoost(stored.getAsJsonObject(), started(run));
            p.addProperty("boosted", boost > 0);
            p.addProperty("nb_boosts", boost);
            profiles.add(p);
        }
        run.add("~companies", companies);
        run.add("profiles", profiles);
    }

    /** When the run started: its start_time (LoganSquare's ISO 8601 form; an import's lies in the past), else when it arrived. */
    private static long started(JsonObject run) {
        try {
            if (str(run, "start_time") != null) {
                return new SimpleDateFormat(ISO_PATTERN, Locale.ROOT).parse(str(run, "start_time")).getTime();
            }
        } catch (java.text.ParseException e) {
            // not a time the app writes: the run counts from its arrival
        }
        return run.get("~received").getAsLong();
    }

    /** The runner's finished runs, newest first, in one challenge or all. */
    static List<JsonObject> runsOf(SquadrServer s, String userId, String companyId) {
        return s.runs.values().stream()
                .filter(r -> userId.equals(str(r, "user_id")) && r.has("~done"))
                .filter(r -> companyId == null || r.getAsJsonArray("~companies").toString().contains("\"" + companyId + "\""))
                .sorted(Comparator.comparingLong((JsonObject r) -> r.get("~received").getAsLong()).reversed())
                .collect(Collectors.toList());
    }

    static int points(SquadrServer s, String userId, String companyId, String type) {
        return points(s, userId, companyId, type, 0);
    }

    /** The runner's points (hundredths) from runs received since that time, of one activity or all. */
    static int points(SquadrServer s, String userId, String companyId, String type, long since) {
        return points(s, userId, companyId, type, since, Long.MAX_VALUE);
    }

    /** The runner's points (hundredths) from runs received in [since, until), of one activity or all. */
    static int points(SquadrServer s, String userId, String companyId, String type, long since, long until) {
        return runsOf(s, userId, companyId).stream()
                .filter(r -> type == null || type.equals(str(r, "activity_type")))
                .filter(r -> r.get("~received").getAsLong() >= since && r.get("~received").getAsLong() < until)
                .mapToInt(r -> runPoints(r, companyId)).sum();
    }

    /** A run's points (hundredths) in that challenge, its boost included; without a challenge, its own points. */
    static int runPoints(JsonObject run, String companyId) {
        for (JsonElement p : run.getAsJsonArray("profiles")) {
            if (companyId != null && companyId.equals(str(p.getAsJsonObject(), "challenge"))) {
                return (int) num(p.getAsJsonObject(), "points");
            }
        }
        return (int) num(run, "points");
    }

    /** All the runner's points (hundredths) since that time: runs, quizzes and missions. */
    static int total(SquadrServer s, String userId, String companyId, long since) {
        return total(s, userId, companyId, since, Long.MAX_VALUE);
    }

    /** All the runner's points (hundredths) in [since, until): runs, quizzes and missions. */
    static int total(SquadrServer s, String userId, String companyId, long since, long until) {
        return points(s, userId, companyId, null, since, until) + Content.rewards(s, userId, companyId, null, since, until);
    }

    /** The season (league) is the calendar month (UTC): its first instant. */
    static long seasonStart() {
        return YearMonth.now(ZoneOffset.UTC).atDay(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    /** The first instant after the season. */
    static long seasonEnd() {
        return YearMonth.now(ZoneOffset.UTC).plusMonths(1).atDay(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    /** The challenge as the app reads it, with the season as its current battle. */
    static JsonObject company(SquadrServer s, String companyId) {
        JsonObject company = s.companies.get(companyId);
        if (company == null) {
            return null;
        }
        JsonObject out = company.deepCopy();
        JsonObject battle = new JsonObject();
        battle.addProperty("_id", companyId + "-" + iso(seasonStart()).substring(0, 7));
        battle.addProperty("title", iso(seasonStart()).substring(0, 7));
        battle.addProperty("startDate", iso(seasonStart()));
        battle.addProperty("endDate", iso(seasonEnd()));
        out.add("battle_id", battle);
        return out;
    }

    /** Fills a profile's point totals from the runs, quizzes and missions, over the challenge and over the season. */
    static void addPoints(SquadrServer s, JsonObject profile, String userId, String companyId) {
        profile.addProperty("total_points", total(s, userId, companyId, 0));
        profile.addProperty("total_points_league", total(s, userId, companyId, seasonStart()));
        for (String kind : new String[]{"mission", "quiz"}) {
            profile.addProperty("total_points_" + kind, Content.rewards(s, userId, companyId, kind, 0, Long.MAX_VALUE));
            profile.addProperty("total_points_" + kind + "_league", Content.rewards(s, userId, companyId, kind, seasonStart(), Long.MAX_VALUE));
        }
        for (String type : new String[]{"running", "cycling", "walking"}) {
            profile.addProperty("total_points_" + type, points(s, userId, companyId, type));
            profile.addProperty("total_points_" + type + "_league", points(s, userId, companyId, type, seasonStart()));
        }
    }

    /**
     * Adds a squad's statistics (points in hundredths; distance in m, duration in s, the league
     * ones over the season) and its ranks in its challenge, overall and in the season.
     */
    static void addSquadStanding(SquadrServer s, JsonObject squad, String squadId, String companyId) {
        long since = seasonStart();
        JsonObject stats = new JsonObject();
        List<JsonObject> runs = Squads.members(s, squadId).stream()
                .flatMap(m -> runsOf(s, id(m), companyId).stream()).collect(Collectors.toList());
        List<JsonObject> season = runs.stream().filter(r -> r.get("~received").getAsLong() >= since).collect(Collectors.toList());
        stats.addProperty("total_points", Squads.members(s, squadId).stream().mapToInt(m -> total(s, id(m), companyId, 0)).sum());
        stats.addProperty("mission_points_league", Squads.members(s, squadId).stream().mapToInt(m -> total(s, id(m), companyId, since)).sum());
        stats.addProperty("total_distance", runs.stream().mapToDouble(r -> num(r, "distance")).sum());
        stats.addProperty("mission_distance_league", season.stream().mapToDouble(r -> num(r, "distance")).sum());
        stats.addProperty("total_duration", runs.stream().mapToInt(r -> (int) num(r, "duration")).sum());
        stats.addProperty("total_duration_league", season.stream().mapToInt(r -> (int) num(r, "duration")).sum());
        stats.addProperty("longest_distance", runs.stream().mapToDouble(r -> num(r, "distance")).max().orElse(0));
        stats.addProperty("longest_duration", runs.stream().mapToInt(r -> (int) num(r, "duration")).max().orElse(0));
        stats.addProperty("max_speed", runs.stream().mapToDouble(r -> num(r, "speed")).max().orElse(0));
        squad.add("statistics", stats);
        for (JsonObject ranked : squadRanking(s, companyId)) {
            if (squadId.equals(id(ranked))) {
                squad.add("rank", ranked.get("rank"));
                squad.add("rank_league", ranked.get("rank_league"));
            }
        }
        squad.add("medals", medals(s, companyId).getOrDefault(squadId, new JsonArray()));
    }

    /**
     * Each squad's medals: for each finished season (calendar month) of the challenge in which it
     * scored, the section (medal) its season rank fell in, counted by section.
     */
    static Map<String, JsonArray> medals(SquadrServer s, String companyId) {
        Map<String, Map<String, Integer>> won = new LinkedHashMap<>();
        JsonArray sections = s.referentials.getOrDefault("medals", new JsonArray());
        String start = str(s.companies.get(companyId), "start_challenge");
        YearMonth month = start == null ? YearMonth.now(ZoneOffset.UTC) : YearMonth.parse(start.substring(0, 7));
        for (; month.isBefore(YearMonth.now(ZoneOffset.UTC)); month = month.plusMonths(1)) {
            long from = month.atDay(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            long until = month.plusMonths(1).atDay(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            for (JsonObject ended : squadRanking(s, companyId, from, until)) {
                int rank = ended.get("rank_league").getAsInt();
                if (ended.get("points_league").getAsInt() > 0) {
                    for (JsonElement section : sections) {
                        JsonObject medal = section.getAsJsonObject();
                        if (rank >= medal.get("min_rank").getAsInt() && rank <= medal.get("max_rank").getAsInt()) {
                            won.computeIfAbsent(id(ended), k -> new LinkedHashMap<>()).merge(str(medal, "code"), 1, Integer::sum);
                        }
                    }
                }
            }
        }
        Map<String, JsonArray> out = new LinkedHashMap<>();
        won.forEach((squadId, counts) -> {
            JsonArray amounts = new JsonArray();
            for (JsonElement section : sections) {
                if (counts.containsKey(str(section.getAsJsonObject(), "code"))) {
                    JsonObject amount = new JsonObject();
                    amount.add("medal", section);
                    amount.addProperty("nb_medals", counts.get(str(section.getAsJsonObject(), "code")));
                    amounts.add(amount);
                }
            }
            out.put(squadId, amounts);
        });
        return out;
    }

    private static List<JsonObject> squadRanking(SquadrServer s, String companyId) {
        return squadRanking(s, companyId, seasonStart(), seasonEnd());
    }

    /**
     * The challenge's squads with their points (hundredths), over the challenge and over a season
     * (this one unless named), ranked by each (rank, rank_league; equal points by name).
     */
    private static List<JsonObject> squadRanking(SquadrServer s, String companyId, long seasonFrom, long seasonUntil) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject squad : s.squads.values()) {
            if (!companyId.equals(str(squad, "~company"))) {
                continue;
            }
            List<JsonObject> members = Squads.members(s, id(squad));
            JsonObject r = new JsonObject();
            r.addProperty("_id", id(squad));
            r.addProperty("name", str(squad, "name"));
            r.addProperty("result_type", "squad");
            r.addProperty("members_count", members.size());
            r.addProperty("points", members.stream().mapToInt(m -> total(s, id(m), companyId, 0)).sum());
            r.addProperty("points_league", members.stream().mapToInt(m -> total(s, id(m), companyId, seasonFrom, seasonUntil)).sum());
            out.add(r);
        }
        rank(out, "points_league", "rank_league");
        rank(out, "points", "rank");
        return out;
    }

    /** What names an imported run: the tracker's own id when the app sends one (Strava), else its tracker type and start. */
    private static String trackerKey(JsonObject run) {
        return str(run, "external_id") != null ? str(run, "external_id") : str(run, "type") + "@" + str(run, "start_time");
    }

    private static void rank(List<JsonObject> results, String points, String rank) {
        results.sort(Comparator.comparingInt((JsonObject r) -> -r.get(points).getAsInt()).thenComparing(r -> str(r, "name")));
        for (int i = 0; i < results.size(); i++) {
            results.get(i).addProperty(rank, i + 1);
        }
    }

    private static JsonObject runResponse(SquadrServer s, JsonObject run) {
        JsonObject out = new JsonObject();
        out.add("run", publicRun(run));
        out.add("user", Accounts.userJson(s, str(run, "user_id")));
        return out;
    }

    private static JsonObject run(SquadrServer s, String id) {
        JsonObject run = s.runs.get(id);
        if (run == null) {
            throw new SquadrServer.HttpError(404, "UnknownRun", id);
        }
        return run;
    }

    private static JsonObject own(SquadrServer s, SquadrServer.Call c, JsonObject body) {
        JsonObject run = run(s, str(body, "_id"));
        if (!c.userId.equals(str(run, "user_id"))) {
            throw new SquadrServer.HttpError(403, "Forbidden", "Not your run");
        }
        return run;
    }

    static JsonObject publicRun(JsonObject run) {
        JsonObject out = new JsonObject();
        run.entrySet().stream().filter(e -> !e.getKey().startsWith("~")).forEach(e -> out.add(e.getKey(), e.getValue()));
        return out;
    }

    /** A time as the app's dates read it (LoganSquare's ISO 8601 form). */
    static String iso(long millis) {
        SimpleDateFormat iso = new SimpleDateFormat(ISO_PATTERN, Locale.ROOT);
        iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return iso.format(new Date(millis));
    }

    /** An English-only translation list, the form the models' text lists take. */
    private static JsonArray translation(String text) {
        JsonObject t = new JsonObject();
        t.addProperty("language", "en");
        t.addProperty("name", text);
        JsonArray out = new JsonArray();
        out.add(t);
        return out;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key) && !from.get(key).isJsonNull()) {
                to.add(key, from.get(key));
            }
        }
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? 0 : e.getAsDouble();
    }
}
