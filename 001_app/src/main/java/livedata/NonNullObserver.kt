package livedata

import androidx.lifecycle.Observer

class NonNullObserver(
    private val onDataNotNull: (Any) -> Unit
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        // Null values are dropped, so the callback only ever receives non-null data.
        data?.let { onDataNotNull(it) }
    }
}
