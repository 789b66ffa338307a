package designsystem.foundation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A lazy row that allows for a [spacing] and a [horizontal] alignment to be passed in for when there
 * are equals spaces between each item, e.g. 8.dp space between each item.
 */
@Composable
fun <T> ScrollableRow(
    items: List<T>,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    spacing: Dp = 0.dp,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    horizontal: Alignment.Horizontal = Alignment.Start,
    key: ((index: Int, item: T) -> Any)? = null,
    contentType: (index: Int, item: T) -> Any? = { _, _ -> null },
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (index: Int, item: T) -> (@Composable () -> Unit)? = { _, _ -> null },
    itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit
) {
    // Cached so LazyRow keeps the same content lambda across recompositions; any new list, key,
    // contentType or itemContent instance rebuilds it.
    val content: LazyListScope.() -> Unit = remember(items, key, contentType, itemContent, leadingContent, trailingContent) {
        {
            // The leading content is the row's first item, before the list.
            if (leadingContent != null) item { leadingContent() }
            // A null key keeps LazyRow's position-based keys; supplied keys must be unique within
            // the list.
            items(
                count = items.size,
                key = if (key != null) { index -> key(index, items[index]) } else null,
                contentType = { index -> contentType(index, items[index]) }
            ) { index ->
                itemContent(this, index, items[index])
                // An item's trailing content follows it in the same slot.
                trailingContent(index, items[index])?.invoke()
            }
        }
    }
    // spacedBy adds spacing only between items, never at the edges, so three items at 8.dp gain
    // 16.dp; edge space comes from contentPadding.
    LazyRow(
        modifier,
        state,
        contentPadding,
        horizontalArrangement = Arrangement.spacedBy(spacing, horizontal),
        verticalAlignment = Alignment.Top,
        content = content
    )
}
