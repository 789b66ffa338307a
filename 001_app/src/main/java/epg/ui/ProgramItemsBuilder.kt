/*
 * Renders one entry of a program list, choosing what to draw from the entry's type: teasers become
 * clickable boxes that open the teaser, time entries become plain headers, warnings become a
 * warning block, and every other entry draws nothing. This builder handles no focus and keeps no
 * shared selection, so teasers register no FocusRequester and EpgTeaser receives no
 * isTabletChannel flag.
 */
package epg.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.epg2.EpgItem
import app.epg2.EpgTimeEntry
import app.epg2.EpgWarningEntry
import app.epg2.Teaser
import epg.ui.atoms.TimeBlock
import epg.ui.atoms.WarningBlock
import teaser.presenter.EpgInteractor

private class ProgramItemsBuilder(
    private val channelItems: List<EpgItem>,
    private val interactor: EpgInteractor,
    private val itemWidth: Long,
    private val liveOnly: Boolean
) {

    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // index must lie within channelItems, or this throws IndexOutOfBoundsException.
        val item = channelItems[index]

        // The teaser branch passes the item to the click handler and to the box content, and both
        // of them cast it back to Teaser.
        when (item) {
            is Teaser -> {
                // ─── Teaser dentro de canal ──────────────────
                TvEnabled(
                    enabled = true,
                    onClick = { onProgramClick(interactor, item)  },
                    onLongClick = { noOp() },
                    modifier = Modifier.fillMaxWidth(),
                    content = { ProgramBoxContent(item, liveOnly, interactor)(this) },
                )
            }

            is EpgTimeEntry -> {
                // ─── Cabecera de hora ───────
                TimeBlock(
                    title = item.label,
                    modifier = Modifier.padding(start = 4.dp)
                )
            }

            is EpgWarningEntry -> {
                WarningBlock(
                    title = item.label
                )
            }

            else -> {
                // El resto de entradas no se dibuja
            }
        }
    }

    /**
     * The invoke call receives the BoxScope that TvEnabled passes to its content lambda; liveOnly
     * is forwarded as isPrimary.
     */
    private class ProgramBoxContent(val item: EpgItem,
        private val liveOnly: Boolean,
        private val interactor: EpgInteractor) {

        @Composable
        operator fun invoke(scope: BoxScope) {
            // The cast holds because this content is only created in the Teaser branch.
            EpgTeaser(
                teaser = item as Teaser,
                isPrimary = liveOnly,
                isDetail = false,
                interactor = interactor,
            )

        }
    }

}

/**
 * Callers pass only Teaser entries, and any other EpgItem would fail the cast.
 */
private fun onProgramClick(interactor: EpgInteractor, item: EpgItem) { interactor.openTeaser(item as Teaser) }
/**
 * This is passed as onLongClick, so a long press on a program does nothing.
 */
private fun noOp() {}
