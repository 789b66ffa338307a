/*
 * Supplies ChannelLocalSource objects backed by the AppDatabase. get() fetches the database from
 * its provider at call time and constructs a new source, and newInstance does the same with a
 * database the caller already holds.
 */
package de.dradefen.dalletec.data.source.channel;

import dagger.internal.Factory;

import de.dradefen.dalletec.data.database.AppDatabase;

import javax.inject.Provider;

public final class ChannelLocalSource_Factory implements Factory<ChannelLocalSource> {
  private final Provider<AppDatabase> databaseProvider;

  public ChannelLocalSource_Factory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ChannelLocalSource get() {
    return new ChannelLocalSource(databaseProvider.get());
  }

  public static ChannelLocalSource_Factory create(Provider<AppDatabase> databaseProvider) {
    return new ChannelLocalSource_Factory(databaseProvider);
  }

  public static ChannelLocalSource newInstance(AppDatabase database) {
    return new ChannelLocalSource(database);
  }
}
