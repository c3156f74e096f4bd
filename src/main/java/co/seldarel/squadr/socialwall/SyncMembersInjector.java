/*
 * Assigns a SocialWallPresenter to a SocialWallFragment's presenter field, replacing any presenter
 * set earlier.
 */
package co.seldarel.squadr.socialwall;

import co.seldarel.squadr.presenters.SocialWallPresenter;
import dagger.MembersInjector;

public final class SyncMembersInjector {
  public static void injectPresenter(SocialWallFragment instance, SocialWallPresenter presenter) {
    instance.presenter = presenter;
  }
}
