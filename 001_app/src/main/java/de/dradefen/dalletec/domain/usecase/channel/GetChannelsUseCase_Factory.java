/*
 * Supplies GetChannelsUseCase instances to Dagger. Its only dependency is a ShowRepository, not a
 * channel repository, resolved from the stored provider at each get() call. newInstance constructs
 * a new use case per call.
 */
package de.dradefen.dalletec.domain.usecase.channel;

import dagger.internal.Factory;

import de.dradefen.dalletec.data.source.shows.ShowRepository;

import javax.inject.Provider;

public final class GetChannelsUseCase_Factory implements Factory<GetChannelsUseCase> {
  private final Provider<ShowRepository> showRepositoryProvider;

  public GetChannelsUseCase_Factory(Provider<ShowRepository> showRepositoryProvider) {
    this.showRepositoryProvider = showRepositoryProvider;
  }

  @Override
  public GetChannelsUseCase get() {
    return newInstance(showRepositoryProvider.get());
  }

  public static GetChannelsUseCase_Factory create(
      Provider<ShowRepository> showRepositoryProvider) {
    return new GetChannelsUseCase_Factory(showRepositoryProvider);
  }

  /**
   * The single argument is the ShowRepository, passed straight to the constructor.
   */
  public static GetChannelsUseCase newInstance(ShowRepository showRepository) {
    return new GetChannelsUseCase(showRepository);
  }
}
