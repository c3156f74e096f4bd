/*
 * Injects an ActivityView by passing it an ActivityPresenterImpl taken from the stored provider.
 */
package co.seldarel.squadr.views.activity;

import co.seldarel.squadr.presenters.ActivityPresenterImpl;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ActivityViewInjector implements MembersInjector<ActivityView> {
  private final Provider<ActivityPresenterImpl> presenterProvider;

  public ActivityViewInjector(Provider<ActivityPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ActivityView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Goes through setPresenter rather than a direct field write, so any logic ActivityView puts in
   * that setter runs during injection.
   */
  public static void injectPresenter(ActivityView instance, ActivityPresenterImpl presenter) {
    instance.setPresenter(presenter);
  }
}
