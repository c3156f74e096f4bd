/*
 * Declares a Dagger Android injector for SocialWallFragment, with a nested Builder as its factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.socialwall.SocialWallFragment;
import dagger.android.AndroidInjector;

public interface ChatSubcomponent extends AndroidInjector<SocialWallFragment> {
  interface Builder extends AndroidInjector.Factory<SocialWallFragment> { }
}
