/*
 * Injects the GetChannelRecommendationsUseCase that a SyncChannelRecommendationsWorker uses. The
 * create method or the constructor keeps the Provider, injectMembers fetches a value from it, and
 * injectGetChannelRecommendations writes that value into the worker's getChannelRecommendations
 * field.
 */
package de.dradefen.dalletec.workers.highlights;

import dagger.MembersInjector;

import de.dradefen.dalletec.domain.usecase.channel.GetChannelRecommendationsUseCase;

import javax.inject.Provider;

public final class SyncChannelRecommendationsWorker_MembersInjector implements MembersInjector<SyncChannelRecommendationsWorker> {
  /**
   * Read only by injectMembers; holding the Provider defers obtaining the use case until a worker
   * is injected.
   */
  private final Provider<GetChannelRecommendationsUseCase>getChannelRecommendationsProvider;

  public SyncChannelRecommendationsWorker_MembersInjector(Provider<GetChannelRecommendationsUseCase> getChannelRecommendationsProvider) {
    this.getChannelRecommendationsProvider = getChannelRecommendationsProvider;
  }

  public static MembersInjector<SyncChannelRecommendationsWorker> create(
      Provider<GetChannelRecommendationsUseCase> getChannelRecommendationsProvider) {
    return new SyncChannelRecommendationsWorker_MembersInjector(getChannelRecommendationsProvider);
  }

  @Override
  public void injectMembers(SyncChannelRecommendationsWorker instance) {
    injectGetChannelRecommendations(instance, getChannelRecommendationsProvider.get());
  }

  /**
   * Direct assignment; the worker field must be reachable from this package for this line to
   * compile.
   */
  public static void injectGetChannelRecommendations(SyncChannelRecommendationsWorker instance,
      GetChannelRecommendationsUseCase getChannelRecommendations) {
    instance.getChannelRecommendations = getChannelRecommendations;
  }
}
