/*
 * Renders a byline display node as one Compose Text in the surface text colour at 75% opacity,
 * with 3dp padding on all sides. When the node carries an aria label, that label replaces the
 * accessibility description.
 */
package nodes

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import de.briritra.elderio.lib.model.displayList.DisplayNodeByline

@Composable
fun composeByline( byline : DisplayNodeByline, modifier : Modifier = Modifier ) {
    val content = byline.parseContent()
    val contentColor = MaterialTheme.colors.onSurface.copy(alpha = 0.75f)

    val modifier = modifier
        .padding(horizontal = 3.dp, vertical = 3.dp)
        .semantics { applyAriaLabel(byline)  }

    Text(
        text = content,
        modifier = modifier,
        color = contentColor
    )
}

private fun SemanticsPropertyReceiver.applyAriaLabel(byline: DisplayNodeByline) {
    val ariaLabel = byline.ariaLabel
    if (ariaLabel!=null) {
        // Joins the label to the trimmed raw content rather than the parsed text on screen, e.g.
        // label "By" and content " x " give "By: x".
        contentDescription = ariaLabel + ": " + byline.content.trim()
    }
}
