package teaser.tracking

import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the scroll position of nested lists per row key, so a recycled row scrolls back to where
 * it was, also across a saved instance state.
 */
class ScrollStateManager {

    private val states = HashMap<String, Parcelable>()

    fun saveScrollState(key: String, recyclerView: RecyclerView) {
        recyclerView.layoutManager?.onSaveInstanceState()?.let { states[key] = it }
    }

    fun restoreScrollState(key: String, recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager ?: return
        val state = states[key]
        if (state != null) layoutManager.onRestoreInstanceState(state) else layoutManager.scrollToPosition(0)
    }

    fun save(outState: Bundle) {
        outState.putBundle(KEY, Bundle().apply { states.forEach { (k, v) -> putParcelable(k, v) } })
    }

    @Suppress("DEPRECATION")
    fun restore(savedInstanceState: Bundle?) {
        val bundle = savedInstanceState?.getBundle(KEY) ?: return
        bundle.keySet().forEach { k -> bundle.getParcelable<Parcelable>(k)?.let { states[k] = it } }
    }

    private companion object {
        const val KEY = "nested_scroll_states"
    }
}
