/*
 * Produces MainViewModel instances from six use-case providers. get resolves every provider on
 * each call and forwards the values through newInstance, so each view model receives whatever the
 * providers return at that moment. The argument order in newInstance is the constructor's
 * parameter order. When a use case is added to or removed from MainViewModel's constructor, the
 * fields, the constructor, create, get and newInstance here must all change together.
 */
package de.dradefen.dalletec.ui.main;

import dagger.internal.Factory;

import de.dradefen.dalletec.domain.usecase.DeleteDataUseCase;
import de.dradefen.dalletec.domain.usecase.video.AddPlaylistVideoUseCase;
import de.dradefen.dalletec.domain.usecase.video.CheckVideoPlaylistUseCase;
import de.dradefen.dalletec.domain.usecase.video.GetVideoPositionUseCase;
import de.dradefen.dalletec.domain.usecase.video.RemovePlaylistVideoUseCase;
import de.dradefen.dalletec.domain.usecase.video.RemoveVideoSeenUseCase;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * One provider per constructor argument of MainViewModel; field names describe the role, e.g.
   * addVideoToPlaylistProvider supplies an AddPlaylistVideoUseCase.
   */
  private final Provider<DeleteDataUseCase> deleteDataProvider;

  private final Provider<GetVideoPositionUseCase> getVideoPositionUseCaseProvider;

  private final Provider<AddPlaylistVideoUseCase> addVideoToPlaylistProvider;

  private final Provider<RemovePlaylistVideoUseCase> removeVideoFromPlaylistProvider;

  private final Provider<RemoveVideoSeenUseCase> removeVideoSeenProvider;

  private final Provider<CheckVideoPlaylistUseCase> checkVideoInPlaylistProvider;

  public MainViewModel_Factory(Provider<DeleteDataUseCase> deleteDataProvider,
      Provider<GetVideoPositionUseCase> getVideoPositionUseCaseProvider,
      Provider<AddPlaylistVideoUseCase> addVideoToPlaylistProvider,
      Provider<RemovePlaylistVideoUseCase> removeVideoFromPlaylistProvider,
      Provider<RemoveVideoSeenUseCase> removeVideoSeenProvider,
      Provider<CheckVideoPlaylistUseCase> checkVideoInPlaylistProvider) {
    this.deleteDataProvider = deleteDataProvider;
    this.getVideoPositionUseCaseProvider = getVideoPositionUseCaseProvider;
    this.addVideoToPlaylistProvider = addVideoToPlaylistProvider;
    this.removeVideoFromPlaylistProvider = removeVideoFromPlaylistProvider;
    this.removeVideoSeenProvider = removeVideoSeenProvider;
    this.checkVideoInPlaylistProvider = checkVideoInPlaylistProvider;
  }

  /**
   * Two calls to get produce two distinct MainViewModel objects, since nothing is stored between
   * calls.
   */
  @Override
  public MainViewModel get() {
    return newInstance(deleteDataProvider.get(), getVideoPositionUseCaseProvider.get(), addVideoToPlaylistProvider.get(), removeVideoFromPlaylistProvider.get(), removeVideoSeenProvider.get(), checkVideoInPlaylistProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same six providers in the same order.
   */
  public static MainViewModel_Factory create(Provider<DeleteDataUseCase> deleteDataProvider,
      Provider<GetVideoPositionUseCase> getVideoPositionUseCaseProvider,
      Provider<AddPlaylistVideoUseCase> addVideoToPlaylistProvider,
      Provider<RemovePlaylistVideoUseCase> removeVideoFromPlaylistProvider,
      Provider<RemoveVideoSeenUseCase> removeVideoSeenProvider,
      Provider<CheckVideoPlaylistUseCase> checkVideoInPlaylistProvider) {
    return new MainViewModel_Factory(deleteDataProvider, getVideoPositionUseCaseProvider, addVideoToPlaylistProvider, removeVideoFromPlaylistProvider, removeVideoSeenProvider, checkVideoInPlaylistProvider);
  }

  /**
   * Positional mapping: dduc, gvpuc, apvuc, rpvuc, rvsuc and cvpuc fill the constructor's six
   * slots in that order; each has a distinct type, so swapping two would fail to compile rather
   * than mix them up silently.
   */
  public static MainViewModel newInstance(DeleteDataUseCase dduc,
      GetVideoPositionUseCase gvpuc, AddPlaylistVideoUseCase apvuc,
      RemovePlaylistVideoUseCase rpvuc, RemoveVideoSeenUseCase rvsuc,
      CheckVideoPlaylistUseCase cvpuc) {
    return new MainViewModel(dduc, gvpuc, apvuc, rpvuc, rvsuc, cvpuc);
  }
}
