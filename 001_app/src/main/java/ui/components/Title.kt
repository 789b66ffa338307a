/*
 * Draws a card title as adaptive text in the card heading02 style and primary text colour, with
 * alignment and line limit set by the caller and the styling fixed by CardDefaults2.
 */
package ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.adaptive.AdaptiveText
import app.ui.text.AdaptiveText as StyledText
import app.designsystem.getTypographyValue
import app.theme4.CardDefaults2
import designsystem.resolveColor

@Composable
fun Title(
    title: AdaptiveText,
    textAlign: TextAlign = TextAlign.Start,
    modifier: Modifier = Modifier,
    maxLines: Int = 2,
) {
    // Positional arguments: heading02 style and textPrimary colour. maxLines defaults to two.
    StyledText(
        title,
        modifier,
        getTypographyValue(CardDefaults2.heading02Style),
        resolveColor(CardDefaults2.textPrimary),
        textAlign,
        maxLines
    )
}
