/*
 * Supplies a GuideDataSource.Remote to Dagger by passing the ApolloClient from clientProvider to
 * DataSourceModule.getGuideRemoteSource. Only an ApolloClient is taken here, with no ARDService.
 * Each get() repeats the provider lookup and the module call, and a null result becomes an
 * exception.
 */
package de.dradefen.dalletec.data.injection;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dradefen.dalletec.data.source.guide.GuideDataSource;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataSourceModule_GetGuideRemoteSourceFactory implements Factory<GuideDataSource.Remote> {
  private final DataSourceModule module;

  private final Provider<ApolloClient> clientProvider;

  public DataSourceModule_GetGuideRemoteSourceFactory(DataSourceModule module,
      Provider<ApolloClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public GuideDataSource.Remote get() {
    // A client is drawn from the provider on every call, just before the module method runs.
    return getGuideRemoteSource(module, clientProvider.get());
  }

  public static DataSourceModule_GetGuideRemoteSourceFactory create(DataSourceModule module,
      Provider<ApolloClient> clientProvider) {
    return new DataSourceModule_GetGuideRemoteSourceFactory(module, clientProvider);
  }

  public static GuideDataSource.Remote getGuideRemoteSource(DataSourceModule instance,
      ApolloClient client) {
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.getGuideRemoteSource(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
