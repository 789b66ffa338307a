/*
 * Renders radio entries as Compose rows: a clip is one tappable row with artwork, a time or LIVE
 * chip, a title, a subtitle and a play button, and a show is a coloured card that, when it has
 * child clips, expands to show jump buttons and those clips. Expansion is shared through
 * LocalMotionPreferences: selectedId names the one show whose target state is expanded,
 * toggleSelection changes it, and selectedKeys gathers the ids of shows whose animation is
 * running. Each show keeps a MutableTransitionState in step with selectedId through coroutines in
 * a DisposableEffect, and AnimatedVisibility plays the 600 ms expand or collapse from that state.
 * radioActionButton is the round button used for every action here.
 */
package app.garvifen.compose

import app.ui.PlaceholderImages
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import elements.EldeRioIcon
import elements.Chip
import de.briritra.elderio.lib.SeekableClipType
import de.briritra.elderio.lib.model.displayList.DisplayNodeRadioClip
import de.briritra.elderio.lib.model.displayList.DisplayNodeRadioShow
import app.dpad.dpadFocusHighlight as focusHighlight
import kotlinx.coroutines.launch
import theme.EldeRioColors
import theme.LocalIsDark
import theme.LocalMotionPreferences
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Show card background: highlightColor is used when LocalIsDark is true, and dimColor below is
 * used otherwise.
 */
private val highlightColor = Color(0xFFCCCFD4)
private val dimColor = Color(0xFF334B73)

/**
 * Draws one clip row, 72 dp tall, whose body and play button both call node.click(). A clip that
 * is playing gets a translucent glow behind it and a now-playing icon.
 */
@Composable
fun radioClipNode(
    node: DisplayNodeRadioClip,
    modifier: Modifier = Modifier
) {
    // The same 30 % alpha of the lightest colour is the background of radioActionButton, so the
    // glow matches the buttons.
    val primaryGlowColor = EldeRioColors.getColorLightest().copy(alpha = 0.3f)
    // drawBehind comes after padding, so size is the padded content box. The glow starts 8 dp left
    // of and 12 dp above it and adds 18 dp to the width and 24 dp to the height. For a 300 × 72 px
    // box at density 1, it draws 318 × 96 from (-8, -12), which reaches 10 dp past the right edge
    // and 12 dp below.
    val mod = when (node.isPlaying) {
        true -> {
            modifier.padding(8.dp)
                .drawBehind {
                    val cornerRadius = CornerRadius(8.dp.toPx())
                    drawRoundRect(
                        color = primaryGlowColor,
                        topLeft = Offset(-8.dp.toPx(), -12.dp.toPx()),
                        size = Size(
                            size.width + 18.dp.toPx(),
                            size.height + 24.dp.toPx()
                        ),
                        cornerRadius = cornerRadius
                    )
                }
        }

        false -> modifier.padding(8.dp)
    }

    // clickable sits after the outer padding, so the 8 dp margin does not react to taps.
    // height(72.dp) fixes the row to the artwork size.
    Row(
        modifier = mod
            .clickable {
                node.click()
            }.height(72.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // A null or blank image falls back to a 72 dp tertiary-coloured box, so the text column
        // keeps the same position either way.
        if (node.image != null && node.image!!.isNotBlank()) {
            // The request gets the tertiary colour through placeholderAndErrorColor and crossfades
            // when it is built. The application context is taken from LocalContext.
            AsyncImage(
                model = PlaceholderImages.placeholderAndErrorColor(
                    PlaceholderImages.loadDataOrUrl(
                        ImageRequest.Builder(LocalContext.current.applicationContext),
                        node.image
                    ),
                    EldeRioColors.getColorTertiary()
                ).crossfade(true).build(),
                contentDescription = "",
                modifier = Modifier.size(72.dp)
                    .clip(RoundedCornerShape(4.dp))
            )
        } else {
            Box(
                modifier = Modifier.background(
                    EldeRioColors.getColorTertiary(),
                    RoundedCornerShape(4.dp)
                )
                    .size(72.dp)
            )
        }
        // weight(1f) gives the text column all the width left between the artwork and the button.
        // SpaceBetween spreads its three lines over the fixed 72 dp height.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
            ) {
                if (node.isPlaying) {
                    EldeRioIcon(
                        iconClass = "elderio-icon-now-playing",
                        modifier = Modifier.size(20.dp),
                        tint = EldeRioColors.getColorPrimaryLive(),
                        size = 40.dp,
                    )
                }
                // A live clip shows a LIVE chip where the time would otherwise appear.
                if (node.isLive) {
                    Chip("LIVE")
                } else {
                    Text(
                        text = node.time, fontSize = 16.sp,
                        fontWeight = FontWeight.Light,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            Text(
                text = node.content, fontSize = 18.sp, fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = node.subtitle, fontSize = 16.sp,
                fontWeight = FontWeight.Light,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // Disabled clips get no play button. The button calls the same node.click() as the row
        // body.
        if (!node.disabled) {
            radioActionButton(
                onClick = {
                    node.click()
                },
                iconClass = "elderio-icon-play",
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }
    }
}

/**
 * Draws a show card. A show with children toggles its expansion when tapped and reveals a panel of
 * actions and clip rows below it. A show without children plays directly through node.click().
 */
@Composable
fun radioShowNode(
    node: DisplayNodeRadioShow,
    modifier: Modifier = Modifier
) {
    val vm = LocalMotionPreferences.current
    val isDark = LocalIsDark.current
    val backgroundColor = when (isDark) {
        true -> highlightColor
        false -> dimColor
    }
    // Recomputed only when the children list reference changes.
    val hasSubentries = remember(node.children) {
        node.children.isNotEmpty()
    }
    // This runs during composition. The first live show with children that composes while nothing
    // is selected claims the selection, so it opens expanded, and later shows see a non-null
    // selectedId and leave it alone.
    if (vm.selectedId == null && hasSubentries && node.isLive) {
        vm.selectedId = node.id
    }
    // The state starts at the current selection, so a show that is already selected first appears
    // expanded without animating. It is recreated only when node.id or vm changes.
    val state = remember(node.id, vm) {
        MutableTransitionState(vm.selectedId == node.id)
    }
    val coroutineScope = rememberCoroutineScope()
    // Keyed on node.id and vm, so a change of either disposes the old collectors and starts new
    // ones against the same state.
    DisposableEffect(node.id, vm) {
        // Keeps the ids of shows with a running expand/collapse animation up to date
        val job = coroutineScope.launch {
            // This is true only while an expand or collapse is running, so this show's id stays in
            // vm.selectedKeys just for the length of the 600 ms transition.
            snapshotFlow { state.targetState != state.currentState }
                .collect { onScreen ->
                    if (onScreen) {
                        vm.selectedKeys += node.id
                    } else {
                        vm.selectedKeys -= node.id
                    }
                }
        }
        // Expands or collapses this show whenever the selected id changes
        val stableJob = coroutineScope.launch {
            // snapshotFlow emits the current selectedId first and then each change. Every show
            // collects the same value, so selecting one show turns the others' targets to false
            // and they collapse at the same time as it expands.
            snapshotFlow { vm.selectedId }
                .collect { selectedId ->
                    state.targetState = selectedId == node.id
                }
        }
        // Removing the id on dispose stops a show that leaves composition mid-animation from being
        // left in vm.selectedKeys.
        object : DisposableEffectResult {
            /**
             * Cancelling both collectors stops a disposed show from writing to shared vm state
             * afterwards.
             */
            override fun dispose() {
                job.cancel()
                stableJob.cancel()
                vm.selectedKeys -= node.id
            }
        }
    }
    // Clipping the whole column to 8 dp corners joins the header and the expanded panel into one
    // card shape.
    Column(
        modifier = Modifier
            .padding(bottom = 8.dp)
            .clip(RoundedCornerShape(8.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Padding is applied before clickable here, so the whole coloured area apart from the
        // padding reacts to taps.
        Row(
            modifier = Modifier.background(backgroundColor)
                .padding(8.dp)
                .clickable {
                    // Tapping a show with children only toggles its expansion and does not start
                    // playback.
                    if (hasSubentries) {
                        vm.toggleSelection(node.id)
                    } else {
                        node.click()
                    }
                }
                .height(72.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            if (node.image != null && node.image!!.isNotBlank()) {
                AsyncImage(
                    model = PlaceholderImages.placeholderAndErrorColor(
                        PlaceholderImages.loadDataOrUrl(
                            ImageRequest.Builder(LocalContext.current.applicationContext),
                            node.image
                        ),
                        EldeRioColors.getColorTertiary()
                    ).crossfade(true).build(),
                    contentDescription = "",
                    modifier = Modifier.size(72.dp)
                        .clip(RoundedCornerShape(4.dp))
                )
            } else {
                Box(
                    modifier = Modifier.background(
                        EldeRioColors.getColorTertiary(),
                        RoundedCornerShape(4.dp)
                    )
                        .size(72.dp)
                )
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // A live show shows both a LIVE chip and its time slot as a chip. Otherwise
                    // the time slot is plain light text.
                    if (node.isLive) {
                        Chip("LIVE")
                        Chip(node.timeSlot)
                    } else {
                        Text(
                            text = node.timeSlot,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Light,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
                Text(
                    text = node.content, fontSize = 18.sp, fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    text = node.subtitle, fontSize = 16.sp,
                    fontWeight = FontWeight.Light,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The arrow follows targetState rather than currentState, so it starts turning to 180°
            // as soon as a toggle happens, while the panel is still moving.
            if (hasSubentries) {
                val rotation by animateFloatAsState(
                    targetValue = if (state.targetState) {
                        180f
                    } else {
                        0f
                    }
                )
                // This button and the header row both call toggleSelection, so they act the same
                // way.
                radioActionButton(
                    onClick = {
                        vm.toggleSelection(node.id)
                    },
                    iconClass = "elderio-icon-arrowdown",
                    iconModifier = Modifier.rotate(rotation),
                    modifier = Modifier.align(Alignment.CenterVertically),
                )
            } else {
                // A show without children gets a play button instead of the arrow.
                radioActionButton(
                    onClick = {
                        node.click()
                    },
                    iconClass = "elderio-icon-play",
                    modifier = Modifier.align(Alignment.CenterVertically)
                )

            }
        }
        // enter and exit are remembered, so the specs are built once per composition of this show.
        // Both use 600 ms EaseInOut anchored at the top, which is the span during which the id
        // stays in selectedKeys.
        if (hasSubentries) {
            AnimatedVisibility(
                visibleState = state,
                enter = remember {
                    expandVertically(
                        animationSpec = tween(
                            durationMillis = 600,
                            easing = EaseInOut
                        ),
                        expandFrom = Alignment.Top,
                    )
                },
                exit = remember {
                    shrinkVertically(
                        animationSpec = tween(
                            durationMillis = 600,
                            easing = EaseInOut
                        ),
                        shrinkTowards = Alignment.Top,
                    )
                }
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Only the bottom corners are rounded, so the panel joins the header with no
                    // gap. The two paddings add up, giving 16 dp at the bottom and 8 dp on the
                    // other sides.
                    Row(
                        modifier = Modifier
                            .clip(
                                RoundedCornerShape(
                                    topStart = 0.dp,
                                    topEnd = 0.dp,
                                    bottomEnd = 8.dp,
                                    bottomStart = 8.dp
                                )
                            )
                            .background(backgroundColor)
                            .padding(bottom = 8.dp)
                            .padding(8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The text button takes all the width the icon buttons leave. It calls
                        // node.click(), the same action a show without children uses.
                        radioActionButton(
                            text = "Von Anfang an",
                            onClick = {
                                node.click()
                            },
                            iconClass = "elderio-icon-prevclip",
                            modifier = Modifier.weight(1f)
                        )
                        // Jump buttons appear only for clip types in availableButtons. They are
                        // always in the order news, weather, traffic, whatever order the
                        // collection holds.
                        if (node.availableButtons.contains(SeekableClipType.NEWS)) {
                            radioActionButton(
                                onClick = {
                                    node.clickActionButton(SeekableClipType.NEWS)
                                },
                                iconClass = "elderio-icon-news"
                            )
                        }
                        if (node.availableButtons.contains(SeekableClipType.WEATHER)) {
                            radioActionButton(
                                onClick = {
                                    node.clickActionButton(SeekableClipType.WEATHER)
                                },
                                iconClass = "elderio-icon-weather"
                            )
                        }
                        if (node.availableButtons.contains(SeekableClipType.TRAFFIC)) {
                            radioActionButton(
                                onClick = {
                                    node.clickActionButton(SeekableClipType.TRAFFIC)
                                },
                                iconClass = "elderio-icon-traffic"
                            )
                        }
                    }
                    // Each child clip gets the modifier this show was given. The show's own Column
                    // does not use it, so a caller's modifier styles the clips and not the card.
                    node.children.forEach {
                        radioClipNode(
                            it,
                            modifier = modifier
                        )
                    }
                }
            }
        }
    }

}

/**
 * Shared round action button with zero elevation in every state and a translucent light
 * background. Without text it is a 48 dp circle. With text it is 48 dp tall, its width is set by
 * its content, and CircleShape turns it into a pill.
 */
@Composable
fun radioActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconClass: String,
    iconModifier: Modifier = Modifier,
    text: String? = null
) {
    // isText is false for null, empty and whitespace-only text, so such buttons render as
    // icon-only circles.
    val isText = text?.isNotBlank() == true
    Button(
        onClick = onClick,
        modifier = when (isText) {
            true -> modifier.height(48.dp)
            false -> modifier.size(48.dp)
        }
            .focusHighlight(shape = CircleShape),
        contentPadding = PaddingValues(
            start = 0.dp,
            top = 0.dp,
            end = when(isText){
                true -> 24.dp
                false -> 0.dp
            },
            bottom = 0.dp
        ),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp,
            hoveredElevation = 0.dp,
            focusedElevation = 0.dp
        ),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = EldeRioColors.getColorLightest().copy(alpha = 0.3f),
        )
    ) {
        EldeRioIcon(
            iconClass = iconClass,
            modifier = iconModifier
        )
        // isText is true only when text is non-null, so the !! here cannot throw.
        if (isText){
            Text(text = text!!, fontSize = 16.sp, fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1)
        }
    }
}
