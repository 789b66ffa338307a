/*
 * Static setters, each writing one dependency field of a DownloadVideoService; the fields live in
 * another package, so they must be public for these assignments to compile.
 */
package app.downloads;

import app.download.DownloadListLoader;

import androidx.media3.exoplayer.offline.DownloadManager;

import de.dradefen.dalletec.downloads.DownloadProgressTracker;
import de.dradefen.dalletec.downloads.DownloadVideoService;

public abstract class DownloadVideoServiceInjector {
  /**
   * The value is stored as given, with no null check.
   */
  public static void injectRepository(DownloadVideoService service, DownloadStateManager stateManager) {
    service.downloadStateManager = stateManager;
  }

  /**
   * None of these methods depends on another having run, so they can be called in any order.
   */
  public static void injectDownloadManager(DownloadVideoService service, DownloadManager downloadManager) {
    service.downloadManager = downloadManager;
  }

  public static void injectScheduler(DownloadVideoService service, DownloadListLoader listLoader) {
    service.downloadListLoader = listLoader;
  }

  public static void injectMediaStore(DownloadVideoService service, DownloadNotifier notifier) {
    service.downloadNotifier = notifier;
  }

  public static void injectNetworkMonitor(DownloadVideoService service, DownloadProgressTracker progressTracker) {
    service.progressTracker = progressTracker;
  }
}
