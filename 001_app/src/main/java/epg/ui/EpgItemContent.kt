/*
 * Draws one entry of the EPG grid according to its type: program teasers become focusable cells,
 * time entries become rows with a time label and an optional filter row, and channel entries
 * become headers. EpgItemRenderer holds the focus requesters, scroll settings and state objects it
 * is given, and renderItem reads the view model's focused item to decide which shared
 * FocusRequester each teaser cell or filter row registers with. That is how focus is restored to a
 * remembered cell or moved to the right neighbour across channels and blocks. When a cell or time
 * row gains focus, it writes a new FocusItem to the view model and launches a scroll in the given
 * scope.
 */
package epg.ui

import teaser.presenter.EpgInteractor
import app.epg2.EpgChannelEntry
import app.epg2.EpgItem
import app.epg2.EpgTimeEntry
import app.epg2.Teaser
import epg2.EpgViewModel
import epg.ui.atoms.TimeBlock
import epg.layout.EpgLayoutState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import common.ActionTarget
import app.ui.compose.pxToDp

/**
 * Pairs a list item with the composable that draws it; toString reports it under the name
 * LazyLayoutItemContent.
 */
data class EpgItemContent(
	val item: EpgListItem,
	val itemContent: @Composable (EpgListItem) -> Unit,
) {
	override fun toString(): String = "LazyLayoutItemContent(item=$item, itemContent=$itemContent)"
}

/**
 * Reads focusedItem and writes focusedFlag; it does not own any of the state objects or requesters
 * it receives.
 */
internal class EpgItemRenderer(
    private val focusable: Boolean,
    private val interactor: EpgInteractor,
    private val viewModel: EpgViewModel,
    private val width: Int,
    private val layoutState: EpgLayoutState,
    private val scope: CoroutineScope,
    private val focusedItem: State<EpgViewModel.FocusItem?>,
    private val focusRequesters: FocusRequesters,
    private val channelCount: Int,
    private val scrollOffset: Int,
    private val scrollPadding: Int,
    private val focusedFlag: MutableState<Boolean>,
    private val channelFlag: Boolean,
    private val flagState: MutableState<Boolean>,
    private val target: ActionTarget
) {

    private fun selectProgram(
        interactor: EpgInteractor,
        item: EpgItem
    ) {
        // The cast assumes a Teaser; any other EpgItem throws ClassCastException.
        interactor.selectTeaser(item as Teaser)
    }

    private fun onProgramFocusChanged(
        viewModel: EpgViewModel,
        item: EpgListItem,
        scope: CoroutineScope,
        layoutState: EpgLayoutState,
        state: FocusState
    ) {
        // Reacts only when focus is gained and isMenuOpen reports false for focusedFlag.
        if (state.isFocused && !isMenuOpen(focusedFlag)) {
            // The `!!` throws if no focus item has been set yet. The channel is kept and the item
            // id is set to an empty string, which the time-row branch below treats as a match for
            // its filter row.
            val currentChannel = viewModel.focusItemState.value!!.channel
            val pos = item.block
            viewModel.setFocusItem(EpgViewModel.FocusItem(currentChannel, pos, ""))
            // The scroll runs inside the coroutine, so the suspending scroll does not block
            // composition.
            scope.launch { ScrollToEdge(layoutState, item, scrollOffset, scrollPadding)() }
        }
    }

    private fun refreshOnFocus(item: EpgItem, viewModel: EpgViewModel) {
        val teaser = item as Teaser
        // Selects only when nothing is selected yet, so a long click never replaces an existing
        // selection.
        if (!viewModel.hasSelection()) {
            viewModel.selectTeaser(teaser)
        }
    }

    @Composable
    fun renderItem(item: EpgListItem) {
        when (val block = item.epgListEntry) {
            is Teaser -> {
                // xPos serves as the channel index for every neighbour comparison below.
                val channelIndex = item.xPos
                val onFocus = { selectProgram(interactor, block) }
                val onTap = { refreshOnFocus(block, viewModel) }

                // The pixel width is converted to dp, and 16dp is taken off as the gap between
                // cells.
                var mod: Modifier =
                    dpadNavigation(
                        Modifier.width(
                            (pxToDp(width).dp - 16.dp)
                        ),
                        layoutState,
                        scope,
                        channelIndex
                    )

                // Picks the shared requester this cell registers with; the first matching case
                // wins. Example: if channel 3, block 1 is focused and not live, the first cell of
                // block 1 in channel 2 gets fourthFocus and the one in channel 4 gets thirdFocus.
                // Left and right therefore land on the same block in the neighbouring column.
                val requester =
                    when {
                        // An exact match of item id and block restores focus to this very cell.
                        block.entryId == focusedItem.value?.itemId &&
                                focusedItem.value != null &&
                                item.block == focusedItem.value?.block -> {
                            // focusedFlag is set only while flagState is still false.
                            if (!readBooleanFlag(flagState)) setBoolean(focusedFlag, true)
                            focusRequesters.fifthFocus
                        }

                        // Channel -1 means match on item id alone, whatever column the cell is in.
                        focusedItem.value?.channel == -1 -> {
                            if (block.entryId == focusedItem.value?.itemId) {
                                if (!readBooleanFlag(flagState)) setBoolean(focusedFlag, true)
                                focusRequesters.fifthFocus
                            } else FocusRequester.Default
                        }

                        // In the focused column, the first cell of the focused block takes
                        // secondFocus, and the last cell of the block before it takes
                        // focusOrder[1].
                        channelIndex == focusedItem.value?.channel -> {
                            if (item.block == focusedItem.value?.block && item.firstInBlock)
                                focusRequesters.secondFocus
                            else if (item.block + 1 == focusedItem.value?.block && item.lastInBlock)
                                focusRequesters.focusOrder[1]
                            else FocusRequester.Default
                        }

                        channelIndex + 1 == focusedItem.value?.channel -> {
                            // When the focused item is live, the neighbour target is the live cell
                            // rather than the first cell of the block.
                            if (focusedItem.value?.isLive == true) {
                                if (block.isLive) focusRequesters.fourthFocus else FocusRequester.Default
                            } else if (item.block == focusedItem.value?.block && item.firstInBlock)
                                focusRequesters.fourthFocus
                            else FocusRequester.Default
                        }

                        channelIndex - 1 == focusedItem.value?.channel -> {
                            if (focusedItem.value?.isLive == true) {
                                if (block.isLive) focusRequesters.thirdFocus else FocusRequester.Default
                            } else if (item.block == focusedItem.value?.block && item.firstInBlock)
                                focusRequesters.thirdFocus
                            else FocusRequester.Default
                        }

                        else -> FocusRequester.Default
                    }

                mod = mod
                    .focusRequester(requester)
                    .focusProperties {
                        canFocus = true
                        // Down jumps to the next block's time row only from the last cell of block
                        // 0 or 1, so the index stays at 2 or below.
                        down =
                            if (item.lastInBlock && item.block < 2)
                                focusRequesters.focusOrder[item.block + 1]
                            else
                                FocusRequester.Default
                        // Up from a block's first cell reaches that block's time row, which
                        // registers focusOrder[item.block].
                        up =
                            if (item.firstInBlock)
                                focusRequesters.focusOrder[item.block]
                            else
                                FocusRequester.Default

                        // Left works only from a first or live cell and never from column 0; the
                        // target is whichever cell took fourthFocus.
                        left =
                            if ((item.firstInBlock || block.isLive) &&
                                channelIndex != 0
                            )
                                focusRequesters.fourthFocus
                            else
                                FocusRequester.Default

                        // Right is the mirror case: it is blocked in the last column and targets
                        // the cell holding thirdFocus.
                        right =
                            if ((item.firstInBlock || block.isLive) &&
                                channelIndex != channelCount - 1
                            )
                                focusRequesters.thirdFocus
                            else
                                FocusRequester.Default
                    }
                    .onFocusChanged { state ->
                        if (state.isFocused) {
                            // Any focus move drops an existing selection.
                            if (viewModel.hasSelection()) viewModel.clearSelection()

                            val pos = item.block
                            viewModel.setFocusItem(
                                EpgViewModel.FocusItem(
                                    channelIndex,
                                    pos,
                                    block.entryId,
                                    block.isLive
                                )
                            )

                            // Tells the interactor whether focus is in the first column.
                            interactor.setFocused(channelIndex == 0)
                            scope.launch {
                                ScrollClamp(layoutState, item, scrollOffset, scrollPadding)()
                            }
                        }
                    }

                // Click selects through the interactor; long click selects through the view model,
                // and only if nothing is selected.
                TvEnabled(
                    enabled = focusable,
                    onClick = onFocus,
                    onLongClick = onTap,
                    modifier = mod
                ) {
                    with(TvEnabledCell(block, focusable, width, focusedItem, interactor)) { RenderCell() }
                }
            }

            is EpgTimeEntry -> {
                // The time row spans the full screen width.
                var rowModifier = Modifier
                    .width(getScreenWidth().dp)
                    .focusProperties {
                        // Up goes to focusOrder[1] unless this is block 0 or the menu is open;
                        // Cancel keeps focus where it is.
                        up =
                            if (!isMenuOpen(focusedFlag) && item.block != 0)
                                focusRequesters.focusOrder[1]
                            else
                                FocusRequester.Cancel
                        // Down targets secondFocus, which the focused column's first cell in the
                        // focused block holds.
                        down =
                            if (isMenuOpen(focusedFlag))
                                FocusRequester.Cancel
                            else
                                focusRequesters.secondFocus
                    }
                    .focusRequester(focusRequesters.focusOrder[item.block])
                rowModifier = rowModifier.onFocusChanged { state ->
                    onProgramFocusChanged(viewModel, item, scope, layoutState, state)
                }
                Row(rowModifier, verticalAlignment = Alignment.CenterVertically) {
                    TimeBlock(
                        block.label,
                        Modifier.padding(start = 8.dp).testTag("epg:time:${block.label}")
                    )

                    if (focusable) {
                        Spacer(Modifier.width(16.dp))

                        val index = item.block
                        // The filter row takes fifthFocus when the focused item is on this block
                        // with an empty item id, as onProgramFocusChanged leaves it.
                        val requester =
                            if (focusedItem.value != null &&
                                block.block == focusedItem.value?.block
                            ) {
                                if (focusedItem.value?.itemId.isNullOrEmpty()) {
                                    if (!readBooleanFlag(flagState)) setBoolean(focusedFlag, true)
                                    focusRequesters.fifthFocus
                                } else FocusRequester.Default
                            } else FocusRequester.Default

                        EpgFilterRowInline(
                            target,
                            index,
                            Modifier.focusRequester(requester),
                            interactor
                        )
                    }
                }
            }

            is EpgChannelEntry -> {
                // zIndex 1 draws the header above the grid cells.
                EpgChannelHeader(
                    block.label, channelFlag, Modifier
                        .zIndex(1f).testTag("epg:channel:${block.label}")
                )
            }
        }
    }
}
