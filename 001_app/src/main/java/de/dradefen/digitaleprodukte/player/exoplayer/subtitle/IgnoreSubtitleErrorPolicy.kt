/*
 * Load error policy that answers every query with the type's maximum value. Failed loads are
 * excluded and retry-delayed for Long.MAX_VALUE ms, and Int.MAX_VALUE retries must pass before an
 * error counts as fatal.
 */
package de.dradefen.digitaleprodukte.player.exoplayer.subtitle

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

import java.io.IOException

class IgnoreSubtitleErrorPolicy : LoadErrorHandlingPolicy {
    override fun getBlacklistDurationMsFor(dataType: Int, loadDurationMs: Long, exception: IOException?, errorCount: Int): Long = Long.MAX_VALUE

    override fun getMinimumLoadableRetryCount(dataType: Int): Int = Int.MAX_VALUE

    override fun getRetryDelayMsFor(dataType: Int, loadDurationMs: Long, exception: IOException?, errorCount: Int): Long = Long.MAX_VALUE
}
