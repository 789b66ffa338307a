package de.dradefen.dalletec.core.base.recyclerview

/**
 * A layout manager that tells a callback when a layout pass has completed.
 */
interface LayoutCompleteAware {

    fun setLayoutCompleteCallback(layoutCompleteCallback: LayoutCompleteCallback)

    interface LayoutCompleteCallback {
        fun onLayoutComplete()
    }
}
