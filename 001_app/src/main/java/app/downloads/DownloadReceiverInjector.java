/*
 * Static setters that write a DownloadBroadcastReceiver's state manager and notifier fields
 * directly; each call overwrites whatever the field held.
 */
package app.downloads;

import de.dradefen.dalletec.downloads.DownloadBroadcastReceiver;

public abstract class DownloadReceiverInjector {
  public static void injectClient(DownloadBroadcastReceiver receiver, DownloadStateManager stateManager) {
    receiver.downloadStateManager = stateManager;
  }

  public static void injectSettings(DownloadBroadcastReceiver receiver, DownloadNotifier notifier) {
    receiver.downloadNotifier = notifier;
  }
}
