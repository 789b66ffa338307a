/*
 * Supplies ShowGraphQLDataSource instances to Dagger's dependency graph from a stored ApolloClient
 * provider. get() asks that provider for a client only when called and passes it to newInstance,
 * so every get() call builds a new data source instead of reusing an earlier one.
 */
package de.dradefen.dalletec.data.source.shows;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowGraphQLDataSource_Factory implements Factory<ShowGraphQLDataSource> {
  private final Provider<ApolloClient> apolloClientProvider;

  public ShowGraphQLDataSource_Factory(Provider<ApolloClient> apolloClientProvider) {
    this.apolloClientProvider = apolloClientProvider;
  }

  @Override
  public ShowGraphQLDataSource get() {
    return newInstance(apolloClientProvider.get());
  }

  public static ShowGraphQLDataSource_Factory create(
      Provider<ApolloClient> apolloClientProvider) {
    return new ShowGraphQLDataSource_Factory(apolloClientProvider);
  }

  /**
   * Lets a caller that already holds an ApolloClient build the data source directly, without going
   * through a Provider.
   */
  public static ShowGraphQLDataSource newInstance(ApolloClient apolloClient) {
    return new ShowGraphQLDataSource(apolloClient);
  }
}
