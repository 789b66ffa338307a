/*
 * Draws a chip display node as a single bold, ellipsised line of uppercased text on a small
 * rounded background. The background is the primary colour when the node is highlighted and a
 * faint onSurface tint otherwise.
 */
package nodes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import de.briritra.elderio.lib.model.displayList.DisplayNodeChip

@Composable
fun composeChip( chip : DisplayNodeChip, modifier : Modifier = Modifier ) {
    // Passes an uppercasing transform into parseContent, so the chip's text is shown in capitals.
    val content = chip.parseContent { it.uppercase() }

    val marginModifier = modifier.padding( horizontal = 2.dp, vertical = 2.dp )

    val chipColor = if (chip.highlight) MaterialTheme.colors.primary
                    else MaterialTheme.colors.onSurface.copy(alpha = 0.2f)

    // Modifier order matters here: the 2dp padding applied before the background acts as an outer
    // margin, and the padding added after it sits inside the coloured shape around the text.
    val backgroundModifier = marginModifier.background( color = chipColor, shape = RoundedCornerShape(2.dp))

    val textModifier = backgroundModifier.semantics { applyAriaLabel(chip)}
            .padding(horizontal = 3.dp, vertical = 1.dp)

    Text(
        text = content,
        modifier = textModifier,
        fontWeight = FontWeight.Black,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1)
}

/**
 * Sets a description only when an aria label exists; without one the Text's own content is
 * announced.
 */
private fun SemanticsPropertyReceiver.applyAriaLabel(chip: DisplayNodeChip) {
    chip.ariaLabel?.let {
        contentDescription = it
    }
}
