package app.di;

import androidx.media3.database.DatabaseProvider;
import androidx.media3.exoplayer.offline.WritableDownloadIndex;

import r3.d_2;

/**
 * Static factory only. It holds no state.
 */
public abstract class DownloadIndexProvider implements r3.e_2 {
   /**
    * Built on a DatabaseProvider, the type StandaloneDatabaseProvider2 returns.
    */
   public static WritableDownloadIndex provideDownloadIndex(MediaModule module, DatabaseProvider provider) {
      return (WritableDownloadIndex) d_2.c(module.provideDownloadIndex(provider));
   }
}
