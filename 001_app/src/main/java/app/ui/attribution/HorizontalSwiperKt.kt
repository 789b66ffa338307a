/*
 * Lays out an optional title above a horizontally scrolling row of items, either as a standalone
 * composable or as entries appended to an enclosing lazy list. Both paths style the title with the
 * theme color and typography and put a small theme gap under it. They hand the item list, key,
 * content type and item content straight to ScrollableRow, with a medium theme gap between items.
 * The same contentPadding is applied to the title and passed to the row.
 */
package app.ui.attribution

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import designsystem.ColorTokens
import designsystem.currentGap
import designsystem.foundation.ScrollableRow

import app.designsystem.getTypographyValue

import designsystem.tokens.AppTheme

/**
 * 선택적인 제목과 수평 스크롤 행([ScrollableRow])을 세로로 배치한다.
 *
 * 제목이 있으면 [contentPadding]을 적용한 제목과 작은 간격을 행 위에 둔다.
 */
@Composable
fun <T> HorizontalSwiper(
    title: String?,
    items: List<T>,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(NoGap),
    minHeight: Dp = Dp.Unspecified,
    key: ((index: Int, item: T) -> Any)? = null,
    contentType: (index: Int, item: T) -> Any? = { _, _ -> null },
    itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With a null title neither the text nor the spacer is emitted, so the row sits at the top
        // of the column.
        if (title != null) {
            Text(
                text = title,
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .padding(contentPadding),
                color = ColorTokens.currentColor(AppTheme.colors),
                style = AppTheme.typography.getTypographyValue(),
            )
            // The small gap exists only when a title exists, so it never leaves empty space above
            // an untitled row.
            Spacer(modifier = Modifier.height(AppTheme.gapSmall.currentGap()))
        }
        // minHeight goes through heightIn, so the default Dp.Unspecified sets no lower bound.
        // Passing in the caller's state lets the scroll position be kept or observed outside this
        // composable.
        ScrollableRow(
            items = items,
            modifier = Modifier
                .heightIn(min = minHeight)
                .fillMaxWidth(),
            state = state,
            spacing = AppTheme.gapMedium.currentGap(),
            contentPadding = contentPadding,
            key = key,
            contentType = contentType,
            itemContent = itemContent,
        )
    }
}

/**
 * The default contentPadding builds PaddingValues from this value, giving zero padding on every
 * side.
 */
private val NoGap = 0.dp

/**
 * 선택적인 제목, 간격, 수평 스크롤 행([ScrollableRow])을 기존 [LazyListScope]에 항목으로 이어 붙인다.
 */
fun <T> LazyListScope.addSwiperItems(
    title: String?,
    items: List<T>,
    contentPadding: PaddingValues = PaddingValues(NoGap),
    key: ((index: Int, item: T) -> Any)? = null,
    contentType: (index: Int, item: T) -> Any? = { _, _ -> null },
    itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit,
) {
    // A non-null title adds three items (title, spacer, row), while a null title adds only the row
    // item.
    if (title != null) {
        this.item {
            Text(
                text = title,
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .padding(contentPadding),
                color = ColorTokens.currentColor(AppTheme.colors),
                style = AppTheme.typography.getTypographyValue(),
            )
        }
        // The spacer is its own list item rather than part of the title item.
        this.item {
            Spacer(modifier = Modifier.height(AppTheme.gapSmall.currentGap()))
        }
    }
    this.item {
        // Unlike HorizontalSwiper, this row gets no caller state or minimum height, only full
        // width.
        ScrollableRow(
            items = items,
            modifier = Modifier.fillMaxWidth(),
            spacing = AppTheme.gapMedium.currentGap(),
            contentPadding = contentPadding,
            key = key,
            contentType = contentType,
            itemContent = itemContent,
        )
    }
}
