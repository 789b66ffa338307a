package app.ui3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection

/**
 * Addition operator overload for [PaddingValues]. Returns a new [PaddingValues] whose
 * start, top, end and bottom padding are the sums of the respective sides of both values.
 */
@Composable
operator fun PaddingValues.plus(paddingValues: PaddingValues): PaddingValues {
    // Start and end are resolved with the current layout direction and then summed. For example,
    // start 8dp plus start 16dp gives 24dp, and the same holds in right-to-left layouts.
    val layoutDirection = LocalLayoutDirection.current
    return PaddingValues(
        start = calculateStartPadding(layoutDirection) +
                paddingValues.calculateStartPadding(layoutDirection),
        top = calculateTopPadding() + paddingValues.calculateTopPadding(),
        end = calculateEndPadding(layoutDirection) +
                paddingValues.calculateEndPadding(layoutDirection),
        bottom = calculateBottomPadding() + paddingValues.calculateBottomPadding()
    )
}
