/*
 * Holds the throwable a computation ended with and an atomic handled flag; markHandled returns
 * true only for the call that flips it from false.
 */
package coroutines.internal

import kotlinx.atomicfu.atomic

@Suppress("LeakingThis")
internal open class CompletedExceptionally(
    @JvmField val cause: Throwable,
    handled: Boolean = false
) {
    private val _handled = atomic(handled)

    val isHandled: Boolean get() = _handled.value

    fun markHandled(): Boolean = _handled.compareAndSet(false, true)

    override fun toString(): String = "${this.getClassSimpleName()}[$cause]"
}
