/*
 * Supplies VideoLocalDataSource instances to Dagger, fetching an AppDatabase from the stored
 * provider at each get() call. Every call constructs a new data source, whether or not the
 * provider hands back the same database each time.
 */
package de.dradefen.dalletec.data.source.videos;

import dagger.internal.Factory;

import de.dradefen.dalletec.data.database.AppDatabase;

import javax.inject.Provider;

public final class VideoLocalDataSource_Factory implements Factory<VideoLocalDataSource> {
  private final Provider<AppDatabase> databaseProvider;

  public VideoLocalDataSource_Factory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public VideoLocalDataSource get() {
    return newInstance(databaseProvider.get());
  }

  /**
   * Wraps the provider without touching it; the database is first requested when get() runs.
   */
  public static VideoLocalDataSource_Factory create(Provider<AppDatabase> databaseProvider) {
    return new VideoLocalDataSource_Factory(databaseProvider);
  }

  public static VideoLocalDataSource newInstance(AppDatabase database) {
    return new VideoLocalDataSource(database);
  }
}
