/*
 * Turns the media DatabaseProvider into the WritableDownloadIndex built by
 * MediaModule.provideDownloadIndex. checkNotNullFromProvides throws on null, so callers never
 * receive a null index.
 */
package app.di;

import androidx.media3.database.DatabaseProvider;
import androidx.media3.exoplayer.offline.WritableDownloadIndex;

import dagger.internal.Preconditions;

public abstract class DownloadIndexProvider implements dagger.internal.Factory {
   public static WritableDownloadIndex provideDownloadIndex(MediaModule module, DatabaseProvider provider) {
      return Preconditions.checkNotNullFromProvides(module.provideDownloadIndex(provider));
   }
}
