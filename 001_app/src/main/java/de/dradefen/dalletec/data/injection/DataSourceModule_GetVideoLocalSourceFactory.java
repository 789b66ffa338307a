/*
 * Supplies a VideoDataSource.Local to Dagger by passing the AppDatabase from databaseProvider to
 * DataSourceModule.getVideoLocalSource. The factory keeps no result, so each get() repeats both
 * the provider lookup and the module call, and a null result is rejected with an exception.
 */
package de.dradefen.dalletec.data.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dradefen.dalletec.data.database.AppDatabase;
import de.dradefen.dalletec.data.source.videos.VideoDataSource;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataSourceModule_GetVideoLocalSourceFactory implements Factory<VideoDataSource.Local> {
  private final DataSourceModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DataSourceModule_GetVideoLocalSourceFactory(DataSourceModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public VideoDataSource.Local get() {
    // The database is requested from its provider on every call, immediately before the module
    // runs.
    return getVideoLocalSource(module, databaseProvider.get());
  }

  public static DataSourceModule_GetVideoLocalSourceFactory create(DataSourceModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DataSourceModule_GetVideoLocalSourceFactory(module, databaseProvider);
  }

  public static VideoDataSource.Local getVideoLocalSource(DataSourceModule instance,
      AppDatabase appDatabase) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.getVideoLocalSource(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
