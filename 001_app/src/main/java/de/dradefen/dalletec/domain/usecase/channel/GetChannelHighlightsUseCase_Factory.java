/*
 * Supplies GetChannelHighlightsUseCase instances to Dagger from a ChannelRepository provider.
 * get() resolves the repository on each call and hands it to newInstance, which constructs a new
 * use case every time, so no use case object is ever reused across calls.
 */
package de.dradefen.dalletec.domain.usecase.channel;

import dagger.internal.Factory;

import de.dradefen.dalletec.data.source.channel.ChannelRepository;

import javax.inject.Provider;

public final class GetChannelHighlightsUseCase_Factory implements Factory<GetChannelHighlightsUseCase> {
  private final Provider<ChannelRepository> repositoryProvider;

  public GetChannelHighlightsUseCase_Factory(Provider<ChannelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetChannelHighlightsUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetChannelHighlightsUseCase_Factory create(
      Provider<ChannelRepository> repositoryProvider) {
    return new GetChannelHighlightsUseCase_Factory(repositoryProvider);
  }

  /**
   * Lets a caller with a repository already in hand build the use case without a Provider.
   */
  public static GetChannelHighlightsUseCase newInstance(ChannelRepository repository) {
    return new GetChannelHighlightsUseCase(repository);
  }
}
