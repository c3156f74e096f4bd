/*
 * Gives a RunFragment its RunPresenter2 by passing it to setViewModel, not by writing a field.
 */
package co.seldarel.squadr.location;

import co.seldarel.squadr.presenters.RunPresenter2;
import dagger.MembersInjector;

public final class LinkMembersInjector {
  public static void injectView(RunFragment instance, RunPresenter2 viewModel) {
    instance.setViewModel(viewModel);
  }
}
