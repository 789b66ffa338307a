/*
 * Fills the getChannelHighlights field of a SyncDasersteHighlightsWorker with a
 * GetChannelHighlightsUseCase taken from the Provider kept since construction. injectMembers
 * performs the get() and delegates the write to injectGetChannelHighlights.
 */
package de.dradefen.dalletec.workers.highlights;

import dagger.MembersInjector;

import de.dradefen.dalletec.domain.usecase.channel.GetChannelHighlightsUseCase;

import javax.inject.Provider;

public final class SyncDasersteHighlightsWorker_MembersInjector implements MembersInjector<SyncDasersteHighlightsWorker> {
  /**
   * This is the same use-case type that SyncHighlightsWorker_MembersInjector takes; whether both
   * workers receive one shared instance depends on what the Provider returns.
   */
  private final Provider<GetChannelHighlightsUseCase> getChannelHighlightsProvider;

  public SyncDasersteHighlightsWorker_MembersInjector(
      Provider<GetChannelHighlightsUseCase> getChannelHighlightsProvider) {
    this.getChannelHighlightsProvider = getChannelHighlightsProvider;
  }

  public static MembersInjector<SyncDasersteHighlightsWorker> create(
      Provider<GetChannelHighlightsUseCase> getChannelHighlightsProvider) {
    return new SyncDasersteHighlightsWorker_MembersInjector(getChannelHighlightsProvider);
  }

  @Override
  public void injectMembers(SyncDasersteHighlightsWorker instance) {
    injectGetChannelHighlights(instance, getChannelHighlightsProvider.get());
  }

  /**
   * Static and Provider-free, so it can be called with a use case that already exists.
   */
  public static void injectGetChannelHighlights(SyncDasersteHighlightsWorker instance,
      GetChannelHighlightsUseCase getChannelHighlights) {
    instance.getChannelHighlights = getChannelHighlights;
  }
}
