/*
 * Supplies SaveVideoPositionUseCase objects from a VideoRepository provider: get resolves the
 * stored provider and constructs a new use case per call, and newInstance builds one from a
 * repository already resolved.
 */
package de.dradefen.dalletec.domain.usecase.video;

import dagger.internal.Factory;

import de.dradefen.dalletec.data.source.videos.VideoRepository;

import javax.inject.Provider;

public final class SaveVideoPositionUseCase_Factory implements Factory<SaveVideoPositionUseCase> {
  private final Provider<VideoRepository> repositoryProvider;

  public SaveVideoPositionUseCase_Factory(Provider<VideoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveVideoPositionUseCase get() {
    return new SaveVideoPositionUseCase(repositoryProvider.get());
  }

  public static SaveVideoPositionUseCase_Factory create(
      Provider<VideoRepository> repositoryProvider) {
    return new SaveVideoPositionUseCase_Factory(repositoryProvider);
  }

  public static SaveVideoPositionUseCase newInstance(VideoRepository repository) {
    // Same construction as get, minus the provider lookup, for callers holding a repository
    // instance already.
    return new SaveVideoPositionUseCase(repository);
  }
}
