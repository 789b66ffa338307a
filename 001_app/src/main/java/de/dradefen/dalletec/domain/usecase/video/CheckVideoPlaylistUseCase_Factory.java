/*
 * Builds CheckVideoPlaylistUseCase objects for Dagger from a VideoRepository provider; get
 * resolves the stored provider and constructs a new use case each time, while newInstance accepts
 * an already resolved repository.
 */
package de.dradefen.dalletec.domain.usecase.video;

import dagger.internal.Factory;

import de.dradefen.dalletec.data.source.videos.VideoRepository;

import javax.inject.Provider;

public final class CheckVideoPlaylistUseCase_Factory implements Factory<CheckVideoPlaylistUseCase> {
  private final Provider<VideoRepository> videoRepositoryProvider;

  public CheckVideoPlaylistUseCase_Factory(Provider<VideoRepository> videoRepositoryProvider) {
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  @Override
  public CheckVideoPlaylistUseCase get() {
    return new CheckVideoPlaylistUseCase(videoRepositoryProvider.get());
  }

  public static CheckVideoPlaylistUseCase_Factory create(
      Provider<VideoRepository> videoRepositoryProvider) {
    return new CheckVideoPlaylistUseCase_Factory(videoRepositoryProvider);
  }

  public static CheckVideoPlaylistUseCase newInstance(VideoRepository videoRepository) {
    // Mirrors get without a provider, for callers that already hold the repository they want the
    // use case to use.
    return new CheckVideoPlaylistUseCase(videoRepository);
  }
}
