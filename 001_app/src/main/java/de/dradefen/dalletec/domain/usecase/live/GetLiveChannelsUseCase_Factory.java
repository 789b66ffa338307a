/*
 * Supplies GetLiveChannelsUseCase objects from a ChannelRepository provider: the stored provider
 * is resolved inside get, and newInstance offers the same construction for a repository passed in
 * directly.
 */
package de.dradefen.dalletec.domain.usecase.live;

import dagger.internal.Factory;

import de.dradefen.dalletec.data.source.channel.ChannelRepository;

import javax.inject.Provider;

public final class GetLiveChannelsUseCase_Factory implements Factory<GetLiveChannelsUseCase> {
  private final Provider<ChannelRepository> repositoryProvider;

  public GetLiveChannelsUseCase_Factory(Provider<ChannelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetLiveChannelsUseCase get() {
    // Resolving the provider here, not in the constructor, defers creating the repository until a
    // use case is actually requested.
    return new GetLiveChannelsUseCase(repositoryProvider.get());
  }

  public static GetLiveChannelsUseCase_Factory create(
      Provider<ChannelRepository> repositoryProvider) {
    return new GetLiveChannelsUseCase_Factory(repositoryProvider);
  }

  public static GetLiveChannelsUseCase newInstance(ChannelRepository repository) {
    return new GetLiveChannelsUseCase(repository);
  }
}
