package coroutines.internal

import kotlin.coroutines.CoroutineContext

/**
 * Final state of a cancellable continuation: the result plus handlers to run if cancellation comes
 * later.
 */
internal data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: CancelHandler? = null,
    @JvmField val onCancellation: ((cause: Throwable, result: Any?, context: CoroutineContext) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    /** Returns `true` when this [CompletedContinuation] has cancelled. */
    public val isCancelled: Boolean get() = cancelCause != null

    /** Passes the cancel handler and the cancellation callback, if set, to [cont] for invocation. */
    internal fun invokeHandlers(cont: CancellableContinuationImpl<*>, cause: Throwable) {
        // The cancel handler runs before onCancellation; each is skipped when null.
        cancelHandler?.let { cont.callCancelHandler(it, cause) }
        onCancellation?.let { cont.callOnCancellation(it, cause, result) }
    }
}
