package app.di;

import android.content.Context;

import de.dradefen.dalletec.data.database.AppDatabase;

import r3.d_2;

/**
 * Static factory for the app database. The class keeps no state.
 */
public abstract class AppDatabaseProvider implements r3.e_2 {
   /**
    * cacheConfig is passed through unchanged, and provideDatabase decides what it affects.
    */
   public static AppDatabase provideAppDatabase(DatabaseModule module, Context context, SqlCacheConfig cacheConfig) {
      return (AppDatabase) d_2.c(module.provideDatabase(context, cacheConfig));
   }
}
