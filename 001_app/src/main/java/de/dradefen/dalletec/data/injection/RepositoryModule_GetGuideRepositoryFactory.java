/*
 * Produces a GuideRepository by feeding a local and a remote guide data source into
 * RepositoryModule.getGuideRepository. create stores the module and both providers, and each later
 * get() resolves the two sources again from their providers. get() then delegates to the static
 * getGuideRepository, which can also be called directly with ready-made sources and refuses a null
 * return.
 */
package de.dradefen.dalletec.data.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dradefen.dalletec.data.source.guide.GuideDataSource;
import de.dradefen.dalletec.data.source.guide.GuideRepository;

import javax.inject.Provider;

public final class RepositoryModule_GetGuideRepositoryFactory implements Factory<GuideRepository> {
  private final RepositoryModule module;

  private final Provider<GuideDataSource.Local> localSourceProvider;

  private final Provider<GuideDataSource.Remote> remoteSourceProvider;

  public RepositoryModule_GetGuideRepositoryFactory(RepositoryModule module,
      Provider<GuideDataSource.Local> localSourceProvider,
      Provider<GuideDataSource.Remote> remoteSourceProvider) {
    this.module = module;
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public GuideRepository get() {
    // Local is resolved before remote because arguments are evaluated left to right; if either
    // provider throws, no repository is built.
    return getGuideRepository(module, localSourceProvider.get(), remoteSourceProvider.get());
  }

  public static RepositoryModule_GetGuideRepositoryFactory create(RepositoryModule module,
      Provider<GuideDataSource.Local> localSourceProvider,
      Provider<GuideDataSource.Remote> remoteSourceProvider) {
    return new RepositoryModule_GetGuideRepositoryFactory(module, localSourceProvider, remoteSourceProvider);
  }

  public static GuideRepository getGuideRepository(RepositoryModule instance,
      GuideDataSource.Local localSource, GuideDataSource.Remote remoteSource) {
    // checkNotNull turns a null module result into a NullPointerException with this text instead
    // of letting null reach the caller.
    return Preconditions.checkNotNull(instance.getGuideRepository(localSource, remoteSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
