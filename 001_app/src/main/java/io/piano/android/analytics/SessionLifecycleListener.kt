/*
 * Fires a callback on resume when the app stayed paused longer than a limit given in seconds.
 * onPause stores the time, onResume compares it with the limit and resets it, and -1 marks that no
 * pause is recorded.
 */
package io.piano.android.analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class SessionLifecycleListener(backgroundDuration: Long) : DefaultLifecycleObserver {

    private val backgroundDurationMillis = TimeUnit.SECONDS.toMillis(backgroundDuration)
    private var lastPauseTimeMillis = -1L
    private var onSessionExpired: () -> Unit = {}

    fun setOnSessionExpired(onSessionExpired: () -> Unit) {
        this.onSessionExpired = onSessionExpired
    }

    override fun onPause(owner: LifecycleOwner) {
        lastPauseTimeMillis = System.currentTimeMillis()
    }

    override fun onResume(owner: LifecycleOwner) {
        // With backgroundDuration 30 the limit is 30000 ms, so a 31000 ms gap fires the callback
        // and exactly 30000 ms does not.
        if (lastPauseTimeMillis > -1L && backgroundDurationMillis < abs(System.currentTimeMillis() - lastPauseTimeMillis)) {
            onSessionExpired()
        }
        lastPauseTimeMillis = -1L
    }
}
