package theme

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Takes the positions of tracked elements and emits the key of each element that was seen. */
interface ImpressionState {
    fun flow(): Flow<Any>

    fun report(key: Any, size: IntSize, bounds: Rect, viewRect: Rect)

    fun remove(key: Any)
}

/**
 * An element counts as seen once at least half of its height lies inside the visible view while
 * the lifecycle is resumed; each key is emitted once until it is removed.
 */
class ImpressionTracker(private val lifecycle: Lifecycle) : ImpressionState {
    private val seen = mutableSetOf<Any>()
    private val keys = MutableSharedFlow<Any>(extraBufferCapacity = 16)

    override fun flow(): Flow<Any> = keys

    override fun report(key: Any, size: IntSize, bounds: Rect, viewRect: Rect) {
        if (key in seen || size.height == 0 || !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        val visible = bounds.intersect(viewRect)
        if (visible.width > 0 && visible.height * 2 >= size.height) {
            seen += key
            keys.tryEmit(key)
        }
    }

    override fun remove(key: Any) {
        seen -= key
    }
}
