package co.seldarel.squadr.di.module;

import android.content.Context;
import android.text.TextUtils;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.models.session.LoggedUserProvider;

import com.github.aurae.retrofit2.LoganSquareConverterFactory;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.io.File;
import java.util.Date;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The network chain: Context -> http cache -> OkHttpClient (adds the session token) -> Retrofit ->
 * SRRouter. The backend's address is the system property {@link #API_URL_PROPERTY}, else the
 * production host.
 */
public class NetworkModule {

    /** System property holding the REST backend's base URL, e.g. http://127.0.0.1:8080/. */
    public static final String API_URL_PROPERTY = "squadr.api.url";

    static final String PRODUCTION_URL = "https://api.challenge-server.example/";

    /** System property holding the chat socket (socket.io) server's URL. */
    public static final String SOCKET_URL_PROPERTY = "squadr.socket.url";

    /** The socket.io server: its property, else the backend's address (so never production while that is set). */
    public static String socketUrl() {
        return System.getProperty(SOCKET_URL_PROPERTY, baseUrl("https://api.challenge-server.example"));
    }

    public static String baseUrl() {
        return baseUrl(PRODUCTION_URL);
    }

    /** The stand-in's address when the property is set (it serves the outside APIs too), else production. */
    public static String baseUrl(String production) {
        return System.getProperty(API_URL_PROPERTY, production);
    }

    public Cache provideCache(Context context) {
        return new Cache(new File(context.getCacheDir(), "http"), 10 * 1024 * 1024);
    }

    /** Each request carries the stored session token, read when the request is made. */
    public OkHttpClient provideOkHttpClient(Cache cache, LoggedUserProvider loggedUserProvider) {
        return new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String token = loggedUserProvider.getSessionToken();
                    if (!TextUtils.isEmpty(token)) {
                        request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
    }

    /**
     * LoganSquare models go through their mappers; anything else (maps, request objects, Gson
     * trees) through Gson, last since it takes every type. Dates leave as epoch milliseconds, the
     * form the models' DateConverter reads.
     */
    public Retrofit provideRetrofit(OkHttpClient apiClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(apiClient)
                .addConverterFactory(LoganSquareConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, context) -> new JsonPrimitive(date.getTime()))
                        .create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public SRRouter provideSRRouter(Retrofit retrofit) {
        return retrofit.create(SRRouter.class);
    }
}
