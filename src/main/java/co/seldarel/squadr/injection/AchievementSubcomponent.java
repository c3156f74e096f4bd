/*
 * Declares a Dagger Android injector for MedalsPage, with a nested Builder as its factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.team.MedalsPage;
import dagger.android.AndroidInjector;

public interface AchievementSubcomponent extends AndroidInjector<MedalsPage> {
  interface Builder extends AndroidInjector.Factory<MedalsPage> { }
}
