/*
 * A RecyclerView for use inside another scrolling container. It claims a touch gesture only when
 * the drag runs along its own scroll axis. It keeps orientation in sync with any
 * LinearLayoutManager it is given and records the touch-down point. On each move it compares the
 * horizontal and vertical distance from that point, and drags along the other axis are left to the
 * parent. On touch down it can also stop a running scroll.
 */
package de.dradefen.dalletec.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.dradefen.dalletec.core.R
import kotlin.math.abs

open class ARDNestedRecyclerView : RecyclerView {
    private var lastX = 0f
    private var lastY = 0f
    private var stopScrollingOnTouch = true
    /**
     * This initializer runs after the superclass constructor, so a layout manager already set
     * there is picked up. Non-linear managers leave the value at VERTICAL.
     */
    protected var orientation = (layoutManager as? LinearLayoutManager)?.orientation ?: LinearLayoutManager.VERTICAL

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ARDNestedRecyclerView)
        stopScrollingOnTouch = typedArray.getBoolean(R.styleable.ARDNestedRecyclerView_stopScrollingOnTouch, true)
        typedArray.recycle()
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        super.setLayoutManager(layout)

        if (layout is LinearLayoutManager) {
            orientation = layout.orientation
        }
    }

    fun setStopScrollingOnTouch(stop: Boolean) {
        stopScrollingOnTouch = stop
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        var intercept = true

        when (event!!.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y

                if (stopScrollingOnTouch) {
                    stopScroll()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y

                // Distances are measured from the ACTION_DOWN point, not from the previous move,
                // because lastX and lastY update only on down.
                val dX = abs(x - lastX)
                val dY = abs(y - lastY)

                // Example: in a vertical list, a move of 30 px sideways and 10 px down gives dY <
                // dX, so the result is false and the parent takes the gesture. A tie counts as
                // horizontal.
                intercept = when {
                    dY > dX -> orientation == LinearLayoutManager.VERTICAL
                    else -> orientation == LinearLayoutManager.HORIZONTAL
                }
            }
        }

        // Other actions such as up or cancel keep intercept true and go through RecyclerView's own
        // handling.
        return if (intercept) {
            super.onInterceptTouchEvent(event)
        } else {
            false
        }
    }
}
