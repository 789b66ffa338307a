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
 * @param onChange Function invoked with the previous and the new value whenever the property is set.
 */
fun <T : Any> weakReferenceDelegate(defaultValue: T? = null, getDefaultValue: (() -> T)? = null, onChange: ((T?, T?) -> Unit)? = null): ReadWriteProperty<Any?, T?>
    = object : ReadWriteProperty<Any?, T?> {
        private var weakValue: WeakReference<T>? = defaultValue?.let { WeakReference(it) }

        // A cleared reference falls back to getDefaultValue. The result is not stored, so it is
        // recomputed on every read.
        override fun getValue(thisRef: Any?, property: KProperty<*>): T? = weakValue?.get() ?: getDefaultValue?.invoke()

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
            // onChange gets the old value only if it has not been collected. Otherwise it gets
            // null.
            onChange?.invoke(weakValue?.get(), value)
            // Assigning null drops the reference entirely.
            weakValue = value?.let { WeakReference(it) }
        }
    }
