/*
 * Supplies AddPlaylistVideoUseCase objects from a VideoRepository provider: create and the
 * constructor just hold the provider, each get call resolves it into a new use case, and
 * newInstance builds one from a concrete repository.
 */
package de.dradefen.dalletec.domain.usecase.video;

import dagger.internal.Factory;

import de.dradefen.dalletec.data.source.videos.VideoRepository;

import javax.inject.Provider;

public final class AddPlaylistVideoUseCase_Factory implements Factory<AddPlaylistVideoUseCase> {
  private final Provider<VideoRepository> videoRepositoryProvider;

  public AddPlaylistVideoUseCase_Factory(Provider<VideoRepository> videoRepositoryProvider) {
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  @Override
  public AddPlaylistVideoUseCase get() {
    // The repository is fetched at call time rather than at factory construction, so each use case
    // sees the provider's current result.
    return new AddPlaylistVideoUseCase(videoRepositoryProvider.get());
  }

  public static AddPlaylistVideoUseCase_Factory create(
      Provider<VideoRepository> videoRepositoryProvider) {
    return new AddPlaylistVideoUseCase_Factory(videoRepositoryProvider);
  }

  public static AddPlaylistVideoUseCase newInstance(VideoRepository videoRepository) {
    return new AddPlaylistVideoUseCase(videoRepository);
  }
}
