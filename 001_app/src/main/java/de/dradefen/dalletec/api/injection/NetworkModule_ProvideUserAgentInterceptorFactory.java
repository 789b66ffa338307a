/*
 * Supplies UserAgentInterceptor by calling NetworkModule.provideUserAgentInterceptor, which needs
 * no dependencies; get() calls it again each time.
 */
package de.dradefen.dalletec.api.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dradefen.dalletec.api.graphql.UserAgentInterceptor;

public final class NetworkModule_ProvideUserAgentInterceptorFactory implements Factory<UserAgentInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideUserAgentInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public UserAgentInterceptor get() {
    return provideUserAgentInterceptor(module);
  }

  public static NetworkModule_ProvideUserAgentInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideUserAgentInterceptorFactory(module);
  }

  /**
   * Static form for callers holding a NetworkModule directly. A null result ends in a
   * NullPointerException with the fixed message instead of being returned.
   */
  public static UserAgentInterceptor provideUserAgentInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideUserAgentInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
