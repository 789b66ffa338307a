/*
 * Builds the AppDatabase by passing the Context and SqlCacheConfig to
 * DatabaseModule.provideDatabase. checkNotNullFromProvides then throws a NullPointerException
 * instead of returning a null database.
 */
package app.di;

import android.content.Context;

import de.dradefen.dalletec.data.database.AppDatabase;

import dagger.internal.Preconditions;

public abstract class AppDatabaseProvider implements dagger.internal.Factory {
   public static AppDatabase provideAppDatabase(DatabaseModule module, Context context, SqlCacheConfig cacheConfig) {
      return Preconditions.checkNotNullFromProvides(module.provideDatabase(context, cacheConfig));
   }
}
