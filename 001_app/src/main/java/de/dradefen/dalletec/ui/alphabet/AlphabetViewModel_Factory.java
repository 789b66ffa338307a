/*
 * Creates AlphabetViewModel instances for Dagger, each built around a GetSeriesAlphabetUseCase
 * taken from the stored provider.
 */
package de.dradefen.dalletec.ui.alphabet;

import dagger.internal.Factory;

import de.dradefen.dalletec.domain.usecase.series.GetSeriesAlphabetUseCase;

import javax.inject.Provider;

public final class AlphabetViewModel_Factory implements Factory<AlphabetViewModel> {
  private final Provider<GetSeriesAlphabetUseCase> getSeriesProvider;

  public AlphabetViewModel_Factory(Provider<GetSeriesAlphabetUseCase> getSeriesProvider) {
    this.getSeriesProvider = getSeriesProvider;
  }

  /**
   * Each call builds a new view model and asks the provider for a use case again. Any reuse must
   * come from the caller or from the provider's binding.
   */
  @Override
  public AlphabetViewModel get() {
    return newInstance(getSeriesProvider.get());
  }

  public static AlphabetViewModel_Factory create(
      Provider<GetSeriesAlphabetUseCase> getSeriesProvider) {
    return new AlphabetViewModel_Factory(getSeriesProvider);
  }

  public static AlphabetViewModel newInstance(GetSeriesAlphabetUseCase getSeries) {
    return new AlphabetViewModel(getSeries);
  }
}
