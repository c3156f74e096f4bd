/*
 * Declares the Retrofit endpoints for Strava: paged activity lists returned as RxJava Singles of
 * StravaRun, the code and refresh-token exchanges, deauthorization, and per-activity streams. The
 * two list calls go through RxJava2CallAdapterFactory, and the other calls return plain Calls of
 * Gson JSON.
 */
package co.seldarel.squadr.accessmodels.trackers;

import co.seldarel.squadr.models.trackers.StravaRun;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class StravaService {

    public interface StravaHTTP {

        @Deprecated
        @GET("/api/v3/athlete/activities")
        Single<List<StravaRun>> getActivities(@Header("Authorization") String access_token, @Query("page") int page, @Query("per_page") int per_page);

        /**
         * Uses the same endpoint as the deprecated getActivities, and adds after and before to
         * bound the time range alongside page and per_page.
         */
        @GET("/api/v3/athlete/activities")
        Single<List<StravaRun>> getActivitiesBetween(
                @Header("Authorization") String access_token,
                @Query("after") int after,
                @Query("before") int before,
                @Query("page") int page,
                @Query("per_page") int per_page);


        /**
         * Retrofit keeps the fixed query written in the annotation and appends the code parameter
         * after it. The argument named access_token is sent as "code".
         */
        @POST("oauth/token?client_id=YOUR_STRAVA_CLIENT_ID&client_secret=YOUR_STRAVA_CLIENT_SECRET&grant_type=authorization_code")
        Call<JsonObject> loadAccessToken(@Query("code") String access_token);

        @POST("oauth/token?client_id=YOUR_STRAVA_CLIENT_ID&client_secret=YOUR_STRAVA_CLIENT_SECRET&grant_type=refresh_token")
        Call<JsonObject> refreshToken(@Query("refresh_token")String refresh_token);

        @POST("oauth/deauthorize")
        Call<JsonObject> invalidateToken(@Header("Authorization") String access_token);

        @GET("/api/v3/activities/{activity_id}/streams/latlng,distance,time,altitude")
        Call<JsonArray> getRunStreams(@Path("activity_id") String activity_id,
                                @Header("Authorization") String access_token);
    }
}
