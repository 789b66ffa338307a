/*
 * Makes the module's ResourceProvider available for injection. Other bindings in this package,
 * such as AppPreferences, take it as an input.
 */
package de.dradefen.dalletec.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.fennevik.core.common.resources.ResourceProvider;

public final class AppModule_ProvideResourceProviderFactory implements Factory<ResourceProvider> {
  private final AppModule module;

  public AppModule_ProvideResourceProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ResourceProvider get() {
    return provideResourceProvider(module);
  }

  public static AppModule_ProvideResourceProviderFactory create(AppModule module) {
    return new AppModule_ProvideResourceProviderFactory(module);
  }

  /**
   * Calls the module with no further arguments. checkNotNull turns a null ResourceProvider into a
   * NullPointerException with the message below.
   */
  public static ResourceProvider provideResourceProvider(AppModule module) {
    return Preconditions.checkNotNull(
        module.provideResourceProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
