/*
 * Supplies GetChannelRecommendationsUseCase instances to Dagger, built around a ChannelRepository
 * fetched from the stored provider. Each get() resolves the repository anew and constructs a
 * distinct use case, even when the provider returns the same repository every time.
 */
package de.dradefen.dalletec.domain.usecase.channel;

import dagger.internal.Factory;

import de.dradefen.dalletec.data.source.channel.ChannelRepository;

import javax.inject.Provider;

public final class GetChannelRecommendationsUseCase_Factory implements Factory<GetChannelRecommendationsUseCase> {
  private final Provider<ChannelRepository> repositoryProvider;

  public GetChannelRecommendationsUseCase_Factory(Provider<ChannelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetChannelRecommendationsUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Stores the provider only; the repository is first requested in get().
   */
  public static GetChannelRecommendationsUseCase_Factory create(
      Provider<ChannelRepository> repositoryProvider) {
    return new GetChannelRecommendationsUseCase_Factory(repositoryProvider);
  }

  public static GetChannelRecommendationsUseCase newInstance(ChannelRepository repository) {
    return new GetChannelRecommendationsUseCase(repository);
  }
}
