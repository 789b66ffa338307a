/*
 * Supplies GuideGraphQLSource objects around an ApolloClient. get() obtains the client from its
 * provider at the moment of the call and constructs a new source, whereas newInstance builds one
 * from a client the caller passes in.
 */
package de.dradefen.dalletec.data.source.guide;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuideGraphQLSource_Factory implements Factory<GuideGraphQLSource> {
  private final Provider<ApolloClient> clientProvider;

  public GuideGraphQLSource_Factory(Provider<ApolloClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public GuideGraphQLSource get() {
    return new GuideGraphQLSource(clientProvider.get());
  }

  public static GuideGraphQLSource_Factory create(Provider<ApolloClient> clientProvider) {
    return new GuideGraphQLSource_Factory(clientProvider);
  }

  public static GuideGraphQLSource newInstance(ApolloClient client) {
    return new GuideGraphQLSource(client);
  }
}
