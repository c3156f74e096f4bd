/*
 * Puts a RunSharePresenter into a PhotoFragment's presenter field, overwriting any earlier value.
 */
package co.seldarel.squadr.photo;

import co.seldarel.squadr.presenters.RunSharePresenter;
import dagger.MembersInjector;

public final class RoutesMembersInjector {
  public static void injectPresenter(PhotoFragment instance, RunSharePresenter presenter) {
    instance.presenter = presenter;
  }
}
