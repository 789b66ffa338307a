/*
 * Supplies ChannelGraphQLSource objects built around an ApolloClient. get() asks the provider for
 * a client on every call and passes it to the constructor, while newInstance skips the provider
 * and takes a client directly.
 */
package de.dradefen.dalletec.data.source.channel;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelGraphQLSource_Factory implements Factory<ChannelGraphQLSource> {
  private final Provider<ApolloClient> apolloClientProvider;

  public ChannelGraphQLSource_Factory(Provider<ApolloClient> apolloClientProvider) {
    this.apolloClientProvider = apolloClientProvider;
  }

  @Override
  public ChannelGraphQLSource get() {
    // Each call runs the constructor, so every get() yields a new ChannelGraphQLSource object.
    return new ChannelGraphQLSource(apolloClientProvider.get());
  }

  public static ChannelGraphQLSource_Factory create(Provider<ApolloClient> apolloClientProvider) {
    return new ChannelGraphQLSource_Factory(apolloClientProvider);
  }

  public static ChannelGraphQLSource newInstance(ApolloClient apolloClient) {
    return new ChannelGraphQLSource(apolloClient);
  }
}
