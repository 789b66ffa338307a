/*
 * Supplies MockProvider from NetworkModule.provideMockProvider. That method takes no dependencies,
 * so get() needs only the module instance and calls it again each time.
 */
package de.dradefen.dalletec.api.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dradefen.dalletec.api.mock.MockProvider;

public final class NetworkModule_ProvideMockProviderFactory implements Factory<MockProvider> {
  private final NetworkModule module;

  public NetworkModule_ProvideMockProviderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public MockProvider get() {
    return provideMockProvider(module);
  }

  public static NetworkModule_ProvideMockProviderFactory create(NetworkModule module) {
    return new NetworkModule_ProvideMockProviderFactory(module);
  }

  /**
   * Throws NullPointerException with the fixed message if the module returns null.
   */
  public static MockProvider provideMockProvider(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideMockProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
