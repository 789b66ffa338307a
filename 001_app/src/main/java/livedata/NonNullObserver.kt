/*
 * Observer that drops null values and passes only non-null data to the callback.
 */
package livedata

import androidx.lifecycle.Observer

class NonNullObserver<T : Any>(
    private val onDataNotNull: (T) -> Unit
) : Observer<T?> {
    override fun onChanged(data: T?) {
        data?.let { onDataNotNull(it) }
    }
}
