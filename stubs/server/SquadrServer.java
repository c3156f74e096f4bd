/*
 * Stand-in for the app's REST backend, which cannot be had: an in-memory server on loopback
 * (the JDK's com.sun.net.httpserver) that serves the endpoints SRRouter declares, in the JSON the
 * app's models read and write (their LoganSquare wire names). Each area (Accounts, Squads, Runs,
 * Social, Content, ThirdParty) adds its routes to the table here and keeps its records in the
 * maps here. Nothing is written to disk; a new server starts from the seed data in Seed.
 *
 * Start: SquadrServer.start(port) (0 = a free port), then point the app at url() through the
 * system property squadr.api.url and at socketUrl() (its socket.io side, Sockets) through
 * squadr.socket.url. `java ... server.SquadrServer [port]` runs it alone.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SquadrServer {

    /** One request: its merged parameters (query, form and JSON body), path variables and caller. */
    public static final class Call {
        public final String method;
        public final JsonObject p = new JsonObject();
        public final Map<String, String> vars = new LinkedHashMap<>();
        public JsonElement body;
        public byte[] file;
        public String userId;
        /** Set by a handler to answer 302 to this address (an authorisation page's redirect). */
        public String redirect;
        final Map<String, String> headers = new LinkedHashMap<>();

        Call(String method) {
            this.method = method;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String str(String key) {
            JsonElement e = p.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public String need(String key) {
            String v = str(key);
            if (v == null || v.isEmpty()) {
                throw new HttpError(400, "MissingParameter", key);
            }
            return v;
        }

        public int num(String key, int fallback) {
            String v = str(key);
            try {
                return v == null ? fallback : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** Answers the request with this status and {"err": code, "message": message}. */
    public static final class HttpError extends RuntimeException {
        final int status;
        final String code;

        public HttpError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    public interface Handler {
        JsonElement handle(Call call);
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.parts = path.split("/");
            this.open = open;
            this.handler = handler;
        }
    }

    // Records, by id. Areas read and write these.
    public final Map<String, String> salts = new ConcurrentHashMap<>();          // device_id -> salt
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    public final Map<String, String> passwords = new ConcurrentHashMap<>();      // user id -> sha-256
    public final Map<String, JsonObject> companies = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> squads = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> runs = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> chats = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> messages = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> notifications = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> missions = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> quizzes = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> events = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> subscriptions = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> posts = new ConcurrentHashMap<>();
    public final Map<String, JsonArray> referentials = new ConcurrentHashMap<>();
    public final Map<String, byte[]> images = new ConcurrentHashMap<>();
    public final Map<String, Integer> requests = new ConcurrentHashMap<>();       // "GET missions" -> times asked

    final Gson gson = new Gson();
    private Sockets sockets;
    private final List<Route> routes = new ArrayList<>();
    private final byte[] tokenKey = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    private HttpServer http;

    private SquadrServer() {
        Accounts.register(this);
        Squads.register(this);
        Runs.register(this);
        Social.register(this);
        Content.register(this);
        ThirdParty.register(this);
        Seed.load(this);
    }

    /** The port of the last server started in this process. */
    private static int lastPort;

    /**
     * Starts on 127.0.0.1:port; port 0 takes the last server's port again when it is free (the app's
     * process-wide clients, built once from the first URL, then still reach the stand-in), else a free one.
     */
    public static SquadrServer start(int port) throws IOException {
        SquadrServer server = new SquadrServer();
        if (port == 0 && lastPort != 0) {
            try {
                server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), lastPort), 0);
            } catch (BindException taken) {
                server.http = null;
            }
        }
        if (server.http == null) {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        }
        lastPort = server.http.getAddress().getPort();
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "squadr-server");
            t.setDaemon(true);
            return t;
        }));
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        SquadrServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("squadr server stand-in at " + server.url() + ", socket.io at " + server.socketUrl());
    }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:41234/. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The socket.io server's URL, for squadr.socket.url; the socket server starts on the first call. */
    public synchronized String socketUrl() throws IOException {
        if (sockets == null) {
            sockets = new Sockets(this);
        }
        return sockets.url();
    }

    /** Pushes an event to a socket room, when the socket server runs. */
    synchronized void push(String room, String event, JsonElement json) {
        if (sockets != null) {
            sockets.emit(room, event, json);
        }
    }

    /** Pushes the runner's unread counts to its user room, as "messagesCount" answers them, when the socket server runs. */
    synchronized void pushCounts(String userId) {
        if (sockets != null) {
            sockets.emit("user:" + userId, "messagesCount", sockets.unread(userId));
        }
    }

    public void stop() {
        if (sockets != null) {
            sockets.stop();
        }
        http.stop(0);
    }

    /** open routes need no session token; the others answer 401 without a valid one. */
    void route(String method, String path, boolean open, Handler handler) {
        routes.add(new Route(method, path, open, handler));
    }

    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    // Tokens: HS256 JWTs carrying the user id (sub) and an expiry (exp), which the app decodes.

    String issueToken(String userId, long ttlSeconds) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        long now = System.currentTimeMillis() / 1000;
        String header = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", userId);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + ttlSeconds);
        String payload = b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        return header + "." + payload + "." + b64.encodeToString(sign(header + "." + payload));
    }

    /** The user id of a valid, unexpired token, else null. */
    String checkToken(String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        String expected = Base64.getUrlEncoder().withoutPadding().encodeToString(sign(parts[0] + "." + parts[1]));
        if (!expected.equals(parts[2])) {
            return null;
        }
        JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (claims.get("exp").getAsLong() < System.currentTimeMillis() / 1000) {
            return null;
        }
        String userId = claims.get("sub").getAsString();
        return users.containsKey(userId) ? userId : null;
    }

    private byte[] sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(tokenKey, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement out;
        Call call = new Call(exchange.getRequestMethod());
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            requests.merge(call.method + " " + path, 1, Integer::sum);
            Route route = match(call, path);
            if (route == null) {
                throw new HttpError(404, "NotFound", call.method + " " + path);
            }
            readParams(call, exchange);
            exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) {
                call.userId = checkToken(auth.substring(7).trim());
            }
            if (!route.open && call.userId == null) {
                throw new HttpError(401, "InvalidToken", "A valid session token is needed");
            }
            synchronized (this) {
                out = route.handler.handle(call);
            }
        } catch (HttpError e) {
            status = e.status;
            JsonObject err = new JsonObject();
            err.addProperty("err", e.code);
            err.addProperty("message", e.getMessage());
            out = err;
        } catch (RuntimeException e) {
            status = 500;
            JsonObject err = new JsonObject();
            err.addProperty("err", "ServerError");
            err.addProperty("message", String.valueOf(e));
            out = err;
        }
        if (out != null && out.isJsonNull()) {
            // none: an empty body (204 No Content)
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            return;
        }
        byte[] bytes = (out == null ? "{}" : out.toString()).getBytes(StandardCharsets.UTF_8);
        if (call.redirect != null && status == 200) {
            status = 302;
            exchange.getResponseHeaders().set("Location", call.redirect);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Route match(Call call, String path) {
        String[] parts = path.split("/");
        for (Route route : routes) {
            if (!route.method.equals(call.method) || route.parts.length != parts.length) {
                continue;
            }
            Map<String, String> vars = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                if (route.parts[i].startsWith("{")) {
                    vars.put(route.parts[i].replaceAll("[{}]", ""), decode(parts[i]));
                } else {
                    ok = route.parts[i].equals(parts[i]);
                }
            }
            if (ok) {
                call.vars.putAll(vars);
                vars.forEach(call.p::addProperty);
                return route;
            }
        }
        return null;
    }

    private static void readParams(Call call, HttpExchange exchange) throws IOException {
        addForm(call.p, exchange.getRequestURI().getRawQuery());
        byte[] raw = exchange.getRequestBody().readAllBytes();
        if (raw.length == 0) {
            return;
        }
        String text = new String(raw, StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            addForm(call.p, text);
            return;
        }
        if (type != null && type.startsWith("multipart/form-data")) {
            readParts(call, raw, type.substring(type.indexOf("boundary=") + 9));
            return;
        }
        call.body = JsonParser.parseString(text);
        if (call.body.isJsonObject()) {
            call.body.getAsJsonObject().entrySet().forEach(e -> call.p.add(e.getKey(), e.getValue()));
        }
    }

    /** Text parts become parameters; a part with a filename is the call's file. */
    private static void readParts(Call call, byte[] raw, String boundary) {
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (headers.contains("filename=")) {
                call.file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if (name.find()) {
                call.p.addProperty(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void addForm(JsonObject into, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        java.util.Set<String> given = new java.util.HashSet<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                // a key given again in the same query or form (a list, as MapMyRun's activity_type) keeps its values, comma-joined
                String key = decode(pair.substring(0, eq));
                into.addProperty(key, (given.add(key) ? "" : into.get(key).getAsString() + ",") + decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
