/*
 * Renders an attribution line: up to three non-blank parts joined by " • ", followed by optional
 * segments. Each segment is drawn as a pill-shaped highlight behind its text. Attribution builds
 * one AnnotatedString whose segment offsets are computed ahead of time, and styles each segment
 * with a span. After each text layout, computeHighlightRects turns those same offsets into
 * rectangles, and drawBehind paints them. The layout is also stored so that layoutToTextWidth can
 * use it when fitToText is set.
 */
package app.ui.attribution

import android.graphics.RectF
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toAndroidRectF
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.designsystem.getTypographyValue
import app.designsystem.label.LabelDefaults
import app.theme4.TileDefaults
import designsystem.currentCornerSize
import designsystem.foundation.applyIf
import designsystem.foundation.layoutToTextWidth
import app.theme5.TextStyle2
import kotlin.time.Duration
import ui.model.formatInfo

/**
 * Plain spaces, not NBSP, so trim(' ') can strip the separator when the key or the segment list is
 * empty; its length feeds the first segment offset.
 */
private val separator = " ".repeat(2)

@Composable
fun Attribution(
    modifier: Modifier = Modifier,
    firstPart: String? = null,
    secondPart: String? = null,
    info: Duration? = null,
    textAlign: TextAlign = TextAlign.Start,
    style: TextStyle = LocalTextStyle.current,
    color: Color = LocalContentColor.current,
    segments: List<String> = emptyList(),
    fitToText: Boolean = false
) {
    // The completed attribution string.
    val key = rememberSaveable(firstPart, secondPart, info) {
        // Parts are filtered for blankness before trimming, so "Artist " and "Album" give "Artist
        // • Album" (length 14), while "  " is dropped entirely.
        listOf(firstPart, secondPart, info?.let { formatInfo(it) })
            .filterNotNull()
            .filter { it.isNotBlank() }
            .joinToString(" • ") { it.trim() }
    }

    /**
     * Complex stuff; the purpose is to calculate the indices for the list of
     * segments we have been given such that [AnnotatedString] can later use
     * for their span styling.
     */
    val spanIndices = segments.joinToString("\u00A0") { "\u00A0${it.replace(" ", "\u00A0")}\u00A0" }

    // Each segment is padded with an NBSP on both sides and joined by one more NBSP. Inner spaces
    // become NBSP too, so the segment neither breaks across a space nor loses its padding to
    // trim(' ').
    val spans = remember(segments, key) {
        // Without a key the leading separator is trimmed from the text
        var offset = if (key.isEmpty()) 0 else key.length + separator.length
        // With key "A • B" (length 5), the first segment starts at 5 + 2 = 7.
        val accumulations = mutableListOf(offset)

        segments.forEach {
            // The 3 covers the two padding NBSPs plus the joining NBSP. So segments "ab" and "cde"
            // start at 7 and 12, and 18 is dropped.
            val nextOffset = offset + it.length + 3
            accumulations.add(nextOffset)
            offset = nextOffset
        }

        // The offset after the last segment is the text's end, where no segment starts.
        accumulations.dropLast(1)
    }

    // Segment pills use the secondary label container color, and segment text uses its content
    // color.
    val backgroundColor = LabelDefaults.secondaryLabelColors().containerColor
    val contentColor = LabelDefaults.secondaryLabelColors().contentColor

    val baseTypographyValue = getTypographyValue(TextStyle2.Label03)
    // The end is exclusive, so start + length + 2 covers both padding NBSPs. For "ab" at 7 this
    // gives the range 7 until 11.
    val spansStyle = remember(segments, key, contentColor, baseTypographyValue) {
        segments.mapIndexed { index, segment ->
            AnnotatedString.Range(
                SpanStyle(
                    color = contentColor,
                    fontSize = baseTypographyValue.fontSize,
                    fontWeight = baseTypographyValue.fontWeight,
                    fontStyle = baseTypographyValue.fontStyle,
                    fontFamily = baseTypographyValue.fontFamily
                ), spans[index], spans[index] + segment.length + 2
            )
        }
    }

    // trim(' ') removes only regular spaces, so the NBSP padding and the offsets computed above
    // stay aligned.
    val spannable = AnnotatedString(
        text = "$key$separator$spanIndices".trim(' '),
        spanStyles = spansStyle
    )

    with(LocalDensity.current) {
        // With no parts and no segments, nothing is composed.
        if (spannable.isNotEmpty()) {
            // Written from onTextLayout and read inside drawBehind, so new rectangles trigger a
            // redraw rather than a recomposition.
            val hasRects = remember { mutableStateOf(emptyList<Rect>()) }
            val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
            // The corner size is resolved to pixels with an unspecified size, then used as both
            // radii of every pill.
            val corner = with(LocalDensity.current) {
                TileDefaults.smallButtonVariant.currentCornerSize()
                    .toPx(Size.Unspecified, this)
            }

            Text(
                modifier = modifier.drawBehind {
                    hasRects.value.forEach {
                        drawRoundRect(
                            color = backgroundColor,
                            topLeft = it.topLeft,
                            size = it.size,
                            cornerRadius = CornerRadius(corner)
                        )
                    }
                }.applyIf(fitToText) {
                    // The stored layout result is only consulted when fitToText is set.
                    applyStateModifier(
                        textLayoutState = textLayoutResult,
                        modifier = this
                    )
                },
                color = color,
                text = spannable,
                textAlign = textAlign,
                overflow = TextOverflow.Visible,
                onTextLayout = {
                    computeHighlightRects(
                        textLayoutState = textLayoutResult,
                        segments = segments,
                        verticalInset = 2.dp.toPx(),
                        highlightRects = hasRects,
                        spanIndices = spans,
                        textLayout = it
                    )
                },
                style = style
            )
        }
    }
}

/**
 * Rebuilds the highlight rectangles from the latest layout. Segments cut off by visual overflow
 * are skipped, so no pill is drawn for them.
 */
private fun computeHighlightRects(
    textLayout: TextLayoutResult,
    highlightRects: MutableState<List<Rect>>,
    segments: List<String>,
    spanIndices: List<Int>,
    verticalInset: Float,
    textLayoutState: MutableState<TextLayoutResult?>
) {
    // Stored first, so layoutToTextWidth sees the same layout the rectangles come from.
    textLayoutState.value = textLayout

    val newRects = mutableListOf<Rect>()
    segments.forEachIndexed { i, text ->
        val startIndex = spanIndices[i]
        // This index is the trailing NBSP, the segment's last character: 7 + 2 + 1 = 10 for "ab".
        val endIndex = spanIndices[i] + text.length + 1

        val filteredRects = run {
            // Find the end of the line the segment starts on
            if (textLayout.hasVisualOverflow) {
                val lineRange = run {
                    val lineForOffset = textLayout.getLineForOffset(startIndex)
                    // The fallback Pair(0, 0) always fails the check below, because endIndex is at
                    // least 1.
                    if (lineForOffset < textLayout.lineCount) {
                        val startOffset = startIndex
                        val endOffset = textLayout.getLineEnd(lineForOffset, true)
                        return@run Pair(startOffset, endOffset)
                    } else {
                        return@run Pair(0, 0)
                    }
                }
                // The segment is dropped if its line's visible end comes before the segment's last
                // character.
                if (lineRange.second < endIndex) {
                    // The end of the range is cut off
                    return@run null
                }
            }
            val startRect = textLayout.getBoundingBox(startIndex)
            val endRect = textLayout.getBoundingBox(endIndex)
            // The union of the first and last character boxes spans the whole padded segment.
            val combinedRect = RectF(startRect.toAndroidRectF())
            combinedRect.union(endRect.toAndroidRectF())
            // Shrinks the rectangle by verticalInset at both top and bottom.
            combinedRect.inset(0f, verticalInset)

            combinedRect.toComposeRect()
        }
        if (filteredRects != null) {
            newRects.add(filteredRects)
        }
    }
    // Replaced in one assignment, so drawBehind reads a complete list.
    highlightRects.value = newRects
}

private fun applyStateModifier(
    textLayoutState: MutableState<TextLayoutResult?>,
    modifier: Modifier
): Modifier {
    // Delegates to layoutToTextWidth with the shared layout state.
    return modifier.layoutToTextWidth(textLayoutState)
}
