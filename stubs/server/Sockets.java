/*
 * Stand-in backend, real-time area: the socket.io server the app's chat and badges listen to
 * (netty-socketio, on its own loopback port). Clients join chat, user and squad rooms; the
 * stand-in pushes new messages, read marks and notifications to them, relays "isWriting", and
 * answers "messagesCount" with the caller's unread counts (joining it to its user room, where
 * later counts go). Part of the REST stand-in started by SquadrServer.
 */
package server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static server.Accounts.id;
import static server.Accounts.str;

final class Sockets {

    private final SquadrServer s;
    private final SocketIOServer io;
    private final ObjectMapper jackson = new ObjectMapper();
    private final int port;

    Sockets(SquadrServer s) throws IOException {
        this.s = s;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        io = new SocketIOServer(config);
        room("joinChatRoom", "chat_id", "chat:", true);
        room("leaveChatRoom", "chat_id", "chat:", false);
        room("joinUserRoom", "user_id", "user:", true);
        room("leaveUserRoom", "user_id", "user:", false);
        room("joinSquadRoom", "squad_id", "squad:", true);
        room("leaveSquadRoom", "squad_id", "squad:", false);
        io.addEventListener("isWriting", Map.class, (client, data, ack) -> {
            if (data.get("chat_id") != null) {
                io.getRoomOperations("chat:" + data.get("chat_id")).sendEvent("isWriting", client, data);
            }
        });
        io.addEventListener("messagesCount", Map.class, (client, data, ack) -> {
            synchronized (s) {
                client.joinRoom("user:" + data.get("user_id"));
                client.sendEvent("messagesCount", plain(unread(String.valueOf(data.get("user_id")))));
            }
        });
        io.start();
    }

    String url() {
        return "http://127.0.0.1:" + port;
    }

    void stop() {
        io.stop();
    }

    /** Sends the event with this JSON to everyone in the room. */
    void emit(String room, String event, JsonElement json) {
        io.getRoomOperations(room).sendEvent(event, plain(json));
    }

    private void room(String event, String key, String prefix, boolean join) {
        io.addEventListener(event, Map.class, (client, data, ack) -> {
            Object value = data.get(key);
            if (value != null) {
                if (join) {
                    client.joinRoom(prefix + value);
                } else {
                    client.leaveRoom(prefix + value);
                }
            }
        });
    }

    /** Unread messages in the runner's chats (not their own), the invitations among them apart. */
    JsonObject unread(String userId) {
        List<JsonObject> unread = s.messages.values().stream()
                .filter(m -> !m.get("read").getAsBoolean() && !userId.equals(str(m.getAsJsonObject("from"), "_id")))
                .filter(m -> {
                    JsonObject chat = s.chats.get(str(m, "chat_id"));
                    return chat != null && (chat.has("~squad")
                            ? Squads.members(s, str(chat, "~squad")).stream().anyMatch(u -> userId.equals(id(u)))
                            : str(chat, "~users").contains(userId));
                }).collect(Collectors.toList());
        long invites = unread.stream().filter(m -> "inviteUser".equals(str(m, "type"))).count();
        JsonObject out = new JsonObject();
        out.addProperty("nbMessages", unread.size() - invites);
        out.addProperty("nbInvites", invites);
        return out;
    }

    /** A Gson tree as the plain maps and lists (whole numbers kept whole) the socket server writes out. */
    private Object plain(JsonElement json) {
        try {
            return jackson.readValue(json.toString(), Object.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
