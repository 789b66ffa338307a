/*
 * Draws a horizontally scrolling row of selectable tabs. AppTab is the single-tab composable: a
 * clickable label surface with a thin indicator bar below it. AppTabRow is only the scrolling
 * container; the tabs come from the caller's itemContent. AppTab's container, label and indicator
 * colors come from a TabColors value. The private tabColors helpers build it from design tokens on
 * first use and keep it on the theme's ButtonStyleStore, so later tabs reuse the same object.
 */
package tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import designsystem.AppTheme
import designsystem.ButtonStyleStore
import designsystem.currentSize
import designsystem.resolve
import designsystem.foundation.ScrollableRow
import foundation.paddingValue
import foundation.shapeFor
import app.theme2.ArdTabColors as TabColors
import app.theme3.DesignTokens
import app.designsystem.getTypographyValue

/**
 * Selected only changes colors here; clicks go straight to onClick, and the caller decides which
 * tab becomes selected.
 */
@Composable
fun AppTab(
    selected: Boolean,
    onClick: () -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // All three colors depend on selected, so the container, label and indicator switch together
    // when the selection changes.
    val tabColors = tabColors()
    val animatedContainerColor = tabColors.resolveContainerColor(selected)
    val animatedContentColor = tabColors.resolveLabelColor(selected)
    val animatedIndicatorColor = tabColors.resolveBorderColor(selected)

    // IntrinsicSize.Max sizes the column to its widest child, the surface, so the indicator's
    // fillMaxWidth matches the surface instead of stretching to the parent's width.
    Column(
        modifier = modifier.width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Surface(
            selected = selected,
            onClick = onClick,
            modifier = Modifier
                .heightIn(min = currentSize(DesignTokens.INSTANCE.extraExtraLarge))
                .semantics {
                    // Role.Tab lets accessibility services announce each surface as a tab, which
                    // together with selectableGroup on the row presents the tabs as one group.
                    role = Role.Tab
                },
            shape = shapeFor(DesignTokens.INSTANCE.extraExtraLargeIcon),
            color = animatedContainerColor,
            contentColor = animatedContentColor,
            tonalElevation = 0.dp,
            shadowElevation = 0.dp,
            border = null,
            interactionSource = interactionSource,
        ) {
            Row(
                modifier = Modifier.padding(paddingValue(DesignTokens.INSTANCE.sizes)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = label,
                    textAlign = TextAlign.Center,
                    style = getTypographyValue(DesignTokens.INSTANCE.label01),
                )
            }
        }
        // Indicator bar under the surface, extraSmall tall, filled with the border color for the
        // current selected state.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(currentSize(DesignTokens.INSTANCE.extraSmall))
                .background(animatedIndicatorColor),
        )
    }
}

/**
 * Selection state is not kept here; each item's content must pass its own selected flag and click
 * handler to the tabs it draws.
 */
@Composable
fun <T> AppTabRow(
    items: List<T>,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    state: LazyListState = rememberLazyListState(),
    key: ((index: Int, item: T) -> Any)? = null,
    contentType: (index: Int, item: T) -> Any? = { _, _ -> null },
    itemContent: @Composable LazyItemScope.(item: T) -> Unit,
) {
    // selectableGroup is added after the caller's modifier, so the row always groups its
    // children's selectable semantics.
    ScrollableRow(
        items = items,
        modifier = modifier.selectableGroup(),
        state = state,
        contentPadding = contentPadding,
        horizontal = horizontalAlignment,
        key = key,
        contentType = contentType,
        itemContent = { _, item -> itemContent(item) },
    )
}

// The tab colors are built once per store and cached on it.
private fun tabColors(store: ButtonStyleStore): TabColors {
    val cached = store.cachedTabColors
    // Null means this store has no colors yet. The first call resolves all six tokens and stores
    // the result. Every later call returns that same instance without resolving again, so token
    // changes made after the first call do not reach the tabs.
    if (cached == null) {
        val colors = TabColors(
            containerColor = store.resolve(DesignTokens.INSTANCE.buttonTabDefault),
            selectedBorderColor = store.resolve(DesignTokens.INSTANCE.accent06Temp),
            selectedContainerColor = store.resolve(DesignTokens.INSTANCE.buttonTabActive),
            borderColor = store.resolve(DesignTokens.INSTANCE.buttonTabActiveAlias),
            labelColor = store.resolve(DesignTokens.INSTANCE.textPrimaryInvertTemp),
            selectedLabelColor = store.resolve(DesignTokens.INSTANCE.buttonTabActiveTemp),
        )
        store.cachedTabColors = colors
        return colors
    }
    return cached
}

@Composable
private fun tabColors(): TabColors {
    // The cache lives on whichever store the theme provides, so a different store instance builds
    // its own TabColors.
    val store = AppTheme.buttonStyleStore
    return tabColors(store)
}
