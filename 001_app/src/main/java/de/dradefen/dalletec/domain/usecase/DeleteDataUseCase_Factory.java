/*
 * Builds DeleteDataUseCase objects for Dagger from four providers: video, channel and guide
 * repositories plus a DataPurger. get() resolves the providers in field order (video, channel,
 * guide, purger) and passes the results to newInstance, which forwards them positionally to the
 * constructor. Each get() call creates a new use case object. Whether the repositories inside it
 * are shared with other objects depends on what each provider returns.
 */
package de.dradefen.dalletec.domain.usecase;

import dagger.internal.Factory;

import de.dradefen.dalletec.data.DataPurger;
import de.dradefen.dalletec.data.source.channel.ChannelRepository;
import de.dradefen.dalletec.data.source.guide.GuideRepository;
import de.dradefen.dalletec.data.source.videos.VideoRepository;

import javax.inject.Provider;

public final class DeleteDataUseCase_Factory implements Factory<DeleteDataUseCase> {
  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<GuideRepository> guideRepositoryProvider;

  /**
   * The only dependency here that is not a repository. It reaches the use case constructor as the
   * fourth argument.
   */
  private final Provider<DataPurger> dataPurgerProvider;

  public DeleteDataUseCase_Factory(Provider<VideoRepository> videoRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<GuideRepository> guideRepositoryProvider,
      Provider<DataPurger> dataPurgerProvider) {
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.guideRepositoryProvider = guideRepositoryProvider;
    this.dataPurgerProvider = dataPurgerProvider;
  }

  @Override
  public DeleteDataUseCase get() {
    // Calls each provider once per get(). If any provider throws, the later providers are never
    // asked and no use case is built.
    return newInstance(videoRepositoryProvider.get(), channelRepositoryProvider.get(), guideRepositoryProvider.get(), dataPurgerProvider.get());
  }

  public static DeleteDataUseCase_Factory create(
      Provider<VideoRepository> videoRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<GuideRepository> guideRepositoryProvider,
      Provider<DataPurger> dataPurgerProvider) {
    return new DeleteDataUseCase_Factory(videoRepositoryProvider, channelRepositoryProvider, guideRepositoryProvider, dataPurgerProvider);
  }

  /**
   * Parameter order must match DeleteDataUseCase's constructor exactly. Swapping two repository
   * types would not compile, so mix-ups surface at build time.
   */
  public static DeleteDataUseCase newInstance(VideoRepository videoRepository,
      ChannelRepository channelRepository, GuideRepository guideRepository,
      DataPurger dataPurger) {
    return new DeleteDataUseCase(videoRepository, channelRepository, guideRepository, dataPurger);
  }
}
