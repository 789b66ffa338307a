/*
 * Renders a heading display node as one ellipsised semibold line, marked as a heading for
 * accessibility. Its font size is picked from the theme's heading sizes by level. In standalone
 * mode it also adds top padding of 0.8 times that font size.
 */
package nodes

import theme.LocalDimens
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import de.briritra.elderio.lib.model.displayList.DisplayNodeHeading
import kotlin.math.max
import kotlin.math.min

@Composable
fun composeHeading( heading : DisplayNodeHeading, modifier : Modifier = Modifier, standalone : Boolean = false) {
    // Level 1 maps to index 0; with four sizes, level 9 clamps to index 3 and level 0 or below to
    // index 0.
    val fontSizes = LocalDimens.current.fontSizesHeading
    // clamp the heading level to the available font sizes
    val fontSize = fontSizes[max(0, min((heading.level-1), fontSizes.size-1))]

    // The font size's numeric value is reused as dp, so a 20sp heading gets 16dp of top padding
    // when standalone.
    @Suppress("NAME_SHADOWING")
    val modifier = if (!standalone)
        modifier.semantics{ markHeading() }
    else
        modifier.semantics{ markHeadingPadded() }
            .padding( top = (fontSize.value*0.8).dp)

    Text(
        text = heading.content,
        modifier = modifier,
        fontSize = fontSize,
        fontWeight = FontWeight.SemiBold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}


private fun SemanticsPropertyReceiver.markHeading() {
    heading()
}

/**
 * Sets the same heading semantics as markHeading; the padding comes from the caller's modifier
 * chain.
 */
private fun SemanticsPropertyReceiver.markHeadingPadded() {
    heading()
}
