/*
 * Builds the program guide screen and picks one of two views: a multi-channel grid (SideBySideEpg)
 * or a single-channel list (SingleChannelEpg). Epg then wraps that view in a TV details layout or
 * in a pager of teaser details. Both views build the same jump-entry list through createFilters,
 * with the date selector first and then time slots. They keep that list in step with the view
 * model through ConnectDateButton and the ConnectJumpButtons functions. Clicking a time entry runs
 * scrollListToTimeSlot or scrollLayoutToTimeSlot, which may switch to today instead of scrolling.
 * The file-level screenWidth and screenHeight are overwritten during composition and on size
 * changes, and are read later by channelColumnWidth and the jump visibility checks, so column
 * widths follow the last measurement.
 */
package epg.ui

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.channel3.Channel.Companion.fromChannelId
import app.channel3.channelStyle
import app.ard.model.Channel
import app.data3.ChannelRegistry
import app.teaser2.ViewHelpers
import epg.data.EpgFilter
import app.epg2.EpgItem
import app.epg2.EpgDateSelector
import app.epg2.EpgJumpEntry
import app.epg2.EpgTimeEntry
import app.epg2.EpgTimeSlot
import app.epg2.EpgChannel
import app.epg2.Teaser
import app.epg2.ChannelInfo
import app.epg2.TeaserSplit
import app.dates.AccessibilityHelper
import teaser.presenter.EpgInteractor
import epg.layout.EpgLayoutState
import epg.layout.rememberEpgLayoutState
import epg.ui.atoms.ErrorMessage
import epg.ui.atoms.LoadingIndicator
import epg2.EpgViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import logging.appLogger
import app.ui.impression.trackImpression
import menu.tv.side.surfaceWithLongClick as TvFocusable
import ui.theme.AccentColor
import ui.theme2.Dimens
import ui.theme.HeaderBackground
import ui.theme.ShadowColor
import app.ui.compose.LocalTvMode
import app.ui.compose.LocalKeys
import app.ui.compose.conditional
import app.ui.compose.dpToPx
import app.ui.compose.drawFadeEdges as fadingEdge
import app.ui.compose.horizontalSwipeNavigation
import app.ui.compose.isLandscape
import app.ui.compose.pxToDp
import kotlin.math.roundToInt

// Last measured EPG size in pixels
private var screenWidth: Int = 1920
/**
 * Written by the grid's onSizeChanged and read only by ConnectJumpButtonsSideBySide to size its
 * visibility windows; it keeps 1080 until the grid is first measured.
 */
private var screenHeight: Int = 1080

// D-pad key codes: up, down, left, right
internal val dpadKeyCodes = listOf(
	KeyEvent.KEYCODE_DPAD_UP,
	KeyEvent.KEYCODE_DPAD_DOWN,
	KeyEvent.KEYCODE_DPAD_LEFT,
	KeyEvent.KEYCODE_DPAD_RIGHT,
)

/**
 * showSideBySide is remembered without keys, so the grid-or-list choice is fixed at first
 * composition. Later changes to channel, preferSideBySide or TV mode do not switch views.
 */
@Composable
fun Epg(
	channel: String?,
	preferSideBySide: Boolean,
	topBar: (@Composable () -> Unit)?,
	nestedScrollConnection: NestedScrollConnection,
	viewModel: EpgViewModel,
	interactor: EpgInteractor,
) {
	// A null selection means no details are open; detailsId and the pager inputs below are all
	// derived from this one value.
	val detailsState = viewModel.selection.collectAsState()
	val detailsId = remember(detailsState.value) { detailsState.value?.channel?.id }
	val isTv = LocalTvMode.current.isTv
	val showSideBySide = remember { channel == null && (preferSideBySide || isTv) }
	val layoutState = rememberEpgLayoutState()
	// Reset from the configuration on every recomposition of Epg; off TV, the pager's
	// onSizeChanged then replaces it with the measured width.
	screenWidth = dpToPx(LocalConfiguration.current.screenWidthDp).toInt()
	val epgContent: @Composable () -> Unit = {
		if (showSideBySide) {
			SideBySideEpg(
				isTv,
				nestedScrollConnection,
				layoutState,
				isTv || isLandscape(),
				viewModel,
				interactor,
			)
		} else {
			SingleChannelEpg(isTv, nestedScrollConnection, channel == null, viewModel, interactor)
		}
	}
	if (isTv) {
		TvEpgDetailsLayout(viewModel, interactor, detailsId, { viewModel.clearSelection() }, epgContent)
	} else {
		val details = remember(detailsState.value) { detailsState.value?.channel }
		// With no selection the pager gets zero pages and start page 0.
		val pageCount = remember(details) { details?.entriesClean?.size ?: 0 }
		val initialPage = remember(detailsState.value) { detailsState.value?.pos ?: 0 }
		EpgDetailsPagerLayout(
			topBar ?: {},
			Modifier.onSizeChanged { size -> screenWidth = size.width },
			pageCount,
			initialPage,
			detailsId,
			{ page -> DetailsPagerTeaserWrapper(viewModel, details, page, interactor) },
			{ viewModel.clearSelection() },
			epgContent,
		)
	}
}

/**
 * Renders one details page. It shows the teaser built from the channel DTO at once, then swaps in
 * the first value from loadTeaser, or keeps the DTO version if the flow ends empty. The effect is
 * keyed on entryId, so a different entry reloads.
 */
@Composable
internal fun DetailsPagerTeaserWrapper(
	viewModel: EpgViewModel,
	details: EpgChannel?,
	page: Int,
	interactor: EpgInteractor,
) {
	// A null channel draws an empty page.
	if (details == null) {
		return
	}
	val origin = ChannelInfo(details.id, details.crid, null, null, details.id)
	// Page must be below details.entriesClean.size. pageCount above comes from the same list, so the
	// pager stays in range.
	val initialTeaser = Teaser.fromDto(details.entriesClean[page], TeaserSplit.NONE, origin, page, 0, details.trackingPiano)
	// Impression tracking reads teaser.value at call time, so it reports the loaded teaser once it
	// has replaced the initial one.
	val teaser = remember { mutableStateOf(initialTeaser) }
	LaunchedEffect(initialTeaser.entryId) {
		teaser.value = viewModel.loadTeaser(initialTeaser.entryId).firstOrNull() ?: initialTeaser
	}
	EpgTeaser(
		teaser.value,
		Modifier.fillMaxSize().trackImpression(page) { interactor.trackImpression(teaser.value) },
		true,
		true,
		interactor = interactor,
	)
}

/**
 * Multi-channel grid. Rows come from epgRows and focus from focusItemState. Two flags gate
 * automatic focus: focusRequested starts true and is cleared when the view becomes visible or the
 * action target is cleared. channelsChanged is set when a cell gains focus before any programmatic
 * request, and it resets whenever the channels instance changes.
 */
@Composable
private fun SideBySideEpg(
	isTv: Boolean,
	connection: NestedScrollConnection,
	layoutState: EpgLayoutState,
	isWide: Boolean,
	viewModel: EpgViewModel,
	interactor: EpgInteractor,
) {
	val scope = rememberCoroutineScope()
	val channels by viewModel.epgRows.observeAsState()
	val errorMessage by viewModel.error.observeAsState()
	val hasChannels = remember(channels) { !channels.isNullOrEmpty() }
	// Counted from channelIds, not from the rows being drawn; 0 while the ids are null.
	val channelCount = remember(channels) { viewModel.channelIds.value?.size ?: 0 }
	val hasError = remember(errorMessage) { errorMessage != null }
	val largeTablet = isLargeTablet()
	val slotWidth = LocalTvMode.current.rowHeight()
	// screenWidth is a plain variable, not state, so this key is only compared when something else
	// recomposes this function.
	val columnWidth = remember(screenWidth, isWide) { channelColumnWidth(isWide, largeTablet) }
	val focusedTeaser = viewModel.focusItemState.observeAsState()
	// Header height in pixels (72dp on TV, 56dp otherwise), subtracted from scroll targets so the
	// chosen slot is not hidden under the header.
	val headerOffset = dpToPx(if (isTv) 72 else 56).roundToInt()
	val focusScope = rememberCoroutineScope()
	val focusState = remember { EpgFocusState() }
	var channelsChanged by remember(channels) { mutableStateOf(false) }
	var focusRequested by remember { mutableStateOf(true) }
	val isVisible by viewModel.isVisible.observeAsState()
	val focusTarget by viewModel.action.observeAsState()

	// On each new row set: a restored state is consumed once and everything else is skipped. If a
	// teaser is already focused, focus and scroll are left alone. Otherwise focus moves to the
	// start slot (the current slot on TV, NOW elsewhere) on the remembered channel, and the grid
	// scrolls there.
	LaunchedEffect(channels) {
		if (interactor.hasRestoredState()) {
			interactor.consumeRestoredState()
			return@LaunchedEffect
		}
		if (isVisible == true) {
			focusRequested = false
		}
		if (!focusedTeaser.value?.itemId.isNullOrEmpty()) {
			return@LaunchedEffect
		}
		val slot = if (isTv) viewModel.currentTimeSlot else EpgTimeSlot.NOW
		// A stored channel of -1 becomes FocusItem channel 0, and the branch below also resets the
		// channel scroll to 0.
		val channelIndex = focusedTeaser.value?.channel ?: 0
		viewModel.setFocusItem(
			EpgViewModel.FocusItem(channelIndex.coerceAtLeast(0), slot.dayOffset, "", false),
		)
		if (channelIndex == -1) {
			layoutState.channelScroll.scrollTo(0)
		}
		// filter is null here, so no filter is hidden and no day switch happens; the empty itemId
		// just set makes non-NOW slots scroll by column index.
		scrollLayoutToTimeSlot(viewModel, slot, null, layoutState, headerOffset, slotWidth)
	}

	LaunchedEffect(focusTarget) {
		if (focusTarget == null) {
			focusRequested = false
		}
	}

	LaunchedEffect(isVisible) {
		if (isVisible == true) {
			focusRequested = false
		}
	}

	val calendar = LocalKeys.dateTimeFormatter.current
	// Remembered once, so the click lambda keeps the first layoutState and focusScope. On TV it
	// marks focusRequested after moving focus, which stops the effect below from pulling focus
	// again.
	val filters = remember {
		createFilters(isTv, viewModel, { target, filter ->
			interactor.trackAction("click.navigation", target.name, "Zeitraumnavigation")
			focusScope.launch {
				scrollLayoutToTimeSlot(viewModel, target, filter, layoutState, headerOffset, slotWidth)
				if (isTv) {
					focusState.focusRequester.requestFocus()
					focusRequested = true
				}
			}
		}, calendar)
	}

	// Keyed on the combined condition, so the effect runs each time it flips. If requestFocus
	// throws, the function returns before channelsChanged is reset, so the flag stays true.
	LaunchedEffect(channelsChanged && isVisible == true) {
		if (channelsChanged && !focusRequested && isVisible == true) {
			try {
				focusState.focusRequester.requestFocus()
				focusRequested = true
			} catch (e: Exception) {
				appLogger().error(e, "SideBySideEpg: ", report = true)
				return@LaunchedEffect
			}
		}
		channelsChanged = false
	}

	// createFilters always puts the EpgDateSelector first.
	val menuFilter = filters[0] as EpgDateSelector
	// Runs on every recomposition, pushing the current day offset into the selector.
	ConnectDateButton(viewModel, menuFilter)
	if (!isTv) {
		// Phones only; TV builds no filter row and so skips these visibility updates.
		ConnectJumpButtonsSideBySide(viewModel, layoutState, filters)
	}
	// Draws each grid entry: channel header, time row or teaser cell.
	val renderer = EpgItemRenderer(
		isTv, interactor, viewModel, columnWidth, layoutState, scope, focusedTeaser,
		remember { FocusRequesters() }, channelCount, slotWidth, headerOffset,
		remember { mutableStateOf(false) }, isWide, remember { mutableStateOf(false) }, filters,
	)
	Column(horizontalAlignment = Alignment.CenterHorizontally) {
		if (!isTv) {
			EpgFilterRow(filters)
		}
		// An error wins over loaded channels; the empty string covers an error cleared between the
		// observed read and this one.
		if (hasError) {
			ErrorMessage(viewModel.error.value ?: "")
		} else if (hasChannels) {
			// Grid height is stored on each size change, which moves the jump visibility windows.
			layout(
				Modifier.fillMaxSize().onSizeChanged { size -> screenHeight = size.height },
				connection,
				layoutState,
				columnWidth,
			) {
				// The empty fallback only covers null, and hasChannels already excludes null here.
				columns(channels ?: emptyList<EpgListItem>().toPersistentList()) { channel ->
					Box(
						Modifier.dpadNavigation(layoutState, scope, slotWidth).onFocusChanged { state ->
							if (state.hasFocus && !focusRequested) {
								// Focus reaching a cell before any programmatic request sets
								// channelsChanged, which triggers the focus effect above.
								channelsChanged = true
							}
						},
					) {
						renderer.renderItem(channel)
					}
				}
			}
		} else {
			LoadingIndicator()
		}
	}
}

/**
 * Single-channel list. The list state is rebuilt when the channel list, selected channel or item
 * presence changes. Channel switches come from the selector or from horizontal swipes, and both
 * write selectedChannelId.
 */
@Composable
fun SingleChannelEpg(
	isTv: Boolean,
	nestedScrollConnection: NestedScrollConnection,
	showChannelSelector: Boolean,
	viewModel: EpgViewModel,
	interactor: EpgInteractor,
) {
	val channelNames by viewModel.channelIds.observeAsState()
	// Read directly rather than observed; it still serves as a remember key for selectedIndex and
	// listState.
	val selectedChannel = viewModel.selectedChannelId.value
	val selectedIndex = remember(selectedChannel, channelNames) {
		// indexOf gives -1 for an id missing from the list; 0 only when the ids are null.
		viewModel.channelIds.value?.indexOf(selectedChannel) ?: 0
	}
	// Lets the onScroll lambda see the latest index without being recreated.
	val currentIndex = rememberUpdatedState(selectedIndex)
	val errorMessage by viewModel.error.observeAsState()
	val hasError = remember(errorMessage) { errorMessage != null }
	val hasChannels = remember(channelNames) { !channelNames.isNullOrEmpty() }
	// Read once at first composition; later changes to the flag are ignored.
	val colorEnabled = remember { viewModel.isChannelColorEnabled.value == true }
	val scope = rememberCoroutineScope()
	val epgItems by viewModel.rows.observeAsState()
	val hasItems = remember(epgItems) { !epgItems.isNullOrEmpty() }
	val initialSlot = remember { viewModel.currentTimeSlot }
	val focusState = remember { EpgFocusState() }
	// Start row: on TV the row of the initial slot; on today without the prime-time default, the
	// live row; otherwise the 20:15 row. A -1 lookup is coerced to row 0.
	val listState = remember(channelNames, selectedChannel, hasItems) {
		val index = if (isTv) {
			itemIndexOfTimeSlot(initialSlot, viewModel)
		} else if (viewModel.isToday() && !viewModel.isPrimeTimeDefault) {
			liveIndex(viewModel)
		} else {
			primeTimeIndex(viewModel)
		}
		LazyListState(index.coerceAtLeast(0), 0)
	}
	// The remembered filter click reads this, so it scrolls the current list state and not the one
	// from first composition.
	val currentListState = rememberUpdatedState(listState)
	val calendar = LocalKeys.dateTimeFormatter.current
	val filters = remember {
		createFilters(isTv, viewModel, { target, filter ->
			interactor.trackAction("click.navigation", target.name, "Zeitraumnavigation")
			scope.launch {
				scrollListToTimeSlot(viewModel, target, filter, currentListState.value)
				if (isTv) {
					focusState.focusRequester.requestFocus()
				}
			}
		}, calendar)
	}

	if (hasError) {
		ErrorMessage(viewModel.error.value ?: "")
	} else if (hasChannels) {
		Column(
			modifier = Modifier
				.conditional(!isTv) { nestedScroll(nestedScrollConnection) }
				.focusable(false),
			horizontalAlignment = Alignment.CenterHorizontally,
		) {
			if (!isTv) {
				EpgFilterRow(filters)
				ConnectJumpButtons(viewModel, selectedIndex, listState, filters)
			}
			ConnectDateButton(viewModel, filters[0] as EpgDateSelector)
			if (showChannelSelector) {
				// channelNames is non-null because hasChannels passed; writing the id re-keys
				// selectedIndex and listState.
				channelSelector(channelNames!!.toPersistentList(), selectedIndex) { index ->
					viewModel.selectedChannelId.value = channelNames?.get(index)
				}
			}
			// onScroll clamps the swipe target to the channel list: with 5 channels, index 0 plus
			// offset -1 stays 0 and index 4 plus 1 stays 4.
			SingleChannelEpgContent(
				viewModel,
				isTv,
				filters,
				epgItems,
				colorEnabled,
				selectedChannel,
				focusState,
				interactor,
				focusRequester = listState,
				onFocus = { isAtTop -> viewModel.isScrolledToTop.value = isAtTop },
				onScroll = { offset ->
					val target = (currentIndex.value + offset).coerceIn(0, channelNames!!.lastIndex)
					viewModel.selectedChannelId.value = channelNames?.get(target)
				},
			)
		}
	} else {
		LoadingIndicator()
	}
}

/**
 * Draws the rows of one channel. SingleChannelEpg passes the TV flag as isTablet, the
 * channel-color flag as scrollingProgram and the selected channel id as startTime. The
 * focus-tracking branch runs only for the first of these.
 */
@Composable
private fun SingleChannelEpgContent(
	epgViewModel: EpgViewModel,
	isTablet: Boolean,
	channelName: ImmutableList<EpgJumpEntry>,
	channels: ImmutableList<EpgItem>?,
	scrollingProgram: Boolean,
	startTime: String?,
	dateSelectorManager: EpgFocusState,
	interactor: EpgInteractor,
	modifier: Modifier = Modifier,
	focusRequester: LazyListState = rememberLazyListState(),
	onFocus: ((Boolean) -> Unit)? = null,
	onScroll: (Int) -> Unit = {},
) {
	// Null or empty rows show the spinner instead of a list.
	if (channels == null || channels.isEmpty()) {
		LoadingIndicator()
		return
	}

	val context = LocalContext.current

	// In colored mode with a channel id, the channel theme's accent is used; otherwise, or when
	// the id is unknown, AccentColor.
	val focusedChannelInfo = remember(startTime, scrollingProgram) {
		if (scrollingProgram && startTime != null)
			resolveColor(context, startTime)
		else
			AccentColor
	}
	val verticalOffset = dpToPx(4)
	val rowHeight = dpToPx(120)

	// Fading edges and swipe navigation exclude each other: colored mode gets only the fade, plain
	// mode only the swipe handler.
	val listModifier = modifier
		.focusGroup()
		.focusRestorer(FocusRequester.Default)
		.fillMaxWidth()
		.padding(horizontal = 4.dp)
		.conditional(scrollingProgram) { fadingEdge(verticalOffset, true) }
		.conditional(!scrollingProgram) { horizontalSwipeNavigation(rowHeight, onScroll) }

	if (isTablet) {
		// Only the last focused teaser row carries the shared focus requester, so a requestFocus
		// after a jump click returns to that row.
		val focusedTeaserId = remember { mutableStateOf("") }
		val scope = rememberCoroutineScope()
		if (onFocus != null) {
			// onFocus is called each time the list moves to or away from its first item.
			val isAtTop by remember { derivedStateOf { focusRequester.firstVisibleItemIndex == 0 } }
			LaunchedEffect(isAtTop) {
				onFocus(isAtTop)
			}
		}
		LazyColumn(
			modifier = listModifier,
			state = focusRequester,
			contentPadding = PaddingValues(horizontal = Dimens.current.screenPadding, vertical = 8.dp),
			verticalArrangement = Arrangement.spacedBy(8.dp),
		) {
			items(channels.size) { index ->
				val item = channels[index]
				EpgItemRow(
					item = item,
					interactor = interactor,
					accentColor = focusedChannelInfo,
					colored = scrollingProgram,
					filters = channelName,
					modifier = Modifier
						.then(
							if (item is Teaser && item.entryId == focusedTeaserId.value) {
								Modifier.focusRequester(dateSelectorManager.focusRequester)
							} else {
								Modifier
							},
						)
						.onFocusChanged { state ->
							if (state.isFocused && item is Teaser) {
								focusedTeaserId.value = item.entryId
								onTeaserSelected(item, epgViewModel)
								// A focused teaser is recorded, opened in the view model and
								// scrolled into view, in that order.
								scope.launch { focusRequester.animateScrollToItem(index) }
							}
						},
				)
			}
		}
	} else {
		// Non-TV rows get no focus handling and no jump filters.
		LazyColumn(
			modifier = listModifier,
			state = focusRequester,
			contentPadding = PaddingValues(horizontal = Dimens.current.screenPadding, vertical = 8.dp),
			verticalArrangement = Arrangement.spacedBy(8.dp),
		) {
			items(channels.size) { index ->
				EpgItemRow(
					item = channels[index],
					interactor = interactor,
					accentColor = focusedChannelInfo,
					colored = scrollingProgram,
				)
			}
		}
	}
}

@Composable
private fun ConnectDateButton(viewModel: EpgViewModel, menuFilter: EpgDateSelector) {
	val dayOffset by viewModel.dayOffset.observeAsState()
	// The selector index is the day offset shifted by seven: offset 0 maps to 7, -2 to 5, and a
	// null offset is treated as today.
	menuFilter.selectedOffset.intValue = (dayOffset ?: 0) + 7
}

/**
 * Phone-only sync of the jump buttons with the list scroll. filters[1] is NOW and filters[2] is
 * 20:15, which matches the three-entry list createFilters builds off TV.
 */
@Composable
private fun ConnectJumpButtons(
	viewModel: EpgViewModel,
	channelIndex: Int,
	listState: LazyListState,
	filters: ImmutableList<EpgJumpEntry>,
) {
	val items by viewModel.rows.observeAsState()
	val firstVisibleIndex by remember(listState, channelIndex) {
		derivedStateOf { listState.firstVisibleItemIndex }
	}
	// The prime window covers the 20:15 row and the one after: a prime row at 30 counts for first
	// visible rows 30 or 31.
	val primeTimeRange = remember(channelIndex, items) {
		val start = primeTimeIndex(viewModel)
		IntRange(start, start + 1)
	}
	val liveItemIndex = remember(items, channelIndex) { liveIndex(viewModel) }
	// A missing live row is -1 and never equals a first visible index, so the flag is false.
	val isLiveVisible = remember(firstVisibleIndex, channelIndex) { firstVisibleIndex == liveItemIndex }
	val isPrimeTimeVisible = remember(firstVisibleIndex, channelIndex) {
		primeTimeRange.first != -1 && primeTimeRange.contains(firstVisibleIndex)
	}
	(filters[1] as EpgFilter).visible.value = isLiveVisible
	(filters[2] as EpgFilter).visible.value = isPrimeTimeVisible
	viewModel.setPrimeTimeVisible(isPrimeTimeVisible)
}

/**
 * Grid version of the jump button sync, comparing column pixel positions with the time scroll.
 * With slotWidth 100, scroll 1000 and screenHeight 1080, NOW at column 15 (1500) lies in
 * 1000..2080. 20:15 at column 20 (2000) lies outside 460..1540.
 */
@Composable
private fun ConnectJumpButtonsSideBySide(
	viewModel: EpgViewModel,
	layoutState: EpgLayoutState,
	filters: ImmutableList<EpgJumpEntry>,
) {
	val slotWidth = LocalTvMode.current.rowHeight()
	val channels by viewModel.epgRows.observeAsState()
	val scrollPosition by remember { derivedStateOf { layoutState.timeScroll.value } }
	val primeTimeColumn = remember(channels) { viewModel.findTeaserIndex(EpgTimeSlot.TIME_2015) }
	val nowColumn = remember(channels) { viewModel.findTeaserIndex(EpgTimeSlot.NOW) }
	val isNowVisible = remember(scrollPosition, channels) {
		nowColumn != -1 && IntRange(scrollPosition, scrollPosition + screenHeight).contains(nowColumn * slotWidth)
	}
	val isPrimeTimeVisible = remember(scrollPosition, channels) {
		primeTimeColumn != -1 &&
			IntRange(scrollPosition - screenHeight / 2, scrollPosition + screenHeight / 2)
				.contains(primeTimeColumn * slotWidth)
	}
	(filters[1] as EpgFilter).visible.value = isNowVisible
	(filters[2] as EpgFilter).visible.value = isPrimeTimeVisible
}

@Composable
fun TvEnabled(
	enabled: Boolean,
	onClick: () -> Unit,
	onLongClick: () -> Unit,
	color: Color = AccentColor,
	modifier: Modifier,
	content: @Composable BoxScope.() -> Unit,
) {
	// A disabled item is a plain Box: color, modifier and both click handlers are unused.
	if (!enabled) {
		Box {
			content()
		}
	} else {
		TvFocusable(color, modifier, onClick, onLongClick, content)
	}
}

/**
 * Never true on TV; otherwise true from a smallest width of 720dp.
 */
@Composable
fun isLargeTablet(): Boolean =
	!LocalTvMode.current.isTv && LocalConfiguration.current.smallestScreenWidthDp >= 720

/**
 * Channel column header: logo strip sized like a grid column, then a shadow strip below it.
 */
@Composable
internal fun EpgChannelHeader(channelName: String, isWide: Boolean, modifier: Modifier) {
	val logoRes = remember(channelName) { fromChannelId(channelName).channelNumber }
	val largeTablet = isLargeTablet()
	val isTv = LocalTvMode.current.isTv
	val width = remember(screenWidth, isWide) { channelColumnWidth(isWide, largeTablet) }
	// Uses the same width formula as the grid so the header lines up with its column.
	Column(modifier = modifier.width(pxToDp(width).dp)) {
		Image(
			painter = painterResource(logoRes),
			contentDescription = "icon",
			modifier = Modifier
				.fillMaxWidth()
				.height(if (isTv) 64.dp else 48.dp)
				.align(Alignment.CenterHorizontally)
				.background(HeaderBackground)
				.padding(top = if (isTv) 16.dp else 0.dp, bottom = if (isTv) 4.dp else 0.dp)
				.clickable(enabled = false, onClick = {}),
		)
		// 8dp shadow fading from half-opacity ShadowColor to transparent.
		Box(
			modifier = Modifier
				.fillMaxWidth()
				.height(8.dp)
				.background(
					Brush.verticalGradient(
						0f to ShadowColor.copy(alpha = 0.5f),
						1f to Color.Transparent,
					),
				),
		)
	}
}

/**
 * Consumes every D-pad key-down and tries to move focus that way. When a left or right move finds
 * no target, the channel axis scrolls by one step instead. A failed up or down move is consumed
 * with no effect.
 */
private fun Modifier.dpadNavigation(layoutState: EpgLayoutState, scope: CoroutineScope, step: Int): Modifier =
	composed {
		val focusManager = LocalFocusManager.current
		onKeyEvent { event ->
			val keyCode = event.nativeKeyEvent.keyCode
			// Key-ups and other keys pass through unconsumed.
			if (event.type != KeyEventType.KeyDown || keyCode !in dpadKeyCodes) {
				return@onKeyEvent false
			}
			val direction = when (keyCode) {
				KeyEvent.KEYCODE_DPAD_UP -> FocusDirection.Up
				KeyEvent.KEYCODE_DPAD_DOWN -> FocusDirection.Down
				KeyEvent.KEYCODE_DPAD_LEFT -> FocusDirection.Left
				else -> FocusDirection.Right
			}
			val horizontal = direction == FocusDirection.Left || direction == FocusDirection.Right
			if (!focusManager.moveFocus(direction) && horizontal) {
				scope.launch {
					val distance = if (direction == FocusDirection.Left) -step.toFloat() else step.toFloat()
					layoutState.channelScroll.scrollBy(distance)
				}
			}
			true
		}
	}

/**
 * Index 0 is always the date selector and index 1 is NOW. On TV the list is date, NOW, 05:30,
 * 14:00, 20:15; elsewhere it is date, NOW, 20:15, and listOfNotNull drops the null slots.
 */
private fun createFilters(
	isTv: Boolean,
	viewModel: EpgViewModel,
	onClick: (EpgTimeSlot, EpgFilter) -> Unit,
	calendar: AccessibilityHelper,
): ImmutableList<EpgJumpEntry> = listOfNotNull(
	EpgDateSelector("", calendar) { day -> switchToDay(viewModel, day) },
	EpgFilter(EpgTimeSlot.NOW, onClick),
	if (!isTv) null else EpgFilter(EpgTimeSlot.TIME_0530, onClick),
	if (isTv) EpgFilter(EpgTimeSlot.TIME_1400, onClick) else null,
	EpgFilter(EpgTimeSlot.TIME_2015, onClick),
).toImmutableList()

/**
 * -1 when no 20:15 row is loaded.
 */
private fun primeTimeIndex(viewModel: EpgViewModel): Int =
	itemIndexOfTimeSlot(EpgTimeSlot.TIME_2015, viewModel)

/**
 * A channel not found in the registry gives the fallback color.
 */
private fun resolveColor(context: Context, channelName: String, fallback: Color = AccentColor): Color {
	val channel = ChannelRegistry.findChannel(channelName) ?: return fallback
	return Color(themeAccentColor(context, channel, fallback))
}

/**
 * Columns are screenWidth divided by a divisor. Large tablets and wide non-compact layouts use
 * 3.5, wide compact 4.5 and narrow 2.5: at 1920 that gives 549, 427 or 768 pixels. Calls in this
 * file leave isCompact false.
 */
internal fun channelColumnWidth(isWide: Boolean, isLargeTablet: Boolean, isCompact: Boolean = false): Int {
	var divisor = 3.5f
	if (!isLargeTablet) {
		if (isWide && isCompact) {
			divisor = 4.5f
		} else if (!isWide) {
			divisor = 2.5f
		}
	}
	return (screenWidth / divisor).roundToInt()
}

/**
 * -1 when rows are null or no teaser is live.
 */
private fun liveIndex(viewModel: EpgViewModel): Int =
	viewModel.rows.value?.indexOfFirst { item -> item is Teaser && item.isLive } ?: -1

/**
 * Resolves colorAccent inside the channel's theme; a fully transparent result is replaced by the
 * fallback.
 */
private fun themeAccentColor(context: Context, channel: Channel, fallback: Color): Int =
	ViewHelpers.resolveThemeColor(
		ContextThemeWrapper(context, channel.channelStyle.themeRes),
		android.R.attr.colorAccent,
	).takeIf { it != android.graphics.Color.TRANSPARENT } ?: fallback.toArgb()

/**
 * Substring match on the time entry label; -1 when rows are null or no label matches.
 */
private fun itemIndexOfTimeSlot(slot: EpgTimeSlot, viewModel: EpgViewModel): Int =
	viewModel.rows.value?.indexOfFirst { item ->
		item is EpgTimeEntry && item.label.contains(slot.label)
	} ?: -1

private fun switchToDay(viewModel: EpgViewModel, day: Int) {
	viewModel.loadEpg(day, null)
}

/**
 * NOW on another day switches to today and returns without scrolling. A found row is scrolled to
 * the top with offset 0, and a missing row hides the clicked filter.
 */
internal suspend fun scrollListToTimeSlot(
	viewModel: EpgViewModel,
	slot: EpgTimeSlot,
	filter: EpgFilter,
	listState: LazyListState,
) {
	val index = if (slot == EpgTimeSlot.NOW) {
		if (!viewModel.isToday()) {
			switchToDay(viewModel, 0)
			return
		}
		liveIndex(viewModel)
	} else {
		itemIndexOfTimeSlot(slot, viewModel)
	}
	if (index != -1) {
		listState.scrollToItem(index, 0)
		return
	}
	filter.visible.value = false
}

/**
 * Any given filter is hidden first. A filter click for NOW on another day only switches to today,
 * while the initial call with a null filter never switches days. An empty focused itemId with a
 * non-NOW slot scrolls by column index alone. Otherwise the slot's teaser on the focused channel
 * becomes the focus item. Target example: column 12, slotWidth 180, headerOffset 154 gives 2006.
 */
internal suspend fun scrollLayoutToTimeSlot(
	viewModel: EpgViewModel,
	slot: EpgTimeSlot,
	filter: EpgFilter?,
	layoutState: EpgLayoutState,
	headerOffset: Int,
	slotWidth: Int,
) {
	filter?.visible?.value = false
	if (filter != null && slot == EpgTimeSlot.NOW && !viewModel.isToday()) {
		switchToDay(viewModel, 0)
		return
	}
	val focused = viewModel.focusItemState.value
	val position = if (focused?.itemId?.isEmpty() == true && slot != EpgTimeSlot.NOW) {
		null
	} else {
		viewModel.findTeaserForSlot(slot, viewModel.focusItemState.value?.channel ?: 0)
	}
	val column = if (position != null) {
		val teaser = position.epgListEntry as Teaser
		viewModel.setFocusItem(
			EpgViewModel.FocusItem(position.xPos, position.block, teaser.entryId, teaser.isLive),
		)
		position.yHu
	} else {
		viewModel.findTeaserIndex(slot)
	}
	layoutState.scrollTo(layoutState.timeScrollTarget, column * slotWidth - headerOffset)
}

/**
 * Opens the teaser by its entry id.
 */
fun onTeaserSelected(entry: Teaser, viewModel: EpgViewModel) {
	viewModel.openTeaser(entry.entryId)
}
