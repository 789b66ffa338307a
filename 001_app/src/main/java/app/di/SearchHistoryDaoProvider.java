package app.di;

import app.profiles.ProfileDao;

import de.dradefen.dalletec.data.database.AppDatabase;

import r3.d_2;

/**
 * Static factory only. It holds no state.
 */
public abstract class SearchHistoryDaoProvider implements r3.e_2 {
   /**
    * The result is typed ProfileDao, whatever the method name suggests. It is built by provideDao
    * from the database.
    */
   public static ProfileDao provideSearchHistoryDao(DatabaseModule module, AppDatabase database) {
      return (ProfileDao) d_2.c(module.provideDao(database));
   }
}
