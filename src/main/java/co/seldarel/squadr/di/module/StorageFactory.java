/*
 * Creates the PreferencesHelper from a Context through PreferencesModule.providePreferences; that
 * helper is the input LoggedUserProviderFactory turns into a LoggedUserProvider.
 */
package co.seldarel.squadr.di.module;

import android.content.Context;

import co.seldarel.squadr.util2.PreferencesHelper;

public final class StorageFactory implements dagger.internal.Factory<PreferencesHelper> {
  private final PreferencesModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public StorageFactory(PreferencesModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static StorageFactory create(PreferencesModule module, javax.inject.Provider<Context> contextProvider) {
    return new StorageFactory(module, contextProvider);
  }

  /**
   * The context is resolved afresh on each get(). The module's result is passed through unchanged
   * unless it is null, in which case checkNotNull throws a NullPointerException with the message
   * below.
   */
  public static PreferencesHelper provideStorage(PreferencesModule instance, Context context) {
    PreferencesHelper storage = instance.providePreferences(context);
    dagger.internal.Preconditions.checkNotNull(storage, "Cannot return null from a non-@Nullable @Provides method");
    return storage;
  }

  @Override
  public PreferencesHelper get() {
    return provideStorage(module, contextProvider.get());
  }
}
