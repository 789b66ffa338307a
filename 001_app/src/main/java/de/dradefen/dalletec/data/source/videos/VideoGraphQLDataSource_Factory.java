/*
 * Supplies VideoGraphQLDataSource instances to Dagger by pulling an ApolloClient from the stored
 * provider inside get(). newInstance always calls the constructor, so repeated get() calls never
 * return the same data source object twice.
 */
package de.dradefen.dalletec.data.source.videos;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoGraphQLDataSource_Factory implements Factory<VideoGraphQLDataSource> {
  private final Provider<ApolloClient> apolloClientProvider;

  public VideoGraphQLDataSource_Factory(Provider<ApolloClient> apolloClientProvider) {
    this.apolloClientProvider = apolloClientProvider;
  }

  @Override
  public VideoGraphQLDataSource get() {
    return newInstance(apolloClientProvider.get());
  }

  public static VideoGraphQLDataSource_Factory create(
      Provider<ApolloClient> apolloClientProvider) {
    return new VideoGraphQLDataSource_Factory(apolloClientProvider);
  }

  /**
   * Direct construction path for callers that already have a client and need no Provider
   * indirection.
   */
  public static VideoGraphQLDataSource newInstance(ApolloClient apolloClient) {
    return new VideoGraphQLDataSource(apolloClient);
  }
}
