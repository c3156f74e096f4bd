/*
 * Declares a Dagger Android injector for QuizRunnerFragment, with a nested Builder as its factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.quizrunner.QuizRunnerFragment;
import dagger.android.AndroidInjector;

public interface FilterSubcomponent extends AndroidInjector<QuizRunnerFragment> {
  interface Builder extends AndroidInjector.Factory<QuizRunnerFragment> { }
}
