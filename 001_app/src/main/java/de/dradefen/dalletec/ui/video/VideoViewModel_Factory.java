/*
 * Builds VideoViewModel instances from three Providers, for a GetVideoUseCase, a ResourceProvider
 * and a SaveVideoPositionUseCase. get() resolves all three and hands them to newInstance, which
 * calls the constructor; create builds the factory itself.
 */
package de.dradefen.dalletec.ui.video;

import dagger.internal.Factory;

import de.fennevik.core.common.resources.ResourceProvider;
import de.dradefen.dalletec.domain.usecase.video.GetVideoUseCase;
import de.dradefen.dalletec.domain.usecase.video.SaveVideoPositionUseCase;

import javax.inject.Provider;

public final class VideoViewModel_Factory implements Factory<VideoViewModel> {
  private final Provider<GetVideoUseCase> getVideoProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<SaveVideoPositionUseCase> updateVideoPositionProvider;

  public VideoViewModel_Factory(Provider<GetVideoUseCase> getVideoProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SaveVideoPositionUseCase> updateVideoPositionProvider) {
    this.getVideoProvider = getVideoProvider;
    this.resourceProvider = resourceProvider;
    this.updateVideoPositionProvider = updateVideoPositionProvider;
  }

  @Override
  public VideoViewModel get() {
    return newInstance(getVideoProvider.get(), resourceProvider.get(), updateVideoPositionProvider.get());
  }

  public static VideoViewModel_Factory create(Provider<GetVideoUseCase> getVideoProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<SaveVideoPositionUseCase> updateVideoPositionProvider) {
    return new VideoViewModel_Factory(getVideoProvider, resourceProvider, updateVideoPositionProvider);
  }

  /**
   * Takes ready values instead of Providers and passes them in the order of the VideoViewModel
   * constructor: use case, resources, then position saver.
   */
  public static VideoViewModel newInstance(GetVideoUseCase getVideo, ResourceProvider resourceProvider,
      SaveVideoPositionUseCase updateVideoPosition) {
    return new VideoViewModel(getVideo, resourceProvider, updateVideoPosition);
  }
}
