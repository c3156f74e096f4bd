/*
 * Dagger factory that holds seven providers and builds a new TrackerImporter on each get. No
 * dependency is resolved when the factory is constructed; each provider is asked for its value
 * only inside get. The static create method builds the same factory from the same providers. Apart
 * from the ChallengeProfile, which TrackerImporter receives in addition, this is the dependency
 * set initialize takes.
 */
package co.seldarel.squadr.trackers;

import co.seldarel.squadr.accessmodels.RunAccessModel;
import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.util2.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TrackerFactory implements Factory<TrackerImporter> {
  private final Provider<LoggedUserProvider> userProvider;
  private final Provider<Retrofit> retrofit;
  private final Provider<PreferencesHelper> session;
  private final Provider<RunAccessModel> accessModel;
  private final Provider<RunTrackerState> trackerState;
  private final Provider<ChallengeProfile> challengeProfile;
  private final Provider<ResourceResolver> manager;

  public TrackerFactory(
      Provider<LoggedUserProvider> userProvider, Provider<Retrofit> retrofit,
      Provider<PreferencesHelper> session, Provider<RunAccessModel> accessModel,
      Provider<RunTrackerState> trackerState, Provider<ChallengeProfile> challengeProfile,
      Provider<ResourceResolver> manager) {
    this.userProvider = userProvider;
    this.retrofit = retrofit;
    this.session = session;
    this.accessModel = accessModel;
    this.trackerState = trackerState;
    this.challengeProfile = challengeProfile;
    this.manager = manager;
  }

  public static TrackerFactory create(
      Provider<LoggedUserProvider> userProvider,
      Provider<Retrofit> retrofit, Provider<PreferencesHelper> session,
      Provider<RunAccessModel> accessModel, Provider<RunTrackerState> trackerState,
      Provider<ChallengeProfile> challengeProfile, Provider<ResourceResolver> manager) {
    return new TrackerFactory(userProvider, retrofit, session, accessModel, trackerState,
        challengeProfile, manager);
  }

  @Override
  public TrackerImporter get() {
    // Each provider is called once per get, in TrackerImporter's constructor order. Whether the
    // values are new or shared objects depends on how their bindings are scoped, not on this
    // factory.
    return new TrackerImporter(userProvider.get(), retrofit.get(), session.get(), accessModel.get(),
        trackerState.get(), challengeProfile.get(), manager.get());
  }
}
