/*
 * Writes fine-level task log lines and renders nanosecond durations as rounded µs, ms or s text,
 * right-aligned to six characters.
 */
@file:JvmName("TaskLog")

package app.tasks

fun logTask(task: Task2, queue: NetworkMonitor, message: String) =
    writeLog(task, queue, message)

/**
 * Half a unit is added, or subtracted for negatives, before the truncating division, so 1_499_999
 * gives 1_999_999 / 1_000_000 = 1 ms.
 */
fun formatNanos(i: Long) = when {
    i <= -999_500_000 -> "${(i - 500_000_000) / 1_000_000_000} s "
    i <= -999_500     -> "${(i - 500_000) / 1_000_000} ms"
    i <= 0            -> "${(i - 500) / 1_000} µs"
    i < 999_500       -> "${(i + 500) / 1_000} µs"
    i < 999_500_000   -> "${(i + 500_000) / 1_000_000} ms"
    else              -> "${(i + 500_000_000) / 1_000_000_000} s "
}.let { "%6s".format(it) }

private fun writeLog(task: Task2, queue: NetworkMonitor, message: String) {
    TaskRunner.logger.fine("${queue.name()} ${"%-22s".format(message)}: ${task.taskName}")
}
