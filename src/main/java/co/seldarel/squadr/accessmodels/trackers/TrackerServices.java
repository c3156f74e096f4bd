/*
 * Holds one shared set of tracker clients: Retrofit implementations for Strava, Runkeeper,
 * MapMyRun, the SR tracker backend and Fitbit, plus URL helpers for Runkeeper, MapMyRun and
 * Fitbit. getInstance creates the set on its first call and returns the same set afterwards, and
 * the private constructor builds every client at that moment. Each Retrofit client gets a base
 * URL, an OkHttpClient wrapped by toStandIn, LoganSquare and then Gson converters, and the RxJava2
 * call adapter. Every base URL except Runkeeper's goes through NetworkModule.baseUrl.
 */
package co.seldarel.squadr.accessmodels.trackers;

import co.seldarel.squadr.di.module.NetworkModule;
import com.github.aurae.retrofit2.LoganSquareConverterFactory;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class TrackerServices {

    /**
     * These fields are public and assigned once in the constructor, and callers read them straight
     * off the instance.
     */
    public StravaService.StravaHTTP stravaHttp;
    public RunkeeperService.RunkeeperHTTP runkeeperHttp;
    public RunkeeperService.OAuthUrls runkeeperHelper;
    public MapMyRunService.MapMyRunHTTP mapMyRunHttp;
    public MapMyRunUrls mapMyRunUrls;
    public SRTrackerService.SRTrackerHTTP srTrackerHttp;
    public FitBitService.FitBitHTTP fitBitHttp;
    public FitBitUrls fitBitUrls;

    /**
     * Set by getInstance, and null until its first call.
     */
    private static TrackerServices instance;

    private TrackerServices () {
        stravaHttp = createStravaHttp();
        runkeeperHttp = createRunkeeperHttp();
        runkeeperHelper = new RunkeeperService.OAuthUrls();
        mapMyRunHttp = createMapMyRunHttp();
        mapMyRunUrls = new MapMyRunUrls();
        srTrackerHttp = createSrTrackerHttp();
        fitBitHttp = createFitBitHttp();
        fitBitUrls = new FitBitUrls();

    }

    /**
     * The first call pays for building all five Retrofit clients, and later calls return the same
     * object.
     */
    public static TrackerServices getInstance() {
        if (instance == null) {
            instance = new TrackerServices();
        }
        return instance;
    }

    /**
     * The interfaces also name absolute URLs (the token exchanges): while squadr.api.url is set,
     * each request goes to the stand-in it names (read per request), keeping its path and query.
     */
    private static OkHttpClient.Builder toStandIn(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> {
            HttpUrl standIn = HttpUrl.parse(NetworkModule.baseUrl(""));
            return chain.proceed(standIn == null ? chain.request() : chain.request().newBuilder().url(chain.request().url().newBuilder()
                    .scheme(standIn.scheme()).host(standIn.host()).port(standIn.port()).build()).build());
        });
    }

    private FitBitService.FitBitHTTP createFitBitHttp() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetworkModule.baseUrl("https://api.fitbit.com"))
                .client(toStandIn(new OkHttpClient.Builder()).build())
                .addConverterFactory(LoganSquareConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit.create(FitBitService.FitBitHTTP.class);
    }

    private MapMyRunService.MapMyRunHTTP createMapMyRunHttp() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetworkModule.baseUrl("https://api.ua.com"))
                .client(toStandIn(new OkHttpClient.Builder()).build())
                .addConverterFactory(LoganSquareConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit.create(MapMyRunService.MapMyRunHTTP.class);
    }

    private RunkeeperService.RunkeeperHTTP createRunkeeperHttp() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RunkeeperService.urls.getBaseUrl())
                .client(toStandIn(new OkHttpClient.Builder()).build())
                .addConverterFactory(LoganSquareConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit.create(RunkeeperService.RunkeeperHTTP.class);
    }

    private SRTrackerService.SRTrackerHTTP createSrTrackerHttp() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetworkModule.baseUrl("https://api.partner-club.example"))
                .client(toStandIn(new OkHttpClient.Builder()).build())
                .addConverterFactory(LoganSquareConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit.create(SRTrackerService.SRTrackerHTTP.class);
    }

    private StravaService.StravaHTTP createStravaHttp() {

        // Strava's OkHttpClient is built with default builder settings: no interceptor but
        // toStandIn's, no custom timeouts.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        Retrofit.Builder builder =
                new Retrofit.Builder()
                        .baseUrl(NetworkModule.baseUrl("https://www.strava.com"))
                        .addConverterFactory(LoganSquareConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        // The interceptor-wrapped client is attached after the converters and adapter; the order
        // of builder calls does not change the result.
        Retrofit retrofit = builder.client(toStandIn(httpClientBuilder).build()).build();

        return retrofit.create(StravaService.StravaHTTP.class);
    }

}
