/*
 * Dagger factory that produces GoogleFitTracker objects from five providers: Context,
 * LoggedUserProvider, PreferencesHelper, SRRouter and RunTrackerState. Construction only stores
 * the providers; nothing is resolved until get is called.
 */
package co.seldarel.squadr.trackers;

import android.content.Context;

import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackerSyncFactory implements Factory<GoogleFitTracker> {
  private final Provider<Context> context;
  private final Provider<LoggedUserProvider> userProvider;
  private final Provider<PreferencesHelper> session;

  private final Provider<SRRouter> router;
  private final Provider<RunTrackerState> trackerState;

  public TrackerSyncFactory(
      Provider<Context> context, Provider<LoggedUserProvider> userProvider,
      Provider<PreferencesHelper> session, Provider<SRRouter> router,
      Provider<RunTrackerState> trackerState) {
    this.context = context;
    this.userProvider = userProvider;
    this.session = session;
    this.router = router;
    this.trackerState = trackerState;
  }

  public static TrackerSyncFactory create(
      Provider<Context> context, Provider<LoggedUserProvider> userProvider,
      Provider<PreferencesHelper> session, Provider<SRRouter> router,
      Provider<RunTrackerState> trackerState) {
    return new TrackerSyncFactory(context, userProvider, session, router, trackerState);
  }

  @Override
  public GoogleFitTracker get() {
    // Each call resolves all five providers again and passes them in constructor order. Whether
    // two trackers share a RunTrackerState depends on that binding's scope.
    return new GoogleFitTracker(context.get(), userProvider.get(), session.get(), router.get(),
      this.trackerState.get());
  }
}
