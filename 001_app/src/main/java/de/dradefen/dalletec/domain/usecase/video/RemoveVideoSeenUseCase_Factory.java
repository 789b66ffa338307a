/*
 * Builds RemoveVideoSeenUseCase objects for Dagger from a VideoRepository provider; the provider
 * is stored once, resolved inside every get call to build a new use case, and bypassed by
 * newInstance.
 */
package de.dradefen.dalletec.domain.usecase.video;

import dagger.internal.Factory;

import de.dradefen.dalletec.data.source.videos.VideoRepository;

import javax.inject.Provider;

public final class RemoveVideoSeenUseCase_Factory implements Factory<RemoveVideoSeenUseCase> {
  private final Provider<VideoRepository> videoRepositoryProvider;

  public RemoveVideoSeenUseCase_Factory(Provider<VideoRepository> videoRepositoryProvider) {
    this.videoRepositoryProvider = videoRepositoryProvider;
  }

  @Override
  public RemoveVideoSeenUseCase get() {
    // Each call yields a distinct use case; repository sharing depends solely on the provider
    // supplied to create.
    return new RemoveVideoSeenUseCase(videoRepositoryProvider.get());
  }

  public static RemoveVideoSeenUseCase_Factory create(
      Provider<VideoRepository> videoRepositoryProvider) {
    return new RemoveVideoSeenUseCase_Factory(videoRepositoryProvider);
  }

  public static RemoveVideoSeenUseCase newInstance(VideoRepository videoRepository) {
    return new RemoveVideoSeenUseCase(videoRepository);
  }
}
