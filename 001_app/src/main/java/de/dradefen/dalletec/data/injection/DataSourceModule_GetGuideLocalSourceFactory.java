/*
 * Supplies a GuideDataSource.Local to Dagger: get() takes the AppDatabase from databaseProvider
 * and passes it to DataSourceModule.getGuideLocalSource. Nothing is stored between calls, so each
 * get() runs the module method again, and a null result is rejected with an exception.
 */
package de.dradefen.dalletec.data.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dradefen.dalletec.data.database.AppDatabase;
import de.dradefen.dalletec.data.source.guide.GuideDataSource;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataSourceModule_GetGuideLocalSourceFactory implements Factory<GuideDataSource.Local> {
  private final DataSourceModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DataSourceModule_GetGuideLocalSourceFactory(DataSourceModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public GuideDataSource.Local get() {
    // The provider is asked for the database on each call, not once at construction.
    return getGuideLocalSource(module, databaseProvider.get());
  }

  public static DataSourceModule_GetGuideLocalSourceFactory create(DataSourceModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DataSourceModule_GetGuideLocalSourceFactory(module, databaseProvider);
  }

  public static GuideDataSource.Local getGuideLocalSource(DataSourceModule instance,
      AppDatabase appDatabase) {
    // checkNotNull turns a null module result into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.getGuideLocalSource(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
