/*
 * Builds the ApolloClient binding by resolving an OkHttpClient through okHttpClientProvider and
 * handing it to NetworkModule.provideApolloClient on every get() call.
 */
package de.dradefen.dalletec.api.injection;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideApolloClientFactory implements Factory<ApolloClient> {
  private final NetworkModule module;

  /**
   * Which OkHttpClient arrives here is fixed by whoever passes this provider to the constructor or
   * create; this class only forwards it.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideApolloClientFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApolloClient get() {
    return provideApolloClient(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideApolloClientFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideApolloClientFactory(module, okHttpClientProvider);
  }

  /**
   * Throws NullPointerException with the fixed message when the module returns null, so the
   * ApolloClient handed out is never null.
   */
  public static ApolloClient provideApolloClient(NetworkModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideApolloClient(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
