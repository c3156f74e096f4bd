package co.seldarel.squadr;

import co.seldarel.squadr.util2.Base64Encryptor;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.SquadrServer;

/** Another runner of the seed challenge, acting through the server stand-in's REST API as a second phone would. */
final class OtherRunner {
  private static final OkHttpClient HTTP = new OkHttpClient();
  private final String url;
  private String token;
  final String id;

  /** Registers the runner, joins it to the squad and names it in the challenge. */
  OtherRunner(SquadrServer server, String email, String firstName, String squadId) throws IOException {
    url = server.url();
    String salt = call("POST", "session", "{device_id:'" + email + "'}").getAsJsonObject().get("salt").getAsString();
    JsonObject login = call("POST", "auth/register", "{email:'" + email + "', device_id:'" + email + "', password:'"
        + new Base64Encryptor(salt).encrypt("Other2026!") + "'}").getAsJsonObject();
    token = login.get("token").getAsString();
    id = login.getAsJsonObject("user").get("_id").getAsString();
    call("POST", "squads/join", "{squad_id:'" + squadId + "'}");
    call("PUT", "runners", "{first_name:'" + firstName + "', last_name:'Other', company_id:'challenge-demo'}");
  }

  /** One request with a JSON body (null for none); the answer's JSON. */
  JsonElement call(String method, String path, String json) throws IOException {
    RequestBody body = json == null ? null : RequestBody.create(MediaType.get("application/json"), JsonParser.parseString(json).toString());
    Request.Builder request = new Request.Builder().url(url + path).method(method, body);
    if (token != null) {
      request.header("Authorization", "Bearer " + token);
    }
    try (Response response = HTTP.newCall(request.build()).execute()) {
      return JsonParser.parseString(response.body().string());
    }
  }
}
