/*
 * Download support is switched on unconditionally: isEnabled returns true every time.
 */
package app.downloads;

public abstract class DownloadFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
