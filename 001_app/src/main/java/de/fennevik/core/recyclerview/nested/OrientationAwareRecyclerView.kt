/*
 * Extends RecyclerView so that it claims a touch move only when the drag's dominant direction
 * matches its own linear orientation, leaving perpendicular drags to nested lists. The orientation
 * is taken from the layout manager at construction and again whenever a LinearLayoutManager is
 * set. A scroll listener keeps a flag for whether the list is still moving, and ACTION_DOWN uses
 * that flag to stop a running scroll.
 */
package de.fennevik.core.recyclerview.nested

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

class OrientationAwareRecyclerView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var lastX = 0F
    private var lastY = 0F
    private var scrolling = false
    // Falls back to vertical; this initializer runs after the superclass constructor, so it
    // re-reads any manager set during it.
    private var orientation = (layoutManager as? LinearLayoutManager)?.orientation ?: RecyclerView.VERTICAL

    override fun setLayoutManager(layout: LayoutManager?) {
        super.setLayoutManager(layout)

        // A non-linear manager keeps the previously stored orientation.
        if (layout is LinearLayoutManager) {
            orientation = layout.orientation
        }
    }

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)

                // True while dragging or settling.
                scrolling = newState != SCROLL_STATE_IDLE
            }
        })
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Events other than DOWN and MOVE, such as UP or CANCEL, go to the superclass.
        var result = true

        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = e.x
                lastY = e.y
                result = true

                if (scrolling) {
                    // User landed on top of a rv while we're still scrolling. Stop it by setting
                    // it to ACTION_UP
                    val eventCopy = MotionEvent.obtain(e)
                    eventCopy.action = MotionEvent.ACTION_UP
                    val handled = super.onInterceptTouchEvent(eventCopy)
                    // Only the copy is altered; the original event stays intact for the caller.
                    eventCopy.recycle()
                    return handled
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // If user is moving vertically and I'm scrollable vertically pass the event
                // If user is moving horizontally and I'm scrollable horizontally pass the event
                val moveX = e.x - lastX
                // Deltas are measured from the DOWN point, since lastX and lastY change only on
                // DOWN.
                val moveY = e.y - lastY

                // Moving 5 right and 20 down gives |20| > |5|, so only a vertical list intercepts;
                // equal magnitudes count as horizontal.
                val intercept = if (abs(moveY) > abs(moveX)) {
                    orientation == VERTICAL
                } else {
                    orientation == HORIZONTAL
                }

                result = intercept
            }
        }

        // Returning false leaves the gesture with the child.
        return if (result) {
            super.onInterceptTouchEvent(e)
        } else {
            false
        }
    }
}
