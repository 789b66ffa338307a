/*
 * Builds VideoRepository objects for Dagger from a local video source, a remote video source and a
 * Boolean cache flag, each held as a provider. get() resolves them left to right and forwards them
 * to newInstance. newInstance's parameters follow the constructor's order, and every get() call
 * produces a new repository.
 */
package de.dradefen.dalletec.data.source.videos;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoRepository_Factory implements Factory<VideoRepository> {
  private final Provider<VideoDataSource.Local> localSourceProvider;

  private final Provider<VideoDataSource.Remote> remoteSourceProvider;

  /**
   * Held boxed for the Provider type; newInstance receives it as a primitive boolean.
   */
  private final Provider<Boolean> cacheEnabledProvider;

  public VideoRepository_Factory(Provider<VideoDataSource.Local> localSourceProvider,
      Provider<VideoDataSource.Remote> remoteSourceProvider,
      Provider<Boolean> cacheEnabledProvider) {
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.cacheEnabledProvider = cacheEnabledProvider;
  }

  @Override
  public VideoRepository get() {
    // A null from cacheEnabledProvider fails here with a NullPointerException when it is unboxed
    // for newInstance, before the constructor is reached.
    return newInstance(localSourceProvider.get(), remoteSourceProvider.get(), cacheEnabledProvider.get());
  }

  public static VideoRepository_Factory create(
      Provider<VideoDataSource.Local> localSourceProvider,
      Provider<VideoDataSource.Remote> remoteSourceProvider,
      Provider<Boolean> cacheEnabledProvider) {
    return new VideoRepository_Factory(localSourceProvider, remoteSourceProvider, cacheEnabledProvider);
  }

  public static VideoRepository newInstance(VideoDataSource.Local localSource,
      VideoDataSource.Remote remoteSource, boolean cacheEnabled) {
    return new VideoRepository(localSource, remoteSource, cacheEnabled);
  }
}
