/*
 * Supplies SponsorRankingsPresenter instances through a dagger.internal.Factory backed by four
 * providers. get() resolves a SponsorFragment, a LoggedUserProvider, a SponsorRankingsRepository
 * and an AnalyticsHelper, then builds a new presenter from them on every call.
 */
package co.seldarel.squadr.presenters;

import co.seldarel.squadr.accessmodels.SponsorRankingsRepository;
import co.seldarel.squadr.leaderboard.SponsorFragment;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.AnalyticsHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionPresenterFactory
    implements Factory<co.seldarel.squadr.presenters.SponsorRankingsPresenter> {
  private final Provider<SponsorFragment> locationProvider;

  private final Provider<LoggedUserProvider> userProvider;

  private final Provider<SponsorRankingsRepository> settings;

  private final Provider<AnalyticsHelper> sessionService;

  /**
   * Stores the providers without calling them. Nothing is resolved until get().
   */
  public SessionPresenterFactory(Provider<SponsorFragment> locationProvider,
      Provider<LoggedUserProvider> userProvider, Provider<SponsorRankingsRepository> settings,
      Provider<AnalyticsHelper> sessionService) {
    this.locationProvider = locationProvider;
    this.userProvider = userProvider;
    this.settings = settings;
    this.sessionService = sessionService;
  }

  /**
   * Same four parameters as the constructor, forwarded in the same order.
   */
  public static co.seldarel.squadr.presenters.SessionPresenterFactory create(
      Provider<SponsorFragment> locationProvider, Provider<LoggedUserProvider> userProvider,
      Provider<SponsorRankingsRepository> settings, Provider<AnalyticsHelper> sessionService) {
    return new co.seldarel.squadr.presenters.SessionPresenterFactory(locationProvider, userProvider, settings, sessionService);
  }

  /**
   * Calls locationProvider, userProvider, settings and sessionService in that order. If one
   * throws, the rest are not called and no presenter is built.
   */
  @Override
  public co.seldarel.squadr.presenters.SponsorRankingsPresenter get() {
    return new co.seldarel.squadr.presenters.SponsorRankingsPresenter(locationProvider.get(), userProvider.get(), settings.get(), sessionService.get());
  }
}
