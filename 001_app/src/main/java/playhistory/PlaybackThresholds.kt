/*
 * Derives start and end thresholds from a total duration. The start is 3% of the duration, capped
 * at 2 minutes. The end is 97% of the duration, but never earlier than 3 minutes before the end.
 * Example: for 60 min, the start is 1.8 min and the end is 58.2 min. For 200 min, the start is 2
 * min and the end is max(194, 197) = 197 min. For 2 min, the start is 3.6 s and the end is 116.4
 * s. Both implementations compute the same values.
 */
package playhistory

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

interface PlaybackThresholds {
    val startThreshold: Duration
    val endThreshold: Duration

    class VideoThresholds(totalTime: Duration) : PlaybackThresholds {
        override val startThreshold: Duration
        override val endThreshold: Duration

        init {
            startThreshold = (totalTime * 0.03).coerceAtMost(START_PADDING)
            endThreshold = (totalTime * 0.97).coerceAtLeast(totalTime - END_PADDING)
        }

        companion object {
            private val START_PADDING = 2.minutes
            private val END_PADDING = 3.minutes
        }
    }

    class ProportionalThresholds(totalTime: Duration) : PlaybackThresholds {
        override val startThreshold: Duration
        override val endThreshold: Duration

        init {
            startThreshold = (totalTime * 0.03).coerceAtMost(START_PADDING)
            endThreshold = (totalTime * 0.97).coerceAtLeast(totalTime - END_PADDING)
        }

        companion object {
            private val START_PADDING = 2.minutes
            private val END_PADDING = 3.minutes
        }
    }
}
