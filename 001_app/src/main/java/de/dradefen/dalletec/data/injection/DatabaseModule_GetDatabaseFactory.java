/*
 * Supplies the AppDatabase to Dagger straight from DatabaseModule.getDatabase, which takes no
 * inputs, so this factory holds only the module. Each get() calls the module again, and a null
 * result throws.
 */
package de.dradefen.dalletec.data.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dradefen.dalletec.data.database.AppDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseModule_GetDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  public DatabaseModule_GetDatabaseFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public AppDatabase get() {
    return getDatabase(module);
  }

  public static DatabaseModule_GetDatabaseFactory create(DatabaseModule module) {
    return new DatabaseModule_GetDatabaseFactory(module);
  }

  public static AppDatabase getDatabase(DatabaseModule instance) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.getDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
