/*
 * Stand-in backend, social area: squad and private chats, messages and read marks, report, block
 * and delete, the notification feed, and the social wall (outside posts from the seed data; team
 * posts made from the squad's runs). Part of the REST stand-in started by SquadrServer.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static server.Accounts.id;
import static server.Accounts.str;

final class Social {

    private Social() {
    }

    static void register(SquadrServer s) {
        s.route("GET", "chats", false, c -> chatJson(s, chat(s, c, true)));
        s.route("POST", "chats/block", false, c -> {
            JsonObject chat = chat(s, c, false);
            boolean blocked = Boolean.parseBoolean(c.str("blocked"));
            chat.addProperty("blocked", blocked);
            if (blocked) {
                chat.addProperty("blocked_by", c.userId);
            } else {
                chat.remove("blocked_by");
            }
            return chatJson(s, chat);
        });
        s.route("POST", "chats/report", false, c -> {
            JsonObject chat = chat(s, c, false);
            JsonArray reports = chat.has("~reports") ? chat.getAsJsonArray("~reports") : new JsonArray();
            JsonObject report = new JsonObject();
            report.addProperty("from_user", c.userId);
            report.addProperty("comment", c.str("comment"));
            report.addProperty("moderation_date", System.currentTimeMillis());
            reports.add(report);
            chat.add("~reports", reports);
            return chatJson(s, chat);
        });
        s.route("DELETE", "chats", false, c -> {
            JsonObject chat = chat(s, c, false);
            s.chats.remove(id(chat));
            s.messages.values().removeIf(m -> id(chat).equals(str(m, "chat_id")));
            return chatJson(s, chat);
        });
        s.route("POST", "messages/list", false, c -> {
            JsonObject chat = chat(s, c, true);
            long before = c.str("date") != null && "min".equals(c.str("date_filter")) ? (long) Double.parseDouble(c.str("date")) : Long.MAX_VALUE;
            List<JsonObject> page = s.messages.values().stream()
                    .filter(m -> id(chat).equals(str(m, "chat_id")) && m.get("postedTimestamp").getAsLong() < before)
                    .sorted(Comparator.comparingLong((JsonObject m) -> m.get("postedTimestamp").getAsLong()).reversed())
                    .limit(20).collect(Collectors.toList());
            JsonArray out = new JsonArray();
            page.forEach(out::add);
            if ("true".equals(c.str("is_chat"))) {
                read(s, c.userId, page.stream().map(Accounts::id).collect(Collectors.toList()));
            }
            return out;
        });
        s.route("POST", "messages/read", false, c -> {
            String ids = c.str("messages_id") == null ? "" : c.str("messages_id");
            return read(s, c.userId, Arrays.asList(ids.replaceAll("[\\[\\]\" ]", "").split(",")));
        });
        s.route("POST", "messages", false, c -> {
            JsonObject chat = chat(s, c, true);
            if (chat.has("blocked") && chat.get("blocked").getAsBoolean()) {
                throw new SquadrServer.HttpError(403, "ChatBlocked", id(chat));
            }
            String to = "squad".equals(str(chat, "type")) ? str(chat, "~squad") : str(c.p, "to");
            return send(s, chat, c.userId, to, c.need("message"), "text", str(chat, "type"));
        });
        s.route("GET", "notifications", false, c -> notifications(s, c, false));
        s.route("GET", "notifications/squad", false, c -> notifications(s, c, true));
        s.route("GET", "socialwall", false, c -> {
            JsonArray all = s.referentials.getOrDefault("socialwall", new JsonArray());
            JsonArray page = new JsonArray();
            int offset = c.num("offset", 0);
            for (int i = offset; i < all.size() && i < offset + 20; i++) {
                page.add(all.get(i));
            }
            JsonObject out = new JsonObject();
            out.addProperty("postCount", all.size());
            out.add("posts", page);
            return out;
        });
        s.route("POST", "socialwall/team", false, c -> {
            String squadId = c.need("squad_id");
            String companyId = str(Squads.squad(s, squadId), "~company");
            JsonArray out = new JsonArray();
            Squads.members(s, squadId).stream()
                    .flatMap(u -> Runs.runsOf(s, id(u), companyId).stream())
                    .sorted(Comparator.comparingLong((JsonObject r) -> r.get("~received").getAsLong()).reversed())
                    .limit(c.num("limit", 40))
                    .forEach(run -> {
                        JsonObject post = new JsonObject();
                        post.addProperty("_id", id(run));
                        post.addProperty("type", "run");
                        post.addProperty("datetimeTimestamp", run.get("~received").getAsLong());
                        post.addProperty("datetime", Runs.iso(run.get("~received").getAsLong()));
                        post.add("run_id", Runs.publicRun(run));
                        post.add("squad", Squads.squadJson(s, squadId));
                        post.add("user", Accounts.userJson(s, str(run, "user_id")));
                        post.addProperty("distance", String.valueOf(Runs.num(run, "distance")));
                        post.addProperty("duration", String.valueOf((long) Runs.num(run, "duration")));
                        post.addProperty("points", String.valueOf((int) Runs.num(run, "points")));
                        out.add(post);
                    });
            return out;
        });
    }

    /** A new message from one runner to a runner or squad (not yet in a chat). */
    static JsonObject post(SquadrServer s, String fromUserId, String to, String text, String messageType) {
        JsonObject m = new JsonObject();
        m.addProperty("_id", SquadrServer.newId());
        m.add("from", chatUser(s, fromUserId));
        m.addProperty("to", to);
        m.addProperty("message", text);
        m.addProperty("message_type", messageType);
        m.addProperty("read", false);
        m.addProperty("postedTimestamp", System.currentTimeMillis());
        s.messages.put(id(m), m);
        return m;
    }

    /** A new message in the chat: its last message, pushed to the chat room, the counts to its other members. */
    static JsonObject send(SquadrServer s, JsonObject chat, String fromUserId, String to, String text, String messageType, String type) {
        JsonObject m = post(s, fromUserId, to, text, messageType);
        m.addProperty("chat_id", id(chat));
        m.addProperty("type", type);
        chat.add("lastMessage", m);
        s.push("chat:" + id(chat), "messageReceived", m);
        List<String> members = chat.has("~squad") ? Squads.members(s, str(chat, "~squad")).stream().map(Accounts::id).collect(Collectors.toList())
                : Arrays.asList(str(chat, "~users").split(","));
        members.stream().filter(u -> !u.equals(fromUserId)).forEach(u -> counts(s, chat, u));
        return m;
    }

    /**
     * Marks the messages with these ids read by the runner, but its own and those read before;
     * tells the chat room which, and the runner's feed and badge the new counts.
     */
    private static JsonArray read(SquadrServer s, String userId, List<String> ids) {
        JsonArray out = new JsonArray();
        for (String id : ids) {
            JsonObject m = s.messages.get(id);
            if (m != null && !m.get("read").getAsBoolean() && !userId.equals(str(m.getAsJsonObject("from"), "_id"))) {
                m.addProperty("read", true);
                m.addProperty("viewedTimestamp", System.currentTimeMillis());
                out.add(id);
            }
        }
        if (out.size() > 0) {
            JsonObject read = new JsonObject();
            read.add("messages", out);
            String chatId = str(s.messages.get(out.get(0).getAsString()), "chat_id");
            s.push("chat:" + chatId, "messageRead", read);
            counts(s, s.chats.get(chatId), userId);
        }
        return out;
    }

    /** Tells the runner's feed (its entry for the chat) and badge the new counts. */
    private static void counts(SquadrServer s, JsonObject chat, String userId) {
        s.push("user:" + userId, "notificationUpdateReceived", chatEntry(s, chat, userId));
        s.pushCounts(userId);
    }

    /** Records an event (join, quit, ...) in the runner's feed. */
    static void notify(SquadrServer s, String userId, String companyId, String type, String refId) {
        JsonObject n = new JsonObject();
        n.addProperty("_id", SquadrServer.newId());
        n.addProperty("user_id", userId);
        n.addProperty("type", type);
        n.addProperty("status", refId);
        n.addProperty("active", true);
        n.addProperty("timestamp", System.currentTimeMillis());
        n.addProperty("~company", companyId);
        s.notifications.put(id(n), n);
        JsonObject pushed = n.deepCopy();
        pushed.remove("~company");
        s.push("user:" + userId, "notificationReceived", pushed);
    }

    /**
     * The chat the request names: chat_id, or the pair from_runner/to_runner (also
     * from_user_id/to_user_id) with type "squad" meaning the caller's squad chat.
     */
    private static JsonObject chat(SquadrServer s, SquadrServer.Call c, boolean create) {
        String chatId = c.str("chat_id") != null ? c.str("chat_id") : c.str("chat");
        if (chatId != null && s.chats.containsKey(chatId)) {
            return s.chats.get(chatId);
        }
        String from = first(c, "from_runner", "from_user_id", "user_id");
        String to = first(c, "to_runner", "to_user_id", "to");
        String companyId = first(c, "company_id", "company");
        boolean squad = "squad".equals(c.str("type")) || "squad_chat".equals(c.str("type")) || (chatId != null && s.squads.containsKey(chatId));
        if (squad) {
            String squadId = chatId != null && s.squads.containsKey(chatId) ? chatId : to;
            if (squadId == null || !s.squads.containsKey(squadId)) {
                JsonObject p = Accounts.profile(Accounts.user(s, c.userId), companyId);
                squadId = p == null ? null : str(p, "squad_id");
            }
            if (squadId == null) {
                throw new SquadrServer.HttpError(404, "NoSquad", "No squad chat");
            }
            return findOrCreate(s, "squad", squadId, null, create);
        }
        if (from == null || to == null) {
            throw new SquadrServer.HttpError(404, "UnknownChat", String.valueOf(chatId));
        }
        return privateChat(s, from, to, create);
    }

    /** The two runners' private chat (made when asked to and absent). */
    static JsonObject privateChat(SquadrServer s, String from, String to, boolean create) {
        String a = from.compareTo(to) < 0 ? from : to;
        String b = from.compareTo(to) < 0 ? to : from;
        return findOrCreate(s, "private", a, b, create);
    }

    private static JsonObject findOrCreate(SquadrServer s, String type, String a, String b, boolean create) {
        String key = type + ":" + a + ":" + b;
        for (JsonObject chat : s.chats.values()) {
            if (key.equals(str(chat, "~key"))) {
                return chat;
            }
        }
        if (!create) {
            throw new SquadrServer.HttpError(404, "UnknownChat", key);
        }
        JsonObject chat = new JsonObject();
        chat.addProperty("_id", "squad".equals(type) ? a : SquadrServer.newId());
        chat.addProperty("type", type);
        chat.addProperty("~key", key);
        chat.addProperty("blocked", false);
        if ("squad".equals(type)) {
            chat.addProperty("~squad", a);
        } else {
            chat.addProperty("~users", a + "," + b);
        }
        s.chats.put(id(chat), chat);
        return chat;
    }

    private static JsonObject chatJson(SquadrServer s, JsonObject chat) {
        JsonObject out = new JsonObject();
        chat.entrySet().stream().filter(e -> !e.getKey().startsWith("~")).forEach(e -> out.add(e.getKey(), e.getValue()));
        JsonArray users = new JsonArray();
        if (chat.has("~squad")) {
            JsonObject squad = Squads.squadJson(s, str(chat, "~squad"));
            JsonObject chatSquad = new JsonObject();
            chatSquad.addProperty("_id", id(squad));
            chatSquad.addProperty("name", str(squad, "name"));
            chatSquad.add("members_count", squad.get("members_count"));
            out.add("squad", chatSquad);
            Squads.members(s, str(chat, "~squad")).forEach(u -> users.add(chatUser(s, id(u))));
        } else {
            for (String userId : str(chat, "~users").split(",")) {
                if (s.users.containsKey(userId)) {
                    users.add(chatUser(s, userId));
                }
            }
        }
        out.add("users", users);
        return out;
    }

    private static JsonObject chatUser(SquadrServer s, String userId) {
        JsonObject user = Accounts.user(s, userId);
        JsonObject out = new JsonObject();
        out.addProperty("_id", userId);
        out.addProperty("firstName", str(user, "first_name"));
        out.addProperty("lastName", str(user, "last_name"));
        out.add("profiles", Accounts.userJson(s, userId).get("profiles"));
        return out;
    }

    /**
     * The caller's feed: for each of its chats with unread messages, one chat entry and, unless only
     * messages are asked for (notif_type messages), its own events.
     */
    private static JsonArray notifications(SquadrServer s, SquadrServer.Call c, boolean squadOnly) {
        String userId = c.str("user_id") != null ? c.str("user_id") : c.userId;
        String companyId = c.str("company_id");
        JsonArray out = new JsonArray();
        for (JsonObject chat : s.chats.values()) {
            boolean isSquad = chat.has("~squad");
            boolean mine = isSquad
                    ? Squads.members(s, str(chat, "~squad")).stream().anyMatch(u -> userId.equals(id(u)))
                    : str(chat, "~users").contains(userId);
            if (!mine || isSquad != squadOnly) {
                continue;
            }
            out.add(chatEntry(s, chat, userId));
        }
        if (!squadOnly && !"messages".equals(c.str("notif_type"))) {
            s.notifications.values().stream()
                    .filter(n -> userId.equals(str(n, "user_id")) && (companyId == null || str(n, "~company") == null || companyId.equals(str(n, "~company"))))
                    .forEach(n -> {
                        JsonObject copy = new JsonObject();
                        n.entrySet().stream().filter(e -> !e.getKey().startsWith("~")).forEach(e -> copy.add(e.getKey(), e.getValue()));
                        out.add(copy);
                    });
        }
        return out;
    }

    /** The runner's feed entry for a chat: the chat and its unread messages (not the runner's own). */
    private static JsonObject chatEntry(SquadrServer s, JsonObject chat, String userId) {
        boolean isSquad = chat.has("~squad");
        long unread = s.messages.values().stream().filter(m -> id(chat).equals(str(m, "chat_id"))
                && !m.get("read").getAsBoolean() && !userId.equals(str(m.getAsJsonObject("from"), "_id"))).count();
        JsonObject n = new JsonObject();
        n.addProperty("_id", "chat-" + id(chat));
        n.addProperty("user_id", userId);
        n.addProperty("type", isSquad ? "squad_chat" : "private_chat");
        n.addProperty("active", true);
        n.addProperty("unreadNotifs", unread);
        n.add("chat", chatJson(s, chat));
        return n;
    }

    private static String first(SquadrServer.Call c, String... keys) {
        for (String key : keys) {
            if (c.str(key) != null && !c.str(key).isEmpty()) {
                return c.str(key);
            }
        }
        return null;
    }
}
