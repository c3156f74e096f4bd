/*
 * Declares the Retrofit endpoints for the app's own tracker backend, where the {tracker} path
 * segment selects the tracker that a login or sync applies to. Both calls send form fields plus a
 * web-api-key header and an Authorization header.
 */
package co.seldarel.squadr.accessmodels.trackers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class SRTrackerService {

    public interface SRTrackerHTTP {
        @FormUrlEncoded
        @POST("/api/v3/{tracker}/login")
        Call<JsonObject> loadAccessToken(@Path("tracker") String tracker,
                                @Header("web-api-key") String api_key,
                                @Header("Authorization") String access_token,
                                @Field("user_id") String user_id,
                                @Field("email") String email,
                                @Field("password") String password,
                                @Field("device") String device);


        @FormUrlEncoded
        @POST("/api/v3/{tracker}/synchronize")
        Call<JsonArray> getActivities(@Path("tracker") String tracker,
                                      @Header("web-api-key") String api_key,
                                      @Header("Authorization") String access_token,
                                      @Field("user_id") String user_id,
                                      @Field("device") String device);
    }
}
