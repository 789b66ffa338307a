/*
 * Lays out up to maxItems teasers side by side in one Compose row of equal-width columns.
 * TeaserRow is the public entry and hands everything to the private TeaserRowContent. That
 * function builds each teaser through the factory and pads with empty weighted spacers when fewer
 * teasers than maxItems are given.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.lint.TeaserFactory
import app.model.content.TeaserTrackingBase

@Composable
fun TeaserRow(
    teaserFactory: TeaserFactory,
    items: List<TeaserTrackingBase>,
    maxItems: Int,
    onTeaserIndexClick: (TeaserTrackingBase, Int) -> Unit,
    onTeaserClick: (TeaserTrackingBase) -> Unit
) {
    TeaserRowContent(teaserFactory, items, maxItems, onTeaserIndexClick, onTeaserClick)
}

@Composable
private fun TeaserRowContent(
    teaserFactory: TeaserFactory,
    items: List<TeaserTrackingBase>,
    maxItems: Int,
    onTeaserIndexClick: (TeaserTrackingBase, Int) -> Unit,
    onTeaserClick: (TeaserTrackingBase) -> Unit
) {
    // IntrinsicSize.Max makes the row as tall as its tallest teaser, so each fillMaxHeight teaser
    // stretches to that same height.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Each teaser gets weight 1 with a zero base width, so the width is split evenly by weight
        // and not by content. The index lambda captures each teaser's position in items.
        items.forEachIndexed { index, item ->
            teaserFactory.buildTeaser(
                item,
                { onTeaserClick(item) },
                { onTeaserIndexClick(item, index) },
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .width(0.dp),
                isGrid = false
            )
        }
        // fill the remaining slots so that the teasers keep their width
        repeat(maxItems - items.size) {
            // With maxItems 3 and two teasers, one spacer is added, and each teaser takes a third
            // of the width left after padding and the two 8dp gaps. If items outnumber maxItems,
            // repeat runs zero times and all teasers share the width.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
