/*
 * Supplies GetFavoriteShowsUseCase objects from a ShowRepository provider: the provider is stored
 * once and resolved anew on each get call, and newInstance builds a use case from a repository
 * passed in directly.
 */
package de.dradefen.dalletec.domain.usecase.series;

import dagger.internal.Factory;

import de.dradefen.dalletec.data.source.shows.ShowRepository;

import javax.inject.Provider;

public final class GetFavoriteShowsUseCase_Factory implements Factory<GetFavoriteShowsUseCase> {
  private final Provider<ShowRepository> repositoryProvider;

  public GetFavoriteShowsUseCase_Factory(Provider<ShowRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetFavoriteShowsUseCase get() {
    // Each call creates a separate use case; whether their repositories are one shared object is
    // decided by the provider.
    return new GetFavoriteShowsUseCase(repositoryProvider.get());
  }

  public static GetFavoriteShowsUseCase_Factory create(
      Provider<ShowRepository> repositoryProvider) {
    return new GetFavoriteShowsUseCase_Factory(repositoryProvider);
  }

  public static GetFavoriteShowsUseCase newInstance(ShowRepository repository) {
    return new GetFavoriteShowsUseCase(repository);
  }
}
