/*
 * Classifies a StreamMedia as HLS or MP4 by the extension of its URL path. The URL is first
 * normalized to https and then parsed with Uri. A missing path or a thrown exception is logged and
 * counts as no match.
 */
package app.media.filetype

import android.net.Uri
import de.briritra.elderio.lib.model.StreamMedia
import logging.Logs

fun StreamMedia.isHlsMedia(): Boolean {
    return hasFileExtension(this, ".m3u8")
}

fun StreamMedia.isMp4Media(): Boolean {
    return hasFileExtension(this, ".mp4")
}

private fun hasFileExtension(media: StreamMedia, extension: String): Boolean {
    return try {
        val uri = Uri.parse(media.url.normalizeUrl())
        val path = uri.path

        if (path == null) {
            Logs.compositeLogger.error("failed receive path for uri $uri to check file type for StreamMedia ${media}")
            return false
        }

        // The match is case-sensitive and ignores the query, so "/a.m3u8?x=1" matches ".m3u8" but
        // "/A.M3U8" does not.
        path.endsWith(extension)
    } catch (e: Exception) {
        Logs.compositeLogger.error("${e.message}: failed to parse uri to check file type for StreamMedia ${media}")
        false
    }
}
