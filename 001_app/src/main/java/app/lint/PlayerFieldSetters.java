/*
 * Writes injected dependencies straight into a TeaserOptionsBottomSheet's fields, with one static
 * setter per field, for the injector to call after creating the fragment.
 */
package app.lint;

import app.downloads.SubtitlesScheduler;
import app.model.playlist.DownloadConfig;

import androidx.media3.datasource.DataSource;

import de.dradefen.dalletec.downloads.DownloadProgressTracker;

public abstract class PlayerFieldSetters {
  /**
   * Whatever the method names suggest, each setter writes the field that matches its value type;
   * this one stores a DownloadConfig into downloadConfig.
   */
  public static void setListener(TeaserOptionsBottomSheet instance, DownloadConfig value) {
    instance.downloadConfig = value;
  }

  public static void setDataSourceFactory(
      TeaserOptionsBottomSheet instance, DataSource.Factory value) {
    instance.downloadDataSourceFactory = value;
  }

  public static void setDownloadManager(
      TeaserOptionsBottomSheet instance, DownloadProgressTracker value) {
    instance.downloadProgressDispatcher = value;
  }

  public static void setRepository(TeaserOptionsBottomSheet instance, SubtitlesScheduler value) {
    instance.subtitlesDownloadManager = value;
  }
}
