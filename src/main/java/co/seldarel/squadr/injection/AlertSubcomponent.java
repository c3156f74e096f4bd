/*
 * Declares a Dagger Android injector for BaseActivity, with a nested Builder as its factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.BaseActivity;
import dagger.android.AndroidInjector;

public interface AlertSubcomponent extends AndroidInjector<BaseActivity> {
  interface Builder extends AndroidInjector.Factory<BaseActivity> { }
}
