/*
 * Sets the getSeries field of a SyncShowsWorker to a GetSeriesAlphabetUseCase. The Provider is
 * stored by the constructor or by create, and it is only read when injectMembers runs.
 */
package de.dradefen.dalletec.workers;

import dagger.MembersInjector;

import de.dradefen.dalletec.domain.usecase.series.GetSeriesAlphabetUseCase;

import javax.inject.Provider;

public final class SyncShowsWorker_MembersInjector implements MembersInjector<SyncShowsWorker> {
  private final Provider<GetSeriesAlphabetUseCase> getSeriesProvider;

  public SyncShowsWorker_MembersInjector(Provider<GetSeriesAlphabetUseCase> getSeriesProvider) {
    this.getSeriesProvider = getSeriesProvider;
  }

  public static MembersInjector<SyncShowsWorker> create(
      Provider<GetSeriesAlphabetUseCase> getSeriesProvider) {
    return new SyncShowsWorker_MembersInjector(getSeriesProvider);
  }

  @Override
  public void injectMembers(SyncShowsWorker instance) {
    injectGetSeries(instance, getSeriesProvider.get());
  }

  /**
   * Assigns without a null check, so a null argument leaves the worker's field null rather than
   * failing here.
   */
  public static void injectGetSeries(SyncShowsWorker instance,
      GetSeriesAlphabetUseCase getSeries) {
    instance.getSeries = getSeries;
  }
}
