/*
 * Declares one injection call that fills a DownloadVideoService's dependencies.
 */
package app.downloads;

import de.dradefen.dalletec.downloads.DownloadVideoService;

public interface DownloadServiceInjectable {
  void injectService(DownloadVideoService service);
}
