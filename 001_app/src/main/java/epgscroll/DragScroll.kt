package epgscroll

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import epg.layout.EpgLayoutState

/**
 * Drag scrolling of the guide grid: a drag moves both scroll positions of [state] (x and y), and
 * the content is drawn shifted by them. [onDrag] hears each move with the new x and y positions.
 */
fun Modifier.dragScroll(
    state: EpgLayoutState,
    onDrag: (change: PointerInputChange, offset: Offset, x: Int, y: Int) -> Unit,
    onDragEnd: () -> Unit,
): Modifier = pointerInput(state) {
    detectDragGestures(onDragEnd = onDragEnd) { change, dragAmount ->
        change.consume()
        state.horizontalScrollState().dispatchRawDelta(-dragAmount.x)
        state.verticalScrollState().dispatchRawDelta(-dragAmount.y)
        onDrag(change, dragAmount, state.horizontalScrollState().value, state.verticalScrollState().value)
    }
}.layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    layout(placeable.width, placeable.height) {
        // The content is larger than the viewport; place its top left corner at minus the scroll.
        placeable.place(
            -state.horizontalScrollState().value - (placeable.width - placeable.measuredWidth) / 2,
            -state.verticalScrollState().value - (placeable.height - placeable.measuredHeight) / 2,
        )
    }
}
