/*
 * Declares the backend's endpoints as a Retrofit interface. Retrofit generates the implementation,
 * and each call runs its HTTP request when its RxJava2 type is subscribed. With the RxJava2
 * adapter, each response yields at most one parsed body. A non-2xx status arrives as an
 * HttpException on onError, and Completable discards the body. Paths have no leading slash, so
 * they resolve under the base URL's path, which must end in "/". @JvmSuppressWildcards keeps
 * Map<String, Any?> as a plain Map<String, Object> for Retrofit's reflection instead of a wildcard
 * type.
 */
package co.seldarel.squadr.accessmodels

import co.seldarel.squadr.accessmodels.bodyrequests.Params
import co.seldarel.squadr.accessmodels.bodyrequests.ParamsRunner
import co.seldarel.squadr.data.models.ImageInfo
import co.seldarel.squadr.data.models.combined.ActivationMailResponse
import co.seldarel.squadr.data.models.combined.CheckMailResponse
import co.seldarel.squadr.data.models.event.Event
import co.seldarel.squadr.data.models.event.EventSubscription
import co.seldarel.squadr.data.models.event.EventsNumberResponse
import co.seldarel.squadr.data.models.globalmissions.GlobalMission
import co.seldarel.squadr.data.models.league.EntityResult
import co.seldarel.squadr.data.models.quiz.QuizRunner
import co.seldarel.squadr.data.models.referentials.Enhancement
import co.seldarel.squadr.data.models.referentials.Medal
import co.seldarel.squadr.data.models.referentials.Option
import co.seldarel.squadr.data.models.run.RunStatsMonthly
import co.seldarel.squadr.data.models.session.Session
import co.seldarel.squadr.models.chat.Chat
import co.seldarel.squadr.models.chat.Message
import co.seldarel.squadr.models.combined.Error
import co.seldarel.squadr.models.combined.JoinSquadResponse
import co.seldarel.squadr.models.combined.LoginResponse
import co.seldarel.squadr.models.combined.RunResponse
import co.seldarel.squadr.models.combined.SocialWallResponse
import co.seldarel.squadr.models.company.CompanySquads
import co.seldarel.squadr.models.league.BattleResult
import co.seldarel.squadr.models.localsteps.ServerDateSteps
import co.seldarel.squadr.models.missions.Mission
import co.seldarel.squadr.models.notification.Notification
import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.runner.Squad
import co.seldarel.squadr.models.runner.SquadMembers
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.search.SearchResult
import co.seldarel.squadr.models.socialwall.SocialWallTeamPost
import co.seldarel.squadr.data.models.company.SponsorRankings
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * The app's REST backend. Reads are GETs whose map becomes the query; writes send the map or the
 * request object as the JSON body. The session token travels in the Authorization header added by
 * the OkHttp client (NetworkModule), never as a parameter here.
 */
@JvmSuppressWildcards
interface SRRouter {

    // Session and accounts

    /** Body: device_id. Answers the salt that keys the password encryption for that device. */
    @POST("session")
    fun getSession(@Body params: Map<String, Any?>): Single<Session>

    /** The password is AES-encrypted with the session salt (Base64Encryptor). */
    @FormUrlEncoded
    @POST("auth/login")
    fun getAuth(@Field("email") email: String, @Field("password") password: String, @Field("device_id") deviceId: String): Single<LoginResponse>

    /**
     * Unlike the other map bodies, the values here are typed String and cannot be null, so callers
     * must supply every value as text.
     */
    @POST("auth/facebook")
    fun getAuthFB(@Body params: Map<String, String>): Single<LoginResponse>

    /** Trades the token in the Authorization header for a new one and the current user. */
    @GET("auth/refresh")
    fun refreshSessionToken(): Single<LoginResponse>

    /**
     * The body is the ParamsRunner object rather than a map, so the converter uses its property
     * names as the JSON keys.
     */
    @POST("auth/register")
    fun authRegisterRunner(@Body params: ParamsRunner): Maybe<LoginResponse>

    @POST("auth/check-email")
    fun checkEmail(@Body params: Map<String, Any?>): Observable<CheckMailResponse>

    @POST("auth/forgot-password")
    fun forgotPassword(@Body params: Map<String, Any?>): Single<User>

    @POST("auth/activation-mail")
    fun sendActivationMail(@Body params: Map<String, Any?>): Single<ActivationMailResponse>

    @POST("auth/activate")
    fun activateMailUser(@Body params: Map<String, Any?>): Single<User>

    /**
     * Completable: only success or failure matters, and whatever body the server returns is
     * ignored.
     */
    @POST("auth/gcm")
    fun authGCM(@Body params: Map<String, Any?>): Completable

    // Runners

    @GET("runners")
    fun getRunner(@QueryMap params: Map<String, Any?>): Maybe<User>

    /**
     * Same path as getRunner. Only the HTTP method and the body-versus-query placement tell the
     * two apart.
     */
    @PUT("runners")
    fun editUser(@Body params: Map<String, Any?>): Maybe<User>

    @PUT("runners/password")
    fun editPassword(@Body params: Map<String, Any?>): Observable<User>

    @PUT("runners/language")
    fun setUserLanguage(@Body params: Map<String, Any?>): Single<User>

    @HTTP(method = "DELETE", path = "runners", hasBody = true)
    fun deleteAccount(@Body params: Map<String, Any?>): Maybe<Error>

    @HTTP(method = "DELETE", path = "runners/challenges", hasBody = true)
    fun removeChallenge(@Body params: Map<String, Any?>): Maybe<User>

    /**
     * A read sent as POST because its filters travel in a Params body, whose fields become the
     * JSON keys.
     */
    @POST("runners/stats")
    fun getUserStats(@Body params: Params): Single<MutableList<RunStatsMonthly>>

    @GET("search")
    fun getSearch(@QueryMap params: Map<String, Any?>): Single<MutableList<SearchResult>>

    @GET("search/runners")
    fun searchUsers(@QueryMap params: Map<String, Any?>): Single<MutableList<SearchResult>>

    // Challenges (companies) and referentials

    @POST("companies/passcode")
    fun getCompanySquads(@Body params: Map<String, Any?>): Single<CompanySquads>

    @GET("referentials/biketypes")
    fun getBikeTypes(): Single<MutableList<Option>>

    @GET("referentials/categories")
    fun getCategories(): Single<MutableList<Option>>

    /**
     * Retrofit percent-encodes the path value, so a company id containing "/" becomes %2F and
     * cannot add a path segment.
     */
    @GET("referentials/countries/{company_id}")
    fun getCountries(@Path("company_id") companyId: String): Single<MutableList<Option>>

    @GET("referentials/entities/{company_id}")
    fun getEntities(@Path("company_id") companyId: String): Single<MutableList<Option>>

    @GET("referentials/medals")
    fun getReferentialsMedals(@QueryMap params: Map<String, Any?>): Single<MutableList<Medal>>

    @GET("referentials/enhancements")
    fun getEnhancements(@QueryMap params: Map<String, Any?>): Single<MutableList<Enhancement>>

    // Squads

    @GET("squads/search")
    fun searchSquads(@QueryMap params: Map<String, Any?>): Observable<MutableList<SearchResult>>

    /**
     * Observable, although the call yields one Squad and then completes.
     */
    @POST("squads")
    fun createSquad(@Body params: Map<String, Any?>): Observable<Squad>

    @PUT("squads")
    fun editSquad(@Body params: Map<String, Any?>): Single<Squad>

    /**
     * Joining answers a JoinSquadResponse rather than the User that leave, leaveCaptainSquad and
     * kick return.
     */
    @POST("squads/join")
    fun joinSquad(@Body params: Map<String, Any?>): Single<JoinSquadResponse>

    @POST("squads/leave")
    fun leaveSquad(@Body params: Map<String, Any?>): Single<User>

    @POST("squads/leave-captain")
    fun leaveCaptainSquad(@Body params: Map<String, Any?>): Single<User>

    @POST("squads/kick")
    fun kickOutSquad(@Body params: Map<String, Any?>): Single<User>

    @POST("squads/invite")
    fun inviteUser(@Body params: Map<String, Any?>): Single<Message>

    /**
     * Returns the squad with its members. getSquadMembers below returns one page of members,
     * chosen by the query map.
     */
    @GET("squads/members")
    fun getSquadAndMembers(@QueryMap params: Map<String, Any?>): Maybe<SquadMembers>

    @GET("squads/members/page")
    fun getSquadMembers(@QueryMap params: Map<String, Any?>): Single<MutableList<User>>

    // Pictures (SRServiceMultiPart): the image file as the "image" part

    @Multipart
    @POST("images/runner")
    fun uploadUserImage(@Part("user_id") userId: RequestBody, @Part("company_id") companyId: RequestBody, @Part image: MultipartBody.Part): Single<ImageInfo>

    @Multipart
    @POST("images/squad")
    fun uploadSquadImage(@Part("squad_id") squadId: RequestBody, @Part image: MultipartBody.Part): Single<ImageInfo>

    // Runs and steps

    @POST("runs/start")
    fun startRun(@Body run: Run): Single<Run>

    /**
     * The same Run type is posted to start, partial, end and tracker. Only the path and the
     * decoded response type differ.
     */
    @POST("runs/partial")
    fun sendRunPartial(@Body run: Run): Single<Error>

    @POST("runs/end")
    fun sendRun(@Body run: Run): Single<RunResponse>

    @POST("runs/tracker")
    fun insertRunTracker(@Body run: Run): Maybe<RunResponse>

    @GET("runs/detail")
    fun getRun(@QueryMap params: Map<String, Any?>): Single<Run>

    @GET("runs")
    fun getRunsPaginated(@QueryMap params: Map<String, Any?>): Observable<MutableList<Run>>

    /**
     * A DELETE with a map body, as an Observable that emits the server's single Error object.
     */
    @HTTP(method = "DELETE", path = "runs", hasBody = true)
    fun deleteRun(@Body params: Map<String, Any?>): Observable<Error>

    /**
     * The Params body carries its days list of ServerDateSteps, which defaults to empty rather
     * than null.
     */
    @POST("steps/days")
    fun insertDaysSteps(@Body params: Params): Single<Run>

    @POST("steps/garmin")
    fun synchronizeStepsGarmin(@Body params: Map<String, Any?>): Maybe<ServerDateSteps>

    // Rankings

    @GET("rankings")
    fun getRanking(@QueryMap params: Map<String, Any?>): Single<MutableList<BattleResult>>

    @GET("rankings/entities")
    fun getRankingEntities(@QueryMap params: Map<String, Any?>): Single<MutableList<EntityResult>>

    /**
     * Another read over POST: the Params body selects the sections, and the answer decodes as
     * Medal items.
     */
    @POST("rankings/sections")
    fun getRankingSections(@Body params: Params): Single<MutableList<Medal>>

    /**
     * Maybe: subscribers should handle completion without a value as well as success.
     */
    @GET("rankings/sponsor")
    fun getSponsorRankings(@QueryMap params: Map<String, Any?>): Maybe<SponsorRankings>

    // Missions, quizzes, global mission, enhancements

    @GET("missions")
    fun getMissions(@QueryMap params: Map<String, Any?>): Observable<MutableList<Mission>>

    @POST("missions/subscribe")
    fun subscribeMission(@Body params: Map<String, Any?>): Single<Mission>

    /**
     * A global mission is requested by query map and may be absent, hence Maybe.
     */
    @GET("globalmission")
    fun getGlobalMission(@QueryMap params: Map<String, Any?>): Maybe<GlobalMission>

    @GET("quizzes")
    fun getQuizzes(@QueryMap params: Map<String, Any?>): Single<MutableList<QuizRunner>>

    /**
     * A quiz answer is posted as a map, and the updated QuizRunner comes back.
     */
    @POST("quizzes/answer")
    fun saveQuizz(@Body params: Map<String, Any?>): Maybe<QuizRunner>

    @POST("enhancements")
    fun postEnhancement(@Body params: Map<String, Any?>): Maybe<User>

    // Chats, messages, notifications

    @POST("messages/list")
    fun getMessages(@Body params: Params): Observable<MutableList<Message>>

    /**
     * Marks messages read and returns a list of strings instead of message objects.
     */
    @POST("messages/read")
    fun readMessages(@Body params: Map<String, Any?>): Single<MutableList<String>>

    @POST("messages")
    fun sendMessage(@Body params: Map<String, Any?>): Observable<Message>

    @GET("chats")
    fun getChat(@QueryMap params: Map<String, Any?>): Maybe<Chat>

    @POST("chats/report")
    fun reportChat(@Body params: Map<String, Any?>): Maybe<Chat>

    /**
     * DELETE with a body, like deleteAccount. Report, delete and block all answer a Chat.
     */
    @HTTP(method = "DELETE", path = "chats", hasBody = true)
    fun deleteChat(@Body params: Map<String, Any?>): Maybe<Chat>

    @POST("chats/block")
    fun blockUser(@Body params: Map<String, Any?>): Maybe<Chat>

    @GET("notifications")
    fun getNotifications(@QueryMap params: Map<String, Any?>): Observable<MutableList<Notification>>

    /**
     * Same shape as getNotifications. Only the path distinguishes squad notifications.
     */
    @GET("notifications/squad")
    fun getNotificationsSquad(@QueryMap params: Map<String, Any?>): Observable<MutableList<Notification>>

    // Social wall

    @GET("socialwall")
    fun getSocialWallPosts(@QueryMap params: Map<String, Any?>): Single<SocialWallResponse>

    /**
     * The team wall is fetched by POST with a Params body, while the general wall above is a GET
     * with a query map.
     */
    @POST("socialwall/team")
    fun getSocialWallTeamPosts(@Body params: Params): Single<MutableList<SocialWallTeamPost>>

    // Events

    @GET("events/around")
    fun getEventsAround(@QueryMap params: Map<String, Any?>): Maybe<MutableList<Event>>

    @GET("events/dates")
    fun getEventsDates(@QueryMap params: Map<String, Any?>): Maybe<MutableList<EventsNumberResponse>>

    @GET("events/detail")
    fun getEvent(@QueryMap params: Map<String, Any?>): Maybe<Event>

    @GET("events/subscriptions")
    fun getEventSubscriptionsByEmail(@QueryMap params: Map<String, Any?>): Maybe<MutableList<EventSubscription>>

    @GET("events/subscription")
    fun fetchSubscriptionByEmail(@QueryMap params: Map<String, Any?>): Maybe<EventSubscription>

    @GET("events/subscriptions/friends")
    fun fetchAllFriendsEventSubscriptions(@QueryMap params: Map<String, Any?>): Single<MutableList<EventSubscription>>

    /**
     * Creating and deleting a subscription share the path. The HTTP method and the map contents
     * tell them apart.
     */
    @POST("events/subscriptions")
    fun insertEventSubscription(@Body params: Map<String, Any?>): Single<EventSubscription>

    @HTTP(method = "DELETE", path = "events/subscriptions", hasBody = true)
    fun deleteEventSubscription(@Body params: Map<String, Any?>): Single<EventSubscription>
}
