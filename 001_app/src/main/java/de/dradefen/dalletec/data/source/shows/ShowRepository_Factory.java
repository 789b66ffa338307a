/*
 * Builds ShowRepository objects for Dagger from three providers: a local show source, a remote
 * show source and a Boolean cache switch. get() resolves all three in declaration order, then
 * passes them to newInstance, which calls the constructor in that same argument order. Each get()
 * call constructs a new repository.
 */
package de.dradefen.dalletec.data.source.shows;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowRepository_Factory implements Factory<ShowRepository> {
  private final Provider<ShowDataSource.Local> localSourceProvider;

  private final Provider<ShowDataSource.Remote> remoteSourceProvider;

  /**
   * Boxed Boolean because Provider needs an object type; newInstance unboxes it into the
   * constructor's boolean parameter.
   */
  private final Provider<Boolean> cacheEnabledProvider;

  public ShowRepository_Factory(Provider<ShowDataSource.Local> localSourceProvider,
      Provider<ShowDataSource.Remote> remoteSourceProvider,
      Provider<Boolean> cacheEnabledProvider) {
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.cacheEnabledProvider = cacheEnabledProvider;
  }

  @Override
  public ShowRepository get() {
    // If cacheEnabledProvider returns null, unboxing the value for newInstance's boolean parameter
    // throws a NullPointerException, and no repository is built.
    return newInstance(localSourceProvider.get(), remoteSourceProvider.get(), cacheEnabledProvider.get());
  }

  public static ShowRepository_Factory create(
      Provider<ShowDataSource.Local> localSourceProvider,
      Provider<ShowDataSource.Remote> remoteSourceProvider,
      Provider<Boolean> cacheEnabledProvider) {
    return new ShowRepository_Factory(localSourceProvider, remoteSourceProvider, cacheEnabledProvider);
  }

  public static ShowRepository newInstance(ShowDataSource.Local localSource,
      ShowDataSource.Remote remoteSource, boolean cacheEnabled) {
    return new ShowRepository(localSource, remoteSource, cacheEnabled);
  }
}
