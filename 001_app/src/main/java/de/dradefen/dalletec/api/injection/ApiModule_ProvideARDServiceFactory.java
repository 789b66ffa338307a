/*
 * Supplies ARDService instances by passing the Retrofit from ardRetrofitProvider to
 * ApiModule.provideARDService on each get() call, rejecting a null result.
 */
package de.dradefen.dalletec.api.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dradefen.dalletec.api.services.ard.ARDService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideARDServiceFactory implements Factory<ARDService> {
  private final ApiModule module;

  private final Provider<Retrofit> ardRetrofitProvider;

  public ApiModule_ProvideARDServiceFactory(ApiModule module,
      Provider<Retrofit> ardRetrofitProvider) {
    this.module = module;
    this.ardRetrofitProvider = ardRetrofitProvider;
  }

  @Override
  public ARDService get() {
    return provideARDService(module, ardRetrofitProvider.get());
  }

  public static ApiModule_ProvideARDServiceFactory create(ApiModule module,
      Provider<Retrofit> ardRetrofitProvider) {
    return new ApiModule_ProvideARDServiceFactory(module, ardRetrofitProvider);
  }

  /**
   * Usable without a Provider. Preconditions.checkNotNull throws NullPointerException with the
   * given message if the module method returns null, so callers never receive null.
   */
  public static ARDService provideARDService(ApiModule instance, Retrofit ardRetrofit) {
    return Preconditions.checkNotNull(instance.provideARDService(ardRetrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
