/*
 * Provides an OkHttpClient by feeding a UserAgentInterceptor and a MockInterceptor to
 * NetworkModule.provideApolloOkHttpClient. Each get() resolves both interceptor providers, user
 * agent first, then calls the module and rejects a null client.
 */
package de.dradefen.dalletec.api.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dradefen.dalletec.api.graphql.UserAgentInterceptor;
import de.dradefen.dalletec.api.mock.MockInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideApolloOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  private final Provider<MockInterceptor> mockInterceptorProvider;

  public NetworkModule_ProvideApolloOkHttpClientFactory(NetworkModule module,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<MockInterceptor> mockInterceptorProvider) {
    this.module = module;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.mockInterceptorProvider = mockInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both dependencies are resolved before the module method runs. If either provider throws, the
    // module is never called and no client is built.
    return provideApolloOkHttpClient(module, userAgentInterceptorProvider.get(), mockInterceptorProvider.get());
  }

  public static NetworkModule_ProvideApolloOkHttpClientFactory create(NetworkModule module,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<MockInterceptor> mockInterceptorProvider) {
    return new NetworkModule_ProvideApolloOkHttpClientFactory(module, userAgentInterceptorProvider, mockInterceptorProvider);
  }

  /**
   * The parameter order here is user agent, then mock. That is the reverse of the plain
   * OkHttpClient factory, and it follows this module method's own signature.
   */
  public static OkHttpClient provideApolloOkHttpClient(NetworkModule instance,
      UserAgentInterceptor userAgentInterceptor, MockInterceptor mockInterceptor) {
    return Preconditions.checkNotNull(instance.provideApolloOkHttpClient(userAgentInterceptor, mockInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
