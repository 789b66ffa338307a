/*
 * Builds a ChannelRepository by handing a local and a remote channel data source to
 * RepositoryModule.getChannelRepository. create only stores the module and both providers. Each
 * later get() pulls both sources from their providers and routes them through the static
 * getChannelRepository, which rejects a null result. getChannelRepository can also be called on
 * its own with sources the caller already holds.
 */
package de.dradefen.dalletec.data.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dradefen.dalletec.data.source.channel.ChannelDataSource;
import de.dradefen.dalletec.data.source.channel.ChannelRepository;

import javax.inject.Provider;

public final class RepositoryModule_GetChannelRepositoryFactory implements Factory<ChannelRepository> {
  private final RepositoryModule module;

  private final Provider<ChannelDataSource.Local> localSourceProvider;

  private final Provider<ChannelDataSource.Remote> remoteSourceProvider;

  public RepositoryModule_GetChannelRepositoryFactory(RepositoryModule module,
      Provider<ChannelDataSource.Local> localSourceProvider,
      Provider<ChannelDataSource.Remote> remoteSourceProvider) {
    this.module = module;
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public ChannelRepository get() {
    // Java evaluates the arguments left to right, so the local provider is asked before the remote
    // one; if either throws, the module method is never reached.
    return getChannelRepository(module, localSourceProvider.get(), remoteSourceProvider.get());
  }

  public static RepositoryModule_GetChannelRepositoryFactory create(RepositoryModule module,
      Provider<ChannelDataSource.Local> localSourceProvider,
      Provider<ChannelDataSource.Remote> remoteSourceProvider) {
    return new RepositoryModule_GetChannelRepositoryFactory(module, localSourceProvider, remoteSourceProvider);
  }

  public static ChannelRepository getChannelRepository(RepositoryModule instance,
      ChannelDataSource.Local localSource, ChannelDataSource.Remote remoteSource) {
    // A null from the module method raises a NullPointerException carrying this message, so
    // callers of get() never receive null.
    return Preconditions.checkNotNull(instance.getChannelRepository(localSource, remoteSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
