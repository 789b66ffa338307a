/*
 * Builds AppPreferences for injection by fetching a ResourceProvider and SharedPreferences from
 * their providers and handing both to the module's provideAppPreferences.
 */
package de.dradefen.dalletec.injection;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.fennevik.core.common.resources.ResourceProvider;
import de.dradefen.dalletec.preferences.AppPreferences;

import javax.inject.Provider;

public final class AppModule_ProvideAppPreferencesFactory implements Factory<AppPreferences> {
  private final AppModule module;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvideAppPreferencesFactory(
      AppModule module,
      Provider<ResourceProvider> resourceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.resourceProvider = resourceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AppPreferences get() {
    // Both dependencies are resolved again on every get() call, the resource provider first and
    // then the shared preferences. They reach the module as positional arguments in that order.
    return provideAppPreferences(module, resourceProvider.get(), sharedPreferencesProvider.get());
  }

  public static AppModule_ProvideAppPreferencesFactory create(
      AppModule module,
      Provider<ResourceProvider> resourceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvideAppPreferencesFactory(
        module, resourceProvider, sharedPreferencesProvider);
  }

  /**
   * Callers that already hold both dependencies can use this without a factory instance. A null
   * result from the module fails fast with NullPointerException instead of reaching the injection
   * target.
   */
  public static AppPreferences provideAppPreferences(
      AppModule module, ResourceProvider resourceProvider, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        module.provideAppPreferences(resourceProvider, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
