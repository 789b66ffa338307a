/*
 * Obtains a ProfileDao from the AppDatabase through DatabaseModule.provideDao. The module instance
 * does the lookup, and a null DAO is rejected with an exception.
 */
package app.di;

import app.profiles.ProfileDao;

import de.dradefen.dalletec.data.database.AppDatabase;

import dagger.internal.Preconditions;

public abstract class SearchHistoryDaoProvider implements dagger.internal.Factory {
   public static ProfileDao provideSearchHistoryDao(DatabaseModule module, AppDatabase database) {
      return Preconditions.checkNotNullFromProvides(module.provideDao(database));
   }
}
