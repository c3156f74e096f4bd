package co.seldarel.squadr.di.module;

import android.content.Context;

import co.seldarel.squadr.GlobalApplication;

/**
 * The application is the app-wide Context (ApplicationContextFactory).
 */
public class ContextModule {
  public Context provideContext(GlobalApplication application) {
    return application;
  }
}
