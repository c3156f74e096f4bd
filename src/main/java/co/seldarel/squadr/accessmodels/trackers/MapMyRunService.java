/*
 * Declares the Retrofit endpoints for MapMyRun: workouts filtered by activity type, activity
 * types, single workouts, the token exchange and deauthorization. Each call returns a Gson
 * JsonObject, and TrackerServices builds the implementation against its own base URL.
 */
package co.seldarel.squadr.accessmodels.trackers;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class MapMyRunService {

    public interface MapMyRunHTTP {


    /**
     * Retrofit adds one activity_type query parameter for each vararg element, so passing no ids
     * sends no activity_type parameter.
     */
    @GET("/v7.1/workout/")
    Call<JsonObject> getActivities(@Header("api-key") String api_key,
                                 @Header("Authorization") String access_token,
                                 @Query("started_after") String start_date,
                                 @Query("user") String user,
                                 @Query("field_set") String field_set,
                                 @Query("activity_type") String... type_ids);

    @GET("/v7.1/activity_type/")
    Call<JsonObject> getActivityTypes(@Header("api-key") String api_key,
                                    @Header("Authorization") String access_token);

    @GET("/v7.1/workout/{id}")
    Call<JsonObject> getRun(@Header("api-key") String api_key,
                          @Header("Authorization") String access_token,
                          @Path("id") String run_id,
                          @Query("field_set") String field_set);


    @FormUrlEncoded
    @POST("https://www.mapmyfitness.com/v7.1/oauth2/access_token/")
    Call<JsonObject> loadAccessToken(@Field("grant_type") String grant_type,
                                   @Field("code") String code,
                                   @Field("client_id") String client_id,
                                   @Field("client_secret") String client_secret);

    /**
     * This call has no body parameters, so Retrofit sends an empty POST body with only the
     * Authorization header.
     */
    @POST("oauth/deauthorize")
    Call<JsonObject> invalidateToken(@Header("Authorization") String access_token);
    }
}
