/*
 * Stand-in backend, accounts area: device sessions and salts, login with the salt-encrypted
 * password, tokens, registration, activation codes, password reset and change, runner records and
 * their per-challenge profiles, runner search. Part of the REST stand-in started by SquadrServer.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class Accounts {

    static final long TOKEN_TTL = 7 * 24 * 3600;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Set<String> PROFILE_KEYS = new HashSet<>(Arrays.asList(
            "first_name", "last_name", "gender", "country", "entity", "category", "height", "weight",
            "bike_type", "information"));
    private static final Set<String> NOT_STORED = new HashSet<>(Arrays.asList(
            "user_id", "company_id", "company", "_id", "device_id", "password", "old_password", "token"));

    private Accounts() {
    }

    static void register(SquadrServer s) {
        s.route("POST", "session", true, c -> {
            String salt = randomText(16);
            s.salts.put(c.need("device_id"), salt);
            JsonObject out = new JsonObject();
            out.addProperty("salt", salt);
            return out;
        });
        s.route("POST", "auth/login", true, c -> {
            JsonObject user = byEmail(s, c.need("email"));
            if (user == null) {
                return message("UnknownUser");
            }
            String password = decrypt(s, c.need("device_id"), c.need("password"));
            if (!hash(password).equals(s.passwords.get(id(user)))) {
                return message("InvalidPassword");
            }
            return login(s, id(user));
        });
        s.route("POST", "auth/facebook", true, c -> {
            String facebookId = hash(c.need("access_token")).substring(0, 16);
            JsonObject user = s.users.values().stream()
                    .filter(u -> facebookId.equals(str(u, "facebookID"))).findFirst().orElse(null);
            if (user == null) {
                user = newUser(s, "fb-" + facebookId + "@facebook.invalid");
                user.addProperty("facebookID", facebookId);
                user.addProperty("mail_activated", true);
            }
            return login(s, id(user));
        });
        s.route("GET", "auth/refresh", false, c -> login(s, c.userId));
        s.route("POST", "auth/register", true, c -> {
            String email = c.need("email").trim().toLowerCase();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new SquadrServer.HttpError(400, "NotValidEmailAdress", email);
            }
            if (byEmail(s, email) != null) {
                throw new SquadrServer.HttpError(409, "UserAlreadyExists", email);
            }
            String password = decrypt(s, c.need("device_id"), c.need("password"));
            JsonObject user = newUser(s, email);
            s.passwords.put(id(user), hash(password));
            for (String key : new String[]{"cgu_validated", "cgu_date", "newsletter_validated"}) {
                if (c.p.has(key)) {
                    user.add(key, c.p.get(key));
                }
            }
            // A white-label app is its challenge's: the runner who signs up in it is in that challenge.
            if (Seed.whiteLabel()) {
                addProfile(s, user, Seed.COMPANY);
                if (s.companies.get(Seed.COMPANY).get("mail_activation").getAsBoolean()) {
                    user.addProperty("~activation_code", randomDigits(6));
                    mail(user, "activation code " + str(user, "~activation_code"));
                }
            }
            return login(s, id(user));
        });
        s.route("POST", "auth/check-email", true, c -> {
            String email = c.need("email").trim().toLowerCase();
            JsonObject out = new JsonObject();
            boolean taken = byEmail(s, email) != null;
            out.addProperty("status", taken);
            if (taken) {
                out.addProperty("reason", "UserExists");
            }
            return out;
        });
        s.route("POST", "auth/forgot-password", true, c -> {
            JsonObject user = byEmail(s, c.need("email"));
            if (user == null) {
                return message("KO");
            }
            user.addProperty("~reset_code", randomText(8));
            mail(user, "password reset code " + str(user, "~reset_code"));
            return message("OK");
        });
        s.route("POST", "auth/activation-mail", true, c -> {
            JsonObject user = user(s, c.need("user_id"));
            user.addProperty("~activation_code", randomDigits(6));
            mail(user, "activation code " + str(user, "~activation_code"));
            JsonObject out = new JsonObject();
            out.addProperty("status", true);
            return out;
        });
        s.route("POST", "auth/activate", true, c -> {
            JsonObject user = user(s, c.need("user_id"));
            if (c.need("token").equals(str(user, "~activation_code"))) {
                user.addProperty("mail_activated", true);
                user.remove("~activation_code");
            }
            return userJson(s, id(user));
        });
        s.route("POST", "auth/gcm", false, c -> {
            s.users.get(c.userId).addProperty("~gcm_token", c.need("gcm_token"));
            return new JsonObject();
        });

        s.route("GET", "runners", false, c -> userJson(s, id(user(s, c.need("user_id")))));
        s.route("PUT", "runners", false, c -> editUser(s, c));
        s.route("PUT", "runners/language", false, c -> editUser(s, c));
        s.route("PUT", "runners/password", false, c -> {
            JsonObject user = self(s, c);
            String old = decrypt(s, c.need("device_id"), c.need("old_password"));
            if (!hash(old).equals(s.passwords.get(id(user)))) {
                throw new SquadrServer.HttpError(403, "InvalidPassword", "The old password does not match");
            }
            s.passwords.put(id(user), hash(decrypt(s, c.need("device_id"), c.need("password"))));
            return userJson(s, id(user));
        });
        s.route("DELETE", "runners", false, c -> {
            String userId = id(self(s, c));
            s.users.remove(userId);
            s.passwords.remove(userId);
            s.runs.values().removeIf(run -> userId.equals(str(run, "user_id")));
            return message("OK");
        });
        s.route("DELETE", "runners/challenges", false, c -> {
            JsonObject user = self(s, c);
            String companyId = c.need("company_id");
            JsonArray kept = new JsonArray();
            for (JsonElement p : user.getAsJsonArray("~profiles")) {
                if (!companyId.equals(str(p.getAsJsonObject(), "company_id"))) {
                    kept.add(p);
                }
            }
            user.add("~profiles", kept);
            return userJson(s, id(user));
        });
        s.route("POST", "images/runner", false, c -> {
            JsonObject profile = profile(self(s, c), c.need("company_id"));
            if (profile == null || c.file == null || c.file.length == 0) {
                throw new SquadrServer.HttpError(400, "NoImage", "A picture and a challenge are needed");
            }
            JsonObject image = new JsonObject();
            image.addProperty("imageid", SquadrServer.newId());
            s.images.put(image.get("imageid").getAsString(), c.file);
            profile.add("image", image);
            return image;
        });
        s.route("GET", "search/runners", false, c -> searchRunners(s, c.str("search_text"), c.str("company_id")));
    }

    // Records

    static JsonObject newUser(SquadrServer s, String email) {
        JsonObject user = new JsonObject();
        user.addProperty("_id", SquadrServer.newId());
        user.addProperty("email", email);
        user.addProperty("activated", true);
        user.addProperty("mail_activated", false);
        user.addProperty("charter_validated", false);
        user.addProperty("date_joined_timestamp", System.currentTimeMillis());
        // the style the app's settings give a runner who has none (speeds shown as paces)
        user.addProperty("speedStyle", "pace");
        user.addProperty("unitSystem", "meters");
        user.add("~profiles", new JsonArray());
        s.users.put(id(user), user);
        return user;
    }

    /** Adds a password for a user made by the seed data. */
    static void setPassword(SquadrServer s, JsonObject user, String password) {
        s.passwords.put(id(user), hash(password));
    }

    static JsonObject user(SquadrServer s, String id) {
        JsonObject user = s.users.get(id);
        if (user == null) {
            throw new SquadrServer.HttpError(404, "UnknownUser", id);
        }
        return user;
    }

    /** The user the request names, who must be the caller. */
    static JsonObject self(SquadrServer s, SquadrServer.Call c) {
        String id = c.str("user_id");
        if (id != null && !id.equals(c.userId)) {
            throw new SquadrServer.HttpError(403, "Forbidden", "Not your account");
        }
        return user(s, c.userId);
    }

    /** The stored profile of this user in this challenge, or null. */
    static JsonObject profile(JsonObject user, String companyId) {
        for (JsonElement p : user.getAsJsonArray("~profiles")) {
            if (companyId != null && companyId.equals(str(p.getAsJsonObject(), "company_id"))) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject addProfile(SquadrServer s, JsonObject user, String companyId) {
        JsonObject profile = profile(user, companyId);
        if (profile == null) {
            if (!s.companies.containsKey(companyId)) {
                throw new SquadrServer.HttpError(404, "UnknownChallenge", companyId);
            }
            profile = new JsonObject();
            profile.addProperty("company_id", companyId);
            profile.addProperty("is_captain", false);
            user.getAsJsonArray("~profiles").add(profile);
        }
        return profile;
    }

    /** The user as the app reads it: private fields left out, profiles with their challenge, squad and points. */
    static JsonObject userJson(SquadrServer s, String id) {
        JsonObject user = user(s, id);
        JsonObject out = new JsonObject();
        user.entrySet().stream().filter(e -> !e.getKey().startsWith("~")).forEach(e -> out.add(e.getKey(), e.getValue()));
        JsonArray profiles = new JsonArray();
        for (JsonElement stored : user.getAsJsonArray("~profiles")) {
            JsonObject p = stored.getAsJsonObject().deepCopy();
            String companyId = str(p, "company_id");
            p.remove("company_id");
            p.add("challenge", Runs.company(s, companyId));
            String squadId = str(p, "squad_id");
            p.remove("squad_id");
            if (squadId != null && s.squads.containsKey(squadId)) {
                p.add("squad", Squads.squadJson(s, squadId));
            }
            Runs.addPoints(s, p, id, companyId);
            profiles.add(p);
        }
        out.add("profiles", profiles);
        return out;
    }

    static JsonObject login(SquadrServer s, String userId) {
        JsonObject out = new JsonObject();
        out.addProperty("token", s.issueToken(userId, TOKEN_TTL));
        out.add("user", userJson(s, userId));
        return out;
    }

    private static JsonObject editUser(SquadrServer s, SquadrServer.Call c) {
        JsonObject user = self(s, c);
        if (c.str("company") != null) {
            addProfile(s, user, c.str("company"));
        }
        JsonObject profile = profile(user, c.str("company_id"));
        if (c.str("email") != null) {
            String email = c.str("email").trim().toLowerCase();
            JsonObject other = byEmail(s, email);
            if (other != null && other != user) {
                throw new SquadrServer.HttpError(409, "UserExists", email);
            }
        }
        c.p.entrySet().stream().filter(e -> !NOT_STORED.contains(e.getKey())).forEach(e -> {
            String key = e.getKey().equals("speech_on") ? "speechOn" : e.getKey();
            if (profile != null && PROFILE_KEYS.contains(key)) {
                profile.add(key, e.getValue());
            }
            if (profile == null || !PROFILE_KEYS.contains(key) || key.endsWith("_name")) {
                user.add(key, e.getValue());
            }
        });
        return userJson(s, id(user));
    }

    static JsonArray searchRunners(SquadrServer s, String text, String companyId) {
        JsonArray out = new JsonArray();
        String needle = text == null ? "" : text.toLowerCase();
        for (JsonObject user : s.users.values()) {
            String name = (str(user, "first_name") + " " + str(user, "last_name")).replace("null", "").trim();
            if ((companyId == null || profile(user, companyId) != null) && name.toLowerCase().contains(needle)) {
                JsonObject r = new JsonObject();
                r.addProperty("result_id", id(user));
                r.addProperty("result_type", "runner");
                r.addProperty("name", name);
                out.add(r);
            }
        }
        return out;
    }

    static JsonObject byEmail(SquadrServer s, String email) {
        String wanted = email.trim().toLowerCase();
        return s.users.values().stream().filter(u -> wanted.equals(str(u, "email"))).findFirst().orElse(null);
    }

    /** The password the app encrypted with Base64Encryptor: AES/ECB with the device's salt, '{'-padded. */
    private static String decrypt(SquadrServer s, String deviceId, String encrypted) {
        String salt = s.salts.get(deviceId);
        if (salt == null) {
            throw new SquadrServer.HttpError(401, "UnknownDevice", "Request a session first");
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(salt.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(encrypted));
            return new String(plain, StandardCharsets.UTF_8).replaceAll("\\{+$", "");
        } catch (Exception e) {
            throw new SquadrServer.HttpError(400, "BadPassword", "The password cannot be read");
        }
    }

    static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stand-in sends no mail: what the mail would carry goes to standard output. */
    private static void mail(JsonObject user, String text) {
        System.out.println("[squadr server] mail to " + str(user, "email") + ": " + text);
    }

    static JsonObject message(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("message", message);
        return out;
    }

    static String id(JsonObject o) {
        return str(o, "_id");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String randomText(int length) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) {
            b.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return b.toString();
    }

    private static String randomDigits(int length) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) {
            b.append(RANDOM.nextInt(10));
        }
        return b.toString();
    }
}
