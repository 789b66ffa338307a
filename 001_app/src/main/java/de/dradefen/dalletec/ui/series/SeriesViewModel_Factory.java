/*
 * Builds SeriesViewModel instances from three use cases: one loads series details, one adds a
 * favourite series and one observes a series' favourite state. Each get call pulls fresh values
 * from the three providers and hands them to newInstance, which calls the view model's constructor
 * directly. The create and newInstance helpers are static, so callers can build either the factory
 * or a view model without going through get.
 */
package de.dradefen.dalletec.ui.series;

import dagger.internal.Factory;

import de.dradefen.dalletec.domain.usecase.series.AddFavoriteSeriesUseCase;
import de.dradefen.dalletec.domain.usecase.series.GetSeriesDetailsUseCase;
import de.dradefen.dalletec.domain.usecase.series.ObserveSeriesFavoriteStateUseCase;

import javax.inject.Provider;

public final class SeriesViewModel_Factory implements Factory<SeriesViewModel> {
  /**
   * Feeds the first constructor argument; the provider names differ from the use case names, with
   * observeFavoriteSeriesProvider holding the observe-favourite-state use case.
   */
  private final Provider<GetSeriesDetailsUseCase> getSeriesDetailsProvider;

  private final Provider<AddFavoriteSeriesUseCase> addFavoriteSeriesProvider;

  private final Provider<ObserveSeriesFavoriteStateUseCase> observeFavoriteSeriesProvider;

  public SeriesViewModel_Factory(Provider<GetSeriesDetailsUseCase> getSeriesDetailsProvider,
      Provider<AddFavoriteSeriesUseCase> addFavoriteSeriesProvider,
      Provider<ObserveSeriesFavoriteStateUseCase> observeFavoriteSeriesProvider) {
    // The constructor stores the three providers as they are and calls none of them.
    this.getSeriesDetailsProvider = getSeriesDetailsProvider;
    this.addFavoriteSeriesProvider = addFavoriteSeriesProvider;
    this.observeFavoriteSeriesProvider = observeFavoriteSeriesProvider;
  }

  @Override
  public SeriesViewModel get() {
    // Arguments follow constructor order: details, add favourite, observe favourite state.
    // Swapping them would not compile, because each use case has its own type.
    return newInstance(getSeriesDetailsProvider.get(), addFavoriteSeriesProvider.get(), observeFavoriteSeriesProvider.get());
  }

  public static SeriesViewModel_Factory create(
      Provider<GetSeriesDetailsUseCase> getSeriesDetailsProvider,
      Provider<AddFavoriteSeriesUseCase> addFavoriteSeriesProvider,
      Provider<ObserveSeriesFavoriteStateUseCase> observeFavoriteSeriesProvider) {
    // Same as the constructor, offered as a static entry point.
    return new SeriesViewModel_Factory(getSeriesDetailsProvider, addFavoriteSeriesProvider, observeFavoriteSeriesProvider);
  }

  public static SeriesViewModel newInstance(GetSeriesDetailsUseCase getSeriesDetails,
      AddFavoriteSeriesUseCase addFavoriteSeries,
      ObserveSeriesFavoriteStateUseCase observeFavoriteSeries) {
    // A new SeriesViewModel per call; nothing is shared between calls except what the use case
    // objects themselves share.
    return new SeriesViewModel(getSeriesDetails, addFavoriteSeries, observeFavoriteSeries);
  }
}
