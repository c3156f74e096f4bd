/*
 * Declares a Dagger Android injector for SquadMembersDialog, with a nested Builder as its factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.boost.SquadMembersDialog;
import dagger.android.AndroidInjector;

public interface TimelineSubcomponent extends AndroidInjector<SquadMembersDialog> {
  interface Builder extends AndroidInjector.Factory<SquadMembersDialog> { }
}
