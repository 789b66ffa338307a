/*
 * Supplies a ShowDataSource.Remote to Dagger by handing an ARDService and an ApolloClient, each
 * drawn from its own provider, to DataSourceModule.getShowRemoteSource. The static helper can also
 * be called directly with ready instances, skipping the providers. Nothing is cached, and a null
 * module result becomes an exception.
 */
package de.dradefen.dalletec.data.injection;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dradefen.dalletec.api.services.ard.ARDService;
import de.dradefen.dalletec.data.source.shows.ShowDataSource;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataSourceModule_GetShowRemoteSourceFactory implements Factory<ShowDataSource.Remote> {
  private final DataSourceModule module;

  private final Provider<ARDService> ardServiceProvider;

  private final Provider<ApolloClient> apolloClientProvider;

  public DataSourceModule_GetShowRemoteSourceFactory(DataSourceModule module,
      Provider<ARDService> ardServiceProvider, Provider<ApolloClient> apolloClientProvider) {
    this.module = module;
    this.ardServiceProvider = ardServiceProvider;
    this.apolloClientProvider = apolloClientProvider;
  }

  @Override
  public ShowDataSource.Remote get() {
    // The ARDService is fetched before the ApolloClient, because Java evaluates arguments from
    // left to right; both fetches happen on every call.
    return getShowRemoteSource(module, ardServiceProvider.get(), apolloClientProvider.get());
  }

  public static DataSourceModule_GetShowRemoteSourceFactory create(DataSourceModule module,
      Provider<ARDService> ardServiceProvider, Provider<ApolloClient> apolloClientProvider) {
    return new DataSourceModule_GetShowRemoteSourceFactory(module, ardServiceProvider, apolloClientProvider);
  }

  public static ShowDataSource.Remote getShowRemoteSource(DataSourceModule instance,
      ARDService remote, ApolloClient apolloClient) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.getShowRemoteSource(remote, apolloClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
