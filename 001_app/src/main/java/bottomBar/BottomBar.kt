/*
 * Renders a bottom navigation bar: BottomBar draws a themed surface holding a row, and
 * bottomBarItem fills that row with selectable, equal-width entries of an icon and an optional
 * one-line label. Each item takes its colors from a BottomBarItemColors, which switches between
 * normal and selected icon and label colors. By default that object is resolved from the current
 * theme colors and then reused. Surface color, padding, gap and typography are all looked up
 * through BottomBarTokens rather than fixed in place.
 */
package bottomBar

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.bottombar.BottomBarItemColors
import designsystem.AppColors
import designsystem.AppTheme
import designsystem.currentColor
import designsystem.currentGap
import designsystem.resolveColor
import designsystem.foundation.ButtonPadding.paddingValues
import app.designsystem.getTypographyValue

/**
 * The content lambda runs in the row's RowScope, which is what lets bottomBarItem call weight on
 * each entry it adds.
 */
@Composable
fun BottomBar(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    Surface(
        modifier = modifier,
        color = currentColor(BottomBarTokens.surfaceToken()),
    ) {
        // Insets pad only the sides and bottom, so the bar clears the system navigation area
        // without leaving room for the status bar, and selectableGroup groups the items' selection
        // semantics for accessibility services.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(
                    WindowInsets.systemBars
                        .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
                )
                .selectableGroup()
                .padding(paddingValues(BottomBarTokens.paddingToken())),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            content = content,
        )
    }
}

/**
 * Each call adds one column with weight 1, so with three items the row's remaining width is split
 * into thirds.
 */
@Composable
fun RowScope.bottomBarItem(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    colors: BottomBarItemColors = bottomBarItemColors(),
    icon: @Composable () -> Unit,
) {
    var itemWidthPx by remember { mutableIntStateOf(0) }
    // Both colors are picked from the selected flag on each recomposition, so toggling selected
    // changes the icon and the label together.
    val iconTint = colors.getIconColorFor(selected)
    val labelColor = colors.getLabelColorFor(selected)

    // The whole column is the click target. The ripple is unbounded with a 40 dp radius, so it can
    // spread past the item's edges, and Role.Tab makes selection read out as a tab.
    Column(
        modifier = modifier
            .selectable(
                selected = selected,
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    bounded = false,
                    radius = 40.dp,
                    color = Color.White
                ),
                role = Role.Tab,
                onClick = onClick
            )
            .weight(1f)
            .onSizeChanged { size -> itemWidthPx = size.width },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            // Providing the tint as LocalContentColor lets icons that read the local content color
            // pick it up without taking a color parameter.
            CompositionLocalProvider(LocalContentColor provides iconTint) {
                icon()
            }
        }
        // With a null label, neither the gap nor the text is drawn, leaving only the icon.
        label?.let {
            Spacer(Modifier.height(currentGap(BottomBarTokens.gapToken())))

            Box(contentAlignment = Alignment.TopStart) {
                // Long labels are cut to a single line ending in an ellipsis.
                Text(
                    text = it,
                    color = labelColor,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = getTypographyValue(BottomBarTokens.typographyToken())
                )
            }
        }
    }
}

/**
 * Default colors come from AppTheme.colors, so they follow whichever color set the theme currently
 * provides.
 */
@Composable
fun bottomBarItemColors(): BottomBarItemColors = AppTheme.colors.defaultBottomBarItemColors

// Built once per color set and cached on it.
private val AppColors.defaultBottomBarItemColors: BottomBarItemColors
    get() {
        // A cached value on this color set is returned as is. Otherwise the four token colors are
        // resolved in the order icon, label, selected icon, selected label, and the result is
        // stored before being returned.
        return bottomBarItemColorsCached ?: BottomBarItemColors(
            resolveColor(this, BottomBarTokens.iconColorToken()),
            resolveColor(this, BottomBarTokens.labelColorToken()),
            resolveColor(this, BottomBarTokens.selectedIconColorToken()),
            resolveColor(this, BottomBarTokens.selectedLabelColorToken()),
        ).also { bottomBarItemColorsCached = it }
    }
