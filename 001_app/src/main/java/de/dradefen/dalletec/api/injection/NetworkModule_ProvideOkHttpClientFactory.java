/*
 * Provides the plain OkHttpClient binding by calling NetworkModule.provideOkHttpClient with a
 * MockInterceptor and a UserAgentInterceptor resolved on each get(). It takes the same two
 * interceptor types as the Apollo client factory, but in the opposite order, mock first, and it
 * calls a different module method.
 */
package de.dradefen.dalletec.api.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dradefen.dalletec.api.graphql.UserAgentInterceptor;
import de.dradefen.dalletec.api.mock.MockInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<MockInterceptor> mockInterceptorProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module,
      Provider<MockInterceptor> mockInterceptorProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    this.module = module;
    this.mockInterceptorProvider = mockInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The mock interceptor provider is queried before the user-agent one; if it throws, the
    // user-agent provider is never called.
    return provideOkHttpClient(module, mockInterceptorProvider.get(), userAgentInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module,
      Provider<MockInterceptor> mockInterceptorProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, mockInterceptorProvider, userAgentInterceptorProvider);
  }

  /**
   * A null result from the module is turned into a NullPointerException, so the client handed out
   * is never null.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule instance,
      MockInterceptor mockInterceptor, UserAgentInterceptor userAgentInterceptor) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(mockInterceptor, userAgentInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
