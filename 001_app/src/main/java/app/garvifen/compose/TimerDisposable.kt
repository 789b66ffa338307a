/*
 * Cancels the countdown Timer when the DisposableEffect that created it is disposed.
 */
package app.garvifen.compose

import androidx.compose.runtime.DisposableEffectResult
import java.util.Timer

class TimerDisposable(private val timer: Timer) : DisposableEffectResult {
    override fun dispose() {
        timer.cancel()
    }
}
