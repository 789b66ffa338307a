/*
 * Static setters that store a file fetcher and a download directory straight into a
 * SubtitlesDownloadWorker's fields, one field per call.
 */
package app.downloads;

import app.download.FileFetcher;

import download2.DownloadDirectory;

import de.dradefen.dalletec.downloads.SubtitlesDownloadWorker;

public abstract class SubtitlesDownloadWorkerInjector {
  public static void injectConfig(SubtitlesDownloadWorker worker, FileFetcher fileFetcher) {
    worker.fileFetcher = fileFetcher;
  }

  public static void injectSubtitleStore(SubtitlesDownloadWorker worker, DownloadDirectory downloadDirectory) {
    worker.downloadDirectory = downloadDirectory;
  }
}
