/*
 * Fans download progress out to registered listeners, calling each on the caller's thread in the
 * order it was added. The copy-on-write set lets listeners be added or removed during
 * notifyProgress, and a listener added twice is held once.
 */
package de.dradefen.dalletec.downloads

import androidx.media3.exoplayer.offline.Download
import java.util.concurrent.CopyOnWriteArraySet

class DownloadProgressTracker {
    private val listeners = CopyOnWriteArraySet<DownloadProgressListener>()

    fun addListener(listener: DownloadProgressListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: DownloadProgressListener) {
        listeners.remove(listener)
    }

    fun notifyProgress(download: Download) {
        listeners.forEach { it.onProgressUpdate(download) }
    }

    fun interface DownloadProgressListener {
        fun onProgressUpdate(download: Download)
    }
}
