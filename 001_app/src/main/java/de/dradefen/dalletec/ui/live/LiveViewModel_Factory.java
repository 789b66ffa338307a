/*
 * Builds LiveViewModel instances from two use-case providers: get resolves one value from each and
 * passes them through newInstance to the constructor, stream use case first, then channels use
 * case.
 */
package de.dradefen.dalletec.ui.live;

import dagger.internal.Factory;

import de.dradefen.dalletec.domain.usecase.live.GetLiveChannelsUseCase;
import de.dradefen.dalletec.domain.usecase.live.GetLiveStreamUseCase;

import javax.inject.Provider;

public final class LiveViewModel_Factory implements Factory<LiveViewModel> {
  private final Provider<GetLiveStreamUseCase> getLiveStreamProvider;

  private final Provider<GetLiveChannelsUseCase> getLiveChannelsProvider;

  public LiveViewModel_Factory(Provider<GetLiveStreamUseCase> getLiveStreamProvider,
      Provider<GetLiveChannelsUseCase> getLiveChannelsProvider) {
    this.getLiveStreamProvider = getLiveStreamProvider;
    this.getLiveChannelsProvider = getLiveChannelsProvider;
  }

  @Override
  public LiveViewModel get() {
    // No caching happens here, so every call returns a new LiveViewModel.
    return newInstance(getLiveStreamProvider.get(), getLiveChannelsProvider.get());
  }

  public static LiveViewModel_Factory create(
      Provider<GetLiveStreamUseCase> getLiveStreamProvider,
      Provider<GetLiveChannelsUseCase> getLiveChannelsProvider) {
    return new LiveViewModel_Factory(getLiveStreamProvider, getLiveChannelsProvider);
  }

  /**
   * Construction from already-resolved arguments, usable without any Provider.
   */
  public static LiveViewModel newInstance(GetLiveStreamUseCase glsuc,
      GetLiveChannelsUseCase glcuc) {
    return new LiveViewModel(glsuc, glcuc);
  }
}
