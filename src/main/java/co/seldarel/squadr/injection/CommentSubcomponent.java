/*
 * Declares a Dagger Android injector for ChatFragment, with a nested Builder as factory.
 */
package co.seldarel.squadr.injection;

import co.seldarel.squadr.chat.ChatFragment;
import dagger.android.AndroidInjector;

public interface CommentSubcomponent extends AndroidInjector<ChatFragment> {
  interface Builder extends AndroidInjector.Factory<ChatFragment> { }
}
