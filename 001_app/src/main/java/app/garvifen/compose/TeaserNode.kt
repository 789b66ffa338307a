/*
 * Renders one teaser as a focusable, clickable card: a 16:9 image with availability and duration
 * badges, a title of up to two lines and an optional byline. The card reports its impression and
 * clicks back to the teaser. When the teaser carries a timer, a countdown panel with two buttons
 * appears beside the card. A Timer started in a DisposableEffect runs CountdownTask once per
 * second. The panel, its buttons and that task share the countdown and clicked states, and setting
 * clicked from any of them hides the panel and stops the task on its next run.
 */
package app.garvifen.compose

import app.dpad.dpadFocusHighlight as focusHighlight
import app.dpad.focusable
import app.ui.loadDataOrUrl
import app.ui.placeholderAndErrorColor
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import de.briritra.elderio.lib.model.displayList.DisplayNodeTeaser
import theme.LocalDimens
import theme.trackImpression
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import java.util.Timer

@Composable
fun composeTeaser(teaser: DisplayNodeTeaser, modifier: Modifier = Modifier, width: Dp = 250.dp) {
    // The height is the 16:9 image height times 1.5, so the text fits below the image; for the
    // default 250.dp width that is 250 / 1.78 ≈ 140.6dp, times 1.5 ≈ 210.9dp.
    val height = width / (16f / 9f) * 1.5f // Make space for the text below the image

    // Used for showing focus
    val interactionSource = remember { MutableInteractionSource() }

    // The 3dp padding applied first lies outside the click target. The 4dp padding, width and
    // height applied after focusable lie inside it, so the clickable area is width+8 by height+8.
    var m = modifier.zIndex(1f).padding(horizontal = 3.dp, vertical = 0.dp)
    // Passes teaser.impression() as the callback, keyed by the teaser id.
    m = m.trackImpression(teaser.id) { teaser.impression() }
    // The ripple radius is the larger card side, so the ripple can spread over the whole card;
    // with the default width that is max(≈210.9dp, 250dp) = 250dp. Click and focus share
    // interactionSource.
    m = m.clickable(
        interactionSource = interactionSource,
        indication = ripple(bounded = true, radius = max(height, width)), // Show "drop" of the water effect
        role = Role.Image,
        onClick = {
            teaser.click()
        }
    ).focusable(interactionSource).padding(4.dp).width(width).height(height)

    // The column's height is fixed by m, so a long title or byline is cut by maxLines and ellipsis
    // rather than growing the card.
    Column(
        modifier = m,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Box lets the two badges overlay the top corners of the image.
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // The image is forced to full width at 16:9 with rounded corners, and teaser.ariaLabel
            // is its accessibility description.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current.applicationContext)
                    .loadDataOrUrl(teaser.image)
                    .placeholderAndErrorColor(MaterialTheme.colors.secondary)
                    .crossfade(true)
                    .build(),
                contentDescription = teaser.ariaLabel, modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .clip(RoundedCornerShape(4.dp))
            )
            // The availability badge is shown only for a non-null, non-blank value, upper-cased,
            // on a rounded primary-colored background at the top-left.
            teaser.availability?.takeIf { it.isNotBlank() }?.uppercase()?.let {
                Text(text = it, modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(4.dp)
                    .background(MaterialTheme.colors.primary, RoundedCornerShape(2.dp))
                    .padding(horizontal = 4.dp, vertical = 2.dp), color = MaterialTheme.colors.onPrimary, fontSize = 9.sp, fontWeight = FontWeight.SemiBold,
                    maxLines = 1
                )
            }
            // The duration badge follows the same null and blank rule, but sits at the top-right
            // with no background.
            teaser.duration?.takeIf { it.isNotBlank() }?.uppercase()?.let {
                Text(text = it, modifier = Modifier
                    .padding(4.dp, 6.dp, 4.dp, 6.dp)
                    .align(Alignment.TopEnd),
                    color = MaterialTheme.colors.onPrimary, fontSize = 9.sp, fontWeight = FontWeight.SemiBold,
                    maxLines = 1
                )
            }
        }
        Text(
            text = teaser.content,
            modifier = Modifier.padding(4.dp).width(width),
            color = MaterialTheme.colors.onSurface,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        // The byline appears only when the list is non-null and non-empty; screen readers get the
        // entries joined by spaces, so ["News", "3 Min"] shows "News | 3 Min" and reads "News 3
        // Min".
        teaser.byline?.takeIf { it.isNotEmpty() }?.let {
            Text(
                text = it.joinToString(" | "),
                modifier = Modifier
                    .padding(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 4.dp)
                    .semantics { contentDescription = it.joinToString(" ") },
                color = MaterialTheme.colors.onSurface.copy(alpha = 0.75f),
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

    }

    // The countdown panel exists only when teaser.timer is non-null, and its value is the starting
    // number of seconds.
    teaser.timer?.let {
        val focusManager = LocalFocusManager.current
        // These states are remembered without keys, so they keep their values across
        // recompositions even if teaser.timer changes.
        val countdown = remember { mutableIntStateOf(it) }
        val clicked = remember { mutableStateOf(false) }

        // Keying on the teaser id keeps one running timer across recompositions; a different id
        // disposes the old effect, whose TimerDisposable cancels the timer.
        DisposableEffect(key1 = "timer_${teaser.id}") {
            val timer = Timer(false)
            // The first tick comes after one second and then one every second; with a timer of 5,
            // the display goes 5, 4, …, 1, and the count reaches 0 after about five seconds.
            timer.scheduleAtFixedRate(
                CountdownTask(teaser, focusManager, clicked, countdown),
                1000L, 1000L
            )
            TimerDisposable(timer)
        }
        // The panel hides as soon as either button or CountdownTask sets clicked, or the count
        // reaches zero.
        val visible = !clicked.value && countdown.intValue > 0
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn() + expandHorizontally(),
            exit = fadeOut() + shrinkHorizontally(),
        ) {
            var lineColor = MaterialTheme.colors.onSurface.copy(alpha = 0.75f)
            Column(modifier = Modifier
                .zIndex(0f)
                .padding(start = 6.dp, end = 14.dp)
                .drawBehind {
                    val strokeWidth = 2.dp.toPx()
                    // The line is shifted left by half the stroke, so the 2dp line stays inside
                    // the panel's width; it runs from a quarter of the height to 3% below the
                    // bottom.
                    val x = size.width - strokeWidth / 2
                    drawLine(
                        lineColor, Offset(x, size.height * .25f),
                        Offset(x, size.height * 1.03f), strokeWidth
                    )
                }
                .padding(end = 18.dp)
                .width(width * .80f)
            ) {
                // Reading countdown.intValue here makes this text recompose on every tick.
                Text(buildAnnotatedString {
                    append("Nächste Folge startet in \n")
                    append(
                        AnnotatedString(
                            "${countdown.intValue} Sekunden",
                            SpanStyle(
                                color = MaterialTheme.colors.primary, fontWeight = FontWeight.SemiBold
                            )
                        )
                    )
                }, fontSize = 14.sp, maxLines = 2)
                // CornerSize(50) is a percentage, so the corners round into a pill shape.
                val shape = MaterialTheme.shapes.small.copy(CornerSize(50))
                var m = Modifier
                    .fillMaxWidth()
                    .padding(top = 6.dp)

                // The button has its own interaction source, so its highlight follows the button's
                // own focus, not the card's.
                val buttonInteractionSource = remember { MutableInteractionSource() }
                m = m.focusHighlight(buttonInteractionSource, shape, true)
                // Setting clicked first hides the panel, makes CountdownTask cancel on its next
                // run, and turns any already-posted final block into a no-op; then the click is
                // reported and focus moves left.
                Button(onClick = {
                    clicked.value = true
                    teaser.click()
                    focusManager.moveFocus(FocusDirection.Left)
                }, modifier = m, interactionSource = buttonInteractionSource, shape = shape,
                    contentPadding = PaddingValues(2.dp, 0.dp, LocalDimens.current.iconSizeButton / 2, 0.dp)
                ) {
                }

                m = Modifier
                    .fillMaxWidth()
                    .padding(top = 6.dp)
                m = m.focusable(shape = shape)
                m = m.border(2.dp, MaterialTheme.colors.onSecondary, shape)

                // This path sets clicked and moves focus right without calling teaser.click() or
                // timerFired().
                TextButton(onClick = {
                    clicked.value = true
                    focusManager.moveFocus(FocusDirection.Right)
                }, modifier = m, contentPadding = ButtonDefaults.TextButtonContentPadding) {
                }
            }
        }
    }
}
