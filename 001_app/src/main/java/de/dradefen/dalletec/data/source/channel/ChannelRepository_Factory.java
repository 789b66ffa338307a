/*
 * Constructs ChannelRepository directly from a cache flag plus local and remote channel sources.
 * The module route in RepositoryModule_GetChannelRepositoryFactory supplies only the two sources.
 * get() reads all three providers on each run, in the order flag, local, remote, while create only
 * stores them.
 */
package de.dradefen.dalletec.data.source.channel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelRepository_Factory implements Factory<ChannelRepository> {
  /**
   * Typed as a boxed Boolean because providers hold objects; newInstance takes the primitive, so a
   * direct caller cannot hand in null there.
   */
  private final Provider<Boolean> cacheEnabledProvider;

  private final Provider<ChannelDataSource.Local> localSourceProvider;

  private final Provider<ChannelDataSource.Remote> remoteSourceProvider;

  public ChannelRepository_Factory(Provider<Boolean> cacheEnabledProvider,
      Provider<ChannelDataSource.Local> localSourceProvider,
      Provider<ChannelDataSource.Remote> remoteSourceProvider) {
    this.cacheEnabledProvider = cacheEnabledProvider;
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public ChannelRepository get() {
    return new ChannelRepository(cacheEnabledProvider.get(), localSourceProvider.get(), remoteSourceProvider.get());
  }

  public static ChannelRepository_Factory create(Provider<Boolean> cacheEnabledProvider,
      Provider<ChannelDataSource.Local> localSourceProvider,
      Provider<ChannelDataSource.Remote> remoteSourceProvider) {
    return new ChannelRepository_Factory(cacheEnabledProvider, localSourceProvider, remoteSourceProvider);
  }

  public static ChannelRepository newInstance(boolean cacheEnabled, ChannelDataSource.Local localSource,
      ChannelDataSource.Remote remoteSource) {
    return new ChannelRepository(cacheEnabled, localSource, remoteSource);
  }
}
