/*
 * Builds ChannelViewModel instances from two use case providers. get resolves both providers on
 * every call and passes the results to newInstance, which runs the ChannelViewModel constructor,
 * so each get returns a new view model. create is the static way to obtain the factory itself.
 */
package de.dradefen.dalletec.ui.channel;

import dagger.internal.Factory;

import de.dradefen.dalletec.domain.usecase.channel.GetChannelRecommendationsUseCase;
import de.dradefen.dalletec.domain.usecase.channel.GetChannelsUseCase;

import javax.inject.Provider;

public final class ChannelViewModel_Factory implements Factory<ChannelViewModel> {
  private final Provider<GetChannelRecommendationsUseCase> getChannelRecommendationsProvider;

  private final Provider<GetChannelsUseCase> getChannelsProvider;

  public ChannelViewModel_Factory(
      Provider<GetChannelRecommendationsUseCase> getChannelRecommendationsProvider,
      Provider<GetChannelsUseCase> getChannelsProvider) {
    this.getChannelRecommendationsProvider = getChannelRecommendationsProvider;
    this.getChannelsProvider = getChannelsProvider;
  }

  @Override
  public ChannelViewModel get() {
    // Arguments go in constructor order: channel recommendations first, then channels.
    return newInstance(getChannelRecommendationsProvider.get(), getChannelsProvider.get());
  }

  public static ChannelViewModel_Factory create(
      Provider<GetChannelRecommendationsUseCase> getChannelRecommendationsProvider,
      Provider<GetChannelsUseCase> getChannelsProvider) {
    return new ChannelViewModel_Factory(getChannelRecommendationsProvider, getChannelsProvider);
  }

  /**
   * Can be called without providers when both use cases are already at hand.
   */
  public static ChannelViewModel newInstance(
      GetChannelRecommendationsUseCase getChannelRecommendations, GetChannelsUseCase getChannels) {
    return new ChannelViewModel(getChannelRecommendations, getChannels);
  }
}
