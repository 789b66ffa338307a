/*
 * Linear layout manager that reports each finished layout pass to a single callback, mirroring the
 * grid variant.
 */
package de.dradefen.dalletec.core.base.recyclerview

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NotifyingLinearLayoutManager : LinearLayoutManager, LayoutCompleteAware {
    private var layoutCompleteListener: LayoutCompleteAware.LayoutCompleteCallback? = null

    /**
     * Default orientation is vertical; neither constructor reverses the layout.
     */
    constructor(context: Context) : super(context, VERTICAL, false)

    constructor(context: Context, orientation: Int) : super(context, orientation, false)

    override fun setLayoutCompleteCallback(layoutCompleteCallback: LayoutCompleteAware.LayoutCompleteCallback) {
        layoutCompleteListener = layoutCompleteCallback
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Runs after every layout pass, not only the first, while a callback is set.
        layoutCompleteListener?.onLayoutComplete()
    }
}
