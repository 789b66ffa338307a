/*
 * Supplies GetSeriesDetailsUseCase objects from a ShowRepository provider: get constructs a fresh
 * use case on each call from whatever the provider returns, and newInstance does the same from a
 * repository already in hand.
 */
package de.dradefen.dalletec.domain.usecase.series;

import dagger.internal.Factory;

import de.dradefen.dalletec.data.source.shows.ShowRepository;

import javax.inject.Provider;

public final class GetSeriesDetailsUseCase_Factory implements Factory<GetSeriesDetailsUseCase> {
  private final Provider<ShowRepository> repositoryProvider;

  public GetSeriesDetailsUseCase_Factory(Provider<ShowRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetSeriesDetailsUseCase get() {
    return new GetSeriesDetailsUseCase(repositoryProvider.get());
  }

  public static GetSeriesDetailsUseCase_Factory create(
      Provider<ShowRepository> repositoryProvider) {
    return new GetSeriesDetailsUseCase_Factory(repositoryProvider);
  }

  public static GetSeriesDetailsUseCase newInstance(ShowRepository repository) {
    // Skips the provider, so the use case gets exactly the repository instance passed by the
    // caller.
    return new GetSeriesDetailsUseCase(repository);
  }
}
