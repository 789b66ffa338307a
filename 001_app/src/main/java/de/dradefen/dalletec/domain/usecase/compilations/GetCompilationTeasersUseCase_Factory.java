/*
 * Supplies GetCompilationTeasersUseCase objects from a VideoRepository provider: create wraps the
 * provider, get builds a new use case on every call, and newInstance builds one straight from a
 * repository already at hand.
 */
package de.dradefen.dalletec.domain.usecase.compilations;

import dagger.internal.Factory;

import de.dradefen.dalletec.data.source.videos.VideoRepository;

import javax.inject.Provider;

public final class GetCompilationTeasersUseCase_Factory implements Factory<GetCompilationTeasersUseCase> {
  private final Provider<VideoRepository> repositoryProvider;

  public GetCompilationTeasersUseCase_Factory(Provider<VideoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetCompilationTeasersUseCase get() {
    // The provider is asked again on each call, so whether use cases share one repository depends
    // on that provider, not on this class.
    return new GetCompilationTeasersUseCase(repositoryProvider.get());
  }

  public static GetCompilationTeasersUseCase_Factory create(
      Provider<VideoRepository> repositoryProvider) {
    return new GetCompilationTeasersUseCase_Factory(repositoryProvider);
  }

  public static GetCompilationTeasersUseCase newInstance(VideoRepository repository) {
    return new GetCompilationTeasersUseCase(repository);
  }
}
