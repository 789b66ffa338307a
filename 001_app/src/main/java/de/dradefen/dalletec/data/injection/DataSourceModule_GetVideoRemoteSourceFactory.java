/*
 * Supplies a VideoDataSource.Remote to Dagger by passing an ARDService and an ApolloClient, each
 * from its own provider, to DataSourceModule.getVideoRemoteSource. The static helper takes ready
 * instances, so it can also be used without providers. Nothing is cached, and a null module result
 * becomes an exception.
 */
package de.dradefen.dalletec.data.injection;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dradefen.dalletec.api.services.ard.ARDService;
import de.dradefen.dalletec.data.source.videos.VideoDataSource;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataSourceModule_GetVideoRemoteSourceFactory implements Factory<VideoDataSource.Remote> {
  private final DataSourceModule module;

  private final Provider<ARDService> ardServiceProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  public DataSourceModule_GetVideoRemoteSourceFactory(DataSourceModule module,
      Provider<ARDService> ardServiceProvider, Provider<ApolloClient> apolloClientProvider) {
    this.module = module;
    this.ardServiceProvider = ardServiceProvider;
    this.apolloClientProvider = apolloClientProvider;
  }

  @Override
  public VideoDataSource.Remote get() {
    // Both providers are asked again on every call, the ARDService first because arguments are
    // evaluated from left to right.
    return getVideoRemoteSource(module, ardServiceProvider.get(), apolloClientProvider.get());
  }

  public static DataSourceModule_GetVideoRemoteSourceFactory create(DataSourceModule module,
      Provider<ARDService> ardServiceProvider, Provider<ApolloClient> apolloClientProvider) {
    return new DataSourceModule_GetVideoRemoteSourceFactory(module, ardServiceProvider, apolloClientProvider);
  }

  public static VideoDataSource.Remote getVideoRemoteSource(DataSourceModule instance,
      ARDService remote, ApolloClient apolloClient) {
    // A null from the module makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(instance.getVideoRemoteSource(remote, apolloClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
