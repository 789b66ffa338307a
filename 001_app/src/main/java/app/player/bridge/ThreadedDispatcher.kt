/*
 * Base for media players that are called from other threads but must do their work on the Android
 * main thread. Work is posted through a main-looper Handler, either blocking for a result or
 * fire-and-forget, and labelled events go to a listener. Every posted block holds one of
 * MAX_COCONCURRENCY permits until it finishes. Destruction runs on a shared background executor
 * and takes all permits before calling onDestroy on the main thread, so teardown waits for UI work
 * already in flight. Once destroyed, new UI work is skipped, blocking calls return their default
 * and events go nowhere, because the listener is cleared.
 */
package app.player.bridge

import android.os.Handler
import android.os.Looper
import de.briritra.elderio.lib.Logger2
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.Semaphore
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

typealias EventListener = (String, String?) -> Unit

abstract class ThreadedDispatcher(private val uiThread: Thread, dispatchEvent: EventListener) : MediaPlayer {

    companion object {

        /**
         * Size of allPermits, and the count DestroyTask must hold before tearing down. It also
         * caps how many UI blocks one dispatcher can have queued or running at once.
         */
        private const val MAX_COCONCURRENCY: Int = 20

        private val executor: ThreadPoolExecutor
            get() = executorLazyHolder.value

        /**
         * Created on first use and shared by every dispatcher, so destroy tasks and deferred UI
         * posts of all instances wait in one unbounded queue.
         */
        private val executorLazyHolder = lazy(::createExecutor)

        private fun createExecutor() = ThreadPoolExecutor(
            2, 5, 30L, TimeUnit.SECONDS, LinkedBlockingQueue(), NamedThreadFactory("ARDP-ME")
        )

        /**
         * These accessors read a dispatcher's private fields directly, without taking the mutex.
         */
        fun isDestroyedOf(dispatcher: ThreadedDispatcher): Boolean = dispatcher.destroyed

        fun getPermits(dispatcher: ThreadedDispatcher): Semaphore = dispatcher.allPermits

        fun getMainHandler(dispatcher: ThreadedDispatcher): Handler = dispatcher.mainHandler

        fun getUiThread(dispatcher: ThreadedDispatcher): Thread = dispatcher.uiThread

        fun getExecutor(companion: Companion): ThreadPoolExecutor = executor
    }

    /** Belegt alle Permits und führt die Zerstörung danach auf dem Main-Thread aus. */
    private class DestroyTask(
        private val mutex: Semaphore,
        private val allPermits: Semaphore,
        private val mainHandler: Handler,
        private val self: ThreadedDispatcher,
        private val forReconfigure: Boolean
    ) : Runnable {

        /**
         * Runs on the main thread once every permit is held. The finally releases the permits and
         * the mutex even if onDestroy throws; in that case destroyed stays false and a later
         * destroy can try again.
         */
        private class PostedDestroyTask(
            private val mutex: Semaphore,
            private val obtainedPermits: Int,
            private val allPermits: Semaphore,
            private val self: ThreadedDispatcher,
            private val forReconfigure: Boolean
        ) : Runnable {

            override fun run() {
                try {
                    self.onDestroy(forReconfigure)
                    // Set only after onDestroy returns. Being volatile, it makes later calls from
                    // any thread return early.
                    self.destroyed = true
                    self.eventListener = null
                } finally {
                    allPermits.release(obtainedPermits)
                    mutex.release()
                }
            }
        }

        /**
         * The mutex serialises destroy attempts. A second task waits here until the first has
         * finished on the main thread, then sees destroyed and returns.
         */
        override fun run() {
            mutex.acquire()
            if (self.destroyed) {
                mutex.release()
                return
            }
            // Takes every free permit at once, then waits for each permit held by a queued or
            // running block. For example, with 3 blocks in flight drainPermits returns 17 and the
            // loop waits for 3 releases to reach 20.
            var obtainedPermits = allPermits.drainPermits()
            while (obtainedPermits < MAX_COCONCURRENCY) {
                allPermits.acquireUninterruptibly()
                obtainedPermits++
            }
            // Blocks release their permit only after running, so holding all of them means every
            // earlier block has finished before onDestroy runs.
            mainHandler.post(PostedDestroyTask(mutex, obtainedPermits, allPermits, self, forReconfigure))
        }
    }

    /**
     * Held from the start of a DestroyTask until its main-thread part completes.
     */
    private val mutex = Semaphore(1)
    @Volatile
    private var destroyed: Boolean = false
    private var eventListener: EventListener? = dispatchEvent
    private val mainHandler = Handler(Looper.getMainLooper())
    private val allPermits = Semaphore(MAX_COCONCURRENCY)
    private var released: Boolean = false
    /**
     * While true, dispatch drops suppressible events. Subclasses set it through setReconfiguring.
     */
    private var isReconfiguring: Boolean = false

    protected abstract fun onDestroy(forReconfigure: Boolean)

    /**
     * Returns at once; teardown happens later, first on the executor and then on the main thread.
     * The check here is only a shortcut, since DestroyTask checks again under the mutex.
     */
    fun destroy(forReconfigure: Boolean) {
        if (destroyed) {
            // The stack trace of a fresh Exception records where the repeated call came from.
            Logger2.verbose("[Threading]", "run: destroyed ${Exception().stackTrace.joinToString(separator = ", ")}")
            return
        }
        executor.execute(DestroyTask(mutex, allPermits, mainHandler, this, forReconfigure))
    }

    protected fun isDestroyed(): Boolean = destroyed

    /**
     * Same as sendEvent: value is passed on as the dispatch id, and the event is suppressible.
     */
    fun dispatchEvent(event: Labeled, value: String? = null) = dispatch(event, value)

    /** Runs block on the UI thread and waits for its result; default once destroyed. */
    protected fun <T, R> T.runOnUIThreadBlocking(default: R, block: (T) -> R): R {
        if (destroyed) return default
        // On the UI thread the block runs inline. Posting it and waiting would deadlock there,
        // because the main looper could never reach the post.
        if (Thread.currentThread() == uiThread) return block(this)
        // result is written on the main thread and read after done.acquire. The release/acquire
        // pair on the semaphore makes that write visible here. If the block throws, the caller is
        // still woken and returns default.
        var result = default
        val done = Semaphore(0)
        // Taken before posting, so a destroy that starts now waits until this block has run.
        allPermits.acquire()
        mainHandler.post {
            try {
                result = block(this)
            } finally {
                allPermits.release()
                done.release()
            }
        }
        done.acquire()
        return result
    }

    /** Queues block for the UI thread; a permit is held until it has run, so destroy waits for it. */
    protected fun runOnUIThreadLater(block: () -> Unit) {
        if (destroyed) return
        // The permit is acquired on an executor thread, so the caller never waits, even when all
        // permits are taken.
        executor.execute {
            allPermits.acquire()
            mainHandler.post {
                try {
                    block()
                } finally {
                    allPermits.release()
                }
            }
        }
    }

    protected fun <T> T.runOnUIThreadWith(block: (T) -> Unit) = runOnUIThreadLater { block(this) }

    protected fun isReleased(): Boolean = released

    fun markReleased() {
        released = true
    }

    protected fun setReconfiguring(value: Boolean) {
        isReconfiguring = value
    }

    /**
     * Invokes the listener on the calling thread with the event label and optional id. While
     * reconfiguring, only events passed with isSuppressible = false get through, and each of those
     * is logged.
     */
    fun dispatch(event: Labeled, dispatchId: String? = null, isSuppressible: Boolean = true) {
        if (isReconfiguring) {
            if (isSuppressible) {
                Logger2.verbose("[Threading]", "suppressed event while reconfiguring ${event.label} -> $dispatchId")
                return
            }

            Logger2.verbose("[Threading]", "in-suppressible event while reconfiguring ${event.label} -> $dispatchId")
        }
        eventListener?.invoke(event.label, dispatchId)
    }
}

/**
 * Passes isSuppressible = true by default, so these events are dropped during reconfiguration.
 */
fun ThreadedDispatcher.sendEvent(event: Labeled, value: String? = null) = dispatch(event, value)
