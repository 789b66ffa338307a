/*
 * Compose button pieces for the program's screens, most of which switch on LocalTvMode: in TV mode
 * they use androidx.tv.material3 components with focus-driven colors and borders, otherwise the
 * Material 3 touch components. The composite buttons (disabledRoundButton, playlistButton) are
 * built from smaller parts: actionIcon sizes the glyph, actionButtonText styles the label, and
 * tvActionButton or actionButton frames them. No state is kept beyond one remembered label choice,
 * and each call reads the TV mode from composition, so the same caller renders differently per
 * device.
 */
@file:JvmName("EpgButtons")

package epg.ui.atoms

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.ButtonScale
import androidx.tv.material3.Icon
import androidx.tv.material3.IconButton
import androidx.tv.material3.Text
import app.ui.compose.LocalTvMode
import app.ui.compose.isTabletOrTv
import res.StringResources
import designsystem.ButtonIcons as TeaserIcons
import teaser.presenter.TvStrings
import ui.theme2.ThemeColors
import ui.theme2.labelMedium
import ui.theme2.toTvStyle

/** Button atoms with separate TV and touch variants. */

@Composable
fun disabledRoundButton(
    icon: ImageVector,
) {
    // Both disabled colors are shared by the TV and touch branches so the two variants match: a
    // 20% white fill and a 40% white icon.
    val disabledBackground = Color.White.copy(
        alpha = 0.2f,
    )
    val disabledText = Color.White.copy(
        alpha = 0.4f,
    )
    if (LocalTvMode.current.isTv()) {
        val disabledTvColors = ButtonDefaults.colors(
            disabledContainerColor = disabledBackground,
            disabledContentColor = disabledText,
        )
        // The button is both unfocusable and disabled, so D-pad navigation skips it and it never
        // reacts; that is why onClick can be an empty lambda.
        IconButton(
            onClick = {},
            modifier = Modifier.focusProperties { canFocus = false },
            enabled = false,
            colors = disabledTvColors,
        ) {
            // large = true gives a 24dp icon on TV; the touch branch of actionIcon ignores the
            // flag.
            actionIcon(imageVector = icon, large = true)
        }
    } else {
        val disabledColors = IconButtonDefaults.filledIconButtonColors(
            disabledContainerColor = disabledBackground,
            disabledContentColor = disabledText,
        )
        androidx.compose.material3.IconButton(
            onClick = {},
            modifier = Modifier.focusProperties { canFocus = false },
            enabled = false,
            colors = disabledColors,
        ) {
            actionIcon(imageVector = icon, large = true)
        }
    }
}



/**
 * Icons are decorative (null description), so the accessible name must come from the surrounding
 * button. On TV the size is fixed at 16dp, or 24dp when large; on touch the modifier is passed
 * unchanged, so the Material 3 default size applies and large has no effect.
 */
@Composable
fun actionIcon(
    imageVector: ImageVector,
    modifier: Modifier = Modifier,
    large: Boolean = false,
) {
    if (LocalTvMode.current.isTv()) {
        val iconSize = if (large) 24.dp else 16.dp
        Icon(
            imageVector = imageVector,
            contentDescription = null,
            modifier = modifier.size(iconSize),
        )
    } else {
        androidx.compose.material3.Icon(
            imageVector = imageVector,
            contentDescription = null,
            modifier = modifier,
        )
    }
}

/**
 * Draws only a white-tinted image 48dp high with a localized close description; it has no click
 * handler, so any interaction must come from the modifier the caller passes.
 */
@Composable
fun fakeCloseButton(modifier: Modifier) {
    Image(
        painter = painterResource(TeaserIcons.closeIcon),
        contentDescription = stringResource(StringResources.closeLabel),
        modifier = modifier.height(48.dp),
        colorFilter = ColorFilter.tint(Color.White),
    )
}

@Composable
fun noVideoDisabledPlayButton() {
    disabledRoundButton(
        Icons.Default.PlayArrow,
    )
}

/**
 * Does not branch on TV mode. Background priority is disabled first, then highlighted: enabled =
 * false with highlighted = true still gives the 16% white fill.
 */
@Composable
fun playButton(
    highlighted: Boolean,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    large: Boolean = false,
    onClick: () -> Unit,
) {
    val bgColor = when {
        !enabled -> Color.White.copy(alpha = 0.16f)
        highlighted -> ThemeColors.onBackground
        else -> ThemeColors.background
    }
    val iconColor = if (enabled) Color.White else Color.White.copy(alpha = 0.4f)

    val playLabel = stringResource(StringResources.playLabel)
    // Modifier order matters: the background is painted, then the content is clipped to the circle
    // before clickable, so the touch ripple stays round. Descendants are merged only for the large
    // variant, so the icon's description joins the clickable node there. The box is 48dp or 20dp.
    Box(
        modifier
            .size(if (large) 48.dp else 20.dp)
            .semantics(mergeDescendants = large) { }
            .background(bgColor, CircleShape)
            .clip(CircleShape)
            .clickable(enabled = enabled, onClickLabel = playLabel, onClick = onClick),
        contentAlignment = Alignment.TopStart,
    ) {
        // The description is chosen case by case: large uses StringResources.playLabel; small and
        // enabled uses TvStrings.playLabel; small and disabled uses TvStrings.playLabelDefault.
        // The icon (24dp in 48dp, or 16dp in 20dp) is centered by align despite the box's TopStart
        // alignment.
        androidx.compose.material3.Icon(
            imageVector = Icons.Default.PlayArrow,
            contentDescription = stringResource(
                when {
                    large -> StringResources.playLabel
                    enabled -> TvStrings.playLabel
                    else -> TvStrings.playLabelDefault
                }
            ),
            modifier = Modifier
                .size(if (large) 24.dp else 16.dp)
                .align(Alignment.Center),
            tint = iconColor,
        )
    }
}

@Composable
fun playlistButton(
    added: Boolean,
    onToggleState: () -> Unit,
) {
    // Keyed on added, so the resource id is recomputed only when the playlist state flips.
    val playlistLabel = remember(added) {
        if (added) StringResources.playlistAddedLabel else StringResources.playlistNotAddedLabel
    }
    // The resolved text is used only by the touch branch to set the accessible description.
    val playListA11yLabel = stringResource(playlistLabel)
    if (LocalTvMode.current.isTv()) {
        tvActionButton(
            onClick = onToggleState,
            icon = {
                if (added) {
                    actionIcon(Icons.Default.Check)
                } else {
                    actionIcon(Icons.Default.Add)
                }
            },
            text = { actionButtonText(playlistLabel) },
        )
    } else {
        // clearAndSetSemantics replaces the children's semantics with the single label, so screen
        // readers do not read the icon and the text separately.
        actionButton(
            onClick = onToggleState,
            colors = androidx.compose.material3.ButtonDefaults.textButtonColors(
                contentColor = Color.White,
            ),
            modifier = Modifier.clearAndSetSemantics { contentDescription = playListA11yLabel },
            icon = {
                if (added) {
                    actionIcon(imageVector = Icons.Default.Check)
                } else {
                    actionIcon(imageVector = Icons.Default.Add)
                }
            },
            text = { actionButtonText(playlistLabel) },
        )
    }
}

/**
 * focusable drives both canFocus and enabled, so a non-focusable button is also disabled and shows
 * the disabled colors with no border. When unfocused it is transparent with a 2dp white outline.
 * When focused it fills with focusedContainerColor, and the border takes the same color so it
 * blends into the fill. ButtonScale.None stops it growing on focus.
 */
@Composable
fun tvActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    focusedContainerColor: Color = ThemeColors.background,
    focusable: Boolean = true,
    icon: @Composable () -> Unit,
    text: @Composable (() -> Unit)? = null,
) {
    Button(
        onClick = onClick,
        modifier = modifier.focusProperties { canFocus = focusable },
        enabled = focusable,
        scale = ButtonScale.None,
        colors = ButtonDefaults.colors(
            containerColor = Color.Transparent,
            contentColor = Color.White,
            focusedContainerColor = focusedContainerColor,
            focusedContentColor = Color.White,
            disabledContainerColor = Color.White.copy(
                alpha = 0.2f,
            ),
            disabledContentColor = Color.White.copy(
                alpha = 0.4f,
            ),
        ),
        border = ButtonDefaults.border(
            border = Border(
                border = BorderStroke(
                    2.dp,
                    Color.White,
                ),
            ),
            focusedBorder = Border(
                border = BorderStroke(
                    2.dp,
                    focusedContainerColor,
                ),
            ),
            disabledBorder = Border.None,
        ),
    ) {
        icon()
        // The 8dp spacer is added only with a label, so icon-only buttons have no trailing gap.
        text?.let {
            Spacer(modifier = Modifier.Companion.width(8.dp))
            text()
        }
    }
}

@Composable
fun actionButton(
    onClick: () -> Unit,
    colors: ButtonColors,
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit,
    text: @Composable () -> Unit,
) {
    // Renders nothing in TV mode; TV callers such as playlistButton use tvActionButton instead.
    if (!LocalTvMode.current.isTv()) {
        // Wider screens get a single horizontal button with 12dp side padding and no vertical
        // padding.
        if (isTabletOrTv()) {
            androidx.compose.material3.Button(
                onClick = onClick,
                modifier = modifier,
                colors = colors,
                contentPadding = PaddingValues(
                    horizontal = 12.dp,
                    vertical = 0.dp,
                ),
            ) {
                icon()
                Spacer(modifier = Modifier.width(8.dp))
                text()
            }
        } else {
            // Narrow screens stack the icon button above its label inside a clickable rounded
            // column; both the column and the inner button call onClick, so tapping the label or
            // the icon fires it.
            Column(
                modifier = modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(onClick = onClick)
                    .padding(4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Companion.CenterHorizontally,
            ) {
                androidx.compose.material3.Button(onClick = onClick, colors = colors) {
                    icon()
                }
                text()
            }
        }
    }
}

/**
 * Labels are limited to one line at 14sp in labelMedium; the TV branch converts the style with
 * toTvStyle. The default Color.Unspecified lets the style or the surrounding content supply the
 * color.
 */
@Composable
fun actionButtonText(
    text: String,
    color: Color = Color.Unspecified,
) {
    if (LocalTvMode.current.isTv()) {
        Text(
            text = text,
            fontSize = 14.sp,
            color = color,
            maxLines = 1,
            style = labelMedium.toTvStyle(),
        )
    } else {
        androidx.compose.material3.Text(
            text = text,
            fontSize = 14.sp,
            color = color,
            maxLines = 1,
            style = labelMedium,
        )
    }
}

/**
 * Overload that resolves a string resource id and delegates to the text version with the default
 * color.
 */
@Composable
fun actionButtonText(
    labelResourceId: Int,
) {
    val label = stringResource(labelResourceId)
    actionButtonText(text = label)
}
