/*
 * Declares a Dagger Android injector for PhotoFragment, with a nested Builder as factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.photo.PhotoFragment;
import dagger.android.AndroidInjector;

public interface ListSubcomponent extends AndroidInjector<PhotoFragment> {
  interface Builder extends AndroidInjector.Factory<PhotoFragment> { }
}
