/*
 * Hands a ChallengeProfilePresenter to a ChatFragment through its setPresenter method rather than
 * by writing a field.
 */
package co.seldarel.squadr.chat;

import co.seldarel.squadr.presenters.ChallengeProfilePresenter;
import dagger.MembersInjector;

public final class CallbackMembersInjector {
  public static void injectCallback(ChatFragment instance, ChallengeProfilePresenter callback) {
    instance.setPresenter(callback);
  }
}
