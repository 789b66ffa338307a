/*
 * Thread factory for executors that names each thread from the given name, a pool number and a
 * per-factory counter. Its threads are always non-daemon and run at normal priority.
 */
package app.player.bridge

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

// ---------------------------------------------------------------------------
// Executor & Threading infrastructure
// ---------------------------------------------------------------------------

/** Factory das benannte Threads erzeugt ("<name>-N-T-M"). */
class NamedThreadFactory(private val name: String) : ThreadFactory {

    companion object {
        /**
         * Shared by every instance in the process, so the second factory created gets pool number
         * 2, even if it has a different name.
         */
        private val poolNumber = AtomicInteger(1)
    }

    /**
     * Threads join the security manager's group when one is installed, and otherwise the creating
     * thread's group.
     */
    private val group: ThreadGroup = System.getSecurityManager()
        .let { if (it != null) it.threadGroup else Thread.currentThread().threadGroup }
    private val threadNumber = AtomicInteger(1)
    private val namePrefix = "$name-${poolNumber.getAndIncrement()}-T-"

    override fun newThread(r: Runnable): Thread {
        val t = Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0)
        // A new Thread inherits daemon status and priority from the thread calling newThread. Both
        // are reset here so pool threads keep the JVM alive and run at normal priority, whoever
        // triggers their creation.
        if (t.isDaemon) t.isDaemon = false
        if (t.priority != Thread.NORM_PRIORITY) {
            t.priority = Thread.NORM_PRIORITY
        }
        return t
    }
}
