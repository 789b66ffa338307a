/*
 * Supplies a SyncHighlightsWorker with a GetChannelHighlightsUseCase. injectMembers calls get() on
 * the Provider stored by the constructor or by create, and passes the result to
 * injectGetChannelHighlights, which assigns the worker's getChannelHighlights field.
 */
package de.dradefen.dalletec.workers.highlights;

import dagger.MembersInjector;

import de.dradefen.dalletec.domain.usecase.channel.GetChannelHighlightsUseCase;

import javax.inject.Provider;

public final class SyncHighlightsWorker_MembersInjector implements MembersInjector<SyncHighlightsWorker> {
  private final Provider<GetChannelHighlightsUseCase> getChannelHighlightsProvider;

  public SyncHighlightsWorker_MembersInjector(
      Provider<GetChannelHighlightsUseCase> getChannelHighlightsProvider) {
    this.getChannelHighlightsProvider = getChannelHighlightsProvider;
  }

  public static MembersInjector<SyncHighlightsWorker> create(
      Provider<GetChannelHighlightsUseCase> getChannelHighlightsProvider) {
    return new SyncHighlightsWorker_MembersInjector(getChannelHighlightsProvider);
  }

  @Override
  public void injectMembers(SyncHighlightsWorker instance) {
    // The Provider is queried on every call, so each injection may receive a different use-case
    // instance.
    injectGetChannelHighlights(instance, getChannelHighlightsProvider.get());
  }

  public static void injectGetChannelHighlights(SyncHighlightsWorker instance,
      GetChannelHighlightsUseCase getChannelHighlights) {
    instance.getChannelHighlights = getChannelHighlights;
  }
}
