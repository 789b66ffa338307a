package cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.ui.components.ArdCard

/** A clickable teaser card in the given shape and background colour. */
@Composable
fun TeaserCard(
    onClick: () -> Unit,
    shape: Shape,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) = ArdCard(onClick = onClick, shape = shape, color = backgroundColor, modifier = modifier, content = content)
