/*
 * Supplies DasersteService instances by resolving a Retrofit from retrofitProvider on each get()
 * and passing it to ApiModule.provideDasersteService, whose result must not be null.
 */
package de.dradefen.dalletec.api.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dradefen.dalletec.api.services.daserste.DasersteService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideDasersteServiceFactory implements Factory<DasersteService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideDasersteServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Nothing is cached here: each call asks retrofitProvider again and calls the module again.
   * Whether the same object comes back depends on the provider and the module.
   */
  @Override
  public DasersteService get() {
    return provideDasersteService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideDasersteServiceFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideDasersteServiceFactory(module, retrofitProvider);
  }

  public static DasersteService provideDasersteService(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideDasersteService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
