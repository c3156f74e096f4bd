/*
 * Stand-in backend, starting data: one challenge (passcode SQUADR) with two squads, referential
 * lists, a solo and a team mission, a quiz, a collective mission, an event and outside social-wall
 * posts, one demo runner (runner@squadr.test / Squadr2026!) captain of the first squad, and a
 * squadmate (sam@squadr.test, the same password) who has joined the team mission. Part of the
 * REST stand-in started by SquadrServer. The app flavour (squadr.flavour) adds what its jobs
 * need: a second challenge of the demo runner in SquadRunner, mail activation in Safran, a
 * collective mission by levels in ALM.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class Seed {

    static final String COMPANY = "challenge-demo";
    static final String DEMO_EMAIL = "runner@squadr.test";
    static final String DEMO_PASSWORD = "Squadr2026!";

    private Seed() {
    }

    /** The app flavour this backend serves, as the app reads it (squadr.flavour, SKEMA when unset). */
    static String flavour() {
        return System.getProperty("squadr.flavour", "SKEMA");
    }

    /** Every flavour but the unbranded SquadRunner app is one challenge's own app. */
    static boolean whiteLabel() {
        return !flavour().equals("SquadRunner");
    }

    static void load(SquadrServer s) {
        s.companies.put(COMPANY, obj("{_id:'challenge-demo', code:'DEMO', passcode:'SQUADR', description:'Squadr demo challenge',"
                + "color:'#1E88E5', is_public:true, start_challenge:'2026-01-01T00:00:00.000+0000', end_challenge:'2027-12-31T23:59:59.000+0000',"
                + "mail_activation:false, emails:[],"
                + "battle_id:{_id:'battle-2026', title:'Season 2026', startDate:'2026-01-01T00:00:00.000+0000', endDate:'2027-12-31T23:59:59.000+0000'},"
                + "options:{missions:true, global_challenge:true, newsfeed:true, trackers:true, boost:true, share:true, quizz:true,"
                + " squadcreation:true, squadinvitation:true, sponsoredranking:true, boost_mode:2, medals_mode:0, social_wall:true,"
                + " one_time_challenge:false, extra_fields:[], otherrankings:[], mail_checklist:[], languages:['en','fr'], smallranking:false},"
                + "activities:{running:true, walking:true, cycling:true}, support:{email:'support@squadr.test', name:'Squadr support'}}"));
        String first = squad(s, "squad-road-runners", "Road Runners");
        squad(s, "squad-night-owls", "Night Owls");

        JsonObject demo = Accounts.newUser(s, DEMO_EMAIL);
        Accounts.setPassword(s, demo, DEMO_PASSWORD);
        demo.addProperty("first_name", "Demo");
        demo.addProperty("last_name", "Runner");
        demo.addProperty("mail_activated", true);
        demo.addProperty("charter_validated", true);
        demo.addProperty("cgu_validated", true);
        demo.addProperty("language", "en");
        JsonObject profile = Accounts.addProfile(s, demo, COMPANY);
        profile.addProperty("first_name", "Demo");
        profile.addProperty("last_name", "Runner");
        profile.addProperty("squad_id", first);
        profile.addProperty("is_captain", true);
        JsonObject mate = Accounts.newUser(s, "sam@squadr.test");
        Accounts.setPassword(s, mate, DEMO_PASSWORD);
        mate.addProperty("mail_activated", true);
        mate.addProperty("charter_validated", true);
        mate.addProperty("cgu_validated", true);
        mate.addProperty("first_name", "Sam");
        mate.addProperty("last_name", "Pacer");
        mate.addProperty("language", "en");
        JsonObject mateProfile = Accounts.addProfile(s, mate, COMPANY);
        mateProfile.addProperty("first_name", "Sam");
        mateProfile.addProperty("last_name", "Pacer");
        mateProfile.addProperty("squad_id", first);
        if (!whiteLabel()) {
            // The unbranded app lists a runner's challenges: the demo runner is in a second one too.
            JsonObject trail = s.companies.get(COMPANY).deepCopy();
            trail.addProperty("_id", "challenge-trail");
            trail.addProperty("code", "TRAIL");
            trail.addProperty("passcode", "TRAIL");
            trail.addProperty("description", "Squadr trail challenge");
            s.companies.put("challenge-trail", trail);
            squad(s, "squad-trail-blazers", "Trail Blazers");
            s.squads.get("squad-trail-blazers").addProperty("~company", "challenge-trail");
            JsonObject second = Accounts.addProfile(s, demo, "challenge-trail");
            second.addProperty("first_name", "Demo");
            second.addProperty("last_name", "Runner");
            second.addProperty("squad_id", "squad-trail-blazers");
        }
        if (flavour().equals("Safran")) {
            // Safran's challenge activates accounts by mail and asks for the runner's gender.
            s.companies.get(COMPANY).addProperty("mail_activation", true);
            s.companies.get(COMPANY).getAsJsonObject("options").add("extra_fields", arr("['gender']"));
            profile.addProperty("gender", "female");
        }

        s.referentials.put("biketypes", options("biketypes", "road:Road bike", "city:City bike", "mtb:Mountain bike"));
        s.referentials.put("category", options("category", "junior:Under 25", "senior:25 to 50", "veteran:Over 50"));
        s.referentials.put("country", options("country", "FR:France", "DE:Germany", "GB:United Kingdom", "US:United States"));
        s.referentials.put("entity:" + COMPANY, options("entity", "hq:Head office", "north:North site", "south:South site"));
        // sections best first: the app reads each section's predecessor as the next one up
        s.referentials.put("medals", arr("[{_id:'medal-gold', code:'gold', min_rank:1, max_rank:3, name:" + tr("Gold") + "},"
                + "{_id:'medal-silver', code:'silver', min_rank:4, max_rank:10, name:" + tr("Silver") + "},"
                + "{_id:'medal-bronze', code:'bronze', min_rank:11, max_rank:50, name:" + tr("Bronze") + "}]"));
        s.referentials.put("enhancements", arr("[{_id:'boost-speed', code:'buy_boost', cost:1, quantity:1, maxQuantity:3, duration:24}]"));
        s.referentials.put("globalmission:" + COMPANY, arr("[{_id:'global-1', mode:'classic', value:1000, value_type:'distance',"
                + " start_date:'2026-01-01T00:00:00.000+0000', end_date:'2027-12-31T23:59:59.000+0000',"
                + " activities_type:['running','walking','cycling'], reward:100, title:" + tr("1000 km together") + ","
                + " desc:" + tr("Every km of every runner counts") + ", goal:" + tr("1000 km") + "}]"));
        if (flavour().equals("ALM")) {
            // ALM's collective mission goes by levels, each with its reward.
            JsonObject global = s.referentials.get("globalmission:" + COMPANY).get(0).getAsJsonObject();
            global.addProperty("mode", "levels");
            global.addProperty("number_levels", 3);
            global.add("levels", arr("[{_id:'level-1', level:1, value:100, reward:500}, {_id:'level-2', level:2, value:400, reward:1000},"
                    + " {_id:'level-3', level:3, value:500, reward:2000}]"));
        }
        s.referentials.put("socialwall", arr("[{id:'post-1', network_id:1, user_full_name:'Squadr', text:'Welcome to the challenge!'},"
                + "{id:'post-2', network_id:2, user_full_name:'Squadr', text:'First collective goal: 1000 km'}]"));

        JsonObject mission = obj("{_id:'mission-10k', name:'Run 10 km', reward:50, desc:'Cover 10 km after you accept',"
                + " progress_label:'Distance', start_date_timestamp:1767225600000, end_date_timestamp:1830297599000,"
                + " missionTemplate_id:{_id:'template-solo', mode:'solo', valueType:'distance', activity_type:'running'}}");
        mission.addProperty("~company", COMPANY);
        mission.addProperty("~goal_km", 10);
        s.missions.put("mission-10k", mission);
        JsonObject teamMission = obj("{_id:'mission-squad-50k', name:'Squad 50 km', reward:200, desc:'Your squad covers 50 km together',"
                + " progress_label:'Squad distance', start_date_timestamp:1767225600000, end_date_timestamp:1830297599000,"
                + " missionTemplate_id:{_id:'template-team', mode:'team', valueType:'distance', activity_type:'running'}}");
        teamMission.addProperty("~company", COMPANY);
        teamMission.addProperty("~goal_km", 50);
        teamMission.addProperty("~joined_" + Accounts.id(mate), System.currentTimeMillis());
        s.missions.put("mission-squad-50k", teamMission);
        s.quizzes.put("quiz-1", obj("{_id:'quiz-1', company_id:'challenge-demo', bonus:20, good_answer:'B',"
                + " question:" + tr("How long is a marathon?") + ", answerA:" + tr("21.1 km") + ", answerB:" + tr("42.195 km") + ","
                + " answerC:" + tr("50 km") + ", answerD:" + tr("100 km") + "}"));
        s.events.put("event-1", obj("{_id:'event-1', company_id:'challenge-demo', title:'Seine riverside ride', date:1781942400000,"
                + " description:'A 40 km group ride along the river', location:{type:'Point', coordinates:[48.8566, 2.3522]},"
                + " address:{name:'Seine riverside ride', street:'Quai de la Tournelle', address_line:'Quai de la Tournelle, Paris', city:'Paris'},"
                + " bike_types:['road', 'city'], distance:40, duration:2.5, max_users:50}"));
    }

    private static String squad(SquadrServer s, String id, String name) {
        JsonObject squad = new JsonObject();
        squad.addProperty("_id", id);
        squad.addProperty("name", name);
        squad.addProperty("is_open", true);
        squad.addProperty("~company", COMPANY);
        s.squads.put(id, squad);
        return id;
    }

    private static JsonArray options(String group, String... keyNames) {
        JsonArray out = new JsonArray();
        for (String kn : keyNames) {
            String[] parts = kn.split(":", 2);
            JsonObject o = new JsonObject();
            o.addProperty("key", parts[0]);
            o.addProperty("group", group);
            o.add("name", arr(tr(parts[1])));
            out.add(o);
        }
        return out;
    }

    private static String tr(String text) {
        return "[{language:'en', name:'" + text.replace("'", "\\'") + "'}]";
    }

    private static JsonObject obj(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    private static JsonArray arr(String json) {
        return JsonParser.parseString(json).getAsJsonArray();
    }
}
