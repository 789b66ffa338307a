/*
 * Creates ProfileViewModel instances from a resource provider and three use-case providers. get
 * resolves all four on every call and passes them in a fixed order to newInstance, which calls the
 * constructor. Every call therefore yields a new view model built from the dependencies obtained
 * at that moment.
 */
package de.dradefen.dalletec.ui.profile;

import dagger.internal.Factory;

import de.fennevik.core.common.resources.ResourceProvider;
import de.dradefen.dalletec.domain.usecase.series.GetFavoriteShowsUseCase;
import de.dradefen.dalletec.domain.usecase.video.GetPlaylistVideosUseCase;
import de.dradefen.dalletec.domain.usecase.video.GetRecentVideosUseCase;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  /**
   * Holds a Provider of ResourceProvider, not the ResourceProvider itself; get on it yields the
   * instance passed to the view model.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<GetFavoriteShowsUseCase> getFavoriteShowsProvider;

  private final Provider<GetRecentVideosUseCase> getRecentVideosProvider;

  private final Provider<GetPlaylistVideosUseCase> getPlaylistVideosProvider;

  public ProfileViewModel_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<GetFavoriteShowsUseCase> getFavoriteShowsProvider,
      Provider<GetRecentVideosUseCase> getRecentVideosProvider,
      Provider<GetPlaylistVideosUseCase> getPlaylistVideosProvider) {
    this.resourceProvider = resourceProvider;
    this.getFavoriteShowsProvider = getFavoriteShowsProvider;
    this.getRecentVideosProvider = getRecentVideosProvider;
    this.getPlaylistVideosProvider = getPlaylistVideosProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Argument order here must match newInstance: resource provider, favorite shows, recent
    // videos, then playlist videos.
    return newInstance(resourceProvider.get(), getFavoriteShowsProvider.get(), getRecentVideosProvider.get(), getPlaylistVideosProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<ResourceProvider> resourceProvider,
      Provider<GetFavoriteShowsUseCase> getFavoriteShowsProvider,
      Provider<GetRecentVideosUseCase> getRecentVideosProvider,
      Provider<GetPlaylistVideosUseCase> getPlaylistVideosProvider) {
    return new ProfileViewModel_Factory(resourceProvider, getFavoriteShowsProvider, getRecentVideosProvider, getPlaylistVideosProvider);
  }

  /**
   * Despite the Provider suffix in their names, these parameters are resolved instances, not
   * Provider objects; they are passed to the constructor in that order.
   */
  public static ProfileViewModel newInstance(ResourceProvider resourceProvider,
      GetFavoriteShowsUseCase getFavoriteShowsProvider,
      GetRecentVideosUseCase getRecentVideosProvider,
      GetPlaylistVideosUseCase getPlaylistVideosProvider) {
    return new ProfileViewModel(resourceProvider, getFavoriteShowsProvider, getRecentVideosProvider, getPlaylistVideosProvider);
  }
}
