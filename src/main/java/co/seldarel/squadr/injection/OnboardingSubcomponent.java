/*
 * Declares a Dagger Android injector for RatingDialogFragment, with a nested Builder acting as its
 * injector factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.rating.dialog.RatingDialogFragment;
import dagger.android.AndroidInjector;

public interface OnboardingSubcomponent extends AndroidInjector<RatingDialogFragment> {
  interface Builder extends AndroidInjector.Factory<RatingDialogFragment> { }
}
