/*
 * Supplies a ChannelDataSource.Local to Dagger by asking DataSourceModule for one built from the
 * AppDatabase that databaseProvider yields. Each get() fetches the database and calls the module
 * method again, with nothing cached here, and a null result from the module becomes an exception.
 */
package de.dradefen.dalletec.data.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dradefen.dalletec.data.database.AppDatabase;
import de.dradefen.dalletec.data.source.channel.ChannelDataSource;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataSourceModule_GetChannelLocalSourceFactory implements Factory<ChannelDataSource.Local> {
  private final DataSourceModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DataSourceModule_GetChannelLocalSourceFactory(DataSourceModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ChannelDataSource.Local get() {
    // The database is fetched from its provider on every call, just before the module method runs.
    return getChannelLocalSource(module, databaseProvider.get());
  }

  public static DataSourceModule_GetChannelLocalSourceFactory create(DataSourceModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DataSourceModule_GetChannelLocalSourceFactory(module, databaseProvider);
  }

  public static ChannelDataSource.Local getChannelLocalSource(DataSourceModule instance,
      AppDatabase database) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.getChannelLocalSource(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
