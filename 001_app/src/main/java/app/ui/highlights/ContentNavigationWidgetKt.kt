/*
 * Renders a NavigationWidgetGroup as a row of chips with 8dp horizontal padding, one chip per
 * PageModel. Each chip tracks its impression and reports clicks to onItemClick with the model and
 * its index.
 */
package app.ui.highlights

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.menu.SecondaryMenuSection as NavigationWidgetGroup
import app.model2.PageModel
import app.ui.chip.ArdChip
import ui.contentnavigation.ContentNavigation
import app.ui.impression.trackImpression
import app.lint.TeaserFactory

@Composable
internal fun renderContentNavigation(teaserFactory: TeaserFactory, group: NavigationWidgetGroup, onItemClick: (PageModel, Int) -> Unit) {
    // Entries that are not PageModel get no chip, so a group with none of them renders an empty
    // row.
    val models = group.items.filterIsInstance<PageModel>()
    ContentNavigation(
        models,
        contentPadding = PaddingValues(horizontal = 8.dp),
        key = { _, model -> model.identifier },
    ) { index, model ->
        val modifier = Modifier.trackImpression("${model.trackingLabel}${model.trackingData}") {
            // Reports the chip to teaserFactory once trackVisibility fires for the key
            // trackingLabel plus the tracking data.
            teaserFactory.trackTeaserImpression(model)
        }
        ArdChip(false, { onItemClick(model, index) }, model.shortTitle, modifier)
    }
}
