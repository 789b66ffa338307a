/*
 * Only constructs the worker from its context and parameters; no dependency fields are set here.
 */
package app.downloads;

import android.content.Context;

import androidx.work.WorkerParameters;

import de.dradefen.dalletec.downloads.SubtitlesDownloadWorker;

public abstract class SubtitlesDownloadWorkerFactory {
  public static SubtitlesDownloadWorker create(Context context, WorkerParameters parameters) {
    return new SubtitlesDownloadWorker(context, parameters);
  }
}
