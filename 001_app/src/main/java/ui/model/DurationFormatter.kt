package ui.model

import kotlin.time.Duration

/** The duration label of a teaser in whole minutes, e.g. "45 Min.". */
object DurationFormatter {
    fun format(duration: Duration): String = "${duration.inWholeMinutes} Min."
}

/** The info part of an attribution line: the duration as the duration label shows it. */
fun formatInfo(duration: Duration): String = DurationFormatter.format(duration)
