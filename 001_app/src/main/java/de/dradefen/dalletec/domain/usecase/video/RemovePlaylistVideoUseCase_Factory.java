/*
 * Supplies RemovePlaylistVideoUseCase objects from a VideoRepository provider: create and the
 * constructor keep the provider, get resolves it into a new use case per call, and newInstance
 * builds one from a repository passed in directly.
 */
package de.dradefen.dalletec.domain.usecase.video;

import dagger.internal.Factory;

import de.dradefen.dalletec.data.source.videos.VideoRepository;

import javax.inject.Provider;

public final class RemovePlaylistVideoUseCase_Factory implements Factory<RemovePlaylistVideoUseCase> {
  private final Provider<VideoRepository> videoRepositoryProvider;

  public RemovePlaylistVideoUseCase_Factory(Provider<VideoRepository> videoRepositoryProvider) {
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  @Override
  public RemovePlaylistVideoUseCase get() {
    // No caching happens here; each call constructs a separate use case around the provider's
    // current repository.
    return new RemovePlaylistVideoUseCase(videoRepositoryProvider.get());
  }

  public static RemovePlaylistVideoUseCase_Factory create(
      Provider<VideoRepository> videoRepositoryProvider) {
    return new RemovePlaylistVideoUseCase_Factory(videoRepositoryProvider);
  }

  public static RemovePlaylistVideoUseCase newInstance(VideoRepository videoRepository) {
    return new RemovePlaylistVideoUseCase(videoRepository);
  }
}
