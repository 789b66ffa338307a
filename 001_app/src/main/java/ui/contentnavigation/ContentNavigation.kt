/*
 * Shows a row of content navigation items by passing the caller's items, modifier, state, padding,
 * key, content type and item content on to ScrollableRow. The only values it adds are a fixed
 * spacing and centered horizontal alignment.
 */
package ui.contentnavigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.design.tokens.ButtonTokens

import designsystem.currentGap
import designsystem.foundation.ScrollableRow

/**
 * By default the list state is remembered here, padding is zero, no key function is given, and
 * every item's content type is null.
 */
@Composable
fun ContentNavigation(
    items: List<ContentNavigationItemInfo>,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    key: ((index: Int, item: ContentNavigationItemInfo) -> Any)? = null,
    contentType: (index: Int, item: ContentNavigationItemInfo) -> Any? = { _, _ -> null },
    itemContent: @Composable LazyItemScope.(index: Int, item: ContentNavigationItemInfo) -> Unit,
) {
    // Callers cannot set the spacing: it comes from currentGap for the button token size, so the
    // gap between items follows that token. Horizontal alignment is likewise fixed to centered.
    ScrollableRow(
        items = items,
        modifier = modifier,
        state = state,
        spacing = currentGap(ButtonTokens.INSTANCE.size),
        contentPadding = contentPadding,
        horizontal = Alignment.CenterHorizontally,
        key = key,
        contentType = contentType,
        itemContent = itemContent,
    )
}
