package app.downloads;

import de.dradefen.dalletec.downloads.DownloadBroadcastReceiver;

public interface DownloadReceiverInjectable {
  /**
   * The application component implements this; InjectingBroadcastReceiver calls it once per
   * receiver.
   */
  void injectReceiver(DownloadBroadcastReceiver receiver);
}
