/*
 * Supplies HighlightsViewModel instances from a GetChannelHighlightsUseCase obtained through a
 * Provider.
 */
package de.dradefen.dalletec.ui.highlights;

import dagger.internal.Factory;

import de.dradefen.dalletec.domain.usecase.channel.GetChannelHighlightsUseCase;

import javax.inject.Provider;

public final class HighlightsViewModel_Factory implements Factory<HighlightsViewModel> {
  private final Provider<GetChannelHighlightsUseCase> getHighlightsProvider;

  public HighlightsViewModel_Factory(Provider<GetChannelHighlightsUseCase> getHighlightsProvider) {
    this.getHighlightsProvider = getHighlightsProvider;
  }

  @Override
  public HighlightsViewModel get() {
    return newInstance(getHighlightsProvider.get());
  }

  public static HighlightsViewModel_Factory create(
      Provider<GetChannelHighlightsUseCase> getHighlightsProvider) {
    return new HighlightsViewModel_Factory(getHighlightsProvider);
  }

  /**
   * Builds the view model directly from an already resolved use case, bypassing the provider.
   */
  public static HighlightsViewModel newInstance(GetChannelHighlightsUseCase getHighlights) {
    return new HighlightsViewModel(getHighlights);
  }
}
