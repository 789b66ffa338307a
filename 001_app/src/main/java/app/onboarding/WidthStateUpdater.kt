package app.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class WidthStateUpdater(
    private val density: Density,
    private val state: MutableState<Dp>
): (LayoutCoordinates) -> Unit {
    // Stores the laid-out height of the measured element in dp.
    override fun invoke(coordinates: LayoutCoordinates) {
        state.value = with(density) { coordinates.size.height.toDp() }
    }
}
