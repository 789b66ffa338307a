/*
 * Supplies SearchUseCase objects backed by a ShowRepository provider: get resolves the provider
 * and constructs a new use case per call, and newInstance accepts a concrete repository instead.
 */
package de.dradefen.dalletec.domain.usecase.search;

import dagger.internal.Factory;

import de.dradefen.dalletec.data.source.shows.ShowRepository;

import javax.inject.Provider;

public final class SearchUseCase_Factory implements Factory<SearchUseCase> {
  private final Provider<ShowRepository> repositoryProvider;

  public SearchUseCase_Factory(Provider<ShowRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchUseCase get() {
    // Returns a new SearchUseCase every time; reuse, if any, has to come from the binding that
    // owns this factory.
    return new SearchUseCase(repositoryProvider.get());
  }

  public static SearchUseCase_Factory create(Provider<ShowRepository> repositoryProvider) {
    return new SearchUseCase_Factory(repositoryProvider);
  }

  public static SearchUseCase newInstance(ShowRepository repository) {
    return new SearchUseCase(repository);
  }
}
