/*
 * Base for named tasks that bind to one NetworkMonitor and run through execute.
 */
package app.tasks

abstract class Task2(
    val taskName: String,
    val recurring: Boolean = true,
) {
    var queue: NetworkMonitor? = null
        private set
    var scheduledNanos = -1L

    fun assignQueue(queue: NetworkMonitor) {
        // Passing the same monitor again returns early, and a different monitor fails the check
        // below.
        if (this.queue === queue) return
        check(this.queue == null) { "task is in multiple queues" }
        this.queue = queue
    }

    abstract fun execute(): Long

    override fun toString(): String = taskName
}
