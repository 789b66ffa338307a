package app.garvifen.compose

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import de.briritra.elderio.lib.model.displayList.DisplayNodeTeaser
import java.util.TimerTask
import kotlin.math.max

/**
 * Counts [countdown] down on every run; stops once [clicked] is set, and when the
 * countdown reaches zero it fires the teaser's timer and moves the focus to the left.
 */
class CountdownTask(
    private val teaser: DisplayNodeTeaser,
    private val focusManager: FocusManager,
    private val clicked: MutableState<Boolean>,
    private val countdown: MutableIntState
) : TimerTask() {
    /**
     * Runs on the Timer thread. The clicked check comes first, so a click cancels without firing.
     * A start value of zero or less fires on the first tick. Setting clicked blocks a second
     * firing.
     */
    override fun run() {
        if (clicked.value) {
            cancel()
            return
        }
        countdown.intValue = max(0, countdown.intValue - 1)
        if (countdown.intValue <= 0) {
            cancel()
            Handler(Looper.getMainLooper()).post {
                if (!clicked.value) {
                    clicked.value = true
                    teaser.timerFired()
                    focusManager.moveFocus(FocusDirection.Left)
                }
            }
        }
    }
}
