/*
 * Builds GetVideoUseCase objects from two providers, one for VideoRepository and one for
 * ShowRepository; both are stored unresolved, and each get call resolves both and passes them to
 * the use case constructor in that order, while newInstance takes both repositories directly.
 */
package de.dradefen.dalletec.domain.usecase.video;

import dagger.internal.Factory;

import de.dradefen.dalletec.data.source.shows.ShowRepository;
import de.dradefen.dalletec.data.source.videos.VideoRepository;

import javax.inject.Provider;

public final class GetVideoUseCase_Factory implements Factory<GetVideoUseCase> {
  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<ShowRepository> showRepositoryProvider;

  public GetVideoUseCase_Factory(Provider<VideoRepository> videoRepositoryProvider,
      Provider<ShowRepository> showRepositoryProvider) {
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.showRepositoryProvider = showRepositoryProvider;
  }

  @Override
  public GetVideoUseCase get() {
    // Arguments must stay in this order, video repository first and show repository second,
    // matching the constructor; both providers are queried once per call.
    return new GetVideoUseCase(videoRepositoryProvider.get(), showRepositoryProvider.get());
  }

  public static GetVideoUseCase_Factory create(Provider<VideoRepository> videoRepositoryProvider,
      Provider<ShowRepository> showRepositoryProvider) {
    return new GetVideoUseCase_Factory(videoRepositoryProvider, showRepositoryProvider);
  }

  public static GetVideoUseCase newInstance(VideoRepository videoRepository,
      ShowRepository showRepository) {
    // Takes both repositories already resolved, so the caller chooses each instance the use case
    // receives.
    return new GetVideoUseCase(videoRepository, showRepository);
  }
}
