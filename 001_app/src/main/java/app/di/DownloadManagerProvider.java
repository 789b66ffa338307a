/*
 * Assembles the DownloadManager through MediaModule.provideDownloadManager from the Context,
 * Cache, DatabaseProvider and DataSource.Factory, passed in the order that method takes them. A
 * null manager makes checkNotNullFromProvides throw a NullPointerException.
 */
package app.di;

import android.content.Context;

import androidx.media3.database.DatabaseProvider;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.exoplayer.offline.DownloadManager;

import dagger.internal.Preconditions;

public abstract class DownloadManagerProvider implements dagger.internal.Factory {
   public static DownloadManager provideDownloadManager(MediaModule module, Context context, Cache cache, DatabaseProvider provider, DataSource.Factory factory) {
      return Preconditions.checkNotNullFromProvides(module.provideDownloadManager(context, cache, provider, factory));
   }
}
