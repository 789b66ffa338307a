/*
 * Supplies SearchViewModel instances by taking a search use case, a resource provider and an event
 * tracker from their providers and passing them, in that order, to the view model's constructor.
 * get resolves the three providers on every call. The static newInstance lets a caller that
 * already holds the three objects skip the providers.
 */
package de.dradefen.dalletec.ui.search;

import dagger.internal.Factory;

import de.fennevik.core.common.resources.ResourceProvider;
import de.dradefen.dalletec.domain.usecase.search.SearchUseCase;
import de.dradefen.dalletec.tracking.events.EventTracker;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<SearchUseCase> searchProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  public SearchViewModel_Factory(Provider<SearchUseCase> searchProvider,
      Provider<ResourceProvider> resourceProvider, Provider<EventTracker> eventTrackerProvider) {
    this.searchProvider = searchProvider;
    this.resourceProvider = resourceProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public SearchViewModel get() {
    // Every call creates a new SearchViewModel because the factory caches nothing; the providers
    // are queried in argument order.
    return newInstance(searchProvider.get(), resourceProvider.get(), eventTrackerProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<SearchUseCase> searchProvider,
      Provider<ResourceProvider> resourceProvider, Provider<EventTracker> eventTrackerProvider) {
    return new SearchViewModel_Factory(searchProvider, resourceProvider, eventTrackerProvider);
  }

  /**
   * Despite its name, the third parameter is a plain EventTracker value, not a Provider.
   */
  public static SearchViewModel newInstance(SearchUseCase search, ResourceProvider resourceProvider,
      EventTracker eventTrackerProvider) {
    return new SearchViewModel(search, resourceProvider, eventTrackerProvider);
  }
}
