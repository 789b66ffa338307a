/*
 * Yields a ShowRepository assembled by RepositoryModule.getShowRepository from a local and a
 * remote show data source. The providers are kept from construction or create. Every get() pulls
 * values from them and routes through the static getShowRepository, whose null guard makes a null
 * from the module fail right away.
 */
package de.dradefen.dalletec.data.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dradefen.dalletec.data.source.shows.ShowDataSource;
import de.dradefen.dalletec.data.source.shows.ShowRepository;

import javax.inject.Provider;

public final class RepositoryModule_GetShowRepositoryFactory implements Factory<ShowRepository> {
  private final RepositoryModule module;

  private final Provider<ShowDataSource.Local> localSourceProvider;

  private final Provider<ShowDataSource.Remote> remoteSourceProvider;

  public RepositoryModule_GetShowRepositoryFactory(RepositoryModule module,
      Provider<ShowDataSource.Local> localSourceProvider,
      Provider<ShowDataSource.Remote> remoteSourceProvider) {
    this.module = module;
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public ShowRepository get() {
    // The local source is fetched first, then the remote, following Java's left-to-right argument
    // evaluation; a throw from either stops the call here.
    return getShowRepository(module, localSourceProvider.get(), remoteSourceProvider.get());
  }

  public static RepositoryModule_GetShowRepositoryFactory create(RepositoryModule module,
      Provider<ShowDataSource.Local> localSourceProvider,
      Provider<ShowDataSource.Remote> remoteSourceProvider) {
    return new RepositoryModule_GetShowRepositoryFactory(module, localSourceProvider, remoteSourceProvider);
  }

  public static ShowRepository getShowRepository(RepositoryModule instance,
      ShowDataSource.Local localSource, ShowDataSource.Remote remoteSource) {
    // On a null result this throws NullPointerException with the given message rather than passing
    // null onward.
    return Preconditions.checkNotNull(instance.getShowRepository(localSource, remoteSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
