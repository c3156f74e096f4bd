/*
 * Declares a Dagger Android injector for ChartFragment, with a nested Builder acting as its
 * injector factory.
 */
package co.seldarel.squadr.di.module.login;

import co.seldarel.squadr.chart.ChartFragment;
import dagger.android.AndroidInjector;

public interface LoginSubcomponent extends AndroidInjector<ChartFragment> {
  interface Builder extends AndroidInjector.Factory<ChartFragment> { }
}
