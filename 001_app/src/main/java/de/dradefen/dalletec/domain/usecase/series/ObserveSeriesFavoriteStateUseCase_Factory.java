/*
 * Builds ObserveSeriesFavoriteStateUseCase objects from a ShowRepository provider; the factory
 * keeps only the provider, asks it for a repository inside each get call, and also offers
 * newInstance for building a use case from a repository passed in directly.
 */
package de.dradefen.dalletec.domain.usecase.series;

import dagger.internal.Factory;

import de.dradefen.dalletec.data.source.shows.ShowRepository;

import javax.inject.Provider;

public final class ObserveSeriesFavoriteStateUseCase_Factory implements Factory<ObserveSeriesFavoriteStateUseCase> {
  private final Provider<ShowRepository> repositoryProvider;

  public ObserveSeriesFavoriteStateUseCase_Factory(Provider<ShowRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ObserveSeriesFavoriteStateUseCase get() {
    // Nothing is cached, so two get calls produce two distinct use cases even when the provider
    // hands back the same repository.
    return new ObserveSeriesFavoriteStateUseCase(repositoryProvider.get());
  }

  public static ObserveSeriesFavoriteStateUseCase_Factory create(
      Provider<ShowRepository> repositoryProvider) {
    return new ObserveSeriesFavoriteStateUseCase_Factory(repositoryProvider);
  }

  public static ObserveSeriesFavoriteStateUseCase newInstance(ShowRepository repository) {
    return new ObserveSeriesFavoriteStateUseCase(repository);
  }
}
