/*
 * Renders one entry of an EPG channel list inside a lazy list, choosing what to draw from the type
 * of the entry at the given index: teasers become clickable program boxes, time entries become a
 * header with a filter row, warnings become a warning block, and every other entry draws nothing.
 * Focus links the parts together. A focused teaser writes its entryId into the shared
 * selectionState, which drives the highlight of every program box, and it also pushes a new focus
 * item to the view model. Live teasers and filter rows register with the shared FocusRequesters so
 * other code can move focus to them, and focusing the first filter row scrolls the list back to
 * the top.
 */
package epg.ui

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import app.epg2.EpgItem
import common.ActionTarget
import app.epg2.EpgTimeEntry
import app.epg2.EpgWarningEntry
import app.epg2.Teaser
import epg.ui.atoms.TimeBlock
import epg.ui.atoms.WarningBlock
import epg2.EpgViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import teaser.presenter.EpgInteractor

/**
 * focusRequesters is nullable, but the live-teaser branch and every time entry dereference it with
 * !!, so it must be non-null whenever such entries are in channelItems.
 */
private class ChannelItemsBuilder(
    private val channelItems: List<EpgItem>,
    private val interactor: EpgInteractor,
    private val itemWidth: Long,
    private val focusRequesters: FocusRequesters?,
    private val viewModel: EpgViewModel,
    private val selectionState: MutableState<String?>,
    private val liveOnly: Boolean,
    private val filterOptions: ActionTarget,
    private val scope: CoroutineScope,
    private val listState: LazyListState
) {

    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // index must lie within channelItems, or this throws IndexOutOfBoundsException.
        val item = channelItems[index]

        // Only live teasers attach sixthFocus; other teasers get FocusRequester.Default, so a
        // request on sixthFocus reaches the live program.
        when (item) {
            is Teaser -> {
                // ─── Teaser dentro de canal ──────────────────
                TvEnabled(
                    enabled = true,
                    onClick = { onProgramClick(interactor, item) },
                    onLongClick = { noOp() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(
                            if (item.isLive) focusRequesters!!.sixthFocus
                            else FocusRequester.Default
                        )
                        .onFocusChanged {
                            // The callback fires on every focus change, but onProgramFocused acts
                            // only when focus is gained.
                            onProgramFocused(selectionState, item,viewModel, it)
                        },
                    content = { EpgProgramBoxContent(item, selectionState, liveOnly, interactor)(this) },
                )
            }

            is EpgTimeEntry -> {
                // ─── Cabecera de hora + chips de filtro ───────
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Only the header for block 0 gets the 72.dp top padding, which leaves space
                    // above the first group only.
                    TimeBlock(
                        title = item.label,
                        modifier = Modifier.padding(start = 4.dp, top = if (item.block == 0) 72.dp else 0.dp)
                    )
                    // item.block is used both as the selected day offset and as the index into
                    // focusOrder, so focusOrder needs an entry for every block value that appears.
                    EpgFilterRowInline(
                        filter = filterOptions,
                        selectedDayOffset = item.block,
                        modifier = Modifier
                            .focusGroup()
                            .focusRequester(focusRequesters!!.focusOrder[item.block])
                            .onFocusChanged {
                                // Only the block-0 row scrolls the list; gaining focus on the rows
                                // of later blocks leaves the scroll position unchanged.
                                if (it.isFocused && item.block == 0) {
                                    // ScrollToTopEffect suspends, so it is launched in scope
                                    // because the focus callback itself cannot suspend.
                                    scope.launch { ScrollToTopEffect(listState) }
                                }
                            },
                        interactor = interactor
                    )
                }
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
     * The invoke call receives the BoxScope that TvEnabled passes to its content lambda.
     */
    private class EpgProgramBoxContent(val item: EpgItem, val selectionState: MutableState<String?>,
    private val liveOnly: Boolean,
    private val interactor: EpgInteractor) {

        @Composable
        operator fun invoke(scope: BoxScope) {
            // The cast holds because this content is only built in the Teaser branch. The
            // highlight follows selectionState rather than the teaser's own focus.
            EpgTeaser(
                teaser = item as Teaser,
                isPrimary = liveOnly,
                isDetail = false,
                isTabletChannel = item.entryId == selectionState.value,
                interactor = interactor,
            )

        }
    }

}

/**
 * This is called only from the Teaser branch, so the cast holds.
 */
private fun onProgramClick(interactor: EpgInteractor, item:EpgItem){ interactor.openTeaser(item as Teaser)}
private fun noOp() {}

/**
 * scrollToItem jumps to item 0 at offset 0 without animating.
 */
private suspend fun ScrollToTopEffect (listState: LazyListState) { listState.scrollToItem(0, 0)}


/**
 * The local selection is updated first, and then the view model's focus item is replaced.
 */
private fun onProgramFocused(
    selectionState: MutableState<String?>,
    item: EpgItem,
    viewModel: EpgViewModel,
    focusState: FocusState
) {
    if (focusState.isFocused) {
        selectionState.value = (item as Teaser).entryId
        // This holds the current focus item and must be non-null. Its block value becomes the
        // channel of the new item, and the new block is reset to 0.
        val newfocusItem = viewModel.focusItemState.value
        viewModel.setFocusItem(
            EpgViewModel.FocusItem(
                channel = newfocusItem!!.block,
                block = 0,
                itemId = (item ).entryId,
            )
        )
    }
}
