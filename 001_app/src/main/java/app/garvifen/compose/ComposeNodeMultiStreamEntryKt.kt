/*
 * Renders a tappable card for one stream entry, with an optional square image, a "LIVE" chip, a
 * chip giving a countdown or start time, a bold title and, once it is running, a progress bar.
 * MultiStreamEntry parses the entry's start and end strings into Instants and keeps one clock
 * state that a LaunchedEffect refreshes every 500 ms. The playable flag, the time label and the
 * progress are derived from that clock, so readers recompose only when a derived value actually
 * changes. A click goes to entry.click, and the ripple and focus highlight share one interaction
 * source.
 */
package app.garvifen.compose

import app.dpad.dpadFocusHighlight as focusHighlight
import app.ui.PlaceholderImages
import app.ui.formatElapsedTime
import elements.Chip
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import de.briritra.elderio.lib.model.displayList.DisplayNodeMultiStreamEntry
import theme.EldeRioColors as PlayerColors
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp
import androidx.core.math.MathUtils
import kotlinx.coroutines.delay
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.math.roundToInt

@Composable
fun MultiStreamChip(
    content: String,
    modifier: Modifier = Modifier,
    color: Color = PlayerColors.getColorPrimaryLive(),
    contentDescription: String = content
) {
    // The visible text is uppercased, but contentDescription defaults to the caller's original
    // casing, so screen readers get the unmodified string.
    Chip(content.uppercase(), modifier, color, contentDescription)
}

// --- Main Component ---


@Composable
fun MultiStreamEntry(
    entry: DisplayNodeMultiStreamEntry,
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 4.dp,
    height: Dp = 80.dp,
    width: Dp = 250.dp
) {
    // Shared by the ripple and focusHighlight so both react to the same press and focus
    // interactions.
    val interactionSource = remember { MutableInteractionSource() }

    // Model
    val startClock = remember(entry.startTime) { Instant.parse(entry.startTime) }
    // Converts to wall-clock time in the device's current zone; only hour and minute are used by
    // the label below.
    val startLocalTime = remember(entry.startTime) {
        startClock.toLocalDateTime(TimeZone.currentSystemDefault()).time
    }
    val endBoundary = remember(entry.endTime) {
        // A blank endTime means no known end, which keeps progress at 0 and hides the progress
        // bar; a non-blank value must parse as an Instant.
        if (!entry.endTime.isBlank()) Instant.parse(entry.endTime) else null
    }

    // Clock Signal
    val clockTime = remember { mutableStateOf(Clock.System.now()) }

    // True only when now is strictly after start; the structural policy means readers recompose
    // only when the Boolean flips.
    val isPlayable by remember(startClock) {
        derivedStateOf(structuralEqualityPolicy()) { (clockTime.value - startClock).isPositive() }
    }
    val relativeTime by remember(startClock, startLocalTime) {
        derivedStateOf(structuralEqualityPolicy()) {
            val elapsed = clockTime.value - startClock
            // Countdown only in the last hour before start; inWholeSeconds truncates toward zero,
            // so half a second before start gives 0 and falls to the "Seit" branch.
            if (elapsed.inWholeSeconds < 0 && elapsed.absoluteValue.inWholeSeconds < 3600) {
                formatElapsedTime(elapsed)
            } else {
                // Example: start 09:05, now 07:00 gives elapsed -7500 s, beyond the hour window,
                // so the label is "Um 09:05 Uhr"; after start it becomes "Seit 09:05 Uhr".
                val prefix = if (elapsed.inWholeSeconds >= 0) "Seit" else "Um"
                "$prefix ${startLocalTime.hour.toString().padStart(2, '0')}:${startLocalTime.minute.toString().padStart(2, '0')} Uhr"
            }
        }
    }
    // Keyed on both boundaries; without an end, a constant 0 is returned and the clock is never
    // read.
    val playbackProgress by remember(startClock, endBoundary) {
        if (endBoundary == null) {
            derivedStateOf { 0f }
        } else {
            derivedStateOf(structuralEqualityPolicy()) {
                // Example: a 2 h stream 30 min in gives 0.25 × 200 = 50, so 0.25; rounding to
                // 1/200 limits the value to 201 distinct steps, and the clamp holds it at 1 after
                // the end.
                val duration = endBoundary - startClock
                val elapsed = (clockTime.value - startClock).absoluteValue
                // progress in steps of 1/200
                MathUtils.clamp((elapsed * 200 / duration).roundToInt() / 200.0f, 0f, 1f)
            }
        }
    }

    // Runs while the card is composed and restarts when the start changes; the loop has no exit
    // and ends only when the effect is cancelled.
    LaunchedEffect(startClock) {
        while (true) {
            delay(500)
            clockTime.value = Clock.System.now()
        }
    }

    // Modifier order matters: the top padding sits outside the background, giving an 8 dp gap. The
    // 16 dp padding comes after clickable, so it lies inside the clickable area. The height then
    // applies to the inner content only.
    Row(
        modifier = modifier
            .padding(top = 8.dp)
            .background(
                if (entry.isSelected) PlayerColors.getColorTertiaryDark() else PlayerColors.getColorSecondary(),
                RoundedCornerShape(cornerRadius)
            )
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = true,
                    radius = max(height, width)
                ),
                role = Role.Button,
                onClickLabel = entry.ariaLabel,
                onClick = entry::click
            )
            .focusHighlight(
                interactionSource = interactionSource,
                shape = RoundedCornerShape(cornerRadius)
            )
            .padding(16.dp)
            .fillMaxWidth()
            .height(height),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The image is omitted entirely for a blank source. aspectRatio, with height matched
        // first, makes it a square as tall as the row.
        if (!entry.image.isBlank()) {
            val context = LocalContext.current.applicationContext
            AsyncImage(
                model = PlaceholderImages
                    .placeholderAndErrorColor(
                        imageBuilder = PlaceholderImages.loadDataOrUrl(
                            ImageRequest.Builder(context),
                            entry.image
                        ),
                        color = PlayerColors.getColorTertiary()
                    )
                    .crossfade(true)
                    .build(),
                contentDescription = entry.content,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .fillMaxHeight()
                    .aspectRatio(1f, matchHeightConstraintsFirst = true)
                    .clip(RoundedCornerShape(4.dp)),
            )
        }

        // weight with fill=true gives the text column all width left after the image.
        Box(modifier = Modifier
            .fillMaxHeight()
            .weight(1f, true)) {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.fillMaxWidth()
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The chip shows "LIVE" visually but is announced as "Live".
                    MultiStreamChip("LIVE", modifier = Modifier.padding(end = 4.dp), contentDescription = "Live")
                    // Switches to the live color once the start has passed.
                    MultiStreamChip(
                        relativeTime,
                        color = if (isPlayable) PlayerColors.getColorPrimaryLive() else PlayerColors.getColorPrimary()
                    )
                }
                Text(
                    text = entry.content,
                    modifier = Modifier.padding(top = 4.dp).semantics { heading() },
                    color = PlayerColors.getColorLightest(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // The bar needs both a known end and a started stream, because playbackProgress is
            // meaningless otherwise.
            if (endBoundary != null && isPlayable) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth(1f)
                        .height(4.dp)
                        .background(PlayerColors.getColorLightest().copy(alpha = 0.3f), RoundedCornerShape(2.dp))
                ) {
                    // The fill width is the progress fraction of the 30%-alpha track.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(playbackProgress)
                            .background(PlayerColors.getColorPrimaryLive(), RoundedCornerShape(2.dp))
                    )
                }
            }
        }
    }
}
