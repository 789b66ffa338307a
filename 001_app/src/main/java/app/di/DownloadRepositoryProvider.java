package app.di;

import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.WritableDownloadIndex;

import app.download2.DownloadRepository;

import r3.d_2;

/**
 * Static factory only. It holds no state.
 */
public abstract class DownloadRepositoryProvider implements r3.e_2 {
   /**
    * Both the index and the manager must exist first. They go to the module in the order index,
    * then manager.
    */
   public static DownloadRepository provideDownloadRepository(MediaModule module, WritableDownloadIndex index, DownloadManager manager) {
      return (DownloadRepository) d_2.c(module.provideDownloadRepository(index, manager));
   }
}
