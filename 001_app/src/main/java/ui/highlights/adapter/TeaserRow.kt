/*
 * Lays out one horizontal row of teasers in Compose. Each teaser and each unfilled slot gets an
 * equal weight, so columns keep the same width whether or not the row is full. renderRow is the
 * public entry point and forwards every argument unchanged to the private renderRowContent.
 * teaserFactory builds each teaser with two remembered callbacks: onMore calls onItemClick with
 * the teaser, and onClick calls onTeaserClick with the teaser and its index in the row.
 */
package ui.highlights.adapter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.lint.TeaserFactory
import app.model.content.TeaserTrackingBase

/**
 * Вспомогательный компонуемый элемент для рендеринга горизонтальной строки тизеров.
 */
object TeaserRow {
    @Composable
    private fun renderRowContent(
        teaserFactory: TeaserFactory,
        items: List<TeaserTrackingBase>,
        spanCount: Int,
        onTeaserClick: (TeaserTrackingBase, Int) -> Unit,
        onItemClick: (TeaserTrackingBase) -> Unit
    ) {
        // The Max intrinsic height, combined with fillMaxHeight on each teaser, makes every teaser
        // as tall as the tallest one in the row.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .padding(horizontal = 12.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each teaser starts at zero width, and weight(1f) then splits the space left after
            // the 8dp gaps evenly among all weighted children.
            items.forEachIndexed { i, teaser ->
                val teaserModifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .width(0.dp)
                val onClick = remember(onItemClick, teaser) {
                    { onItemClick(teaser) }
                }
                // i is part of the key, so the callback reports the updated index when a teaser
                // moves to another slot.
                val onSubClick = remember(teaser, onTeaserClick, i) {
                    { onTeaserClick(teaser, i) }
                }
                teaserFactory.buildTeaser(
                    model = teaser,
                    onMore = onClick,
                    onClick = onSubClick,
                    modifier = teaserModifier,
                    isGrid = false
                )
            }

            // Незаполненные ячейки занимают место, чтобы тизеры сохраняли ширину колонки
            val emptySlots = spanCount - items.size
            // With spanCount 3 and two items, one Spacer is added and each teaser takes a third of
            // the usable width. If there are more items than spanCount, emptySlots is negative,
            // the range is empty, and the teasers simply share the row.
            for (i in 0 until emptySlots) {
                Spacer(
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }

    @Composable
    fun renderRow(
        teaserFactory: TeaserFactory,
        items: List<TeaserTrackingBase>,
        spanCount: Int,
        onTeaserClick: (TeaserTrackingBase, Int) -> Unit,
        onItemClick: (TeaserTrackingBase) -> Unit
    ) {
        // Forwards the arguments without changing them.
        renderRowContent(
            teaserFactory = teaserFactory,
            items = items,
            spanCount = spanCount,
            onTeaserClick = onTeaserClick,
            onItemClick = onItemClick
        )
    }
}
