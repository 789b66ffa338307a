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
    list: List<T>,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    spacing: Dp = 0.dp,
    values: PaddingValues = PaddingValues(0.dp),
    horizontal: Alignment.Horizontal = Alignment.Start,
    key: ((index: Int, item: T) -> Any)? = null,
    contentType: (index: Int, item: T) -> Any? = { _, _ -> null },
    itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit
) {
    // Cached so LazyRow keeps the same content lambda across recompositions; any new list, key,
    // contentType or itemContent instance rebuilds it.
    val content: LazyListScope.() -> Unit = remember(list, key, contentType, itemContent) {
        {
            // A null key keeps LazyRow's position-based keys; supplied keys must be unique within
            // the list.
            items(
                count = list.size,
                key = if (key != null) { index -> key(index, list[index]) } else null,
                contentType = { index -> contentType(index, list[index]) }
            ) { index -> itemContent(this, index, list[index]) }
        }
    }
    // spacedBy adds spacing only between items, never at the edges, so three items at 8.dp gain
    // 16.dp; edge space comes from values.
    LazyRow(
        modifier,
        state,
        values,
        horizontalArrangement = Arrangement.spacedBy(spacing, horizontal),
        verticalAlignment = Alignment.Top,
        content = content
    )
}
