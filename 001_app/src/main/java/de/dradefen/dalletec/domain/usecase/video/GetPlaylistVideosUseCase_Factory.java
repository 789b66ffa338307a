/*
 * Supplies GetPlaylistVideosUseCase objects from a VideoRepository provider: the provider is kept
 * unresolved until get, which creates a new use case on every call, and newInstance builds one
 * from a repository given directly.
 */
package de.dradefen.dalletec.domain.usecase.video;

import dagger.internal.Factory;

import de.dradefen.dalletec.data.source.videos.VideoRepository;

import javax.inject.Provider;

public final class GetPlaylistVideosUseCase_Factory implements Factory<GetPlaylistVideosUseCase> {
  private final Provider<VideoRepository> videoRepositoryProvider;

  public GetPlaylistVideosUseCase_Factory(Provider<VideoRepository> videoRepositoryProvider) {
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  @Override
  public GetPlaylistVideosUseCase get() {
    // Every call returns a new use case; sharing of the underlying repository is left entirely to
    // the provider.
    return new GetPlaylistVideosUseCase(videoRepositoryProvider.get());
  }

  public static GetPlaylistVideosUseCase_Factory create(
      Provider<VideoRepository> videoRepositoryProvider) {
    return new GetPlaylistVideosUseCase_Factory(videoRepositoryProvider);
  }

  public static GetPlaylistVideosUseCase newInstance(VideoRepository videoRepository) {
    return new GetPlaylistVideosUseCase(videoRepository);
  }
}
