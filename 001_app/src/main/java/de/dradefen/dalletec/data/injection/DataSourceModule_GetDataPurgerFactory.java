/*
 * Supplies a DataPurger to Dagger by passing the AppDatabase from databaseProvider into
 * DataSourceModule.getDataPurger. Each get() repeats the provider lookup and the module call, and
 * a null return becomes an exception.
 */
package de.dradefen.dalletec.data.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dradefen.dalletec.data.DataPurger;
import de.dradefen.dalletec.data.database.AppDatabase;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataSourceModule_GetDataPurgerFactory implements Factory<DataPurger> {
  private final DataSourceModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DataSourceModule_GetDataPurgerFactory(DataSourceModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DataPurger get() {
    // Every call asks the provider for the database again and gets its result anew from the
    // module.
    return getDataPurger(module, databaseProvider.get());
  }

  public static DataSourceModule_GetDataPurgerFactory create(DataSourceModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DataSourceModule_GetDataPurgerFactory(module, databaseProvider);
  }

  public static DataPurger getDataPurger(DataSourceModule instance, AppDatabase appDatabase) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.getDataPurger(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
