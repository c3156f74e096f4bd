package co.seldarel.squadr.di.component;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import co.seldarel.squadr.ChallengeEndActivity;
import co.seldarel.squadr.GlobalApplication;
import co.seldarel.squadr.LoginActivity;
import co.seldarel.squadr.RunActivity;
import co.seldarel.squadr.Splashscreen;
import co.seldarel.squadr.accessmodels.AirQualityFetcher;
import co.seldarel.squadr.accessmodels.AirQualityFetcherFactory;
import co.seldarel.squadr.accessmodels.ReferentialsAccessModel;
import co.seldarel.squadr.accessmodels.RouterSessionStateFactory;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.WeatherFetcher;
import co.seldarel.squadr.accessmodels.WeatherFetcherFactory;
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
import co.seldarel.squadr.util2.AnalyticsHelper;
import co.seldarel.squadr.util2.DefaultInstanceFactory;
import co.seldarel.squadr.util2.PreferencesHelper;
import co.seldarel.squadr.util2.RealmSessionManager;
import co.seldarel.squadr.util2.SessionStoreFactory;
import dagger.android.AndroidInjector;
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
  private final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories = new HashMap<>();

  private final Provider<Context> contextProvider;
  private final Provider<PreferencesHelper> preferencesProvider;
  private final Provider<LoggedUserProvider> loggedUserProvider;
  private final Provider<ChallengeProfile> challengeProfileProvider;
  private final Provider<ResourceResolver> resourceResolverProvider;
  private final Provider<SRRouter> routerProvider;
  private final Provider<AnalyticsHelper> analyticsProvider;
  private final Provider<RealmSessionManager> realmProvider = DefaultInstanceFactory.getInstance();
  private final Provider<ReferentialsAccessModel> referentialsProvider;
  private final Provider<ViewPagerNavigator> navigatorProvider;
  private final Provider<WeatherFetcher> weatherFetcherProvider;
  private final Provider<AirQualityFetcher> airQualityFetcherProvider;
  private final LoginPresenterModule loginPresenterModule = new LoginPresenterModule();

  private AppComponentImpl(Builder builder) {
    Provider<GlobalApplication> applicationProvider = () -> builder.application;
    contextProvider = ApplicationContextFactory.create(new ContextModule(), applicationProvider);
    preferencesProvider = DoubleCheck.provider(StorageFactory.create(new PreferencesModule(), contextProvider));
    loggedUserProvider = DoubleCheck.provider(LoggedUserProviderFactory.create(new SessionModule(), preferencesProvider));
    challengeProfileProvider = DoubleCheck.provider(ChallengeProfile_Factory.create());
    resourceResolverProvider = DoubleCheck.provider(
        ChallengeManagerFactory.create(contextProvider, loggedUserProvider, challengeProfileProvider));
    NetworkModule networkModule = builder.networkModule;
    routerProvider = DoubleCheck.provider(SRRouterFactory.create(networkModule,
        DoubleCheck.provider(RetrofitFactory.create(networkModule,
            DoubleCheck.provider(ApiClientFactory.create(networkModule,
                DoubleCheck.provider(HttpClientFactory.create(networkModule, contextProvider)), loggedUserProvider))))));
    analyticsProvider = SessionStoreFactory.create(contextProvider);
    referentialsProvider = DoubleCheck.provider(RouterSessionStateFactory.create(loggedUserProvider, routerProvider, realmProvider));
    navigatorProvider = DoubleCheck.provider(ContextManagerFactory.create(contextProvider, resourceResolverProvider));
    weatherFetcherProvider = WeatherFetcherFactory.create(realmProvider, preferencesProvider);
    airQualityFetcherProvider = AirQualityFetcherFactory.create(realmProvider, preferencesProvider);

    bind(Splashscreen.class, (SplashscreenSubcomponent.Builder) a -> (SplashscreenSubcomponent) this::injectSplashscreen);
    bind(LoginActivity.class, (LoginActivitySubcomponent.Builder) a -> (LoginActivitySubcomponent) this::injectLoginActivity);
    bind(ChallengeEndActivity.class,
        (ChallengeEndActivitySubcomponent.Builder) a -> (ChallengeEndActivitySubcomponent) this::injectChallengeEndActivity);
    bind(OnboardingFragment.class, (MessageSubcomponent.Builder) f -> (MessageSubcomponent) this::injectOnboardingFragment);
    bind(OnboardingPageFragment.class, (GroupSubcomponent.Builder) f -> (GroupSubcomponent) this::injectOnboardingPageFragment);
    bind(co.seldarel.squadr.onboarding2.OnboardingFragment.class,
        (SettingsSubcomponent.Builder) f -> (SettingsSubcomponent) this::injectWelcomeFragment);
    bind(LoginScreenFragment.class, (SearchSubcomponent.Builder) f -> (SearchSubcomponent) this::injectLoginScreenFragment);
    bind(LoginAccountFragment.class, (FeedSubcomponent.Builder) f -> (FeedSubcomponent) this::injectLoginAccountFragment);
    bind(TeamFragment.class, (ContactSubcomponent.Builder) f -> (ContactSubcomponent) this::injectTeamFragment);
    bind(PointsFragment.class, (TrophySubcomponent.Builder) f -> (TrophySubcomponent) this::injectPointsFragment);
    bind(RunActivity.class, (RunActivitySubcomponent.Builder) a -> (RunActivitySubcomponent) this::injectRunActivity);
    bind(LocationService.class, (LocationServiceSubcomponent.Builder) s -> (LocationServiceSubcomponent) this::injectLocationService);
    bind(RunFragment.class, (MapSubcomponent.Builder) f -> (MapSubcomponent) this::injectRunFragment);
    bind(WeatherFragment.class, (ThemeSubcomponent.Builder) f -> (ThemeSubcomponent) this::injectWeatherFragment);
    bind(RunEndView.class, (EventSubcomponent.Builder) f -> (EventSubcomponent) this::injectRunEndView);
    bind(RunMapFragment.class, (PollSubcomponent.Builder) f -> (PollSubcomponent) this::injectRunEndMapFragment);
  }

  public static Builder builder() {
    return new Builder();
  }

  private <T> void bind(Class<T> type, AndroidInjector.Factory<T> factory) {
    injectorFactories.put(type, () -> factory);
  }

  private <T> DispatchingAndroidInjector<T> dispatchingInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap());
  }

  public void inject(GlobalApplication application) {
    application.activityDispatchingAndroidInjector = this.<Activity>dispatchingInjector();
    application.serviceDispatchingAndroidInjector = this.<Service>dispatchingInjector();
    application.challengeProfile = challengeProfileProvider.get();
    application.resourceManager = resourceResolverProvider.get();
  }

  /** What DaggerAppCompatActivity_MembersInjector sets: the injector of the activity's fragments. */
  private void injectDaggerActivity(DaggerAppCompatActivity activity) {
    activity.supportFragmentInjector = this.<Fragment>dispatchingInjector();
  }

  /** The login flow's SessionInitializer, bound to the LoginActivity it runs in. */
  private SessionInitializer sessionInitializer(LoginActivity activity) {
    return PresenterFactory.create(loginPresenterModule, () -> activity, loggedUserProvider, routerProvider,
        preferencesProvider, challengeProfileProvider, resourceResolverProvider).get();
  }

  private void injectSplashscreen(Splashscreen activity) {
    injectDaggerActivity(activity);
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
    activity.authInitializer = sessionInitializer(activity);
  }

  private void injectChallengeEndActivity(ChallengeEndActivity activity) {
    injectDaggerActivity(activity);
    activity.loggedUserProvider = loggedUserProvider.get();
    activity.challengeProfile = challengeProfileProvider.get();
    activity.resourceManager = resourceResolverProvider.get();
  }

  private void injectOnboardingFragment(OnboardingFragment fragment) {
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
    fragment.authInitializer = sessionInitializer((LoginActivity) fragment.requireActivity());
    fragment.resourceManager = resourceResolverProvider.get();
  }

  private void injectLoginAccountFragment(LoginAccountFragment fragment) {
    fragment.presenter = new LoginAccountPresenter(contextProvider.get(), fragment, challengeProfileProvider.get(),
        loggedUserProvider.get(), routerProvider.get(), preferencesProvider.get(),
        sessionInitializer((LoginActivity) fragment.requireActivity()), analyticsProvider.get(),
        resourceResolverProvider.get());
  }

  private void injectTeamFragment(TeamFragment fragment) {
    fragment.presenter = ControllerFactory.create(() -> fragment, contextProvider, loggedUserProvider, challengeProfileProvider,
        resourceResolverProvider, realmProvider, routerProvider, referentialsProvider, navigatorProvider, analyticsProvider).get();
  }

  private void injectPointsFragment(PointsFragment fragment) {
    fragment.loggedUserProvider = loggedUserProvider.get();
  }

  private void injectRunActivity(RunActivity activity) {
    injectDaggerActivity(activity);
    activity.presenter = RunPresenterFactory.create(challengeProfileProvider, resourceResolverProvider, contextProvider, () -> activity,
        preferencesProvider, weatherFetcherProvider, airQualityFetcherProvider, analyticsProvider).get();
  }

  private void injectLocationService(LocationService service) {
    LocationServiceMembersInjector.injectLoggedUserProvider(service, loggedUserProvider.get());
    LocationServiceMembersInjector.injectRouter(service, routerProvider.get());
    LocationServiceMembersInjector.injectRealmProvider(service, realmProvider.get());
    LocationServiceMembersInjector.injectLocationProvider(service, preferencesProvider.get());
    LocationServiceMembersInjector.injectRunManager(service, resourceResolverProvider.get());
  }

  private void injectRunFragment(RunFragment fragment) {
    LinkMembersInjector.injectView(fragment, ReportPresenterFactory.create(challengeProfileProvider, resourceResolverProvider,
        contextProvider, () -> fragment, loggedUserProvider, realmProvider, preferencesProvider, navigatorProvider,
        weatherFetcherProvider, airQualityFetcherProvider, analyticsProvider).get());
  }

  private void injectWeatherFragment(WeatherFragment fragment) {
    fragment.presenter = HostFactory.create(contextProvider, () -> fragment, resourceResolverProvider, challengeProfileProvider,
        weatherFetcherProvider, airQualityFetcherProvider).get();
  }

  private void injectRunEndView(RunEndView fragment) {
    SettingsRouterMembersInjector.injectLoggedUserProvider(fragment, loggedUserProvider.get());
    SettingsRouterMembersInjector.injectRouter(fragment, routerProvider.get());
    SettingsRouterMembersInjector.injectService(fragment, realmProvider.get());
    SettingsRouterMembersInjector.injectManager(fragment, navigatorProvider.get());
    SettingsRouterMembersInjector.injectChallengeProfile(fragment, challengeProfileProvider.get());
  }

  private void injectRunEndMapFragment(RunMapFragment fragment) {
    SettingsMembersInjector.injectLoggedUserProvider(fragment, loggedUserProvider.get());
    SettingsMembersInjector.injectService(fragment, realmProvider.get());
    SettingsMembersInjector.injectManager(fragment, navigatorProvider.get());
    SettingsMembersInjector.injectChallengeProfile(fragment, challengeProfileProvider.get());
    SettingsMembersInjector.injectHandler(fragment, resourceResolverProvider.get());
  }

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

    public AppComponentImpl build() {
      return new AppComponentImpl(this);
    }
  }
}
