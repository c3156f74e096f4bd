package co.seldarel.squadr.accessmodels;

import java.util.List;
import java.util.Map;

import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.accessmodels.bodyrequests.ParamsRunner;
import co.seldarel.squadr.data.models.ImageInfo;
import co.seldarel.squadr.data.models.combined.ActivationMailResponse;
import co.seldarel.squadr.data.models.combined.CheckMailResponse;
import co.seldarel.squadr.data.models.event.Event;
import co.seldarel.squadr.data.models.event.EventSubscription;
import co.seldarel.squadr.data.models.event.EventsNumberResponse;
import co.seldarel.squadr.data.models.globalmissions.GlobalMission;
import co.seldarel.squadr.data.models.league.EntityResult;
import co.seldarel.squadr.data.models.quiz.QuizRunner;
import co.seldarel.squadr.data.models.referentials.Enhancement;
import co.seldarel.squadr.data.models.referentials.Medal;
import co.seldarel.squadr.data.models.referentials.Option;
import co.seldarel.squadr.data.models.run.RunStatsMonthly;
import co.seldarel.squadr.data.models.session.Session;
import co.seldarel.squadr.models.chat.Chat;
import co.seldarel.squadr.models.chat.Message;
import co.seldarel.squadr.models.combined.Error;
import co.seldarel.squadr.models.combined.JoinSquadResponse;
import co.seldarel.squadr.models.combined.LoginResponse;
import co.seldarel.squadr.models.combined.RunResponse;
import co.seldarel.squadr.models.combined.SocialWallResponse;
import co.seldarel.squadr.models.company.CompanySquads;
import co.seldarel.squadr.models.league.BattleResult;
import co.seldarel.squadr.models.localsteps.ServerDateSteps;
import co.seldarel.squadr.models.missions.Mission;
import co.seldarel.squadr.models.notification.Notification;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.runner.Squad;
import co.seldarel.squadr.models.runner.SquadMembers;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.search.SearchResult;
import co.seldarel.squadr.models.socialwall.SocialWallTeamPost;
import co.seldarel.squadr.data.models.company.SponsorRankings;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The app's REST backend. Reads are GETs whose map becomes the query; writes send the map or the
 * request object as the JSON body. The session token travels in the Authorization header added by
 * the OkHttp client (NetworkModule), never as a parameter here.
 */
public interface SRRouter {

    // Session and accounts

    /** Body: device_id. Answers the salt that keys the password encryption for that device. */
    @POST("session")
    Single<Session> getSession(@Body Map<String, Object> params);

    /** The password is AES-encrypted with the session salt (Base64Encryptor). */
    @FormUrlEncoded
    @POST("auth/login")
    Single<LoginResponse> getAuth(@Field("email") String email, @Field("password") String password, @Field("device_id") String deviceId);

    @POST("auth/facebook")
    Single<LoginResponse> getAuthFB(@Body Map<String, String> params);

    /** Trades the token in the Authorization header for a new one and the current user. */
    @GET("auth/refresh")
    Single<LoginResponse> refreshSessionToken();

    @POST("auth/register")
    Maybe<LoginResponse> authRegisterRunner(@Body ParamsRunner params);

    @POST("auth/check-email")
    Observable<CheckMailResponse> checkEmail(@Body Map<String, Object> params);

    @POST("auth/forgot-password")
    Single<User> forgotPassword(@Body Map<String, Object> params);

    @POST("auth/activation-mail")
    Single<ActivationMailResponse> sendActivationMail(@Body Map<String, Object> params);

    @POST("auth/activate")
    Single<User> activateMailUser(@Body Map<String, Object> params);

    @POST("auth/gcm")
    Completable authGCM(@Body Map<String, Object> params);

    // Runners

    @GET("runners")
    Maybe<User> getRunner(@QueryMap Map<String, Object> params);

    @PUT("runners")
    Maybe<User> editUser(@Body Map<String, Object> params);

    @PUT("runners/password")
    Observable<User> editPassword(@Body Map<String, Object> params);

    @PUT("runners/language")
    Single<User> setUserLanguage(@Body Map<String, Object> params);

    @HTTP(method = "DELETE", path = "runners", hasBody = true)
    Maybe<Error> deleteAccount(@Body Map<String, Object> params);

    @HTTP(method = "DELETE", path = "runners/challenges", hasBody = true)
    Maybe<User> removeChallenge(@Body Map<String, Object> params);

    @POST("runners/stats")
    Single<List<RunStatsMonthly>> getUserStats(@Body Params params);

    @GET("search")
    Single<List<SearchResult>> getSearch(@QueryMap Map<String, Object> params);

    @GET("search/runners")
    Single<List<SearchResult>> searchUsers(@QueryMap Map<String, Object> params);

    // Challenges (companies) and referentials

    @POST("companies/passcode")
    Single<CompanySquads> getCompanySquads(@Body Map<String, Object> params);

    @GET("referentials/biketypes")
    Single<List<Option>> getBikeTypes();

    @GET("referentials/categories")
    Single<List<Option>> getCategories();

    @GET("referentials/countries/{company_id}")
    Single<List<Option>> getCountries(@Path("company_id") String companyId);

    @GET("referentials/entities/{company_id}")
    Single<List<Option>> getEntities(@Path("company_id") String companyId);

    @GET("referentials/medals")
    Single<List<Medal>> getReferentialsMedals(@QueryMap Map<String, Object> params);

    @GET("referentials/enhancements")
    Single<List<Enhancement>> getEnhancements(@QueryMap Map<String, Object> params);

    // Squads

    @GET("squads/search")
    Observable<List<SearchResult>> searchSquads(@QueryMap Map<String, Object> params);

    @POST("squads")
    Observable<Squad> createSquad(@Body Map<String, Object> params);

    @PUT("squads")
    Single<Squad> editSquad(@Body Map<String, Object> params);

    @POST("squads/join")
    Single<JoinSquadResponse> joinSquad(@Body Map<String, Object> params);

    @POST("squads/leave")
    Single<User> leaveSquad(@Body Map<String, Object> params);

    @POST("squads/leave-captain")
    Single<User> leaveCaptainSquad(@Body Map<String, Object> params);

    @POST("squads/kick")
    Single<User> kickOutSquad(@Body Map<String, Object> params);

    @POST("squads/invite")
    Single<Message> inviteUser(@Body Map<String, Object> params);

    @GET("squads/members")
    Maybe<SquadMembers> getSquadAndMembers(@QueryMap Map<String, Object> params);

    @GET("squads/members/page")
    Single<List<User>> getSquadMembers(@QueryMap Map<String, Object> params);

    // Pictures (SRServiceMultiPart): the image file as the "image" part

    @Multipart
    @POST("images/runner")
    Single<ImageInfo> uploadUserImage(@Part("user_id") RequestBody userId, @Part("company_id") RequestBody companyId, @Part MultipartBody.Part image);

    @Multipart
    @POST("images/squad")
    Single<ImageInfo> uploadSquadImage(@Part("squad_id") RequestBody squadId, @Part MultipartBody.Part image);

    // Runs and steps

    @POST("runs/start")
    Single<Run> startRun(@Body Run run);

    @POST("runs/partial")
    Single<Error> sendRunPartial(@Body Run run);

    @POST("runs/end")
    Single<RunResponse> sendRun(@Body Run run);

    @POST("runs/tracker")
    Maybe<RunResponse> insertRunTracker(@Body Run run);

    @GET("runs/detail")
    Single<Run> getRun(@QueryMap Map<String, Object> params);

    @GET("runs")
    Observable<List<Run>> getRunsPaginated(@QueryMap Map<String, Object> params);

    @HTTP(method = "DELETE", path = "runs", hasBody = true)
    Observable<Error> deleteRun(@Body Map<String, Object> params);

    @POST("steps/days")
    Single<Run> insertDaysSteps(@Body Params params);

    @POST("steps/garmin")
    Maybe<ServerDateSteps> synchronizeStepsGarmin(@Body Map<String, Object> params);

    // Rankings

    @GET("rankings")
    Single<List<BattleResult>> getRanking(@QueryMap Map<String, Object> params);

    @GET("rankings/entities")
    Single<List<EntityResult>> getRankingEntities(@QueryMap Map<String, Object> params);

    @POST("rankings/sections")
    Single<List<Medal>> getRankingSections(@Body Params params);

    @GET("rankings/sponsor")
    Maybe<SponsorRankings> getSponsorRankings(@QueryMap Map<String, Object> params);

    // Missions, quizzes, global mission, enhancements

    @GET("missions")
    Observable<List<Mission>> getMissions(@QueryMap Map<String, Object> params);

    @POST("missions/subscribe")
    Single<Mission> subscribeMission(@Body Map<String, Object> params);

    @GET("globalmission")
    Observable<GlobalMission> getGlobalMission(@QueryMap Map<String, Object> params);

    @GET("quizzes")
    Single<List<QuizRunner>> getQuizzes(@QueryMap Map<String, Object> params);

    @POST("quizzes/answer")
    Maybe<QuizRunner> saveQuizz(@Body Map<String, Object> params);

    @POST("enhancements")
    Maybe<User> postEnhancement(@Body Map<String, Object> params);

    // Chats, messages, notifications

    @POST("messages/list")
    Observable<List<Message>> getMessages(@Body Params params);

    @POST("messages/read")
    Single<List<String>> readMessages(@Body Map<String, Object> params);

    @POST("messages")
    Observable<Message> sendMessage(@Body Map<String, Object> params);

    @GET("chats")
    Maybe<Chat> getChat(@QueryMap Map<String, Object> params);

    @POST("chats/report")
    Maybe<Chat> reportChat(@Body Map<String, Object> params);

    @HTTP(method = "DELETE", path = "chats", hasBody = true)
    Maybe<Chat> deleteChat(@Body Map<String, Object> params);

    @POST("chats/block")
    Maybe<Chat> blockUser(@Body Map<String, Object> params);

    @GET("notifications")
    Observable<List<Notification>> getNotifications(@QueryMap Map<String, Object> params);

    @GET("notifications/squad")
    Observable<List<Notification>> getNotificationsSquad(@QueryMap Map<String, Object> params);

    // Social wall

    @GET("socialwall")
    Single<SocialWallResponse> getSocialWallPosts(@QueryMap Map<String, Object> params);

    @POST("socialwall/team")
    Single<List<SocialWallTeamPost>> getSocialWallTeamPosts(@Body Params params);

    // Events

    @GET("events/around")
    Observable<List<Event>> getEventsAround(@QueryMap Map<String, Object> params);

    @GET("events/dates")
    Observable<List<EventsNumberResponse>> getEventsDates(@QueryMap Map<String, Object> params);

    @GET("events/detail")
    Observable<Event> getEvent(@QueryMap Map<String, Object> params);

    @GET("events/subscriptions")
    Observable<List<EventSubscription>> getEventSubscriptionsByEmail(@QueryMap Map<String, Object> params);

    @GET("events/subscription")
    Observable<EventSubscription> fetchSubscriptionByEmail(@QueryMap Map<String, Object> params);

    @GET("events/subscriptions/friends")
    Single<List<EventSubscription>> fetchAllFriendsEventSubscriptions(@QueryMap Map<String, Object> params);

    @POST("events/subscriptions")
    Single<EventSubscription> insertEventSubscription(@Body Map<String, Object> params);

    @HTTP(method = "DELETE", path = "events/subscriptions", hasBody = true)
    Single<EventSubscription> deleteEventSubscription(@Body Map<String, Object> params);
}
