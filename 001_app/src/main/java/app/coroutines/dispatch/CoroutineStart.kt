/*
 * Starts a suspend block either through its continuation or directly in the caller's frame, and
 * turns its outcome or failure into coroutine completion. startCoroutineCancellable runs the block
 * with the coroutine's thread context installed, then resumes the probed continuation with the
 * immediate value or the thrown exception. startUndispatched and startUndispatchedCancellable both
 * delegate to undispatchedResult and differ only in the atomic flag, which decides when an
 * exceptional final state is rethrown. A DispatchException is always unwrapped to its cause before
 * it reaches completion or the caller.
 */
package app.coroutines.dispatch

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.probeCoroutineResumed
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Records the wrapped cause as the scope's exceptional state, then rethrows that cause so callers
 * never see the wrapper.
 */
private fun ScopeCoroutine<*>.handleDispatchException(
    e: DispatchException
): Nothing {
    makeCompleting(CompletedExceptionally(e.cause))
    throw e.cause
}

fun <R, T> (suspend (R) -> T).startCoroutineCancellable(
    receiver: R,
    cont: Continuation<T>
) {
    // The probed continuation, not cont, is the one resumed below.
    val completion = probeCoroutineCreated(cont)
    val result = try {
        val context = completion.context
        // Thread context elements are set only around the synchronous first run, and the finally
        // block restores them even when the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            probeCoroutineResumed(completion)
            startCoroutineUninterceptedOrReturn(receiver, completion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (t: Throwable) {
        // A failure at start is delivered through completion instead of being thrown, and the
        // return stops a second resume below.
        val dispatchException = (t as? DispatchException)?.cause ?: t
        completion.resumeWithException(dispatchException)
        return
    }
    // A suspended block resumes completion itself later, so only an immediate value is delivered
    // here.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        completion.resume(result as T)
    }
}

/**
 * atomic = true makes every exceptional final state throw.
 */
internal fun <T, R> ScopeCoroutine<T>.startUndispatchedCancellable(
    receiver: R,
    block: suspend R.() -> T
) = undispatchedResult(true, receiver, block)

/**
 * With atomic = false, a timeout belonging to this coroutine does not throw if the block returned
 * normally; the block's value is returned instead.
 */
internal fun <T, R> ScopeCoroutine<T>.startUndispatched(
    receiver: R,
    block: suspend R.() -> T
) = undispatchedResult(false, receiver, block)

// Runs the block in the caller's frame and completes this coroutine with its outcome;
// returns COROUTINE_SUSPENDED while the block or the children are still running.
private fun <T, R> ScopeCoroutine<T>.undispatchedResult(
    atomic: Boolean,
    receiver: R,
    block: suspend R.() -> T,
): Any? {
    val result = try {
        // The scope itself is the completion, so a later resume completes this coroutine.
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: DispatchException) {
        handleDispatchException(e)
    } catch (e: Throwable) {
        // Other failures become an exceptional result and complete the coroutine like a value.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // Active children keep the coroutine completing, so the caller suspends until they finish.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    afterCompletionUndispatched()
    return if (state is CompletedExceptionally) {
        val exception = state.cause
        when {
            // Example: atomic false, block throws IOException, state holds it: isForeignTimeout is
            // true, so IOException is thrown.
            atomic || isForeignTimeout(exception) -> throw exception
            result is CompletedExceptionally -> throw result.cause
            else -> result
        }
    } else {
        state.unboxState()
    }
}

// true unless the exception is a timeout raised for this coroutine
private fun ScopeCoroutine<*>.isForeignTimeout(exception: Throwable) =
    exception !is TimeoutCancellationException || exception.coroutine !== this
