/*
 * Classifies a player position against a threshold pair. The start threshold is checked first, so
 * a position below it is NOT_STARTED even when the end threshold is lower.
 */
package playhistory

import kotlin.time.Duration

enum class PlaybackState {
    NOT_STARTED,
    RUNNING,
    ENDED;

    companion object {
        fun stateFor(position: Duration, thresholdValues: PlaybackThresholds): PlaybackState {
            return when {
                position < thresholdValues.startThreshold -> NOT_STARTED
                position >= thresholdValues.endThreshold -> ENDED
                else -> RUNNING
            }
        }
    }
}
