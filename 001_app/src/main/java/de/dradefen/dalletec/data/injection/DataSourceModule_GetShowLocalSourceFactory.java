/*
 * Supplies a ShowDataSource.Local to Dagger: the AppDatabase from databaseProvider goes into
 * DataSourceModule.getShowLocalSource. Nothing is cached in this factory, so every get() fetches
 * the database and calls the module once more, and a null result ends in an exception.
 */
package de.dradefen.dalletec.data.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dradefen.dalletec.data.database.AppDatabase;
import de.dradefen.dalletec.data.source.shows.ShowDataSource;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataSourceModule_GetShowLocalSourceFactory implements Factory<ShowDataSource.Local> {
  private final DataSourceModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DataSourceModule_GetShowLocalSourceFactory(DataSourceModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ShowDataSource.Local get() {
    // The database provider is consulted anew on each call rather than once when the factory is
    // built.
    return getShowLocalSource(module, databaseProvider.get());
  }

  public static DataSourceModule_GetShowLocalSourceFactory create(DataSourceModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DataSourceModule_GetShowLocalSourceFactory(module, databaseProvider);
  }

  public static ShowDataSource.Local getShowLocalSource(DataSourceModule instance,
      AppDatabase database) {
    // A null from the module method makes checkNotNull throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.getShowLocalSource(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
