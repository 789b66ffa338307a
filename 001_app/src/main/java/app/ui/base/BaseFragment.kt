/*
 * Base fragment that gives subclasses an injected connectivity provider and id-based view lookup
 * cached through ViewProvider. A new ViewProvider is made on each onViewCreated and released in
 * onDestroyView, so cached lookups belong to the current view.
 */
package app.ui.base

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import app.base.CoreFragment
import app.connectivity.ConnectivityStateProvider
import javax.inject.Inject

abstract class BaseFragment : CoreFragment() {

    @Inject
    lateinit var connectivityStateProvider: ConnectivityStateProvider

    /**
     * Reading this before the first onViewCreated throws, because it is lateinit.
     */
    lateinit var viewProvider: ViewProvider

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewProvider = ViewProvider(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewProvider.release()
    }

    fun isViewReleased(): Boolean {
        return viewProvider.isReleased()
    }

    fun findView(@IdRes id: Int): View? {
        return viewProvider.findView(id)
    }

    /**
     * Throws NullPointerException when no view with this id is found.
     */
    fun <T : View> requireViewById(@IdRes id: Int): T {
        return findViewById<T>(id)!!
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewById(@IdRes id: Int): T? {
        return findView(id) as T?
    }
}
