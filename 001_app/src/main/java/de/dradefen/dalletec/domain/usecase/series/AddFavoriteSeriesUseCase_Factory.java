/*
 * Builds AddFavoriteSeriesUseCase objects from a ShowRepository provider; the constructor and
 * create only keep the provider, and each get call pulls a repository from it and wraps it in a
 * new use case.
 */
package de.dradefen.dalletec.domain.usecase.series;

import dagger.internal.Factory;

import de.dradefen.dalletec.data.source.shows.ShowRepository;

import javax.inject.Provider;

public final class AddFavoriteSeriesUseCase_Factory implements Factory<AddFavoriteSeriesUseCase> {
  private final Provider<ShowRepository> repositoryProvider;

  public AddFavoriteSeriesUseCase_Factory(Provider<ShowRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddFavoriteSeriesUseCase get() {
    return new AddFavoriteSeriesUseCase(repositoryProvider.get());
  }

  public static AddFavoriteSeriesUseCase_Factory create(
      Provider<ShowRepository> repositoryProvider) {
    return new AddFavoriteSeriesUseCase_Factory(repositoryProvider);
  }

  public static AddFavoriteSeriesUseCase newInstance(ShowRepository repository) {
    // Same construction as get, but with an already resolved repository, which suits callers
    // outside the Dagger graph.
    return new AddFavoriteSeriesUseCase(repository);
  }
}
