package de.dradefen.dalletec.core.views

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout

/**
 * A [FrameLayout] that dispatches the window insets to every one of its child views.
 */
class WindowInsetsFrameLayout : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Dispatch to all children so that every single child can register the window insets
     */
    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    override fun onApplyWindowInsets(insets: WindowInsets?): WindowInsets {
        // Every child receives the same insets, so one child consuming them doesn't hide them from
        // its siblings.
        for (index in 0 until childCount) {
            getChildAt(index).dispatchApplyWindowInsets(insets)
        }
        // The insets are returned unchanged. A null argument throws here.
        return insets!!
    }
}
