package epg.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.epg2.EpgItem
import app.epg2.EpgJumpEntry
import app.epg2.EpgTimeEntry
import app.epg2.EpgWarningEntry
import app.epg2.Teaser
import epg.ui.atoms.TimeBlock
import epg.ui.atoms.WarningBlock
import kotlinx.collections.immutable.ImmutableList
import teaser.presenter.EpgInteractor

/**
 * One row of the single-channel guide, drawn as the item builders draw it: a teaser cell that
 * opens the teaser on click (focus border in [accentColor]), a time header (with the jump buttons
 * when [filters] are given) or a warning. [colored] draws the teaser as a primary one.
 */
@Composable
internal fun EpgItemRow(
	item: EpgItem,
	interactor: EpgInteractor,
	accentColor: Color,
	colored: Boolean,
	filters: ImmutableList<EpgJumpEntry>? = null,
	modifier: Modifier = Modifier,
) {
	when (item) {
		is Teaser -> TvEnabled(
			enabled = true,
			onClick = { interactor.openTeaser(item) },
			onLongClick = {},
			color = accentColor,
			modifier = modifier.fillMaxWidth(),
		) {
			EpgTeaser(item, Modifier.fillMaxWidth(), isPrimary = colored, isDetail = false, interactor = interactor)
		}
		is EpgTimeEntry -> Column(modifier) {
			TimeBlock(item.label, Modifier.padding(start = 4.dp))
			if (filters != null) {
				EpgFilterRowInline(filters, item.block, interactor = interactor)
			}
		}
		is EpgWarningEntry -> WarningBlock(item.label)
	}
}
