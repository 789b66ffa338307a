/*
 * Bundles a media cache, download index and download manager so they are passed around together as
 * one value.
 */
package app.model.playlist

import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.offline.DownloadIndex
import androidx.media3.exoplayer.offline.DownloadManager

data class DownloadConfig(
    val cache: Cache,
    val index: DownloadIndex,
    val downloadManager: DownloadManager
)
