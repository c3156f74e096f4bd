package co.seldarel.squadr.di.session2;

import android.content.Context;

import co.seldarel.squadr.managers.ResourceResolver;
import co.seldarel.squadr.managers.ViewPagerNavigator;
import co.seldarel.squadr.models.ChallengeProfile;

/**
 * Each get builds a new SignUpTeamPresenter from five providers; nothing is cached.
 */
public final class SessionPresenterFactory implements c.c.c_2<SignUpTeamPresenter> {

  private final f.a.a_2<Context> contextProvider;

  private final f.a.a_2<SignUpTeamFragment> viewProvider;
  private final f.a.a_2<ChallengeProfile> profileProvider;
  private final f.a.a_2<ResourceResolver> stringsProvider;
  private final f.a.a_2<ViewPagerNavigator> managerProvider;

  public SessionPresenterFactory(
      f.a.a_2<Context> contextProvider, f.a.a_2<SignUpTeamFragment> viewProvider,
      f.a.a_2<ChallengeProfile> profileProvider, f.a.a_2<ResourceResolver> stringsProvider,
      f.a.a_2<ViewPagerNavigator> managerProvider) {
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
    this.profileProvider = profileProvider;
    this.stringsProvider = stringsProvider;
    this.managerProvider = managerProvider;
  }

  public static SessionPresenterFactory create(
      f.a.a_2<Context> contextProvider, f.a.a_2<SignUpTeamFragment> viewProvider,
      f.a.a_2<ChallengeProfile> profileProvider, f.a.a_2<ResourceResolver> stringsProvider,
      f.a.a_2<ViewPagerNavigator> managerProvider) {
    return new SessionPresenterFactory(contextProvider, viewProvider, profileProvider, stringsProvider,
        managerProvider);
  }

  @Override
  public SignUpTeamPresenter get() {
    // The strings provider comes before the navigator here, matching this factory's parameter
    // order. It must also match the SignUpTeamPresenter constructor.
    return new SignUpTeamPresenter(
        contextProvider.get(),
        viewProvider.get(),
        profileProvider.get(),
        stringsProvider.get(),
        managerProvider.get());
  }

}
