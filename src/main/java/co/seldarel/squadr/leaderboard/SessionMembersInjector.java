/*
 * Assigns a SponsorRankingsPresenter to a SponsorFragment's presenter field, replacing whatever
 * value it held before.
 */
package co.seldarel.squadr.leaderboard;

import co.seldarel.squadr.presenters.SponsorRankingsPresenter;
import dagger.MembersInjector;

public final class SessionMembersInjector {
  public static void injectPresenter(SponsorFragment instance, SponsorRankingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
