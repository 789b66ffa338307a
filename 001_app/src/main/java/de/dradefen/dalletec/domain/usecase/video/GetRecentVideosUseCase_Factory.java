/*
 * Builds GetRecentVideosUseCase objects from a VideoRepository provider; the constructor and
 * create store the provider only, and each get call resolves it and wraps the result in a fresh
 * use case.
 */
package de.dradefen.dalletec.domain.usecase.video;

import dagger.internal.Factory;

import de.dradefen.dalletec.data.source.videos.VideoRepository;

import javax.inject.Provider;

public final class GetRecentVideosUseCase_Factory implements Factory<GetRecentVideosUseCase> {
  private final Provider<VideoRepository> videoRepositoryProvider;

  public GetRecentVideosUseCase_Factory(Provider<VideoRepository> videoRepositoryProvider) {
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  @Override
  public GetRecentVideosUseCase get() {
    return new GetRecentVideosUseCase(videoRepositoryProvider.get());
  }

  public static GetRecentVideosUseCase_Factory create(
      Provider<VideoRepository> videoRepositoryProvider) {
    return new GetRecentVideosUseCase_Factory(videoRepositoryProvider);
  }

  public static GetRecentVideosUseCase newInstance(VideoRepository videoRepository) {
    // Constructs the use case directly from a repository, the same way get does after resolving
    // its provider.
    return new GetRecentVideosUseCase(videoRepository);
  }
}
