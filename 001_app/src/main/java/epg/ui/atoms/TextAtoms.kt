/*
 * Wraps a handful of fixed text looks for the programme guide (title, subline, time, synopsis,
 * popup synopsis) around one shared renderer, EpgText. That renderer picks the TV or regular
 * Material text component and narrows the text to String or AnnotatedString. TimeBlock,
 * ErrorMessage and WarningBlock call the regular Text directly, so they keep their styles in TV
 * mode. TimeBlock also shows one string while screen readers get another.
 */
package epg.ui.atoms

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text as TvText
import app.ui.compose.LocalTvMode
import app.ui.compose.conditional
import ui.theme2.bodyLarge
import ui.theme2.bodyMedium
import ui.theme2.displayMedium
import ui.theme2.titleMedium
import ui.theme2.titleSmall
import ui.theme2.toTvStyle

/**
 * The semantics description replaces the visible text for accessibility services, so the shown
 * title and the spoken one can differ.
 */
@Composable
fun EpgTitle(text: String, accessibilityText: String, maxLines: Int, modifier: Modifier = Modifier) {
    EpgText(
        text = text,
        maxLines = maxLines,
        style = titleMedium,
        modifier = modifier
            .padding(top = 4.dp)
            .semantics { contentDescription = accessibilityText },
    )
}

/**
 * Dimmed to 78% opacity. Alpha is applied before padding, after any caller modifiers.
 */
@Composable
fun EpgSubline(text: String, maxLines: Int, modifier: Modifier = Modifier) {
    EpgText(
        text = text,
        maxLines = maxLines,
        style = displayMedium,
        modifier = modifier
            .alpha(0.78f)
            .padding(top = 4.dp),
    )
}

/**
 * Always a single line at 60% opacity, with no top padding, unlike the other EPG texts.
 */
@Composable
fun EpgTime(text: String, modifier: Modifier = Modifier) {
    EpgText(
        text = text,
        maxLines = 1,
        style = titleSmall,
        modifier = modifier
            .alpha(0.60f),
    )
}

/**
 * Dimmed to 78% only while isActive is false, so the active entry is shown at full opacity.
 */
@Composable
fun EpgSynopsis(text: CharSequence, maxLines: Int, modifier: Modifier = Modifier, isActive: Boolean = false) {
    EpgText(
        text = text,
        maxLines = maxLines,
        style = bodyMedium,
        modifier = modifier
            .conditional(!isActive) { alpha(0.78f) }
            .padding(top = 4.dp),
    )
}

@Composable
fun EpgSynopsisPopup(text: AnnotatedString, maxLines: Int, modifier: Modifier = Modifier) {
    EpgText(
        text = text,
        maxLines = maxLines,
        style = bodyLarge,
        modifier = modifier
            .padding(top = 4.dp),
    )
}

/**
 * The Text overloads accept either String or AnnotatedString, so the CharSequence is narrowed at
 * runtime. Any other CharSequence type matches neither branch and draws nothing. In TV mode the
 * style is converted with toTvStyle.
 */
@Composable
fun EpgText(
    text: CharSequence,
    maxLines: Int,
    style: TextStyle,
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    overflow: TextOverflow = TextOverflow.Ellipsis,
) {
    // TV mode renders with the tv-material text and a TV-adapted style
    if (LocalTvMode.current.isEnabled) {
        when (text) {
            is String -> TvText(
                text = text,
                modifier = modifier,
                color = color,
                maxLines = maxLines,
                overflow = overflow,
                style = style.toTvStyle(),
            )

            is AnnotatedString -> TvText(
                text = text,
                modifier = modifier,
                color = color,
                maxLines = maxLines,
                overflow = overflow,
                style = style.toTvStyle(),
            )
        }
    } else {
        when (text) {
            is String -> Text(
                text = text,
                modifier = modifier,
                color = color,
                maxLines = maxLines,
                overflow = overflow,
                style = style,
            )

            is AnnotatedString -> Text(
                text = text,
                modifier = modifier,
                color = color,
                maxLines = maxLines,
                overflow = overflow,
                style = style,
            )
        }
    }
}

/**
 * The visible text swaps hyphens for en dashes, while the description drops "Uhr" from the
 * untouched title. For "20:15-21:00 Uhr", the screen shows "20:15–21:00 Uhr" and the spoken text
 * is "20:15-21:00 ".
 */
@Composable
fun TimeBlock(title: String, modifier: Modifier = Modifier) {
    Text(
        text = title.toEnDash(),
        style = titleMedium,
        color = Color.White,
        modifier = modifier
            .padding(vertical = 8.dp)
            .semantics { contentDescription = title.stripClockSuffix() },
    )
}

@Composable
fun ErrorMessage(title: String) {
    Text(
        text = title,
        fontSize = 20.sp,
        color = Color.White,
        modifier = Modifier.padding(vertical = 8.dp),
    )
}

/**
 * Same size and padding as ErrorMessage, only dimmed to 68% opacity.
 */
@Composable
fun WarningBlock(title: String) {
    Text(
        text = title,
        fontSize = 20.sp,
        color = Color.White.copy(alpha = 0.68f),
        modifier = Modifier.padding(vertical = 8.dp),
    )
}

/**
 * Removes every "Uhr", not only a trailing one, and leaves surrounding spaces in place.
 */
private fun String.stripClockSuffix(): String = replace("Uhr", "")
/**
 * Every hyphen is replaced, including any outside a time range.
 */
private fun String.toEnDash(): String = replace("-", "–")
