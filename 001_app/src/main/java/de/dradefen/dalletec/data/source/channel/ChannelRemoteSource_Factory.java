/*
 * Supplies ChannelRemoteSource objects wrapping an ARDService. get() resolves the service through
 * its provider on each call, so the provider is not touched until a source is requested, and
 * newInstance accepts a service instance directly.
 */
package de.dradefen.dalletec.data.source.channel;

import dagger.internal.Factory;

import de.dradefen.dalletec.api.services.ard.ARDService;

import javax.inject.Provider;

public final class ChannelRemoteSource_Factory implements Factory<ChannelRemoteSource> {
  private final Provider<ARDService> serviceProvider;

  public ChannelRemoteSource_Factory(Provider<ARDService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ChannelRemoteSource get() {
    return new ChannelRemoteSource(serviceProvider.get());
  }

  public static ChannelRemoteSource_Factory create(Provider<ARDService> serviceProvider) {
    return new ChannelRemoteSource_Factory(serviceProvider);
  }

  public static ChannelRemoteSource newInstance(ARDService service) {
    return new ChannelRemoteSource(service);
  }
}
