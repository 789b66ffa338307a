/*
 * Builds coroutine contexts and finds undispatched stack frames. Both newCoroutineContext and
 * mergeContext go through foldCopies, which, given how hasCopyableElements folds, comes down to
 * plain context addition. newCoroutineContext then adds Dispatchers.Default if no interceptor is
 * present. findUndispatchedFrame walks caller frames upward, and updateUndispatchedFrame uses it
 * to save thread context only when the context carries UndispatchedMarker.
 */
package coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal fun CoroutineScope.newCoroutineContext(context: CoroutineContext): CoroutineContext {
    val combined = coroutineContext.foldCopies(context, true)
    // The identity check skips the interceptor lookup when the result already is
    // Dispatchers.Default. Otherwise a context holding only, say, a name element gets Default
    // appended.
    return if (combined !== Dispatchers.Default && combined[ContinuationInterceptor] == null)
        combined + Dispatchers.Default else combined
}

internal fun CoroutineContext.mergeContext(addedContext: CoroutineContext): CoroutineContext {
    if (!addedContext.hasCopyableElements()) return this + addedContext
    return foldCopies(addedContext, false)
}

private fun CoroutineContext.foldCopies(
        plusContext: CoroutineContext,
        isNewCoroutine: Boolean
): CoroutineContext {
    val hasElements = hasCopyableElements()
    val hasPlusElements = plusContext.hasCopyableElements()
    if (!hasElements && !hasPlusElements) return this + plusContext

    var leftoverContext = plusContext
    val folded = fold<CoroutineContext>(EmptyCoroutineContext) { acc, element -> acc + element }
    if (hasPlusElements) {
        leftoverContext = leftoverContext.fold<CoroutineContext>(EmptyCoroutineContext) { acc, element -> acc + element }
    }
    return folded + leftoverContext
}

// Folds to the initial value: no element is counted as copyable.
private fun CoroutineContext.hasCopyableElements(): Boolean =
    fold(false) { result, _ -> result }

internal val CoroutineContext.coroutineName: String? get() = null

internal tailrec fun findUndispatchedFrame(frame: CoroutineStackFrame): UndispatchedFrame? {
    // A StackFrameBoundary stops the walk, so frames above a boundary are never searched; a null
    // callerFrame also ends it.
    if (frame is StackFrameBoundary) return null
    val caller = frame.callerFrame ?: return null
    if (caller is UndispatchedFrame) return caller
    return findUndispatchedFrame(caller)
}

internal fun Continuation<*>.updateUndispatchedFrame(context: CoroutineContext, oldValue: Any?): UndispatchedFrame? {
    if (this !is CoroutineStackFrame) return null
    if (context[UndispatchedMarker] != null) {
        val frame = findUndispatchedFrame(this)
        frame?.saveThreadContext(context, oldValue)
        return frame
    }
    return null
}
