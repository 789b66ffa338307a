/*
 * Computes a lazy value on the main thread only. A main-thread caller runs the initializer
 * directly, while any other thread takes the one-permit semaphore, posts the work to the main
 * Looper and blocks until it gets the permit back. cachedValue holds the Uninitialized marker
 * until then, and the initializer is dropped once used.
 */
package app.elderio.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Semaphore

/**
 * Ensures that all initializations of shared variables are done on the
 * main thread.
 */
class MainThreadLazy<T>(initializer: () -> T) : Lazy<T> {
    @Volatile
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var cachedValue: Any? = Uninitialized

    private val mutex = Semaphore(1)

    private fun initializeOnMain() {
        if (this.cachedValue === Uninitialized) {
            this.cachedValue = this.initializer!!()
            this.initializer = null
        }

        this.mutex.release()
    }

    override val value: T
        get() {
            this.cachedValue.let { if (it !== Uninitialized) return it as T }

            // Already on main thread.
            if (Looper.getMainLooper().thread == Thread.currentThread()) {
                this.cachedValue = this.initializer!!()
                this.initializer = null
                return this.cachedValue as T
            }

            // Cannot acquire mutex more than once.
            this.mutex.acquire()
            // Checked again after taking the permit, since a thread that held it may have finished
            // initialization meanwhile.
            this.cachedValue.let { if (it !== Uninitialized) {
                this.mutex.release()
                return it as T
            } }

            Handler(Looper.getMainLooper())
                .post {
                    initializeOnMain()
                }

            // Wait for initializeOnMain to be called.
            this.mutex.acquire()
            // Reached only after initializeOnMain released the permit; releasing again keeps later
            // callers from blocking.
            this.mutex.release()

            return this.cachedValue as T
        }

    override fun isInitialized(): Boolean {
        return this.cachedValue !== Uninitialized
    }

    override fun toString(): String {
        return if (isInitialized()) value.toString() else "Lazy value not initialized yet."
    }
}
