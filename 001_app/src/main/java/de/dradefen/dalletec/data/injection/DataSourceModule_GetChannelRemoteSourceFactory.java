/*
 * Supplies a ChannelDataSource.Remote to Dagger from DataSourceModule, which needs both an
 * ARDService and an ApolloClient. get() pulls one of each from its providers and hands them to the
 * static getChannelRemoteSource, which calls the module and rejects a null result. Nothing is
 * cached, so each get() repeats the whole call.
 */
package de.dradefen.dalletec.data.injection;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dradefen.dalletec.api.services.ard.ARDService;
import de.dradefen.dalletec.data.source.channel.ChannelDataSource;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataSourceModule_GetChannelRemoteSourceFactory implements Factory<ChannelDataSource.Remote> {
  private final DataSourceModule module;

  private final Provider<ARDService> ardServiceProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  public DataSourceModule_GetChannelRemoteSourceFactory(DataSourceModule module,
      Provider<ARDService> ardServiceProvider, Provider<ApolloClient> apolloClientProvider) {
    this.module = module;
    this.ardServiceProvider = ardServiceProvider;
    this.apolloClientProvider = apolloClientProvider;
  }

  @Override
  public ChannelDataSource.Remote get() {
    // ardServiceProvider is asked before apolloClientProvider, since Java evaluates arguments from
    // left to right.
    return getChannelRemoteSource(module, ardServiceProvider.get(), apolloClientProvider.get());
  }

  public static DataSourceModule_GetChannelRemoteSourceFactory create(DataSourceModule module,
      Provider<ARDService> ardServiceProvider, Provider<ApolloClient> apolloClientProvider) {
    return new DataSourceModule_GetChannelRemoteSourceFactory(module, ardServiceProvider, apolloClientProvider);
  }

  public static ChannelDataSource.Remote getChannelRemoteSource(DataSourceModule instance,
      ARDService ardService, ApolloClient apolloClient) {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(instance.getChannelRemoteSource(ardService, apolloClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
