/*
 * Declares a Dagger Android injector for SponsorFragment, with a nested Builder as its factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.leaderboard.SponsorFragment;
import dagger.android.AndroidInjector;

public interface TutorialSubcomponent extends AndroidInjector<SponsorFragment> {
  interface Builder extends AndroidInjector.Factory<SponsorFragment> { }
}
