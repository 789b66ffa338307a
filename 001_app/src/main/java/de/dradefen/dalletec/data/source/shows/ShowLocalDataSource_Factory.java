/*
 * Supplies ShowLocalDataSource instances to Dagger by reading an AppDatabase from the stored
 * provider at each get() call. Because newInstance always uses new, two get() calls return two
 * separate data sources, even if both wrap the same database.
 */
package de.dradefen.dalletec.data.source.shows;

import dagger.internal.Factory;

import de.dradefen.dalletec.data.database.AppDatabase;

import javax.inject.Provider;

public final class ShowLocalDataSource_Factory implements Factory<ShowLocalDataSource> {
  private final Provider<AppDatabase> databaseProvider;

  public ShowLocalDataSource_Factory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ShowLocalDataSource get() {
    return newInstance(databaseProvider.get());
  }

  /**
   * Static entry point that only wraps the given provider; no database is requested until get()
   * runs.
   */
  public static ShowLocalDataSource_Factory create(Provider<AppDatabase> databaseProvider) {
    return new ShowLocalDataSource_Factory(databaseProvider);
  }

  public static ShowLocalDataSource newInstance(AppDatabase database) {
    return new ShowLocalDataSource(database);
  }
}
