package tooltip

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** The timing of [PulsingTooltip]'s pulse: one scale pass takes 400 ms. */
internal object NetworkMonitor {
    fun pulseDuration(): Duration = 400.milliseconds
}
