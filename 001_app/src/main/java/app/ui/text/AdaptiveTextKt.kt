/*
 * Shows the first variant of an AdaptiveText and, whenever layout reports overflow, swaps in the
 * next variant from its iterator until one fits or none remain. Each swap updates currentText,
 * which recomposes Text and lays it out again.
 */
package app.ui.text

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.adaptive.AdaptiveText
import designsystem.foundation.applyIf
import designsystem.foundation.layoutToTextWidth

@Composable
fun AdaptiveText(
    text: AdaptiveText,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = LocalContentColor.current,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = Int.MAX_VALUE,
    softWrap: Boolean = false
) {
    // Keyed on text, so a new AdaptiveText starts again from its first variant, while the chosen
    // string survives recreation through saved state.
    var currentText by rememberSaveable(text) { mutableStateOf(text.textIterator.next()) }

    // Plain remember, so the last layout is not saved and is rebuilt on the next measure.
    val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }

    val safeText = currentText.trim()

    // When enabled, the width follows the last measured text layout.
    val applyLayoutResult: Modifier.() -> Modifier = {
        layoutToTextWidth(textLayoutResult)
    }

    // Text itself never wraps; the softWrap parameter only decides whether the width follows the
    // layout.
    Text(
        modifier = modifier.applyIf(condition = softWrap, modifier = applyLayoutResult),
        text = safeText,
        color = color,
        style = style,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        onTextLayout = { newLayoutResult ->
            // Switches to the next text variant while the current one overflows.
            if (newLayoutResult.hasVisualOverflow && text.textIterator.hasNext()) {
                // With variants long, medium and short, an overflowing long shows medium, and an
                // overflowing medium shows short; once the iterator is empty the ellipsis stays.
                currentText = text.textIterator.next()
            }
            textLayoutResult.value = newLayoutResult
        },
    )
}
