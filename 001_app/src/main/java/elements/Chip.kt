/*
 * Shows a short text as a one-line tag on a rounded coloured background, with a content
 * description that can differ from the visible text.
 */
package elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.EldeRioColors

@Composable
fun Chip(
    content: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = EldeRioColors.chipBackground,
    // the following allows the content description to be different from the content
    contentDescription: String = content,
) {
    // The caller's modifier comes first, and background precedes padding so the colour also fills
    // the 4dp side padding; long text is cut to one line with an ellipsis.
    Text(
        content,
        modifier
            .background(backgroundColor, RoundedCornerShape(2.dp))
            .semantics {
                // The parameter shadows the semantics property, so this. is needed to assign the
                // property rather than the parameter.
                this.contentDescription = contentDescription
            }
            .padding(horizontal = 4.dp),
        color = EldeRioColors.textColor,
        fontSize = 12.sp,
        fontWeight = FontWeight.Black,
        lineHeight = 20.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
