/*
 * Constructs GuideRepository through its constructor from a local and a remote guide source, with
 * no cache flag, unlike ChannelRepository_Factory. get() reads the local provider and then the
 * remote one on each call and passes them straight through. A constructor cannot yield null, so no
 * check like the one in RepositoryModule_GetGuideRepositoryFactory is applied.
 */
package de.dradefen.dalletec.data.source.guide;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuideRepository_Factory implements Factory<GuideRepository> {
  private final Provider<GuideDataSource.Local> localSourceProvider;

  private final Provider<GuideDataSource.Remote> remoteSourceProvider;

  public GuideRepository_Factory(Provider<GuideDataSource.Local> localSourceProvider,
      Provider<GuideDataSource.Remote> remoteSourceProvider) {
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public GuideRepository get() {
    return new GuideRepository(localSourceProvider.get(), remoteSourceProvider.get());
  }

  public static GuideRepository_Factory create(
      Provider<GuideDataSource.Local> localSourceProvider,
      Provider<GuideDataSource.Remote> remoteSourceProvider) {
    return new GuideRepository_Factory(localSourceProvider, remoteSourceProvider);
  }

  public static GuideRepository newInstance(GuideDataSource.Local localSource,
      GuideDataSource.Remote remoteSource) {
    return new GuideRepository(localSource, remoteSource);
  }
}
