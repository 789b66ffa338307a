package blur

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.blur.TeaserShape
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState

/** A new teaser shape state, kept across recompositions. */
@Composable
fun teaserShape(): TeaserShape = rememberHazeState()

/** Marks the image that the teaser's panel of the same state is drawn over. */
fun Modifier.teaserShapeSource(shape: TeaserShape): Modifier = hazeSource(shape)
