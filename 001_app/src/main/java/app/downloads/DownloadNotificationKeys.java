/*
 * Holds one shared tag string, the same value DownloadChannelKeys holds.
 */
package app.downloads;

public abstract class DownloadNotificationKeys {
  public static String tag = "de.dradefen.dalletec.downloads.b";
}
