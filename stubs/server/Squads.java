/*
 * Stand-in backend, challenges and squads area: challenge look-up by passcode, referential lists,
 * squad search, creation, settings, join/leave/kick/invite and member lists. A squad's members
 * are the runners whose profile in that challenge names the squad. Part of the REST stand-in
 * started by SquadrServer.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.Accounts.id;
import static server.Accounts.str;

final class Squads {

    static final int SLOTS = 10;

    private Squads() {
    }

    static void register(SquadrServer s) {
        s.route("POST", "companies/passcode", true, c -> {
            JsonObject out = new JsonObject();
            String passcode = c.need("passcode").trim();
            for (JsonObject company : s.companies.values()) {
                if (passcode.equalsIgnoreCase(str(company, "passcode"))) {
                    out.add("company", Runs.company(s, id(company)));
                    JsonArray squads = new JsonArray();
                    s.squads.values().stream().filter(q -> id(company).equals(str(q, "~company")))
                            .forEach(q -> squads.add(squadJson(s, id(q))));
                    out.add("squads", squads);
                }
            }
            return out;
        });
        s.route("GET", "referentials/biketypes", true, c -> list(s, "biketypes"));
        s.route("GET", "referentials/categories", true, c -> list(s, "category"));
        s.route("GET", "referentials/countries/{company_id}", true, c -> list(s, "country"));
        s.route("GET", "referentials/entities/{company_id}", true, c -> list(s, "entity:" + c.vars.get("company_id")));
        s.route("GET", "referentials/medals", true, c -> list(s, "medals"));
        s.route("GET", "referentials/enhancements", true, c -> list(s, "enhancements"));

        s.route("GET", "squads/search", false, c -> {
            String text = c.str("search_text") == null ? "" : c.str("search_text").toLowerCase();
            String code = c.str("company_code");
            JsonArray out = new JsonArray();
            s.squads.values().stream()
                    .filter(q -> code == null || code.equalsIgnoreCase(str(s.companies.get(str(q, "~company")), "code")))
                    .filter(q -> str(q, "name").toLowerCase().contains(text))
                    .sorted(Comparator.comparing(q -> str(q, "name")))
                    // offset counts pages of limit squads, as the app's squad choice sends it
                    .skip((long) c.num("offset", 0) * c.num("limit", 20)).limit(c.num("limit", 20))
                    .forEach(q -> out.add(searchResult(s, q)));
            return out;
        });
        s.route("GET", "search", false, c -> {
            JsonArray out = Accounts.searchRunners(s, c.str("search_text"), c.str("company_id"));
            String text = c.str("search_text") == null ? "" : c.str("search_text").toLowerCase();
            s.squads.values().stream()
                    .filter(q -> c.str("company_id") == null || c.str("company_id").equals(str(q, "~company")))
                    .filter(q -> str(q, "name").toLowerCase().contains(text))
                    .forEach(q -> out.add(searchResult(s, q)));
            return out;
        });
        s.route("POST", "squads", false, c -> {
            JsonObject user = Accounts.self(s, c);
            String companyId = c.need("company_id");
            String name = c.str("squad_name") != null ? c.str("squad_name") : c.need("name");
            if (s.squads.values().stream().anyMatch(q -> companyId.equals(str(q, "~company")) && name.equalsIgnoreCase(str(q, "name")))) {
                throw new SquadrServer.HttpError(409, "squad exists", name);
            }
            JsonObject squad = new JsonObject();
            squad.addProperty("_id", SquadrServer.newId());
            squad.addProperty("name", name);
            squad.addProperty("is_open", !"false".equals(c.str("is_open")));
            squad.addProperty("~company", companyId);
            s.squads.put(id(squad), squad);
            JsonObject profile = Accounts.addProfile(s, user, companyId);
            profile.addProperty("squad_id", id(squad));
            profile.addProperty("is_captain", true);
            return squadJson(s, id(squad));
        });
        s.route("PUT", "squads", false, c -> {
            JsonObject squad = squad(s, c.need("squad_id"));
            captainOnly(s, c, squad);
            if (c.str("name") != null) {
                squad.addProperty("name", c.str("name"));
            }
            if (c.str("is_open") != null) {
                squad.addProperty("is_open", Boolean.parseBoolean(c.str("is_open")));
            }
            return squadJson(s, id(squad));
        });
        s.route("POST", "squads/join", false, c -> {
            JsonObject user = Accounts.self(s, c);
            JsonObject squad = squad(s, c.need("squad_id"));
            JsonObject profile = Accounts.addProfile(s, user, str(squad, "~company"));
            if (squad.has("~kicked_" + id(user))) {
                throw new SquadrServer.HttpError(403, "has been kickout", id(squad));
            }
            if (!squad.get("is_open").getAsBoolean()) {
                throw new SquadrServer.HttpError(403, "squad is closed", id(squad));
            }
            if (members(s, id(squad)).size() >= SLOTS) {
                throw new SquadrServer.HttpError(409, "squad full", id(squad));
            }
            profile.addProperty("squad_id", id(squad));
            profile.addProperty("is_captain", false);
            Social.notify(s, id(user), str(squad, "~company"), "join", id(squad));
            JsonObject out = new JsonObject();
            out.add("user", Accounts.userJson(s, id(user)));
            out.add("squad", squadJson(s, id(squad)));
            return out;
        });
        s.route("POST", "squads/leave", false, c -> leave(s, Accounts.self(s, c), squad(s, c.need("squad_id"))));
        s.route("POST", "squads/leave-captain", false, c -> {
            JsonObject squad = squad(s, c.need("squad_id"));
            captainOnly(s, c, squad);
            JsonObject user = Accounts.self(s, c);
            // The runner stays in the squad; the captaincy goes to the next member, if any.
            Accounts.profile(user, str(squad, "~company")).addProperty("is_captain", false);
            members(s, id(squad)).stream().filter(u -> !id(u).equals(id(user))).findFirst()
                    .ifPresent(u -> Accounts.profile(u, str(squad, "~company")).addProperty("is_captain", true));
            return Accounts.userJson(s, id(user));
        });
        s.route("POST", "squads/kick", false, c -> {
            JsonObject squad = squad(s, c.need("squad_id"));
            JsonObject captain = Accounts.user(s, c.userId);
            if (!isCaptain(captain, squad)) {
                throw new SquadrServer.HttpError(403, "not captain", id(squad));
            }
            JsonObject kicked = Accounts.user(s, c.need("user_id"));
            squad.addProperty("~kicked_" + id(kicked), true);
            leave(s, kicked, squad);
            return Accounts.userJson(s, id(kicked));
        });
        s.route("POST", "squads/invite", false, c -> {
            // The invitation is a message in the two runners' private chat, naming the inviter's squad.
            String invitee = id(Accounts.user(s, c.need("invited_user_id")));
            JsonObject inviter = Accounts.profile(Accounts.user(s, c.userId), c.need("company_id"));
            JsonObject message = Social.send(s, Social.privateChat(s, c.userId, invitee, true), c.userId, invitee, c.need("message"),
                    "invitation", "inviteUser");
            message.addProperty("invited_squad_id", inviter == null ? null : str(inviter, "squad_id"));
            return message;
        });
        s.route("POST", "images/squad", false, c -> {
            JsonObject squad = squad(s, c.need("squad_id"));
            captainOnly(s, c, squad);
            if (c.file == null || c.file.length == 0) {
                throw new SquadrServer.HttpError(400, "NoImage", "A picture is needed");
            }
            JsonObject image = new JsonObject();
            image.addProperty("imageid", SquadrServer.newId());
            s.images.put(image.get("imageid").getAsString(), c.file);
            squad.add("image", image);
            return image;
        });
        s.route("GET", "squads/members", false, c -> {
            String squadId = squadOf(s, c);
            JsonObject out = new JsonObject();
            if (squadId == null) {
                return out;
            }
            out.add("squad", squadJson(s, squadId));
            JsonArray members = new JsonArray();
            members(s, squadId).forEach(u -> members.add(Accounts.userJson(s, id(u))));
            out.add("members", members);
            return out;
        });
        s.route("GET", "squads/members/page", false, c -> {
            JsonArray out = new JsonArray();
            String squadId = squadOf(s, c);
            if (squadId != null) {
                // offset counts pages of 50
                members(s, squadId).stream().skip(c.num("offset", 0) * 50L).limit(50)
                        .forEach(u -> out.add(Accounts.userJson(s, id(u))));
            }
            return out;
        });
    }

    /** A squad as a search result (SearchResult's wire names). */
    private static JsonObject searchResult(SquadrServer s, JsonObject q) {
        JsonObject r = new JsonObject();
        r.addProperty("result_id", id(q));
        r.addProperty("result_type", "squad");
        r.addProperty("name", str(q, "name"));
        r.addProperty("is_open", q.get("is_open").getAsBoolean());
        r.addProperty("members_count", members(s, id(q)).size());
        r.addProperty("members_slots", SLOTS);
        return r;
    }

    static JsonObject squad(SquadrServer s, String id) {
        JsonObject squad = s.squads.get(id);
        if (squad == null) {
            throw new SquadrServer.HttpError(404, "UnknownSquad", id);
        }
        return squad;
    }

    /** The squad as the app reads it, with its challenge, member count, points and rank. */
    static JsonObject squadJson(SquadrServer s, String id) {
        JsonObject squad = squad(s, id);
        JsonObject out = new JsonObject();
        squad.entrySet().stream().filter(e -> !e.getKey().startsWith("~")).forEach(e -> out.add(e.getKey(), e.getValue()));
        out.add("company", Runs.company(s, str(squad, "~company")));
        int count = members(s, id).size();
        out.addProperty("members_count", count);
        out.addProperty("members_slots", SLOTS);
        out.addProperty("is_full", count >= SLOTS);
        Runs.addSquadStanding(s, out, id, str(squad, "~company"));
        return out;
    }

    static List<JsonObject> members(SquadrServer s, String squadId) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject squad = s.squads.get(squadId);
        for (JsonObject user : s.users.values()) {
            JsonObject p = Accounts.profile(user, str(squad, "~company"));
            if (p != null && squadId.equals(str(p, "squad_id"))) {
                out.add(user);
            }
        }
        return out;
    }

    /** The squad named by squad_id, else the caller's squad in company_id. */
    private static String squadOf(SquadrServer s, SquadrServer.Call c) {
        if (c.str("squad_id") != null) {
            return id(squad(s, c.str("squad_id")));
        }
        JsonObject user = Accounts.user(s, c.str("user_id") != null ? c.str("user_id") : c.userId);
        JsonObject p = Accounts.profile(user, c.need("company_id"));
        return p == null ? null : str(p, "squad_id");
    }

    private static boolean isCaptain(JsonObject user, JsonObject squad) {
        JsonObject p = Accounts.profile(user, str(squad, "~company"));
        return p != null && id(squad).equals(str(p, "squad_id")) && p.get("is_captain").getAsBoolean();
    }

    private static void captainOnly(SquadrServer s, SquadrServer.Call c, JsonObject squad) {
        if (!isCaptain(Accounts.user(s, c.userId), squad)) {
            throw new SquadrServer.HttpError(403, "not captain", id(squad));
        }
    }

    /** Takes the runner out of the squad; a leaving captain hands over to the next member. */
    private static JsonObject leave(SquadrServer s, JsonObject user, JsonObject squad) {
        JsonObject p = Accounts.profile(user, str(squad, "~company"));
        if (p == null || !id(squad).equals(str(p, "squad_id"))) {
            throw new SquadrServer.HttpError(409, "not a member", id(squad));
        }
        boolean wasCaptain = p.get("is_captain").getAsBoolean();
        p.remove("squad_id");
        p.addProperty("is_captain", false);
        List<JsonObject> rest = members(s, id(squad));
        if (wasCaptain && !rest.isEmpty()) {
            Accounts.profile(rest.get(0), str(squad, "~company")).addProperty("is_captain", true);
        }
        Social.notify(s, id(user), str(squad, "~company"), "quit", id(squad));
        return Accounts.userJson(s, id(user));
    }

    private static JsonArray list(SquadrServer s, String key) {
        JsonArray list = s.referentials.get(key);
        return list == null ? new JsonArray() : list;
    }
}
