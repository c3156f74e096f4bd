/*
 * Builds a SignUpTeamPresenter for Dagger from five providers: context, view, profile, strings and
 * navigator. Each get() reads every provider once and returns a new presenter, and create wraps
 * the constructor.
 */
package co.seldarel.squadr.di.session2;

import android.content.Context;

import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;

public final class SessionPresenterFactory implements dagger.internal.Factory<SignUpTeamPresenter> {

  /**
   * Held as a provider, so the Context is fetched at each get().
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<SignUpTeamFragment> viewProvider;
  private final javax.inject.Provider<ChallengeProfile> profileProvider;
  private final javax.inject.Provider<ResourceResolver> stringsProvider;
  private final javax.inject.Provider<ViewPagerNavigator> managerProvider;

  public SessionPresenterFactory(
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<SignUpTeamFragment> viewProvider,
      javax.inject.Provider<ChallengeProfile> profileProvider, javax.inject.Provider<ResourceResolver> stringsProvider,
      javax.inject.Provider<ViewPagerNavigator> managerProvider) {
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
    this.profileProvider = profileProvider;
    this.stringsProvider = stringsProvider;
    this.managerProvider = managerProvider;
  }

  public static SessionPresenterFactory create(
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<SignUpTeamFragment> viewProvider,
      javax.inject.Provider<ChallengeProfile> profileProvider, javax.inject.Provider<ResourceResolver> stringsProvider,
      javax.inject.Provider<ViewPagerNavigator> managerProvider) {
    return new SessionPresenterFactory(contextProvider, viewProvider, profileProvider, stringsProvider,
        managerProvider);
  }

  @Override
  public SignUpTeamPresenter get() {
    // Values are passed in constructor order, with strings before the navigator.
    return new SignUpTeamPresenter(
        contextProvider.get(),
        viewProvider.get(),
        profileProvider.get(),
        stringsProvider.get(),
        managerProvider.get());
  }

}
