/*
 * Creates the MockInterceptor binding from a MockProvider: get() resolves the provider and passes
 * the result to NetworkModule.provideMockInterceptor. Both OkHttpClient factories in this package
 * take a MockInterceptor provider as a dependency.
 */
package de.dradefen.dalletec.api.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dradefen.dalletec.api.mock.MockInterceptor;
import de.dradefen.dalletec.api.mock.MockProvider;

import javax.inject.Provider;

public final class NetworkModule_ProvideMockInterceptorFactory implements Factory<MockInterceptor> {
  private final NetworkModule module;

  private final Provider<MockProvider> mockProvider;

  public NetworkModule_ProvideMockInterceptorFactory(NetworkModule module,
      Provider<MockProvider> mockProvider) {
    this.module = module;
    this.mockProvider = mockProvider;
  }

  @Override
  public MockInterceptor get() {
    return provideMockInterceptor(module, mockProvider.get());
  }

  public static NetworkModule_ProvideMockInterceptorFactory create(NetworkModule module,
      Provider<MockProvider> mockProvider) {
    return new NetworkModule_ProvideMockInterceptorFactory(module, mockProvider);
  }

  /**
   * Static form for callers that already hold a MockProvider. A null from the module triggers a
   * NullPointerException with the fixed message.
   */
  public static MockInterceptor provideMockInterceptor(NetworkModule instance,
      MockProvider mockProvider) {
    return Preconditions.checkNotNull(instance.provideMockInterceptor(mockProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
