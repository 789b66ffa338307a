/*
 * Holds one shared tag string, the same value DownloadNotificationKeys holds.
 */
package app.downloads;

public abstract class DownloadChannelKeys {
  public static String tag = "de.dradefen.dalletec.downloads.b";
}
