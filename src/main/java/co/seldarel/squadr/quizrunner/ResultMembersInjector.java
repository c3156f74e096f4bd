/*
 * Assigns a QuizPresenter to a QuizRunnerFragment's presenter field through a single direct
 * assignment.
 */
package co.seldarel.squadr.quizrunner;

import co.seldarel.squadr.injection.presenters.QuizPresenter;
import dagger.MembersInjector;

public final class ResultMembersInjector {
  public static void injectPresenter(QuizRunnerFragment instance, QuizPresenter presenter) {
    instance.presenter = presenter;
  }
}
