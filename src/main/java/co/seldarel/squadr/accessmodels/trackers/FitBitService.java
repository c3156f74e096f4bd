/*
 * Declares the Retrofit endpoints used for Fitbit: listing workouts, fetching one workout,
 * exchanging an authorization code for a token, revoking a token, and two calls to absolute
 * backend URLs. Retrofit turns each annotated method into a Call whose body is parsed as a Gson
 * JsonObject or JsonArray, and TrackerServices builds the implementation.
 */
package co.seldarel.squadr.accessmodels.trackers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class FitBitService {

    public interface FitBitHTTP {

        /**
         * The leading slash resolves this path from the host root of the Retrofit base URL and
         * drops any path the base carries. started_after and user go in the query, and the key and
         * token go in headers.
         */
        @GET("/v7.1/workout/")
        Call<JsonObject> getActivities(
                @Query("started_after") String start_date,
                @Header("api-key") String api_key,
                @Header("Authorization") String access_token,
                @Query("user") String user,
                @Query("field_set") String field_set);

        @GET("/v7.1/workout/{id}")
        Call<JsonObject> getRun(@Header("api-key") String api_key,
                              @Header("Authorization") String access_token,
                              @Path("id") String run_id,
                              @Query("field_set") String field_set);

        @FormUrlEncoded
        @POST("oauth2/token")
        Call<JsonObject> loadAccessToken(
                @Header("Authorization") String auth,
                @Field("grant_type") String grant_type,
                @Field("code") String code,
                @Field("client_id") String client,
                @Field("redirect_uri") String callback);

        @FormUrlEncoded
        @POST("oauth/revoke")
        Call<JsonObject> invalidateToken(@Header("Authorization") String access_token,
                                @Field("token") String token);

        @FormUrlEncoded
        @POST("https://dev.backend-staging.example/api/v1/fitbit/synchronize/")
        Call<JsonArray> test(@Field("user_id") String username);

        @GET("https://api.partner-club.example/api/v2/fitbitCallback2")
        Call<JsonObject> test2(@Query("code") String code,
                  @Query("state") String state);
    }
}
