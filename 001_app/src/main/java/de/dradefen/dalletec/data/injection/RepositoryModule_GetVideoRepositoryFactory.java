/*
 * Obtains a VideoRepository from RepositoryModule.getVideoRepository, given a local and a remote
 * video data source. Construction only records the module and the two providers. The sources are
 * requested from them on each get(), which passes them to the static getVideoRepository, and that
 * method checks the module's result for null before returning it.
 */
package de.dradefen.dalletec.data.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dradefen.dalletec.data.source.videos.VideoDataSource;
import de.dradefen.dalletec.data.source.videos.VideoRepository;

import javax.inject.Provider;

public final class RepositoryModule_GetVideoRepositoryFactory implements Factory<VideoRepository> {
  private final RepositoryModule module;

  private final Provider<VideoDataSource.Local> localSourceProvider;

  private final Provider<VideoDataSource.Remote> remoteSourceProvider;

  public RepositoryModule_GetVideoRepositoryFactory(RepositoryModule module,
      Provider<VideoDataSource.Local> localSourceProvider,
      Provider<VideoDataSource.Remote> remoteSourceProvider) {
    this.module = module;
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public VideoRepository get() {
    // Both providers are queried per call, local first and remote second; a throw from either
    // aborts before the module is reached.
    return getVideoRepository(module, localSourceProvider.get(), remoteSourceProvider.get());
  }

  public static RepositoryModule_GetVideoRepositoryFactory create(RepositoryModule module,
      Provider<VideoDataSource.Local> localSourceProvider,
      Provider<VideoDataSource.Remote> remoteSourceProvider) {
    return new RepositoryModule_GetVideoRepositoryFactory(module, localSourceProvider, remoteSourceProvider);
  }

  public static VideoRepository getVideoRepository(RepositoryModule instance,
      VideoDataSource.Local localSource, VideoDataSource.Remote remoteSource) {
    // A null repository from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.getVideoRepository(localSource, remoteSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
