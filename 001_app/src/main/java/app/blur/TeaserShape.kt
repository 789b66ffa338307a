package app.blur

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState

/** The state that ties a teaser's image (the source) to the slanted panel drawn over it. */
typealias TeaserShape = HazeState

@Composable
fun rememberTeaserShape(): TeaserShape = rememberHazeState()

/** Marks the image that the panel of the same shape state is drawn over. */
fun Modifier.clipWithShape(shape: TeaserShape): Modifier = hazeSource(shape)

/** Marks the image that the panel of the same shape state is drawn over (CategoryStage's name). */
fun Modifier.teaserShapeSource(shape: TeaserShape): Modifier = hazeSource(shape)
