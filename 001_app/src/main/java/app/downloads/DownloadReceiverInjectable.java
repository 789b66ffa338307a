/*
 * Hilt entry point on the singleton component; InjectingBroadcastReceiver casts its component to
 * this to fill a DownloadBroadcastReceiver's fields.
 */
package app.downloads;

import de.dradefen.dalletec.downloads.DownloadBroadcastReceiver;
import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
public interface DownloadReceiverInjectable {
  void injectReceiver(DownloadBroadcastReceiver receiver);
}
