/*
 * Builds AppPreferences for Dagger from a ResourceProvider and SharedPreferences. It works either
 * through the providers held by an instance or directly through the static newInstance.
 */
package de.dradefen.dalletec.preferences;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import de.fennevik.core.common.resources.ResourceProvider;

import javax.inject.Provider;

public final class AppPreferences_Factory implements Factory<AppPreferences> {
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppPreferences_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.resourceProvider = resourceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Queries both providers on every call, resources first. Whether instances get reused depends on
   * how those providers are bound, not on this factory.
   */
  @Override
  public AppPreferences get() {
    return newInstance(resourceProvider.get(), sharedPreferencesProvider.get());
  }

  public static AppPreferences_Factory create(Provider<ResourceProvider> resourceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppPreferences_Factory(resourceProvider, sharedPreferencesProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the object without going through
   * providers.
   */
  public static AppPreferences newInstance(ResourceProvider resourceProvider,
      SharedPreferences sharedPreferences) {
    return new AppPreferences(resourceProvider, sharedPreferences);
  }
}
