/*
 * Builds the DownloadRepository through MediaModule.provideDownloadRepository from a
 * WritableDownloadIndex and a DownloadManager, with the index first and the manager second. A null
 * result raises a NullPointerException instead of being returned.
 */
package app.di;

import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.WritableDownloadIndex;

import app.download2.DownloadRepository;

import dagger.internal.Preconditions;

public abstract class DownloadRepositoryProvider implements dagger.internal.Factory {
   public static DownloadRepository provideDownloadRepository(MediaModule module, WritableDownloadIndex index, DownloadManager manager) {
      return Preconditions.checkNotNullFromProvides(module.provideDownloadRepository(index, manager));
   }
}
