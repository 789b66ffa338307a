/*
 * Reflection helpers for lazy properties, plus a factory for MainThreadLazy delegates.
 */
package app.elderio.util

import kotlin.reflect.KProperty0
import kotlin.reflect.jvm.isAccessible

@Suppress("UNCHECKED_CAST")
val <T : Any?> KProperty0<T>.isLazyInitialized: Boolean
    get() {
        val setInitiallyAccessible = isAccessible
        isAccessible = true
        val lazyDelegate = getDelegate() as? Lazy<T>
        isAccessible = setInitiallyAccessible
        // Accessibility is restored before returning. A property not delegated to Lazy reports
        // true.
        return lazyDelegate?.isInitialized() ?: true
    }

fun <T> createLazyDelegate(initializer: () -> T): Lazy<T> =
    MainThreadLazy(initializer)
