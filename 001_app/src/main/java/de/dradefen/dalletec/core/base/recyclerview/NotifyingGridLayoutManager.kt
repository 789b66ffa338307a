/*
 * Grid layout manager that notifies one registered callback after each completed layout pass.
 */
package de.dradefen.dalletec.core.base.recyclerview

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * [androidx.recyclerview.widget.GridLayoutManager] which calls callback when layout was completed.
 */
class NotifyingGridLayoutManager(
    context: Context,
    spanCount: Int
) : GridLayoutManager(
    context,
    spanCount
), LayoutCompleteAware {

    /**
     * Only one callback is held; setting another replaces the previous one.
     */
    private var layoutCompleteListener: LayoutCompleteAware.LayoutCompleteCallback? = null

    override fun setLayoutCompleteCallback(layoutCompleteCallback: LayoutCompleteAware.LayoutCompleteCallback) {
        layoutCompleteListener = layoutCompleteCallback
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        // The callback fires after super finishes, so it sees the completed layout state.
        super.onLayoutCompleted(state)
        layoutCompleteListener?.onLayoutComplete()
    }
}
