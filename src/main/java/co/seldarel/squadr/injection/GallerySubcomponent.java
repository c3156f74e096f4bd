/*
 * Declares a Dagger Android injector for CastSpellDialogFragment, with a nested Builder acting as
 * its injector factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.boost.view.CastSpellDialogFragment;
import dagger.android.AndroidInjector;

public interface GallerySubcomponent extends AndroidInjector<CastSpellDialogFragment> {
  interface Builder extends AndroidInjector.Factory<CastSpellDialogFragment> { }
}
