package app.progressbar

import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import app.theme.ThemeTokens
import designsystem.currentSize

/**
 * A composable function that displays a progress bar.
 * @param progress The progress of the progress bar.
 * @param modifier optional modifier for the progress bar.
 * @param color The color of the progress bar.
 *              The default value is the default color used for the progress bar.
 */
@Composable
fun ProgressBar(
    progress: () -> Float,
    modifier: Modifier = Modifier,
    color: Color = Color(ProgressBarDefaults.INSTANCE.defaultProgressBarColor(currentComposer, 0).toULong()),
) {
    // requiredHeight ignores incoming constraints, so the height stays at the shape size. A
    // negative gap makes the indicator overlap the track instead of leaving space, and the empty
    // stop indicator draws no end marker.
    LinearProgressIndicator(
        progress = progress,
        modifier = modifier
            .requiredHeight(height = ThemeTokens.extraSmallShape.currentSize()),
        color = color,
        trackColor = ThemeTokens.translucentWhite,
        strokeCap = StrokeCap.Round,
        gapSize = (-16).dp,
        drawStopIndicator = {}
    )
}
