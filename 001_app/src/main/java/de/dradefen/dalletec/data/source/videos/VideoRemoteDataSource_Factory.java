/*
 * Supplies VideoRemoteDataSource instances to Dagger, taking an ARDService from the stored
 * provider whenever get() is called. newInstance always constructs afresh, so each get() returns a
 * separate data source even when the service object is shared.
 */
package de.dradefen.dalletec.data.source.videos;

import dagger.internal.Factory;

import de.dradefen.dalletec.api.services.ard.ARDService;

import javax.inject.Provider;

public final class VideoRemoteDataSource_Factory implements Factory<VideoRemoteDataSource> {
  private final Provider<ARDService> serviceProvider;

  public VideoRemoteDataSource_Factory(Provider<ARDService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public VideoRemoteDataSource get() {
    return newInstance(serviceProvider.get());
  }

  /**
   * Only keeps the provider; resolving the service waits until get().
   */
  public static VideoRemoteDataSource_Factory create(Provider<ARDService> serviceProvider) {
    return new VideoRemoteDataSource_Factory(serviceProvider);
  }

  public static VideoRemoteDataSource newInstance(ARDService service) {
    return new VideoRemoteDataSource(service);
  }
}
