package co.seldarel.squadr.di.module;

import co.seldarel.squadr.managers.ImageChooser;
import dagger.android.AndroidInjector;

/**
 * This is the subcomponent for the ImageChooser.
 */
public interface ImageChooserSubcomponent extends AndroidInjector<ImageChooser> {
    /**
     * Creates the injector for one ImageChooser; all behaviour comes from AndroidInjector.Factory.
     */
    interface Builder extends AndroidInjector.Factory<ImageChooser> {}

}
