/*
 * Builds GetLiveStreamUseCase objects from a VideoRepository provider; create and the constructor
 * only store the provider, and each get call resolves it and constructs a new use case.
 */
package de.dradefen.dalletec.domain.usecase.live;

import dagger.internal.Factory;

import de.dradefen.dalletec.data.source.videos.VideoRepository;

import javax.inject.Provider;

public final class GetLiveStreamUseCase_Factory implements Factory<GetLiveStreamUseCase> {
  private final Provider<VideoRepository> repositoryProvider;

  public GetLiveStreamUseCase_Factory(Provider<VideoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetLiveStreamUseCase get() {
    return new GetLiveStreamUseCase(repositoryProvider.get());
  }

  public static GetLiveStreamUseCase_Factory create(Provider<VideoRepository> repositoryProvider) {
    return new GetLiveStreamUseCase_Factory(repositoryProvider);
  }

  public static GetLiveStreamUseCase newInstance(VideoRepository repository) {
    // Bypasses the provider entirely, so the caller decides which repository instance the use case
    // receives.
    return new GetLiveStreamUseCase(repository);
  }
}
