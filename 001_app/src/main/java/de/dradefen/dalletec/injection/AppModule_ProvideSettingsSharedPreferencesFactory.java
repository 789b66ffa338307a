/*
 * Exposes the module's settings SharedPreferences as the SharedPreferences binding. The
 * AppPreferences, EventTracker and VideoTracker factories in this package all consume that
 * binding.
 */
package de.dradefen.dalletec.injection;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSettingsSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  public AppModule_ProvideSettingsSharedPreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideSettingsSharedPreferences(module);
  }

  public static AppModule_ProvideSettingsSharedPreferencesFactory create(AppModule module) {
    return new AppModule_ProvideSettingsSharedPreferencesFactory(module);
  }

  /**
   * Takes no inputs besides the module. A null SharedPreferences makes checkNotNull throw
   * NullPointerException with the message below rather than return.
   */
  public static SharedPreferences provideSettingsSharedPreferences(AppModule module) {
    return Preconditions.checkNotNull(
        module.provideSettingsSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
