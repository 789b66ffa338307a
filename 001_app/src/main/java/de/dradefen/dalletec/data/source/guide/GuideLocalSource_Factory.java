/*
 * Supplies GuideLocalSource objects over the AppDatabase. get() resolves the database through its
 * provider on every call before constructing, so any exception from that lookup surfaces from
 * get(), and newInstance constructs from a given database.
 */
package de.dradefen.dalletec.data.source.guide;

import dagger.internal.Factory;

import de.dradefen.dalletec.data.database.AppDatabase;

import javax.inject.Provider;

public final class GuideLocalSource_Factory implements Factory<GuideLocalSource> {
  private final Provider<AppDatabase> databaseProvider;

  public GuideLocalSource_Factory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public GuideLocalSource get() {
    return new GuideLocalSource(databaseProvider.get());
  }

  public static GuideLocalSource_Factory create(Provider<AppDatabase> databaseProvider) {
    return new GuideLocalSource_Factory(databaseProvider);
  }

  public static GuideLocalSource newInstance(AppDatabase database) {
    return new GuideLocalSource(database);
  }
}
