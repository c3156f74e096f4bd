package co.seldarel.squadr.accessmodels.trackers;

import co.seldarel.squadr.di.module.NetworkModule;
import co.seldarel.squadr.models.trackers.RunKeeperRun;

import com.google.gson.JsonObject;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Runkeeper (Health Graph): the Retrofit endpoints TrackerServices builds and the OAuth addresses
 * the login page and deauthorization use.
 */
public class RunkeeperService {

    public static final OAuthUrls urls = new OAuthUrls();

    public interface RunkeeperHTTP {

        /** One page of the feed between two days (yyyy-MM-dd); "next" in the body names the following page. */
        @GET("/fitnessActivities")
        Call<JsonObject> getFitnessActivitiesBetween(@Header("Authorization") String access_token,
                                                     @Query("noEarlierThan") String from,
                                                     @Query("noLaterThan") String to,
                                                     @Query("pageSize") String pageSize);

        /** A feed page by its absolute URL. */
        @GET
        Call<JsonObject> getActivity(@Header("Authorization") String access_token, @Url String url);

        /** One activity by its absolute URL. */
        @GET
        Single<RunKeeperRun> getRun(@Header("Authorization") String access_token, @Url String url);

        /** An absolute URL: TrackerServices' client sends it to the stand-in while squadr.api.url is set. */
        @FormUrlEncoded
        @POST("https://runkeeper.com/apps/token?grant_type=authorization_code&client_id=YOUR_RUNKEEPER_CLIENT_ID&client_secret=YOUR_RUNKEEPER_CLIENT_SECRET")
        Call<JsonObject> loadAccessToken(@Field("code") String code, @Field("redirect_uri") String redirectUri);

        /** The URL is getDeauthorizeUrl() followed by the token. */
        @POST
        Call<JsonObject> invalidateToken(@Url String url);
    }

    /** Each address follows squadr.api.url (NetworkModule.baseUrl) when it is set. */
    public static class OAuthUrls {

        /** No trailing slash: the callers append paths that start with one ("/fitnessActivities/1"). */
        public String getBaseUrl() {
            return NetworkModule.baseUrl("https://api.runkeeper.com/").replaceFirst("/$", "");
        }

        public String getDeauthorizeUrl() {
            return NetworkModule.baseUrl("https://runkeeper.com/") + "apps/de-authorize?access_token=";
        }

        public String getAuthorizeUrl(String callbackUrl) {
            return NetworkModule.baseUrl("https://runkeeper.com/") + "apps/authorize?response_type=code&client_id=YOUR_RUNKEEPER_CLIENT_ID&redirect_uri=" + callbackUrl;
        }
    }
}
