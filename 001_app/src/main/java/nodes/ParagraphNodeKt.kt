/*
 * Renders a paragraph display node as a plain Text of its parsed content, with default style and
 * the caller's modifier.
 */
package nodes

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.briritra.elderio.lib.model.displayList.DisplayNodeParagraph

@Composable
fun composeParagraph( paragraph : DisplayNodeParagraph, modifier : Modifier = Modifier ) {
    val content = paragraph.parseContent()
    Text(
        text = content,
        modifier = modifier
    )
}
