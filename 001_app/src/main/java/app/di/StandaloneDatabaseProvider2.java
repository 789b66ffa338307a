/*
 * Supplies the media DatabaseProvider that MediaModule.provideDatabaseProvider builds from the
 * Context. CacheProvider, DownloadIndexProvider and DownloadManagerProvider all take a
 * DatabaseProvider of this type.
 */
package app.di;

import android.content.Context;

import androidx.media3.database.DatabaseProvider;

import dagger.internal.Preconditions;

public abstract class StandaloneDatabaseProvider2 implements dagger.internal.Factory {
   public static DatabaseProvider provideDatabaseProvider(MediaModule module, Context context) {
      return Preconditions.checkNotNullFromProvides(module.provideDatabaseProvider(context));
   }
}
