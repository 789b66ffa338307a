/*
 * Supplies GetVideoPositionUseCase objects from a VideoRepository provider: get resolves the
 * provider and builds a new use case each call, and newInstance builds one from a repository
 * supplied by the caller.
 */
package de.dradefen.dalletec.domain.usecase.video;

import dagger.internal.Factory;

import de.dradefen.dalletec.data.source.videos.VideoRepository;

import javax.inject.Provider;

public final class GetVideoPositionUseCase_Factory implements Factory<GetVideoPositionUseCase> {
  private final Provider<VideoRepository> repositoryProvider;

  public GetVideoPositionUseCase_Factory(Provider<VideoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetVideoPositionUseCase get() {
    // Deferring provider resolution to this point means no repository is requested until a use
    // case is needed.
    return new GetVideoPositionUseCase(repositoryProvider.get());
  }

  public static GetVideoPositionUseCase_Factory create(
      Provider<VideoRepository> repositoryProvider) {
    return new GetVideoPositionUseCase_Factory(repositoryProvider);
  }

  public static GetVideoPositionUseCase newInstance(VideoRepository repository) {
    return new GetVideoPositionUseCase(repository);
  }
}
