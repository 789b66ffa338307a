package app.ui.base

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/**
 * Caches views looked up by id in the fragment's view.
 * The lookup from [View.findViewById] can be expensive for a large hierarchy.
 */
class ViewProvider(
    private val fragment: Fragment,
) {

    /**
     * Only successful lookups are cached. An id that is missing gets looked up again on every
     * call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    private var released = false

    fun findView(@IdRes id: Int): View? {
        // Cache hits skip fragment.view entirely, so a cached view is returned even if it has
        // since been detached.
        return viewCache[id] ?: fragment.view?.findViewById<View>(id)?.also { view ->
            viewCache[id] = view
        }
    }

    fun isReleased(): Boolean {
        return released
    }

    fun release() {
        viewCache.clear()
        released = true
    }
}
