/*
 * Renders an EPG item as an EpgTeaser inside a Box and marks it focused when the view model's
 * current focus item id equals the item's entryId.
 */
package epg.ui

import app.epg2.EpgItem
import app.epg2.Teaser
import app.ui.compose.pxToDp
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import epg2.EpgViewModel
import teaser.presenter.EpgInteractor

/**
 * item must be a Teaser, or rendering throws ClassCastException.
 */
class TvEnabledCell(private val item: EpgItem, private val isWide: Boolean, private val px: Int, private val focusItem:State<EpgViewModel.FocusItem?> , private val interactor: EpgInteractor) {
    @Composable
    fun BoxScope.RenderCell() {
        // Narrow cells get a fixed width of px converted to dp minus 16 dp, while wide cells add
        // no width constraint.
        val cellWidth =  if(!isWide) Modifier.width(pxToDp(px).dp-16.dp) else Modifier
        // Reading focusItem.value here makes the cell recompose whenever the focused item changes.
        EpgTeaser(
            item as Teaser,
            cellWidth,
            false,
            false,
            focusItem.value?.itemId == item.entryId,
            interactor)
    }
}
