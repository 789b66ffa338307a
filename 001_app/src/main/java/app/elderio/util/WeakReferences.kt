package app.elderio.util

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that uses a [WeakReference] for storing properties.
 * Upon retrieving the property value, if the weak reference has been cleared,
 * then default value is calculated.
 *
 * @param defaultValue Initial value, held through a weak reference.
 * @param onClear Function invoked with the previous and the new value whenever the property is set.
 */
fun weakReferenceDelegate(defaultValue: Any? = null, getDefaultValue: (() -> Any)? = null, onClear: ((Any?, Any?) -> Unit)? = null): ReadWriteProperty<Any?, Any?>
    = object : ReadWriteProperty<Any?, Any?> {
        private var weakValue: WeakReference<Any>? = defaultValue?.let { WeakReference(it) }

        // A cleared reference falls back to getDefaultValue. The result is not stored, so it is
        // recomputed on every read.
        override fun getValue(thisRef: Any?, property: KProperty<*>): Any? = weakValue?.get() ?: getDefaultValue?.invoke()

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
            // onClear gets the old value only if it has not been collected. Otherwise it gets
            // null.
            onClear?.invoke(weakValue?.get(), value)
            // Assigning null drops the reference entirely.
            weakValue = value?.let { WeakReference(it) }
        }
    }
