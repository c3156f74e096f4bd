/*
 * Wires the app's object graph by hand. The constructor turns module factories into providers,
 * wrapping most in DoubleCheck so each yields one cached instance, then registers one injector
 * factory per Android class in injectorFactories. inject(GlobalApplication) gives the application
 * dispatching injectors over that map, and injectDaggerActivity gives each activity one for its
 * fragments. When an instance is injected, the factory for its exact class returns a reference to
 * the matching private inject method, which fills fields or builds a presenter from the providers.
 */
package co.seldarel.squadr.di.component;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import co.seldarel.squadr.ChallengeEndActivity;
import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.accessmodels.AirQualityFetcherFactory;
import co.seldarel.squadr.accessmodels.ContextRouterSessionFactory;
import co.seldarel.squadr.accessmodels.GlobalMissionAccess;
import co.seldarel.squadr.accessmodels.EventAccessModel;
import co.seldarel.squadr.accessmodels.LoggedRouterFactory;
import co.seldarel.squadr.accessmodels.MissionRepository;
import co.seldarel.squadr.accessmodels.QuizRepository;
import co.seldarel.squadr.accessmodels.RouterSessionFactory;
import co.seldarel.squadr.accessmodels.RouterUserFactory;
import co.seldarel.squadr.accessmodels.RunAccessModel;
import co.seldarel.squadr.accessmodels.SessionHostFactory;
import co.seldarel.squadr.accessmodels.WeatherFetcherFactory;
import co.seldarel.squadr.accessmodels.trackers.StepsSyncManager;
import co.seldarel.squadr.accessmodels.trackers.TrackerManagerFactory;
import co.seldarel.squadr.base.FragmentMembersInjector;
import co.seldarel.squadr.base.HostFragment;
import co.seldarel.squadr.callbacks.MissionDetailFragment;
import co.seldarel.squadr.callbacks.NotificationMembersInjector;
import co.seldarel.squadr.challenge.ServiceInjector;
import co.seldarel.squadr.challenge.ServiceProviderFactory;
import co.seldarel.squadr.challenge.WhoFragment;
import co.seldarel.squadr.constraints2.LevelGlobalMissionFragment;
import co.seldarel.squadr.constraints2.SessionFactory;
import co.seldarel.squadr.constraints2.SessionMembersInjector;
import co.seldarel.squadr.di.module.MainActivitySubcomponent;
import co.seldarel.squadr.di.session.EventSignupDialog;
import co.seldarel.squadr.di.session.SessionPresenterFactory;
import co.seldarel.squadr.di.session.SessionViewMembersInjector;
import co.seldarel.squadr.injection.ProfileSettingsSubcomponent;
import co.seldarel.squadr.globalchallenge.GlobalMissionFragment;
import co.seldarel.squadr.globalchallenge.HandlerMembersInjector;
import co.seldarel.squadr.home.HomeFragment;
import co.seldarel.squadr.home.ManagerMembersInjector;
import co.seldarel.squadr.injection.CardSubcomponent;
import co.seldarel.squadr.injection.DetailSubcomponent;
import co.seldarel.squadr.injection.FilterSubcomponent;
import co.seldarel.squadr.injection.InviteSubcomponent;
import co.seldarel.squadr.injection.LeaderboardSubcomponent;
import co.seldarel.squadr.injection.NewsSubcomponent;
import co.seldarel.squadr.injection.OnboardingSubcomponent;
import co.seldarel.squadr.injection.PhotoSubcomponent;
import co.seldarel.squadr.injection.ReportSubcomponent;
import co.seldarel.squadr.injection.ShareSubcomponent;
import co.seldarel.squadr.injection.ShopSubcomponent;
import co.seldarel.squadr.injection.VideoSubcomponent;
import co.seldarel.squadr.managers.ChatManagerFactory;
import co.seldarel.squadr.managers.ImageManager;
import co.seldarel.squadr.managers.SessionManagerFactory;
import co.seldarel.squadr.missionpopup.MissionPopupPresenter;
import co.seldarel.squadr.popups2.BoostThanksDialog;
import co.seldarel.squadr.popups2.ContributorsDialog;
import co.seldarel.squadr.popups2.OkDialog;
import co.seldarel.squadr.popups2.SquadMembersInjector;
import co.seldarel.squadr.popups2.SquadStateMembersInjector;
import co.seldarel.squadr.popups2.SquadUserMembersInjector;
import co.seldarel.squadr.presenters.DashboardPresenterImpl;
import co.seldarel.squadr.presenters.GlobalMissionPresenter;
import co.seldarel.squadr.presenters.MainPresenterFactory;
import co.seldarel.squadr.quizrunner.QuizRunnerFragment;
import co.seldarel.squadr.quizrunner.ResultMembersInjector;
import co.seldarel.squadr.rating.dialog.RatingDialogFragment;
import co.seldarel.squadr.rating.dialog.SquadMemberMembersInjector;
import co.seldarel.squadr.todo.TodoFragment;
import co.seldarel.squadr.trackers.GoogleFitTracker;
import co.seldarel.squadr.trackers.RunTrackerState;
import co.seldarel.squadr.trackers.TrackerFactory;
import co.seldarel.squadr.trackers.TrackerImporter;
import co.seldarel.squadr.trackers.TrackerStateFactory;
import co.seldarel.squadr.trackers.TrackerSyncFactory;
import co.seldarel.squadr.trackers.FitBit;
import co.seldarel.squadr.trackers.FitBitAuthMembersInjector;
import co.seldarel.squadr.trackers.MapMyRun;
import co.seldarel.squadr.trackers.MapMyRunAuthMembersInjector;
import co.seldarel.squadr.trackers.Runkeeper;
import co.seldarel.squadr.trackers.RunkeeperAuthMembersInjector;
import co.seldarel.squadr.trackers.garmin.GarminAuth;
import co.seldarel.squadr.di.module.FitBitAuthSubcomponent;
import co.seldarel.squadr.di.module.GarminAuthSubcomponent;
import co.seldarel.squadr.di.module.MapMyRunAuthSubcomponent;
import co.seldarel.squadr.di.module.RunkeeperAuthSubcomponent;
import retrofit2.Retrofit;
import co.seldarel.squadr.GlobalApplication;
import co.seldarel.squadr.LoginActivity;
import co.seldarel.squadr.RunActivity;
import co.seldarel.squadr.Splashscreen;
import co.seldarel.squadr.accessmodels.AirQualityFetcher;
import co.seldarel.squadr.accessmodels.ReferentialsAccessModel;
import co.seldarel.squadr.accessmodels.RouterSessionStateFactory;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.WeatherFetcher;
import co.seldarel.squadr.auth.SessionInitializer;
import co.seldarel.squadr.di.module.ApiClientFactory;
import co.seldarel.squadr.di.module.ApplicationContextFactory;
import co.seldarel.squadr.di.module.ChallengeEndActivitySubcomponent;
import co.seldarel.squadr.di.module.ContextModule;
import co.seldarel.squadr.di.module.HttpClientFactory;
import co.seldarel.squadr.di.module.LoggedUserProviderFactory;
import co.seldarel.squadr.di.module.LocationServiceSubcomponent;
import co.seldarel.squadr.di.module.LoginActivitySubcomponent;
import co.seldarel.squadr.di.module.NetworkModule;
import co.seldarel.squadr.di.module.PreferencesModule;
import co.seldarel.squadr.di.module.RetrofitFactory;
import co.seldarel.squadr.di.module.RunActivitySubcomponent;
import co.seldarel.squadr.di.module.SRRouterFactory;
import co.seldarel.squadr.di.module.SessionModule;
import co.seldarel.squadr.di.module.SplashscreenSubcomponent;
import co.seldarel.squadr.di.module.StorageFactory;
import co.seldarel.squadr.di.module.login.FeedSubcomponent;
import co.seldarel.squadr.di.module.login.GroupSubcomponent;
import co.seldarel.squadr.di.module.login.LoginPresenterModule;
import co.seldarel.squadr.di.module.login.MessageSubcomponent;
import co.seldarel.squadr.di.module.login.PresenterFactory;
import co.seldarel.squadr.di.module.login.SearchSubcomponent;
import co.seldarel.squadr.di.module.login.SettingsSubcomponent;
import co.seldarel.squadr.forecast.HostFactory;
import co.seldarel.squadr.forecast.WeatherFragment;
import co.seldarel.squadr.injection.ContactSubcomponent;
import co.seldarel.squadr.injection.EventSubcomponent;
import co.seldarel.squadr.injection.MapSubcomponent;
import co.seldarel.squadr.injection.PollSubcomponent;
import co.seldarel.squadr.injection.ThemeSubcomponent;
import co.seldarel.squadr.injection.TrophySubcomponent;
import co.seldarel.squadr.injection.services.ControllerFactory;
import co.seldarel.squadr.location.LinkMembersInjector;
import co.seldarel.squadr.location.RunFragment;
import co.seldarel.squadr.login.LoginAccountFragment;
import co.seldarel.squadr.login.LoginAccountPresenter;
import co.seldarel.squadr.managers.ChallengeManagerFactory;
import co.seldarel.squadr.managers.ContextManagerFactory;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.ChallengeProfile_Factory;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.onboarding.LoginScreenFragment;
import co.seldarel.squadr.onboarding2.ProfileMembersInjector;
import co.seldarel.squadr.onboarding3.ChallengeMembersInjector;
import co.seldarel.squadr.onboarding3.ChallengeStateMembersInjector;
import co.seldarel.squadr.onboarding3.OnboardingFragment;
import co.seldarel.squadr.onboarding3.OnboardingPageFragment;
import co.seldarel.squadr.presenters.ReportPresenterFactory;
import co.seldarel.squadr.presenters.RunPresenterFactory;
import co.seldarel.squadr.runend.RunEndView;
import co.seldarel.squadr.runend.RunMapFragment;
import co.seldarel.squadr.runend.SettingsMembersInjector;
import co.seldarel.squadr.runend.SettingsRouterMembersInjector;
import co.seldarel.squadr.team.TeamFragment;
import co.seldarel.squadr.tools.runningSession.LocationService;
import co.seldarel.squadr.tools.runningSession.LocationServiceMembersInjector;
import co.seldarel.squadr.ui.points.PointsFragment;
import co.seldarel.squadr.changepassword.SettingsPasswordFragment;
import co.seldarel.squadr.changepassword.SettingsPasswordPresenter;
import co.seldarel.squadr.injection.AboutSubcomponent;
import co.seldarel.squadr.injection.CheckoutSubcomponent;
import co.seldarel.squadr.injection.HelpSubcomponent;
import co.seldarel.squadr.injection.OrderSubcomponent;
import co.seldarel.squadr.injection.ProfileEditSubcomponent;
import co.seldarel.squadr.injection.ReviewSubcomponent;
import co.seldarel.squadr.injection.RewardSubcomponent;
import co.seldarel.squadr.injection.SurveySubcomponent;
import co.seldarel.squadr.injection.WalletSubcomponent;
import co.seldarel.squadr.popups.EditTextSettingsFragment;
import co.seldarel.squadr.popups.PickerSettingsFragment;
import co.seldarel.squadr.popups.PickerSettingsFragment_MembersInjector;
import co.seldarel.squadr.presenter.factory.ChallengePresenterMembersInjector;
import co.seldarel.squadr.presenter.factory.SettingsChallengesFragment;
import co.seldarel.squadr.presenter.factory.binding.SettingsChallengeTeamPresenter;
import co.seldarel.squadr.presenter.factory.binding.TeamSettingsFragment;
import co.seldarel.squadr.presenter.factory.injection.ProfileSettingsFragment;
import co.seldarel.squadr.settings.account.SettingsAccountFragment;
import co.seldarel.squadr.settings.email.DialogInjector;
import co.seldarel.squadr.settings.email.SettingsEmailFragment;
import co.seldarel.squadr.settings.email.SettingsEmailPresenter;
import co.seldarel.squadr.units.SettingsFragment;
import co.seldarel.squadr.util2.AnalyticsHelper;
import co.seldarel.squadr.util2.DefaultInstanceFactory;
import co.seldarel.squadr.util2.PreferencesHelper;
import co.seldarel.squadr.util2.RealmSessionManager;
import co.seldarel.squadr.util2.SessionStoreFactory;
import co.seldarel.squadr.activation.ActivationFragment;
import co.seldarel.squadr.activation.SyncFactory;
import co.seldarel.squadr.activation.SyncMembersInjector;
import co.seldarel.squadr.analytics.factory.AnalyticsFactory;
import co.seldarel.squadr.analytics.factory.AnalyticsMembersInjector;
import co.seldarel.squadr.analytics.factory.LoginFragment;
import co.seldarel.squadr.chart.ChartFragment;
import co.seldarel.squadr.chart.NetworkServiceFactory;
import co.seldarel.squadr.chart.NetworkServiceMembersInjector;
import co.seldarel.squadr.createaccount.CreateAccountFragment;
import co.seldarel.squadr.createaccount.RetrofitServiceFactory;
import co.seldarel.squadr.createaccount.RetrofitServiceMembersInjector;
import co.seldarel.squadr.di.customlogin.CustomLoginPresenterFactory;
import co.seldarel.squadr.di.customlogin.CustomLoginViewMembersInjector;
import co.seldarel.squadr.di.customlogin.TeamSelectionFragment;
import co.seldarel.squadr.di.facebooklogin.FacebookLoginPresenterFactory;
import co.seldarel.squadr.di.facebooklogin.FacebookLoginViewMembersInjector;
import co.seldarel.squadr.di.facebooklogin.TeamCreationFragment;
import co.seldarel.squadr.di.module.login.BadgeSubcomponent;
import co.seldarel.squadr.di.module.login.ChallengeSubcomponent;
import co.seldarel.squadr.di.module.login.LoginSubcomponent;
import co.seldarel.squadr.di.module.login.ProfileSubcomponent;
import co.seldarel.squadr.di.module.login.ProgressSubcomponent;
import co.seldarel.squadr.di.module.login.RankingSubcomponent;
import co.seldarel.squadr.di.module.login.RouteSubcomponent;
import co.seldarel.squadr.di.module.login.ScoreSubcomponent;
import co.seldarel.squadr.di.session2.SignUpTeamFragment;
import co.seldarel.squadr.di.session2.SignUpTeamViewMembersInjector;
import co.seldarel.squadr.joinchallenge.JoinChallengeFragment;
import co.seldarel.squadr.joinchallenge.StorageMembersInjector;
import co.seldarel.squadr.accessmodels.SessionRouterFactory;
import co.seldarel.squadr.base.ActivityMembersInjector;
import co.seldarel.squadr.base.ChatConversationFragment;
import co.seldarel.squadr.chat.CallbackMembersInjector;
import co.seldarel.squadr.chat.ChatFragment;
import co.seldarel.squadr.di.module.MessagingServiceSubcomponent;
import co.seldarel.squadr.injection.CalendarSubcomponent;
import co.seldarel.squadr.injection.ChatSubcomponent;
import co.seldarel.squadr.injection.CommentSubcomponent;
import co.seldarel.squadr.presenters.ChallengePresenterFactory;
import co.seldarel.squadr.presenters.SettingsPresenterFactory;
import co.seldarel.squadr.search.RoutingMembersInjector;
import co.seldarel.squadr.search.SearchFragment;
import co.seldarel.squadr.socialwall.SocialWallFragment;
import co.seldarel.squadr.tools.push.MSRFirebaseMessagingService;
import co.seldarel.squadr.tools.push.PushServiceMembersInjector;
import dagger.android.AndroidInjector;
import co.seldarel.squadr.accessmodels.ContextSessionFactory;
import co.seldarel.squadr.accessmodels.LoggedInfoFactory;
import co.seldarel.squadr.accessmodels.RouterBoundFactory;
import co.seldarel.squadr.injection.AchievementSubcomponent;
import co.seldarel.squadr.injection.BookmarkSubcomponent;
import co.seldarel.squadr.injection.DetailScreenInjector;
import co.seldarel.squadr.injection.FriendSubcomponent;
import co.seldarel.squadr.injection.HistoryDetailSubcomponent;
import co.seldarel.squadr.injection.HomeSubcomponent;
import co.seldarel.squadr.injection.ProfileViewSubcomponent;
import co.seldarel.squadr.injection.ScheduleSubcomponent;
import co.seldarel.squadr.injection.SettingsDetailSubcomponent;
import co.seldarel.squadr.injection.TutorialSubcomponent;
import co.seldarel.squadr.injection.UploadSubcomponent;
import co.seldarel.squadr.injection.services.MedalsPresenter;
import co.seldarel.squadr.injection.services.ServiceFactory;
import co.seldarel.squadr.injection.session.SessionProfileMembersInjector;
import co.seldarel.squadr.injection.session.SessionRouterMembersInjector;
import co.seldarel.squadr.injection.session.SessionRouterProfileMembersInjector;
import co.seldarel.squadr.injection.session.StatisticsDetailsFragment;
import co.seldarel.squadr.injection.session.StatsProgressionFragment;
import co.seldarel.squadr.leaderboard.LeaderboardFragment;
import co.seldarel.squadr.leaderboard.SponsorFragment;
import co.seldarel.squadr.popups2.SquadEventMembersInjector;
import co.seldarel.squadr.popups2.TeamManagementDialog;
import co.seldarel.squadr.presenters.RoutePresenterFactory;
import co.seldarel.squadr.presenters.runs.SquadProfilePresenter;
import co.seldarel.squadr.profile.RequestMembersInjector;
import co.seldarel.squadr.profile.UserProfileFragment;
import co.seldarel.squadr.stats.AuthMembersInjector;
import co.seldarel.squadr.stats.AuthRouterMembersInjector;
import co.seldarel.squadr.stats.AuthStateMembersInjector;
import co.seldarel.squadr.stats.RunDetailFragment;
import co.seldarel.squadr.stats.RunPointsFragment;
import co.seldarel.squadr.stats.StatsTabsFragment;
import co.seldarel.squadr.team.MedalsPage;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The app component, written the way Dagger generates it: app-wide singletons from the modules'
 * factories, and one AndroidInjector.Factory per activity, fragment and service, keyed by class,
 * behind the dispatching injectors that GlobalApplication and DaggerAppCompatActivity hand out
 * (one map serves them all: each looks up its instance's own class). A screen is added with one
 * bind(...) line in the constructor and one inject method.
 */
public final class AppComponentImpl {
  /**
   * The only map, shared by activities, services and fragments and keyed by concrete class. Lookup
   * uses the instance's exact class, so a subclass of a bound class finds no entry unless it is
   * bound itself. Values are Providers only because DispatchingAndroidInjector takes providers;
   * each one, made in bind, returns the same factory object every time.
   */
  private final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories = new HashMap<>();

  /**
   * Not wrapped in DoubleCheck: each get() goes back to ApplicationContextFactory, which reads the
   * application through the lambda built in the constructor.
   */
  private final Provider<Context> contextProvider;
  private final Provider<PreferencesHelper> preferencesProvider;
  private final Provider<LoggedUserProvider> loggedUserProvider;
  private final Provider<ChallengeProfile> challengeProfileProvider;
  private final Provider<ResourceResolver> resourceResolverProvider;
  private final Provider<SRRouter> routerProvider;
  /**
   * Not wrapped in DoubleCheck, so this component does not cache what SessionStoreFactory's
   * provider returns; screens receive whatever each get() yields.
   */
  private final Provider<AnalyticsHelper> analyticsProvider;
  /**
   * Initialized at declaration, so it exists before the constructor body hands it to the
   * repository factories; any caching here is DefaultInstanceFactory's, since no DoubleCheck wraps
   * it.
   */
  private final Provider<RealmSessionManager> realmProvider = DefaultInstanceFactory.getInstance();
  private final Provider<ReferentialsAccessModel> referentialsProvider;
  private final Provider<ViewPagerNavigator> navigatorProvider;
  private final Provider<WeatherFetcher> weatherFetcherProvider;
  private final Provider<AirQualityFetcher> airQualityFetcherProvider;
  private final Provider<GoogleFitTracker> googleFitProvider;
  private final Provider<StepsSyncManager> stepsProvider;
  private final Provider<RunAccessModel> runsProvider;
  private final Provider<TrackerImporter> trackerImporterProvider;
  private final Provider<ImageManager> imageManagerProvider;
  private final Provider<MissionRepository> missionsProvider;
  private final Provider<QuizRepository> quizzesProvider;
  private final Provider<GlobalMissionAccess> globalMissionProvider;
  private final Provider<EventAccessModel> eventsProvider;
  /**
   * One module object shared by every sessionInitializer call, so each login presenter factory is
   * built from the same module instance.
   */
  private final LoginPresenterModule loginPresenterModule = new LoginPresenterModule();
  private final Provider<Retrofit> retrofitProvider;
  /**
   * Field initializers run before the constructor body, so this cached RunTrackerState provider is
   * ready when the tracker factories below take it. The state itself is created on the first
   * get(), and googleFitProvider, runsProvider, trackerImporterProvider, MainActivity, the connect
   * screens and UserProfileFragment all share that one instance.
   */
  private final Provider<RunTrackerState> runTrackerStateProvider = DoubleCheck.provider(TrackerStateFactory.getInstance());

  /**
   * Providers are built in dependency order: Java requires a final field to be assigned before the
   * constructor reads it, so a new provider has to go below everything it consumes.
   * DoubleCheck.provider delays creation until the first get() and returns that same instance on
   * every later call, from any thread.
   */
  private AppComponentImpl(Builder builder) {
    // A lambda rather than the value: it reads builder.application on each get(), so a builder
    // without application(...) still builds, and null reaches the context factory only when a
    // Context is first requested.
    Provider<GlobalApplication> applicationProvider = () -> builder.application;
    contextProvider = ApplicationContextFactory.create(new ContextModule(), applicationProvider);
    preferencesProvider = DoubleCheck.provider(StorageFactory.create(new PreferencesModule(), contextProvider));
    // The logged-in user provider depends only on preferences, so it is built early; the network
    // chain, the repositories and most screens take it.
    loggedUserProvider = DoubleCheck.provider(LoggedUserProviderFactory.create(new SessionModule(), preferencesProvider));
    challengeProfileProvider = DoubleCheck.provider(ChallengeProfile_Factory.create());
    // Built after challengeProfileProvider because ChallengeManagerFactory takes it, together with
    // the context and the logged user.
    resourceResolverProvider = DoubleCheck.provider(
        ChallengeManagerFactory.create(contextProvider, loggedUserProvider, challengeProfileProvider));
    // The builder's module: a new NetworkModule unless networkModule(...) replaced it, shared by
    // all four network factories below.
    NetworkModule networkModule = builder.networkModule;
    // The network stack is built inside out: HttpClientFactory needs only the context,
    // ApiClientFactory adds the logged user on top of that client, RetrofitFactory wraps the api
    // client, and SRRouterFactory on the next line builds the router from Retrofit. Each layer is
    // cached, so the whole chain is created once, on the first get() of retrofitProvider or
    // routerProvider, e.g. by Splashscreen's injection.
    retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(networkModule,
            DoubleCheck.provider(ApiClientFactory.create(networkModule,
                DoubleCheck.provider(HttpClientFactory.create(networkModule, contextProvider)), loggedUserProvider))));
    routerProvider = DoubleCheck.provider(SRRouterFactory.create(networkModule, retrofitProvider));
    // Plain factory provider; see the field note, it is handed out uncached to many screens.
    analyticsProvider = SessionStoreFactory.create(contextProvider);
    // From here the repositories combine the logged user, the router and realmProvider; each is
    // cached, so every screen injected from the same field shares one instance.
    referentialsProvider = DoubleCheck.provider(RouterSessionStateFactory.create(loggedUserProvider, routerProvider, realmProvider));
    navigatorProvider = DoubleCheck.provider(ContextManagerFactory.create(contextProvider, resourceResolverProvider));
    weatherFetcherProvider = WeatherFetcherFactory.create(realmProvider, preferencesProvider);
    airQualityFetcherProvider = AirQualityFetcherFactory.create(realmProvider, preferencesProvider);
    // googleFitProvider must be assigned before stepsProvider, which takes it; both share
    // runTrackerStateProvider's one RunTrackerState with runsProvider.
    googleFitProvider = DoubleCheck.provider(TrackerSyncFactory.create(contextProvider, loggedUserProvider, preferencesProvider,
        routerProvider, runTrackerStateProvider));
    stepsProvider = DoubleCheck.provider(TrackerManagerFactory.create(contextProvider, routerProvider, loggedUserProvider,
        realmProvider, preferencesProvider, googleFitProvider));
    runsProvider = DoubleCheck.provider(ContextRouterSessionFactory.create(loggedUserProvider, routerProvider, realmProvider,
        runTrackerStateProvider));
    // The widest cached service: it takes Retrofit directly as well as runsProvider, so its first
    // get() pulls in the whole network chain and the runs repository.
    trackerImporterProvider = DoubleCheck.provider(TrackerFactory.create(loggedUserProvider, retrofitProvider, preferencesProvider,
        runsProvider, runTrackerStateProvider, challengeProfileProvider, resourceResolverProvider));
    // One cached ImageManager, later shared by MainActivity, LoginFragment, TeamCreationFragment,
    // PhotoFragment, ImageChooser and the profile and team settings fragments.
    imageManagerProvider = DoubleCheck.provider(ChatManagerFactory.create(contextProvider, loggedUserProvider, routerProvider,
        resourceResolverProvider));
    missionsProvider = DoubleCheck.provider(RouterUserFactory.create(loggedUserProvider, routerProvider, realmProvider));
    quizzesProvider = DoubleCheck.provider(RouterSessionFactory.create(loggedUserProvider, routerProvider, realmProvider));
    globalMissionProvider = DoubleCheck.provider(SessionHostFactory.create(loggedUserProvider, routerProvider, realmProvider));
    // Cached, so EventSignupDialog, EventsFragment and EventFragment share one EventAccessModel.
    eventsProvider = DoubleCheck.provider(LoggedRouterFactory.create(routerProvider, realmProvider, loggedUserProvider));

    // The binds come last, after every provider field is set. Each cast makes the lambda implement
    // the Builder interface; the lambda ignores its argument and returns a method reference which,
    // cast to the subcomponent type, is that subcomponent's inject method. Injecting an instance
    // therefore calls the matching private method below with that instance. This compiles only
    // because each Builder and subcomponent type has a single abstract method; no subcomponent
    // state exists.
    bind(Splashscreen.class, (SplashscreenSubcomponent.Builder) a -> (SplashscreenSubcomponent) this::injectSplashscreen);
    bind(LoginActivity.class, (LoginActivitySubcomponent.Builder) a -> (LoginActivitySubcomponent) this::injectLoginActivity);
    bind(ChallengeEndActivity.class,
        (ChallengeEndActivitySubcomponent.Builder) a -> (ChallengeEndActivitySubcomponent) this::injectChallengeEndActivity);
    // Two different classes named OnboardingFragment are bound: this one from onboarding3 and the
    // onboarding2 one just below, which goes to injectWelcomeFragment. Keys are classes, so both
    // entries coexist.
    bind(OnboardingFragment.class, (MessageSubcomponent.Builder) f -> (MessageSubcomponent) this::injectOnboardingFragment);
    bind(OnboardingPageFragment.class, (GroupSubcomponent.Builder) f -> (GroupSubcomponent) this::injectOnboardingPageFragment);
    bind(co.seldarel.squadr.onboarding2.OnboardingFragment.class,
        (SettingsSubcomponent.Builder) f -> (SettingsSubcomponent) this::injectWelcomeFragment);
    bind(LoginScreenFragment.class, (SearchSubcomponent.Builder) f -> (SearchSubcomponent) this::injectLoginScreenFragment);
    bind(LoginAccountFragment.class, (FeedSubcomponent.Builder) f -> (FeedSubcomponent) this::injectLoginAccountFragment);
    bind(TeamFragment.class, (ContactSubcomponent.Builder) f -> (ContactSubcomponent) this::injectTeamFragment);
    bind(PointsFragment.class, (TrophySubcomponent.Builder) f -> (TrophySubcomponent) this::injectPointsFragment);
    bind(CreateAccountFragment.class, (ProfileSubcomponent.Builder) f -> (ProfileSubcomponent) this::injectCreateAccountFragment);
    bind(ActivationFragment.class, (RouteSubcomponent.Builder) f -> (RouteSubcomponent) this::injectActivationFragment);
    bind(ChartFragment.class, (LoginSubcomponent.Builder) f -> (LoginSubcomponent) this::injectChartFragment);
    bind(LoginFragment.class, (RankingSubcomponent.Builder) f -> (RankingSubcomponent) this::injectLoginFragment);
    bind(JoinChallengeFragment.class, (ChallengeSubcomponent.Builder) f -> (ChallengeSubcomponent) this::injectJoinChallengeFragment);
    bind(SignUpTeamFragment.class, (ScoreSubcomponent.Builder) f -> (ScoreSubcomponent) this::injectSignUpTeamFragment);
    bind(TeamSelectionFragment.class, (ProgressSubcomponent.Builder) f -> (ProgressSubcomponent) this::injectTeamSelectionFragment);
    bind(TeamCreationFragment.class, (BadgeSubcomponent.Builder) f -> (BadgeSubcomponent) this::injectTeamCreationFragment);
    // MainActivity's injector also sets the activity's fragment injector, through
    // injectMainActivity's first call.
    bind(MainActivity.class, (MainActivitySubcomponent.Builder) a -> (MainActivitySubcomponent) this::injectMainActivity);
    bind(HostFragment.class, (ReportSubcomponent.Builder) f -> (ReportSubcomponent) this::injectHostFragment);
    bind(TodoFragment.class, (ShareSubcomponent.Builder) f -> (ShareSubcomponent) this::injectTodoFragment);
    bind(MissionDetailFragment.class, (DetailSubcomponent.Builder) f -> (DetailSubcomponent) this::injectMissionDetailFragment);
    bind(ContributorsDialog.class, (NewsSubcomponent.Builder) f -> (NewsSubcomponent) this::injectContributorsDialog);
    bind(RatingDialogFragment.class, (OnboardingSubcomponent.Builder) f -> (OnboardingSubcomponent) this::injectRatingDialogFragment);
    bind(GlobalMissionFragment.class, (LeaderboardSubcomponent.Builder) f -> (LeaderboardSubcomponent) this::injectGlobalMissionFragment);
    bind(LevelGlobalMissionFragment.class, (InviteSubcomponent.Builder) f -> (InviteSubcomponent) this::injectLevelGlobalMissionFragment);
    bind(QuizRunnerFragment.class, (FilterSubcomponent.Builder) f -> (FilterSubcomponent) this::injectQuizRunnerFragment);
    bind(OkDialog.class, (PhotoSubcomponent.Builder) f -> (PhotoSubcomponent) this::injectOkDialog);
    bind(BoostThanksDialog.class, (CardSubcomponent.Builder) f -> (CardSubcomponent) this::injectBoostThanksDialog);
    bind(HomeFragment.class, (ShopSubcomponent.Builder) f -> (ShopSubcomponent) this::injectHomeFragment);
    bind(WhoFragment.class, (VideoSubcomponent.Builder) f -> (VideoSubcomponent) this::injectWhoFragment);
    bind(RunActivity.class, (RunActivitySubcomponent.Builder) a -> (RunActivitySubcomponent) this::injectRunActivity);
    // Services go into the same map and are reached through the application's service dispatcher;
    // this entry and the messaging service's are the only services bound.
    bind(LocationService.class, (LocationServiceSubcomponent.Builder) s -> (LocationServiceSubcomponent) this::injectLocationService);
    bind(RunFragment.class, (MapSubcomponent.Builder) f -> (MapSubcomponent) this::injectRunFragment);
    bind(WeatherFragment.class, (ThemeSubcomponent.Builder) f -> (ThemeSubcomponent) this::injectWeatherFragment);
    bind(RunEndView.class, (EventSubcomponent.Builder) f -> (EventSubcomponent) this::injectRunEndView);
    bind(RunMapFragment.class, (PollSubcomponent.Builder) f -> (PollSubcomponent) this::injectRunEndMapFragment);
    // Nested auth activities are keyed by the nested class, e.g. Runkeeper.RunkeeperAuth; an
    // instance of the outer class would find no entry.
    bind(Runkeeper.RunkeeperAuth.class,
        (RunkeeperAuthSubcomponent.Builder) a -> (RunkeeperAuthSubcomponent) this::injectRunkeeperAuth);
    bind(GarminAuth.class, (GarminAuthSubcomponent.Builder) a -> (GarminAuthSubcomponent) this::injectGarminAuth);
    bind(MapMyRun.MapMyRunAuth.class, (MapMyRunAuthSubcomponent.Builder) a -> (MapMyRunAuthSubcomponent) this::injectMapMyRunAuth);
    bind(FitBit.FitBitAuth.class, (FitBitAuthSubcomponent.Builder) a -> (FitBitAuthSubcomponent) this::injectFitBitAuth);
    bind(EventSignupDialog.class, (ProfileSettingsSubcomponent.Builder) f -> (ProfileSettingsSubcomponent) this::injectEventSignupDialog);
    bind(ChatFragment.class, (CommentSubcomponent.Builder) f -> (CommentSubcomponent) this::injectChatFragment);
    // Cast straight to AndroidInjector.Factory: the lambda's method reference becomes the
    // AndroidInjector itself, the same effect without a subcomponent type.
    bind(ChatConversationFragment.class, (AndroidInjector.Factory<ChatConversationFragment>) f -> this::injectChatConversationFragment);
    bind(SearchFragment.class, (CalendarSubcomponent.Builder) f -> (CalendarSubcomponent) this::injectSearchFragment);
    bind(SocialWallFragment.class, (ChatSubcomponent.Builder) f -> (ChatSubcomponent) this::injectSocialWallFragment);
    bind(co.seldarel.squadr.views.activity.ActivityView.class,
        (co.seldarel.squadr.injection.ActivityViewSubcomponent.Builder) f -> (co.seldarel.squadr.injection.ActivityViewSubcomponent) this::injectActivityView);
    bind(co.seldarel.squadr.photo.PhotoFragment.class,
        (co.seldarel.squadr.injection.ListSubcomponent.Builder) f -> (co.seldarel.squadr.injection.ListSubcomponent) this::injectPhotoFragment);
    bind(MSRFirebaseMessagingService.class,
        (MessagingServiceSubcomponent.Builder) s -> (MessagingServiceSubcomponent) this::injectMessagingService);
    bind(TeamManagementDialog.class, (SettingsDetailSubcomponent.Builder) f -> (SettingsDetailSubcomponent) this::injectTeamManagementDialog);
    bind(MedalsPage.class, (AchievementSubcomponent.Builder) f -> (AchievementSubcomponent) this::injectMedalsPage);
    bind(LeaderboardFragment.class, (FriendSubcomponent.Builder) f -> (FriendSubcomponent) this::injectLeaderboardFragment);
    bind(SponsorFragment.class, (TutorialSubcomponent.Builder) f -> (TutorialSubcomponent) this::injectSponsorFragment);
    bind(UserProfileFragment.class, (HomeSubcomponent.Builder) f -> (HomeSubcomponent) this::injectUserProfileFragment);
    // DetailScreenInjector has a differently named builder interface but is bound the same way.
    bind(StatsTabsFragment.class, (DetailScreenInjector.DetailScreenInjectorBuilder) f -> (DetailScreenInjector) this::injectStatsTabsFragment);
    bind(StatsProgressionFragment.class, (ScheduleSubcomponent.Builder) f -> (ScheduleSubcomponent) this::injectStatsProgressionFragment);
    bind(RunDetailFragment.class, (BookmarkSubcomponent.Builder) f -> (BookmarkSubcomponent) this::injectRunDetailFragment);
    bind(RunPointsFragment.class, (ProfileViewSubcomponent.Builder) f -> (ProfileViewSubcomponent) this::injectRunPointsFragment);
    bind(StatisticsDetailsFragment.class, (UploadSubcomponent.Builder) f -> (UploadSubcomponent) this::injectStatisticsDetailsFragment);
    // A second RunMapFragment, from injection.session, with its own key and method; the imported
    // RunMapFragment is the runend one, handled by injectRunEndMapFragment.
    bind(co.seldarel.squadr.injection.session.RunMapFragment.class,
        (HistoryDetailSubcomponent.Builder) f -> (HistoryDetailSubcomponent) this::injectRunDetailMapFragment);
    bind(SettingsFragment.class, (CheckoutSubcomponent.Builder) f -> (CheckoutSubcomponent) this::injectSettingsFragment);
    bind(SettingsAccountFragment.class, (WalletSubcomponent.Builder) f -> (WalletSubcomponent) this::injectSettingsAccountFragment);
    bind(SettingsEmailFragment.class, (RewardSubcomponent.Builder) f -> (RewardSubcomponent) this::injectSettingsEmailFragment);
    bind(SettingsPasswordFragment.class, (OrderSubcomponent.Builder) f -> (OrderSubcomponent) this::injectSettingsPasswordFragment);
    bind(SettingsChallengesFragment.class, (ReviewSubcomponent.Builder) f -> (ReviewSubcomponent) this::injectSettingsChallengesFragment);
    bind(ProfileSettingsFragment.class, (SurveySubcomponent.Builder) f -> (SurveySubcomponent) this::injectProfileSettingsFragment);
    bind(TeamSettingsFragment.class, (HelpSubcomponent.Builder) f -> (HelpSubcomponent) this::injectTeamSettingsFragment);
    bind(PickerSettingsFragment.class, (AboutSubcomponent.Builder) f -> (AboutSubcomponent) this::injectPickerSettingsFragment);
    // An injector that does nothing: dispatch finds an entry for EditTextSettingsFragment and
    // returns without setting any field, instead of DispatchingAndroidInjector rejecting the class
    // for having no bound factory.
    bind(EditTextSettingsFragment.class, (ProfileEditSubcomponent.Builder) f -> (ProfileEditSubcomponent) fragment -> { });
    bind(co.seldarel.squadr.di.challenge.EventsFragment.class, (co.seldarel.squadr.injection.ChallengeScreenInjector.ChallengeScreenInjectorBuilder) f -> (co.seldarel.squadr.injection.ChallengeScreenInjector) this::injectEventsFragment);
    bind(co.seldarel.squadr.constraints.EventFragment.class, (co.seldarel.squadr.injection.FeedbackSubcomponent.Builder) f -> (co.seldarel.squadr.injection.FeedbackSubcomponent) this::injectEventFragment);
    bind(co.seldarel.squadr.boost.view.CastSpellDialogFragment.class, (co.seldarel.squadr.injection.GallerySubcomponent.Builder) f -> (co.seldarel.squadr.injection.GallerySubcomponent) this::injectCastSpellDialogFragment);
    bind(co.seldarel.squadr.boost.SquadMembersDialog.class, (co.seldarel.squadr.injection.TimelineSubcomponent.Builder) f -> (co.seldarel.squadr.injection.TimelineSubcomponent) this::injectSquadMembersDialog);
    // ImageChooser is an activity, as its inject method's call to injectDaggerActivity shows, yet
    // it sits in the same map as the fragments.
    bind(co.seldarel.squadr.managers.ImageChooser.class, (co.seldarel.squadr.di.module.ImageChooserSubcomponent.Builder) a -> (co.seldarel.squadr.di.module.ImageChooserSubcomponent) this::injectImageChooser);
    bind(co.seldarel.squadr.connect.ConnectAppListFragment.class, (co.seldarel.squadr.injection.TagSubcomponent.Builder) f -> (co.seldarel.squadr.injection.TagSubcomponent) this::injectConnectAppListFragment);
    bind(co.seldarel.squadr.connect.TrackerChoiceFragment.class, (co.seldarel.squadr.injection.StreakSubcomponent.Builder) f -> (co.seldarel.squadr.injection.StreakSubcomponent) this::injectTrackerChoiceFragment);
    bind(co.seldarel.squadr.connect.ConnectAppInfoFragment.class, (co.seldarel.squadr.injection.GoalSubcomponent.Builder) f -> (co.seldarel.squadr.injection.GoalSubcomponent) this::injectConnectAppInfoFragment);
    bind(co.seldarel.squadr.connect.ConnectAppSynchroFragment.class, (co.seldarel.squadr.injection.LevelSubcomponent.Builder) f -> (co.seldarel.squadr.injection.LevelSubcomponent) this::injectConnectAppSynchroFragment);
    bind(co.seldarel.squadr.popups.ChangeAppFragment.class, (co.seldarel.squadr.injection.HistorySubcomponent.Builder) f -> (co.seldarel.squadr.injection.HistorySubcomponent) this::injectChangeAppFragment);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The map erases T, so nothing checks at lookup that a factory matches its key; the compile-time
   * pairing here is the only check. Binding the same class twice keeps only the last factory.
   */
  private <T> void bind(Class<T> type, AndroidInjector.Factory<T> factory) {
    injectorFactories.put(type, () -> factory);
  }

  /**
   * Builds a new dispatcher over the live map on each call; the empty second map means no entries
   * keyed by class name. T only fixes the static type of the returned injector, since every
   * dispatcher reads the same injectorFactories.
   */
  private <T> DispatchingAndroidInjector<T> dispatchingInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap());
  }

  /**
   * Sets the two dispatchers the application exposes for activities and services, then fills its
   * challengeProfile and resourceManager from the cached providers, so the application holds the
   * same two instances later handed to screens. The dispatchers exist on the application only
   * after this call.
   */
  public void inject(GlobalApplication application) {
    application.activityDispatchingAndroidInjector = this.<Activity>dispatchingInjector();
    application.serviceDispatchingAndroidInjector = this.<Service>dispatchingInjector();
    application.challengeProfile = challengeProfileProvider.get();
    application.resourceManager = resourceResolverProvider.get();
  }

  /** What DaggerAppCompatActivity_MembersInjector sets: the injector of the activity's fragments. */
  private void injectDaggerActivity(DaggerAppCompatActivity activity) {
    // Each activity gets its own dispatcher object over the shared map, so a fragment class
    // resolves to the same factory whichever activity hosts it. Each activity inject method below
    // calls this first.
    activity.supportFragmentInjector = this.<Fragment>dispatchingInjector();
  }

  /** The login flow's SessionInitializer, bound to the LoginActivity it runs in. */
  private SessionInitializer sessionInitializer(LoginActivity activity) {
    // Nothing caches the result: each call runs PresenterFactory.create and get(), and the
    // initializer is tied to the given activity through the () -> activity provider. LoginActivity
    // and the login-flow fragments each trigger their own call.
    return PresenterFactory.create(loginPresenterModule, () -> activity, loggedUserProvider, routerProvider,
        preferencesProvider, challengeProfileProvider, resourceResolverProvider).get();
  }

  private void injectRunkeeperAuth(Runkeeper.RunkeeperAuth activity) {
    injectDaggerActivity(activity);
    // The tracker auth activities take preferences; FitBitAuth alone also gets the logged user,
    // and GarminAuth is filled through a plain field instead of a members injector.
    RunkeeperAuthMembersInjector.injectSession(activity, preferencesProvider.get());
  }

  private void injectGarminAuth(GarminAuth activity) {
    injectDaggerActivity(activity);
    activity.preferences = preferencesProvider.get();
  }

  private void injectMapMyRunAuth(MapMyRun.MapMyRunAuth activity) {
    injectDaggerActivity(activity);
    MapMyRunAuthMembersInjector.injectSession(activity, preferencesProvider.get());
  }

  private void injectFitBitAuth(FitBit.FitBitAuth activity) {
    injectDaggerActivity(activity);
    FitBitAuthMembersInjector.injectUser(activity, loggedUserProvider.get());
    FitBitAuthMembersInjector.injectSession(activity, preferencesProvider.get());
  }

  private void injectSplashscreen(Splashscreen activity) {
    injectDaggerActivity(activity);
    // The splash screen gets the core singletons, router included; if nothing earlier asked for
    // it, this get() is what builds the HTTP client, api client, Retrofit and router chain.
    activity.srRouter = routerProvider.get();
    activity.resourceManager = resourceResolverProvider.get();
    activity.context = contextProvider.get();
    activity.loggedUserProvider = loggedUserProvider.get();
    activity.preferences = preferencesProvider.get();
    activity.challengeProfile = challengeProfileProvider.get();
  }

  private void injectLoginActivity(LoginActivity activity) {
    injectDaggerActivity(activity);
    activity.preferences = preferencesProvider.get();
    activity.challengeProfile = challengeProfileProvider.get();
    // Set last; sessionInitializer(activity) takes the activity being injected, so the
    // initializer's view is this same LoginActivity.
    activity.authInitializer = sessionInitializer(activity);
  }

  private void injectChallengeEndActivity(ChallengeEndActivity activity) {
    injectDaggerActivity(activity);
    activity.loggedUserProvider = loggedUserProvider.get();
    activity.challengeProfile = challengeProfileProvider.get();
    activity.resourceManager = resourceResolverProvider.get();
  }

  private void injectOnboardingFragment(OnboardingFragment fragment) {
    // The onboarding pages need only the challenge profile, taken from the cached provider.
    ChallengeStateMembersInjector.injectChallengeProfile(fragment, challengeProfileProvider.get());
  }

  private void injectOnboardingPageFragment(OnboardingPageFragment fragment) {
    ChallengeMembersInjector.injectChallengeProfile(fragment, challengeProfileProvider.get());
  }

  private void injectWelcomeFragment(co.seldarel.squadr.onboarding2.OnboardingFragment fragment) {
    ProfileMembersInjector.injectChallengeProfile(fragment, challengeProfileProvider.get());
    ProfileMembersInjector.injectHandler(fragment, resourceResolverProvider.get());
  }

  private void injectLoginScreenFragment(LoginScreenFragment fragment) {
    fragment.loggedUserProvider = loggedUserProvider.get();
    fragment.srRouter = routerProvider.get();
    fragment.preferences = preferencesProvider.get();
    fragment.analyticsManager = analyticsProvider.get();
    fragment.challengeProfile = challengeProfileProvider.get();
    // requireActivity throws IllegalStateException if the fragment is not attached, and the cast
    // throws ClassCastException unless the host is a LoginActivity; injection has to happen after
    // attach, inside the login flow.
    fragment.authInitializer = sessionInitializer((LoginActivity) fragment.requireActivity());
    fragment.resourceManager = resourceResolverProvider.get();
  }

  private void injectLoginAccountFragment(LoginAccountFragment fragment) {
    // A new presenter per injection with the fragment as its view; every dependency is resolved
    // now with get(), so the presenter holds instances, not providers, and the same LoginActivity
    // cast rule applies.
    fragment.presenter = new LoginAccountPresenter(contextProvider.get(), fragment, challengeProfileProvider.get(),
        loggedUserProvider.get(), routerProvider.get(), preferencesProvider.get(),
        sessionInitializer((LoginActivity) fragment.requireActivity()), analyticsProvider.get(),
        resourceResolverProvider.get());
  }

  private void injectTeamFragment(TeamFragment fragment) {
    // ControllerFactory is given providers, with () -> fragment as the view, and is resolved once
    // by the trailing get(); the presenter is stored on the fragment's field.
    fragment.presenter = ControllerFactory.create(() -> fragment, contextProvider, loggedUserProvider, challengeProfileProvider,
        resourceResolverProvider, realmProvider, routerProvider, referentialsProvider, navigatorProvider, analyticsProvider).get();
  }

  private void injectPointsFragment(PointsFragment fragment) {
    fragment.loggedUserProvider = loggedUserProvider.get();
  }

  /** MainActivity's delegate, which nothing else sets (MainActivity.setDelegate). */
  private void injectMainActivity(MainActivity activity) {
    injectDaggerActivity(activity);
    // Apart from the () -> activity lambda, SessionManagerFactory.create() is the only provider
    // made here instead of kept in a field; the rest are the component's shared providers,
    // trackers and repositories included.
    activity.setDelegate(MainPresenterFactory.create(loggedUserProvider, () -> activity, contextProvider, routerProvider,
        realmProvider, preferencesProvider, navigatorProvider, challengeProfileProvider, referentialsProvider, googleFitProvider,
        stepsProvider, runsProvider, trackerImporterProvider, runTrackerStateProvider, imageManagerProvider,
        resourceResolverProvider, SessionManagerFactory.create()).get());
  }

  private void injectHostFragment(HostFragment fragment) {
    // Builds a members injector from two providers and applies it at once; nothing is kept between
    // injections.
    FragmentMembersInjector.create(loggedUserProvider, challengeProfileProvider).injectMembers(fragment);
  }

  private void injectTodoFragment(TodoFragment fragment) {
    // Built with instances. Weather, air quality and events come from factories created here
    // rather than from weatherFetcherProvider, airQualityFetcherProvider and the cached
    // eventsProvider, so the event access model is not taken from the cache the event screens
    // share. Quizzes, missions and the global mission are the cached repositories.
    fragment.presenter = new DashboardPresenterImpl(challengeProfileProvider.get(), resourceResolverProvider.get(),
        contextProvider.get(), fragment, loggedUserProvider.get(), routerProvider.get(), navigatorProvider.get(),
        quizzesProvider.get(), missionsProvider.get(), globalMissionProvider.get(),
        WeatherFetcherFactory.create(realmProvider, preferencesProvider).get(),
        AirQualityFetcherFactory.create(realmProvider, preferencesProvider).get(),
        LoggedRouterFactory.create(routerProvider, realmProvider, loggedUserProvider).get());
  }

  private void injectMissionDetailFragment(MissionDetailFragment fragment) {
    NotificationMembersInjector.injectPresenter(fragment, new MissionPopupPresenter(fragment, loggedUserProvider.get(),
        routerProvider.get(), preferencesProvider.get(), navigatorProvider.get(), missionsProvider.get(),
        analyticsProvider.get(), challengeProfileProvider.get(), resourceResolverProvider.get()));
  }

  private void injectContributorsDialog(ContributorsDialog fragment) {
    // Small dialogs are filled field by field with cached instances; no presenter is built for
    // them.
    SquadUserMembersInjector.injectLoggedUserProvider(fragment, loggedUserProvider.get());
  }

  private void injectRatingDialogFragment(RatingDialogFragment fragment) {
    SquadMemberMembersInjector.injectLoggedUserProvider(fragment, loggedUserProvider.get());
    SquadMemberMembersInjector.injectService(fragment, preferencesProvider.get());
    SquadMemberMembersInjector.injectHandler(fragment, resourceResolverProvider.get());
  }

  private void injectGlobalMissionFragment(GlobalMissionFragment fragment) {
    // Built directly with instances; it shares the cached GlobalMissionAccess with
    // LevelGlobalMissionFragment and the home screen presenter.
    HandlerMembersInjector.injectHandler(fragment, new GlobalMissionPresenter(resourceResolverProvider.get(), fragment,
        loggedUserProvider.get(), globalMissionProvider.get(), challengeProfileProvider.get(), navigatorProvider.get()));
  }

  private void injectLevelGlobalMissionFragment(LevelGlobalMissionFragment fragment) {
    // Here the factory takes providers and is resolved once with get(); the result is stored
    // through the members injector.
    SessionMembersInjector.injectSessionProvider(fragment, SessionFactory.create(contextProvider, () -> fragment,
        loggedUserProvider, challengeProfileProvider, resourceResolverProvider, globalMissionProvider).get());
  }

  private void injectQuizRunnerFragment(QuizRunnerFragment fragment) {
    // Written out in full because another PresenterFactory, from di.module.login, is imported for
    // the login flow.
    ResultMembersInjector.injectPresenter(fragment, co.seldarel.squadr.injection.presenters.PresenterFactory.create(() -> fragment, loggedUserProvider,
        routerProvider, challengeProfileProvider, resourceResolverProvider, preferencesProvider, quizzesProvider,
        analyticsProvider, navigatorProvider).get());
  }

  private void injectOkDialog(OkDialog fragment) {
    // The dialog needs only the challenge profile.
    SquadStateMembersInjector.injectChallengeProfile(fragment, challengeProfileProvider.get());
  }

  private void injectBoostThanksDialog(BoostThanksDialog fragment) {
    // Four separate field injections, each with a cached instance.
    SquadMembersInjector.injectLoggedUserProvider(fragment, loggedUserProvider.get());
    SquadMembersInjector.injectManager(fragment, navigatorProvider.get());
    SquadMembersInjector.injectChallengeProfile(fragment, challengeProfileProvider.get());
    SquadMembersInjector.injectHandler(fragment, resourceResolverProvider.get());
  }

  private void injectHomeFragment(HomeFragment fragment) {
    // The navigator is passed where the injector's method is named injectCallback; it is the
    // cached ViewPagerNavigator shared by most screens.
    ManagerMembersInjector.injectCallback(fragment, navigatorProvider.get());
    ManagerMembersInjector.injectHandler(fragment, resourceResolverProvider.get());
  }

  private void injectWhoFragment(WhoFragment fragment) {
    // This ServiceInjector is the challenge package's; boost.view has its own ServiceInjector and
    // ServiceFactory, written out in full further down.
    ServiceInjector.injectService(fragment, ServiceProviderFactory.create(contextProvider, () -> fragment,
        resourceResolverProvider, challengeProfileProvider).get());
  }

  private void injectEventSignupDialog(EventSignupDialog fragment) {
    // This dialog, EventsFragment and EventFragment all receive eventsProvider, the one cached
    // EventAccessModel.
    SessionViewMembersInjector.injectPresenter(fragment, SessionPresenterFactory.create(contextProvider, () -> fragment,
        challengeProfileProvider, loggedUserProvider, resourceResolverProvider, routerProvider, eventsProvider).get());
  }

  private void injectEventsFragment(co.seldarel.squadr.di.challenge.EventsFragment fragment) {
    // Written out in full because a ChallengePresenterFactory from presenters is already imported
    // for ChatFragment.
    co.seldarel.squadr.di.challenge.ChallengeViewMembersInjector.injectPresenter(fragment, co.seldarel.squadr.di.challenge.ChallengePresenterFactory.create(
        contextProvider, () -> fragment, challengeProfileProvider, loggedUserProvider, navigatorProvider, eventsProvider, resourceResolverProvider).get());
  }

  private void injectEventFragment(co.seldarel.squadr.constraints.EventFragment fragment) {
    co.seldarel.squadr.constraints.ChatViewMembersInjector.injectPresenter(fragment, co.seldarel.squadr.constraints.ChatPresenterFactory.create(contextProvider,
        () -> fragment, challengeProfileProvider, navigatorProvider, eventsProvider, routerProvider, loggedUserProvider, resourceResolverProvider).get());
  }

  private void injectCastSpellDialogFragment(co.seldarel.squadr.boost.view.CastSpellDialogFragment fragment) {
    // The boost package's own ServiceFactory, resolved once with get(); referentials and
    // preferences are the cached instances.
    co.seldarel.squadr.boost.view.ServiceInjector.injectService(fragment, co.seldarel.squadr.boost.view.ServiceFactory.create(contextProvider, () -> fragment,
        challengeProfileProvider, resourceResolverProvider, loggedUserProvider, referentialsProvider, preferencesProvider, navigatorProvider, routerProvider).get());
  }

  private void injectSquadMembersDialog(co.seldarel.squadr.boost.SquadMembersDialog fragment) {
    // The presenter factory is given providers, including realmProvider, and resolved once.
    co.seldarel.squadr.boost.ChallengeEndMembersInjector.injectField(fragment, co.seldarel.squadr.boost.ChallengeEndPresenterFactory.create(() -> fragment,
        contextProvider, loggedUserProvider, routerProvider, realmProvider, navigatorProvider, referentialsProvider, challengeProfileProvider,
        resourceResolverProvider).get());
  }

  private void injectImageChooser(co.seldarel.squadr.managers.ImageChooser activity) {
    injectDaggerActivity(activity);
    // ImageChooser shares the cached ImageManager with MainActivity, LoginFragment,
    // TeamCreationFragment, PhotoFragment and the profile and team settings fragments.
    co.seldarel.squadr.managers.ImageChooserMembersInjector.injectImageManager(activity, imageManagerProvider.get());
  }

  /** The SessionInitializer of the LoginActivity a login-flow fragment is shown in. */
  private Provider<SessionInitializer> sessionInitializer(Fragment fragment) {
    // Lazy form for fragments: the cast and requireActivity run only when the returned provider's
    // get() is called, which may be after injection, and again on every get(). Java picks this
    // overload whenever the argument's static type is a Fragment.
    return () -> sessionInitializer((LoginActivity) fragment.requireActivity());
  }

  private void injectCreateAccountFragment(CreateAccountFragment fragment) {
    // Receives retrofitProvider directly, beside the router built on top of it, and the lazy
    // session initializer.
    RetrofitServiceMembersInjector.injectRetrofitService(fragment, RetrofitServiceFactory.create(() -> fragment, contextProvider,
        challengeProfileProvider, resourceResolverProvider, loggedUserProvider, routerProvider, retrofitProvider,
        preferencesProvider, sessionInitializer(fragment)).get());
  }

  private void injectActivationFragment(ActivationFragment fragment) {
    // The sync state factory is built from the fragment and three providers and resolved once.
    SyncMembersInjector.injectSyncState(fragment,
        SyncFactory.create(() -> fragment, loggedUserProvider, routerProvider, resourceResolverProvider).get());
  }

  private void injectChartFragment(ChartFragment fragment) {
    // Gets the lazy session initializer, so the LoginActivity cast happens only when the presenter
    // asks for it.
    NetworkServiceMembersInjector.injectNetworkService(fragment, NetworkServiceFactory.create(() -> fragment, contextProvider,
        challengeProfileProvider, resourceResolverProvider, loggedUserProvider, routerProvider, sessionInitializer(fragment)).get());
  }

  private void injectLoginFragment(LoginFragment fragment) {
    // Takes the cached ImageManager and referentials, plus the lazy session initializer.
    AnalyticsMembersInjector.injectAnalyticsState(fragment, AnalyticsFactory.create(contextProvider, () -> fragment,
        challengeProfileProvider, loggedUserProvider, routerProvider, imageManagerProvider, referentialsProvider,
        sessionInitializer(fragment), resourceResolverProvider).get());
  }

  private void injectJoinChallengeFragment(JoinChallengeFragment fragment) {
    // Written out in full: this StorageFactory is joinchallenge's, not the di.module one that
    // builds preferences.
    StorageMembersInjector.injectStorageState(fragment, co.seldarel.squadr.joinchallenge.StorageFactory.create(() -> fragment,
        contextProvider, challengeProfileProvider, loggedUserProvider, routerProvider, resourceResolverProvider).get());
  }

  private void injectSignUpTeamFragment(SignUpTeamFragment fragment) {
    // The di.session2 SessionPresenterFactory, not the di.session one imported for
    // EventSignupDialog nor the presenters one used for SponsorFragment.
    SignUpTeamViewMembersInjector.injectPresenter(fragment, co.seldarel.squadr.di.session2.SessionPresenterFactory.create(contextProvider, () -> fragment,
        challengeProfileProvider, resourceResolverProvider, navigatorProvider).get());
  }

  private void injectTeamSelectionFragment(TeamSelectionFragment fragment) {
    // Gets Retrofit directly and the lazy session initializer, like CreateAccountFragment.
    CustomLoginViewMembersInjector.injectPresenter(fragment, CustomLoginPresenterFactory.create(contextProvider, () -> fragment,
        challengeProfileProvider, loggedUserProvider, routerProvider, retrofitProvider, navigatorProvider,
        sessionInitializer(fragment), resourceResolverProvider).get());
  }

  private void injectTeamCreationFragment(TeamCreationFragment fragment) {
    // The presenter factory takes the cached ImageManager and the lazy session initializer.
    FacebookLoginViewMembersInjector.injectPresenter(fragment, FacebookLoginPresenterFactory.create(contextProvider, () -> fragment,
        challengeProfileProvider, loggedUserProvider, routerProvider, imageManagerProvider, sessionInitializer(fragment),
        resourceResolverProvider).get());
  }

  private void injectRunActivity(RunActivity activity) {
    injectDaggerActivity(activity);
    // The presenter receives the uncached weather and air quality providers, so nothing in this
    // component caches what they return.
    activity.presenter = RunPresenterFactory.create(challengeProfileProvider, resourceResolverProvider, contextProvider, () -> activity,
        preferencesProvider, weatherFetcherProvider, airQualityFetcherProvider, analyticsProvider).get();
  }

  private void injectChatFragment(ChatFragment fragment) {
    // The session repository factory is created here, not taken from a field; TeamManagementDialog
    // builds the same factory type again.
    CallbackMembersInjector.injectCallback(fragment, ChallengePresenterFactory.create(challengeProfileProvider, () -> fragment,
        loggedUserProvider, navigatorProvider, SessionRouterFactory.create(loggedUserProvider, routerProvider, realmProvider),
        analyticsProvider, resourceResolverProvider).get());
  }

  private void injectChatConversationFragment(ChatConversationFragment fragment) {
    // Builds a members injector from six providers and applies it at once.
    ActivityMembersInjector.create(analyticsProvider, loggedUserProvider, challengeProfileProvider, resourceResolverProvider,
        navigatorProvider, routerProvider).injectMembers(fragment);
  }

  private void injectSearchFragment(SearchFragment fragment) {
    // Four separate field injections with cached instances.
    RoutingMembersInjector.injectLoggedUserProvider(fragment, loggedUserProvider.get());
    RoutingMembersInjector.injectRouter(fragment, routerProvider.get());
    RoutingMembersInjector.injectManager(fragment, navigatorProvider.get());
    RoutingMembersInjector.injectChallengeProfile(fragment, challengeProfileProvider.get());
  }

  private void injectSocialWallFragment(SocialWallFragment fragment) {
    co.seldarel.squadr.socialwall.SyncMembersInjector.injectPresenter(fragment, SettingsPresenterFactory.create(() -> fragment, contextProvider,
        loggedUserProvider, routerProvider, realmProvider, navigatorProvider, challengeProfileProvider,
        resourceResolverProvider).get());
  }

  private void injectMessagingService(MSRFirebaseMessagingService service) {
    // Services get instances only and no fragment injector; injectDaggerActivity is for
    // activities.
    PushServiceMembersInjector.injectLoggedUserProvider(service, loggedUserProvider.get());
    PushServiceMembersInjector.injectRouter(service, routerProvider.get());
  }

  private void injectLocationService(LocationService service) {
    LocationServiceMembersInjector.injectLoggedUserProvider(service, loggedUserProvider.get());
    LocationServiceMembersInjector.injectRouter(service, routerProvider.get());
    // realmProvider.get() is resolved once here; the service keeps that value for its lifetime.
    LocationServiceMembersInjector.injectRealmProvider(service, realmProvider.get());
    LocationServiceMembersInjector.injectLocationProvider(service, preferencesProvider.get());
    LocationServiceMembersInjector.injectRunManager(service, resourceResolverProvider.get());
  }

  private void injectRunFragment(RunFragment fragment) {
    // The presenter factory is given providers, including the uncached weather and air quality
    // ones, with () -> fragment as its view.
    LinkMembersInjector.injectView(fragment, ReportPresenterFactory.create(challengeProfileProvider, resourceResolverProvider,
        contextProvider, () -> fragment, loggedUserProvider, realmProvider, preferencesProvider, navigatorProvider,
        weatherFetcherProvider, airQualityFetcherProvider, analyticsProvider).get());
  }

  private void injectWeatherFragment(WeatherFragment fragment) {
    // The presenter is resolved once and stored on the fragment's field.
    fragment.presenter = HostFactory.create(contextProvider, () -> fragment, resourceResolverProvider, challengeProfileProvider,
        weatherFetcherProvider, airQualityFetcherProvider).get();
  }

  private void injectConnectAppListFragment(co.seldarel.squadr.connect.ConnectAppListFragment fragment) {
    // The connect screens build members injectors on the spot from providers and apply them at
    // once; none is kept.
    co.seldarel.squadr.connect.ViewMembersInjector.create(analyticsProvider, challengeProfileProvider).injectMembers(fragment);
  }

  private void injectTrackerChoiceFragment(co.seldarel.squadr.connect.TrackerChoiceFragment fragment) {
    // googleFitProvider and preferencesProvider are the cached instances the tracker singletons
    // also use.
    co.seldarel.squadr.connect.SyncMembersInjector.create(loggedUserProvider, challengeProfileProvider, googleFitProvider,
        preferencesProvider).injectMembers(fragment);
  }

  private void injectConnectAppInfoFragment(co.seldarel.squadr.connect.ConnectAppInfoFragment fragment) {
    // Takes the shared RunTrackerState, GoogleFitTracker, steps and runs services and Retrofit,
    // the same instances MainActivity's presenter gets.
    co.seldarel.squadr.connect.TrackerMembersInjector.create(analyticsProvider, loggedUserProvider, challengeProfileProvider,
        resourceResolverProvider, navigatorProvider, preferencesProvider, runTrackerStateProvider, googleFitProvider, stepsProvider,
        runsProvider, retrofitProvider).injectMembers(fragment);
  }

  private void injectConnectAppSynchroFragment(co.seldarel.squadr.connect.ConnectAppSynchroFragment fragment) {
    // Same pattern, with the context and the shared tracker state.
    co.seldarel.squadr.connect.ServiceMembersInjector.create(contextProvider, analyticsProvider, loggedUserProvider,
        challengeProfileProvider, resourceResolverProvider, preferencesProvider, runTrackerStateProvider, googleFitProvider)
        .injectMembers(fragment);
  }

  private void injectChangeAppFragment(co.seldarel.squadr.popups.ChangeAppFragment fragment) {
    // Uses the _MembersInjector static methods directly, one field at a time; the tracker is the
    // cached GoogleFitTracker.
    co.seldarel.squadr.popups.ChangeAppFragment_MembersInjector.injectPreferences(fragment, preferencesProvider.get());
    co.seldarel.squadr.popups.ChangeAppFragment_MembersInjector.injectTracker(fragment, googleFitProvider.get());
    co.seldarel.squadr.popups.ChangeAppFragment_MembersInjector.injectStringProvider(fragment, resourceResolverProvider.get());
  }

  private void injectActivityView(co.seldarel.squadr.views.activity.ActivityView fragment) {
    // The presenter factory takes the cached tracker and steps services, with the fragment as its
    // view.
    co.seldarel.squadr.views.activity.ActivityViewInjector.injectPresenter(fragment, co.seldarel.squadr.presenters.ActivityPresenterFactory.create(loggedUserProvider,
        challengeProfileProvider, () -> fragment, routerProvider, preferencesProvider, navigatorProvider, googleFitProvider, stepsProvider, resourceResolverProvider).get());
  }

  private void injectPhotoFragment(co.seldarel.squadr.photo.PhotoFragment fragment) {
    // The presenter factory takes the cached ImageManager and runs repository.
    co.seldarel.squadr.photo.RoutesMembersInjector.injectPresenter(fragment, co.seldarel.squadr.presenters.StatsPresenterFactory.create(challengeProfileProvider,
        imageManagerProvider, () -> fragment, loggedUserProvider, runsProvider, resourceResolverProvider).get());
  }

  private void injectRunEndView(RunEndView fragment) {
    SettingsRouterMembersInjector.injectLoggedUserProvider(fragment, loggedUserProvider.get());
    SettingsRouterMembersInjector.injectRouter(fragment, routerProvider.get());
    // realmProvider.get() is resolved once here; its caching, if any, is DefaultInstanceFactory's,
    // not DoubleCheck's.
    SettingsRouterMembersInjector.injectService(fragment, realmProvider.get());
    SettingsRouterMembersInjector.injectManager(fragment, navigatorProvider.get());
    SettingsRouterMembersInjector.injectChallengeProfile(fragment, challengeProfileProvider.get());
  }

  private void injectRunEndMapFragment(RunMapFragment fragment) {
    SettingsMembersInjector.injectLoggedUserProvider(fragment, loggedUserProvider.get());
    // Same realm value as the run-end view, resolved through the same provider.
    SettingsMembersInjector.injectService(fragment, realmProvider.get());
    SettingsMembersInjector.injectManager(fragment, navigatorProvider.get());
    SettingsMembersInjector.injectChallengeProfile(fragment, challengeProfileProvider.get());
    SettingsMembersInjector.injectHandler(fragment, resourceResolverProvider.get());
  }

  private void injectTeamManagementDialog(TeamManagementDialog dialog) {
    // The state factory takes three helper factories created on each call, ContextSessionFactory,
    // SessionRouterFactory and LoggedInfoFactory, next to the shared providers, and is resolved
    // once.
    SquadEventMembersInjector.injectState(dialog, ServiceFactory.create(challengeProfileProvider, () -> dialog, loggedUserProvider,
        routerProvider, retrofitProvider, navigatorProvider,
        ContextSessionFactory.create(contextProvider, loggedUserProvider, routerProvider, realmProvider, resourceResolverProvider),
        SessionRouterFactory.create(loggedUserProvider, routerProvider, realmProvider),
        LoggedInfoFactory.create(loggedUserProvider, preferencesProvider), resourceResolverProvider).get());
  }

  private void injectMedalsPage(MedalsPage fragment) {
    // Built directly with instances and stored on the page's presenter field.
    fragment.presenter = new MedalsPresenter(contextProvider.get(), fragment, referentialsProvider.get(), loggedUserProvider.get(),
        challengeProfileProvider.get(), navigatorProvider.get());
  }

  private void injectLeaderboardFragment(LeaderboardFragment fragment) {
    // RouterBoundFactory is created here and again for SponsorFragment below, so the two are
    // separate factory objects.
    co.seldarel.squadr.leaderboard.SessionStateMembersInjector.injectPresenter(fragment, RoutePresenterFactory.create(routerProvider,
        realmProvider, loggedUserProvider, referentialsProvider, challengeProfileProvider, resourceResolverProvider, () -> fragment,
        RouterBoundFactory.create(routerProvider, realmProvider), navigatorProvider, analyticsProvider).get());
  }

  private void injectSponsorFragment(SponsorFragment fragment) {
    // Written out in full: the presenters package's SessionPresenterFactory, not the di.session
    // one.
    co.seldarel.squadr.leaderboard.SessionMembersInjector.injectPresenter(fragment,
        co.seldarel.squadr.presenters.SessionPresenterFactory.create(() -> fragment, loggedUserProvider,
            RouterBoundFactory.create(routerProvider, realmProvider), analyticsProvider).get());
  }

  private void injectUserProfileFragment(UserProfileFragment fragment) {
    // Built directly with instances, including Retrofit and the shared RunTrackerState.
    RequestMembersInjector.injectPresenter(fragment, new SquadProfilePresenter(contextProvider.get(), realmProvider.get(),
        runTrackerStateProvider.get(), challengeProfileProvider.get(), resourceResolverProvider.get(), fragment, loggedUserProvider.get(),
        referentialsProvider.get(), navigatorProvider.get(), routerProvider.get(), retrofitProvider.get()));
  }

  private void injectStatsTabsFragment(StatsTabsFragment fragment) {
    // Three field injections with cached instances.
    AuthStateMembersInjector.injectLoggedUserProvider(fragment, loggedUserProvider.get());
    AuthStateMembersInjector.injectManager(fragment, navigatorProvider.get());
    AuthStateMembersInjector.injectChallengeProfile(fragment, challengeProfileProvider.get());
  }

  private void injectStatsProgressionFragment(StatsProgressionFragment fragment) {
    // analyticsProvider.get() is resolved at injection, so the fragment keeps whatever that
    // uncached provider returned then.
    SessionRouterProfileMembersInjector.injectLoggedUserProvider(fragment, loggedUserProvider.get());
    SessionRouterProfileMembersInjector.injectRouter(fragment, routerProvider.get());
    SessionRouterProfileMembersInjector.injectErrorReporter(fragment, analyticsProvider.get());
    SessionRouterProfileMembersInjector.injectRunManager(fragment, resourceResolverProvider.get());
  }

  private void injectRunDetailFragment(RunDetailFragment fragment) {
    // runsProvider supplies the same RunAccessModel to this fragment, RunPointsFragment,
    // StatisticsDetailsFragment and the run detail map tab.
    AuthRouterMembersInjector.injectLoggedUserProvider(fragment, loggedUserProvider.get());
    AuthRouterMembersInjector.injectRouter(fragment, routerProvider.get());
    AuthRouterMembersInjector.injectManager(fragment, navigatorProvider.get());
    AuthRouterMembersInjector.injectService(fragment, runsProvider.get());
    AuthRouterMembersInjector.injectChallengeProfile(fragment, challengeProfileProvider.get());
  }

  private void injectRunPointsFragment(RunPointsFragment fragment) {
    // Three field injections; the analytics value is resolved once here.
    AuthMembersInjector.injectLoggedUserProvider(fragment, loggedUserProvider.get());
    AuthMembersInjector.injectService(fragment, runsProvider.get());
    AuthMembersInjector.injectSession(fragment, analyticsProvider.get());
  }

  private void injectStatisticsDetailsFragment(StatisticsDetailsFragment fragment) {
    // Five field injections, all resolved at injection time.
    SessionRouterMembersInjector.injectLoggedUserProvider(fragment, loggedUserProvider.get());
    SessionRouterMembersInjector.injectRealmProvider(fragment, realmProvider.get());
    SessionRouterMembersInjector.injectProfileAccessModel(fragment, runsProvider.get());
    SessionRouterMembersInjector.injectErrorReporter(fragment, analyticsProvider.get());
    SessionRouterMembersInjector.injectRunManager(fragment, resourceResolverProvider.get());
  }

  /** The run detail's map tab (injection.session), not the run-end one. */
  private void injectRunDetailMapFragment(co.seldarel.squadr.injection.session.RunMapFragment fragment) {
    // Six field injections; the navigator goes where the injector's method is named
    // injectSessionManager.
    SessionProfileMembersInjector.injectLoggedUserProvider(fragment, loggedUserProvider.get());
    SessionProfileMembersInjector.injectSessionManager(fragment, navigatorProvider.get());
    SessionProfileMembersInjector.injectChallengeProfile(fragment, challengeProfileProvider.get());
    SessionProfileMembersInjector.injectProfileAccessModel(fragment, runsProvider.get());
    SessionProfileMembersInjector.injectErrorReporter(fragment, analyticsProvider.get());
    SessionProfileMembersInjector.injectRunManager(fragment, resourceResolverProvider.get());
  }

  private void injectSettingsFragment(SettingsFragment fragment) {
    // The units package's factory, given providers and resolved once.
    co.seldarel.squadr.units.ViewInjector.injectHelper(fragment, co.seldarel.squadr.units.ViewFactory.create(() -> fragment,
        contextProvider, resourceResolverProvider, loggedUserProvider, challengeProfileProvider).get());
  }

  private void injectSettingsAccountFragment(SettingsAccountFragment fragment) {
    // The account package's factory, given providers and resolved once.
    co.seldarel.squadr.settings.account.FragmentInjector.injectPresenter(fragment, co.seldarel.squadr.settings.account.FragmentFactory.create(
        () -> fragment, contextProvider, challengeProfileProvider, resourceResolverProvider, loggedUserProvider, routerProvider,
        navigatorProvider, preferencesProvider, analyticsProvider).get());
  }

  private void injectSettingsEmailFragment(SettingsEmailFragment fragment) {
    // Two steps: first the presenter, built directly with this fragment as its view, then
    // analytics as a second field.
    DialogInjector.injectFirstDependency(fragment, new SettingsEmailPresenter(fragment, contextProvider.get(),
        challengeProfileProvider.get(), resourceResolverProvider.get(), loggedUserProvider.get(), routerProvider.get()));
    DialogInjector.injectSecondDependency(fragment, analyticsProvider.get());
  }

  private void injectSettingsPasswordFragment(SettingsPasswordFragment fragment) {
    // Same two-step pattern: the presenter first, then analytics as a second field.
    co.seldarel.squadr.changepassword.SessionMembersInjector.injectSessionState(fragment, new SettingsPasswordPresenter(fragment,
        contextProvider.get(), challengeProfileProvider.get(), loggedUserProvider.get(), routerProvider.get(), preferencesProvider.get(),
        resourceResolverProvider.get()));
    co.seldarel.squadr.changepassword.SessionMembersInjector.injectChallengeRepository(fragment, analyticsProvider.get());
  }

  private void injectSettingsChallengesFragment(SettingsChallengesFragment fragment) {
    // Written out in full: this ChallengePresenterFactory is presenter.factory's, not the one used
    // for ChatFragment.
    ChallengePresenterMembersInjector.injectChallengePresenter(fragment, co.seldarel.squadr.presenter.factory.ChallengePresenterFactory.create(
        () -> fragment, loggedUserProvider, navigatorProvider, challengeProfileProvider).get());
  }

  private void injectProfileSettingsFragment(ProfileSettingsFragment fragment) {
    // Presenter built directly, with the fragment as its view and the cached ImageManager and
    // referentials; analytics is injected after it.
    co.seldarel.squadr.presenter.factory.injection.ProfileMembersInjector.injectProfileState(fragment,
        new co.seldarel.squadr.presenter.factory.injection.ChallengeProfilePresenter(fragment, contextProvider.get(),
            loggedUserProvider.get(), challengeProfileProvider.get(), resourceResolverProvider.get(), routerProvider.get(),
            imageManagerProvider.get(), referentialsProvider.get(), navigatorProvider.get()));
    co.seldarel.squadr.presenter.factory.injection.ProfileMembersInjector.injectProfileRepository(fragment, analyticsProvider.get());
  }

  private void injectTeamSettingsFragment(TeamSettingsFragment fragment) {
    // Presenter built directly with instances, then analytics as a second field.
    co.seldarel.squadr.presenter.factory.binding.SettingsMembersInjector.injectSettingsState(fragment, new SettingsChallengeTeamPresenter(
        fragment, contextProvider.get(), challengeProfileProvider.get(), loggedUserProvider.get(), routerProvider.get(),
        navigatorProvider.get(), imageManagerProvider.get(), resourceResolverProvider.get()));
    co.seldarel.squadr.presenter.factory.binding.SettingsMembersInjector.injectSettingsRepository(fragment, analyticsProvider.get());
  }

  private void injectPickerSettingsFragment(PickerSettingsFragment fragment) {
    // Three field injections with cached instances.
    PickerSettingsFragment_MembersInjector.injectReferentialService(fragment, referentialsProvider.get());
    PickerSettingsFragment_MembersInjector.injectUserProvider(fragment, loggedUserProvider.get());
    PickerSettingsFragment_MembersInjector.injectChallengeProfile(fragment, challengeProfileProvider.get());
  }

  /**
   * Mutable holder for the component's inputs. application has no default; networkModule defaults
   * to a new NetworkModule. The component keeps this builder reachable through the application
   * lambda, so calling application(...) after build() still changes what the context provider
   * returns, though providers that already cached a result keep it.
   */
  public static final class Builder {
    private GlobalApplication application;
    private NetworkModule networkModule = new NetworkModule();

    public Builder application(GlobalApplication application) {
      this.application = application;
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = networkModule;
      return this;
    }

    /**
     * Only wires providers and bindings; DoubleCheck-wrapped providers create nothing until their
     * first get(), such as the ones inject(GlobalApplication) makes.
     */
    public AppComponentImpl build() {
      return new AppComponentImpl(this);
    }
  }
}
