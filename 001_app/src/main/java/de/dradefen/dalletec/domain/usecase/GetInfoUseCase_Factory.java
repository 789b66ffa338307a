/*
 * Supplies GetInfoUseCase instances to Dagger, each wrapping a DasersteService taken from the
 * stored provider at get() time. newInstance always calls the constructor, so each get() returns a
 * new use case object.
 */
package de.dradefen.dalletec.domain.usecase;

import dagger.internal.Factory;

import de.dradefen.dalletec.api.services.daserste.DasersteService;

import javax.inject.Provider;

public final class GetInfoUseCase_Factory implements Factory<GetInfoUseCase> {
  private final Provider<DasersteService> serviceProvider;

  public GetInfoUseCase_Factory(Provider<DasersteService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GetInfoUseCase get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Only wraps the provider; the service is not resolved until get().
   */
  public static GetInfoUseCase_Factory create(Provider<DasersteService> serviceProvider) {
    return new GetInfoUseCase_Factory(serviceProvider);
  }

  public static GetInfoUseCase newInstance(DasersteService service) {
    return new GetInfoUseCase(service);
  }
}
