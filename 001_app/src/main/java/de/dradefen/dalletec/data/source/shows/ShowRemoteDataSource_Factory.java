/*
 * Supplies ShowRemoteDataSource instances to Dagger, taking the ARDService from the stored
 * provider each time get() runs. Since newInstance calls the constructor directly, each get()
 * yields a distinct data source, even if the service behind it is shared.
 */
package de.dradefen.dalletec.data.source.shows;

import dagger.internal.Factory;

import de.dradefen.dalletec.api.services.ard.ARDService;

import javax.inject.Provider;

public final class ShowRemoteDataSource_Factory implements Factory<ShowRemoteDataSource> {
  private final Provider<ARDService> serviceProvider;

  public ShowRemoteDataSource_Factory(Provider<ARDService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ShowRemoteDataSource get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Only stores the provider; the service is resolved lazily, at the first get().
   */
  public static ShowRemoteDataSource_Factory create(Provider<ARDService> serviceProvider) {
    return new ShowRemoteDataSource_Factory(serviceProvider);
  }

  public static ShowRemoteDataSource newInstance(ARDService service) {
    return new ShowRemoteDataSource(service);
  }
}
