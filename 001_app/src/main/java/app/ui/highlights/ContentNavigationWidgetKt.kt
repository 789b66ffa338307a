package app.ui.highlights

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.widget.NavigationWidgetGroup
import app.model2.PageModel
import app.ui.components.NavigationChip
import ui.contentnavigation.ContentNavigation
import app.ui.modifier.trackVisibility
import app.lint.TeaserFactory

@Composable
internal fun renderContentNavigation(teaserFactory: TeaserFactory, group: NavigationWidgetGroup, onItemClick: (PageModel, Int) -> Unit) {
    val models = group.items
    // Chips are keyed by identifier, so a chip keeps its state when items move within the group.
    ContentNavigation(
        models,
        contentPadding = PaddingValues(horizontal = 8.dp),
        key = { _, model -> model.identifier },
    ) { index, model ->
        val modifier = Modifier.trackVisibility(model.trackingLabel + model.secondaryId) {
            // Reports the chip to teaserFactory once trackVisibility fires for the key
            // trackingLabel plus secondaryId.
            teaserFactory.onTeaserVisible(model)
        }
        NavigationChip({ onItemClick(model, index) }, model.label, modifier)
    }
}
