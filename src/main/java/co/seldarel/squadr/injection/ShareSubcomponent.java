package co.seldarel.squadr.injection;

import co.seldarel.squadr.todo.TodoFragment;
import dagger.android.AndroidInjector;

public interface ShareSubcomponent extends AndroidInjector<TodoFragment> {
  interface Builder extends AndroidInjector.Factory<TodoFragment> { }
}
