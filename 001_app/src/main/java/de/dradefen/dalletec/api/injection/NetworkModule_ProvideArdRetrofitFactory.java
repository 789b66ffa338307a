/*
 * Produces a Retrofit by resolving an OkHttpClient and a Moshi on each get() and handing both to
 * NetworkModule.provideArdRetrofit.
 */
package de.dradefen.dalletec.api.injection;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideArdRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Moshi> moshiProvider;

  public NetworkModule_ProvideArdRetrofitFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
  }

  /**
   * The client is resolved before Moshi, matching the argument order of the static method. A
   * failure in either provider stops the call before the module runs.
   */
  @Override
  public Retrofit get() {
    return provideArdRetrofit(module, clientProvider.get(), moshiProvider.get());
  }

  public static NetworkModule_ProvideArdRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider) {
    return new NetworkModule_ProvideArdRetrofitFactory(module, clientProvider, moshiProvider);
  }

  /**
   * A null return from the module becomes a NullPointerException carrying the fixed message rather
   * than a null Retrofit.
   */
  public static Retrofit provideArdRetrofit(NetworkModule instance, OkHttpClient client,
      Moshi moshi) {
    return Preconditions.checkNotNull(instance.provideArdRetrofit(client, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
