/*
 * Has the same shape as the ARD Retrofit factory but delegates to
 * NetworkModule.provideDasersteRetrofit. Both take a Provider of OkHttpClient and of Moshi, so any
 * difference between the two Retrofit objects comes from the module methods or from the providers
 * passed in.
 */
package de.dradefen.dalletec.api.injection;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideDasersteRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Moshi> moshiProvider;

  public NetworkModule_ProvideDasersteRetrofitFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
  }

  /**
   * Each call resolves the client and Moshi anew from their providers and builds through the
   * module again.
   */
  @Override
  public Retrofit get() {
    return provideDasersteRetrofit(module, clientProvider.get(), moshiProvider.get());
  }

  public static NetworkModule_ProvideDasersteRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider) {
    return new NetworkModule_ProvideDasersteRetrofitFactory(module, clientProvider, moshiProvider);
  }

  /**
   * Rejects a null module result with a NullPointerException.
   */
  public static Retrofit provideDasersteRetrofit(NetworkModule instance, OkHttpClient client,
      Moshi moshi) {
    return Preconditions.checkNotNull(instance.provideDasersteRetrofit(client, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
