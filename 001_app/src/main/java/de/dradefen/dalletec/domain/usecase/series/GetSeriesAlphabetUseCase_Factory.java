/*
 * Builds GetSeriesAlphabetUseCase objects for Dagger from a ShowRepository provider; create only
 * stores the provider, get resolves it per call, and newInstance takes a concrete repository
 * instead.
 */
package de.dradefen.dalletec.domain.usecase.series;

import dagger.internal.Factory;

import de.dradefen.dalletec.data.source.shows.ShowRepository;

import javax.inject.Provider;

public final class GetSeriesAlphabetUseCase_Factory implements Factory<GetSeriesAlphabetUseCase> {
  private final Provider<ShowRepository> repositoryProvider;

  public GetSeriesAlphabetUseCase_Factory(Provider<ShowRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetSeriesAlphabetUseCase get() {
    // Resolving lazily here means the repository is not created until the first use case is
    // requested.
    return new GetSeriesAlphabetUseCase(repositoryProvider.get());
  }

  public static GetSeriesAlphabetUseCase_Factory create(
      Provider<ShowRepository> repositoryProvider) {
    return new GetSeriesAlphabetUseCase_Factory(repositoryProvider);
  }

  public static GetSeriesAlphabetUseCase newInstance(ShowRepository repository) {
    return new GetSeriesAlphabetUseCase(repository);
  }
}
