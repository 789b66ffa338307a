/*
 * Renders the search start screen as two tabs, recommendations and an A–Z list, each showing a
 * spinner, an error with retry, or a teaser grid, and reports clicks and retries through onUiEvent
 * as SearchEvent values. The A–Z tab adds a draggable fast-scroll thumb that shares one
 * LazyGridState with its grid. Two effects keep thumb and grid in step in opposite directions.
 * While the thumb is pressed, its position picks a section and scrolls the grid; otherwise the
 * grid's first visible item places the thumb. The isPressed flag decides which direction is
 * active, so neither effect's write re-triggers the other.
 */
package app.search2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.actions.Buttons.secondaryButton as SecondaryButton
import app.alphabet.AlphabetContentModel
import app.ard.model.Page
import designsystem.AppTheme
import app.designsystem.getTypography
import app.injection.rememberTeaserFactory
import app.lint.TeaserGrid
import app.model.content.addSpacing
import app.ui.alphabet.SearchSuggestionsTabModel
import app.rxstate.RxState
import designsystem.foundation.fadingEdges
import designsystem.foundation.solidShadow
import res.R
import tabs.AppTab
import tabs.AppTabRow
import kotlin.math.roundToInt

@Composable
fun SearchInitialTabs(
    recoState: SearchSuggestionsTabModel,
    azState: RxState<Page>,
    onUiEvent: (SearchEvent) -> Unit,
) {
    // A label's position in this list is the tab index used below: 0 is recommendations, 1 is the
    // alphabet.
    val tabs = listOf(
        stringResource(R.string.search_tab_recommendations),
        stringResource(R.string.search_tab_alphabet)
    )
    // Held in plain remember, so the selection returns to recommendations whenever this composable
    // leaves composition.
    val selectedTab = remember { mutableIntStateOf(0) }

    Column {
        AppTabRow(
            items = tabs,
            contentPadding = PaddingValues(horizontal = 16.dp),
            modifier = Modifier.fillMaxWidth().padding(top = 64.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) { item ->
            val index = tabs.indexOf(item)
            AppTab(
                selected = selectedTab.intValue == index,
                onClick = { selectedTab.intValue = index },
                label = item
            )
        }

        if (selectedTab.intValue == 0) {
            when {
                // Loading is tested before error, so a model that is both loading and failed shows
                // the spinner.
                recoState.isLoading -> LoadingIndicator()

                recoState.error != null -> ErrorContent {
                    onUiEvent(SearchEvent.OnRetryRecos)
                }

                else -> {
                    val teaserFactory = rememberTeaserFactory()
                    // Keyed on the item list, so addSpacing runs with each item's position only
                    // when recoState brings a new list, not on every recomposition.
                    val teasers = remember(recoState.items) {
                        recoState.items.mapIndexed { index, teaser -> teaser.addSpacing(0, index) }
                    }

                    TeaserGrid(
                        teaserFactory,
                        teasers,
                        { model, index -> onUiEvent(SearchEvent.OnTeaserClick(index, model)) },
                        { model -> onUiEvent(SearchEvent.OnTeaserLongClick(model)) },
                        Modifier.fadingEdges(bottom = 16.dp)
                    )
                }
            }

        } else {
            // This branch has no else. If azState is neither loading, failed nor successful,
            // nothing is shown below the tab row.
            when {
                azState.isLoading -> LoadingIndicator()
                azState.isError -> ErrorContent {
                    onUiEvent(SearchEvent.OnRetryAZ)
                }

                azState.isSuccess -> AlphabetTab(azState, onUiEvent)
            }
        }
    }
}

/**
 * Shows the A–Z teaser grid with a fast-scroll thumb along its end edge. The thumb is moved either
 * by dragging it or by following the grid's scroll position.
 */
@Composable
private fun AlphabetTab(azState: RxState<Page>, onUiEvent: (SearchEvent) -> Unit) {
    val teaserFactory = rememberTeaserFactory()

    val listState = rememberLazyGridState()
    // Thumb position in pixels from the top of the track. It is written by dragging and by the
    // scroll-sync effect, and read by the thumb's offset and the drag-to-section effect.
    val thumbOffset = remember { mutableFloatStateOf(0f) }
    var isPressed by remember { mutableStateOf(false) }
    // Only the drag effect changes this, so it holds the last letter reached by dragging.
    var letter by remember { mutableStateOf("A") }

    // Stays 0 until the first layout pass measures the Box below.
    val trackHeight = remember { mutableIntStateOf(0) }
    val thumbHeight = 48.dp
    val thumbHeightPx = with(LocalDensity.current) { thumbHeight.toPx() }

    // Map from section letter to the index of its first teaser
    val sections = remember(azState) {
        ((azState.data as Page).data as AlphabetContentModel).sections
    }

    // Integer pixel height of one section's slice of the track. A 1000 px track with 26 sections
    // gives 38, and the remainder is dropped.
    val sectionHeight = remember(sections, trackHeight.intValue) { trackHeight.intValue / sections.size }

    // Number of teasers per section; the last section is open-ended
    val sectionRanges = remember(sections) {
        // Differences between consecutive section starts. Starts 0, 5 and 12 give [5, 7,
        // Int.MAX_VALUE]. The huge last value makes progress inside the last section divide down
        // to 0, so the thumb stays at that section's start.
        sections.values.drop(1).mapIndexed { index, value ->
            value - sections.values.toList()[index]
        } + Int.MAX_VALUE
    }

    // Keyed on the thumb position, so each move restarts the effect and cancels a scroll still in
    // progress.
    LaunchedEffect(thumbOffset.floatValue) {
        if (isPressed) {
            val maxIndex = sections.size
            // Scales the offset to a section index. With 26 sections and a 1000 px track, an
            // offset of 500 gives 13. An offset of 1000 gives 26, which is clamped to 25.
            val newSectionIndex =
                (maxIndex * thumbOffset.floatValue / trackHeight.intValue)
                    .roundToInt()
                    .coerceIn(0, maxIndex - 1)
            letter = sections.keys.toList()[newSectionIndex]
            // Brings the section's first teaser to the top. While isPressed is true, the next
            // effect ignores the resulting change of firstVisibleIndex.
            val scrollIndex = sections[letter]!!
            listState.scrollToItem(scrollIndex)
        }
    }

    // derivedStateOf lets only changes of the item index, not pixel scrolling, restart the effect
    // below.
    val firstVisibleIndex by remember { derivedStateOf { listState.firstVisibleItemIndex } }

    LaunchedEffect(firstVisibleIndex) {
        if (!isPressed) {
            // With section starts 0, 5 and 12 and first visible item 7, the first start above 7 is
            // at index 2. That gives section 1 and an offset of 2 items into it.
            val nextSectionIndex = sections.values.indexOfFirst { it > firstVisibleIndex }
            // Past the start of the last section there is no following section
            val sectionIndex = (if (nextSectionIndex == -1) sections.size else nextSectionIndex) - 1
            val sectionOffset = firstVisibleIndex - sections.values.toList()[sectionIndex]
            val thumbOffsetWithinSection =
                (sectionHeight * sectionOffset) / sectionRanges[sectionIndex]
            // The base position is the section's share of the track, plus integer progress within
            // it. With a 1000 px track, 26 sections and section index 2, 1000 * 2 / 26 = 76. A
            // sectionHeight of 38 with 2 of 5 items gives 38 * 2 / 5 = 15, so the thumb sits at
            // 91.
            thumbOffset.floatValue =
                ((trackHeight.intValue * sectionIndex) / sections.size).toFloat() + thumbOffsetWithinSection
        }
    }

    Box(modifier = Modifier
        .fillMaxWidth()
        .onGloballyPositioned { coordinates ->
            trackHeight.intValue = coordinates.size.height - thumbHeightPx.roundToInt() * 2
        }) {

        val content = (azState.data as Page).data as AlphabetContentModel
        // Same addSpacing treatment as the recommendations, recomputed only when the content model
        // changes.
        val ralsaNo = remember(content) {
            content.items.mapIndexed { index, item -> item.addSpacing(0, index) }
        }

        // Passing listState lets both effects above read and scroll this grid.
        TeaserGrid(
            teaserFactory,
            ralsaNo,
            { model, index -> onUiEvent(SearchEvent.OnTeaserClick(index, model)) },
            { model -> onUiEvent(SearchEvent.OnTeaserLongClick(model)) },
            Modifier.fadingEdges(bottom = 16.dp).padding(end = 8.dp),
            listState
        )

        // Holds the letter bubble and the thumb bar. Its top edge is pushed down by thumbOffset,
        // rounded to whole pixels.
        Row(
            modifier = Modifier
                .height(64.dp)
                .align(
                    Alignment.TopEnd
                )
                .offset { IntOffset(0, thumbOffset.floatValue.roundToInt()) }
                .pointerInput(Unit) {
                    // tryAwaitRelease returns false when the press is cancelled, as when the drag
                    // gesture takes over. isPressed then stays true until onDragStopped clears it.
                    detectTapGestures(onPress = {
                        isPressed = true
                        if (tryAwaitRelease()) {
                            isPressed = false
                        }
                    })
                }
                .draggable(state = rememberDraggableState { delta ->
                    thumbOffset.floatValue =
                        (thumbOffset.floatValue + delta).coerceIn(
                            0f,
                            trackHeight.intValue.toFloat()
                        )
                },
                    orientation = Orientation.Vertical,
                    enabled = true,
                    onDragStarted = { isPressed = true },
                    onDragStopped = { isPressed = false }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The letter bubble fades and scales in only while the thumb is pressed.
            AnimatedVisibility(
                visible = isPressed,
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut()
            ) {
                letter.SpeedScrollLetter()
            }
            Spacer(Modifier.width(24.dp))
            // The thumb bar doubles its width while pressed. Only its start corners are rounded
            // because it sits against the end edge.
            Box(
                modifier = Modifier
                    .width(if (isPressed) 16.dp else 8.dp)
                    .height(thumbHeight)
                    .background(
                        AppTheme.colors.accent,
                        RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp)
                    )
                    .padding(vertical = thumbHeight / 2)
            )
        }
    }
}

/**
 * Draws the receiver string centred in a 64 dp circle with a shadow. wrapContentHeight centres the
 * text vertically inside the fixed size.
 */
@Composable
private fun String.SpeedScrollLetter() {
    val letter = this

    Text(
        letter, modifier = Modifier
            .solidShadow(AppTheme.colors.shadow, 4.dp, CircleShape)
            .background(AppTheme.colors.surface, CircleShape)
            .size(64.dp)
            .wrapContentHeight(Alignment.CenterVertically), color = AppTheme.colors.textPrimary,
        textAlign = TextAlign.Center,
        style = getTypography(AppTheme).headline
    )
}

/**
 * Shows an error message with a retry button. Each child's own align overrides the column's Start
 * alignment to centre it.
 */
@Composable
private fun ErrorContent(
    onRetry: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 64.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            stringResource(R.string.search_error_loading),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 16.dp),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = getTypography(AppTheme).body
        )
        SecondaryButton(
            onClick = onRetry,
            text = stringResource(R.string.retry),
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
    }
}

/**
 * Fills the available space, and the spinner's own align(Center) overrides the box's TopStart
 * alignment.
 */
@Composable
private fun LoadingIndicator(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        CircularProgressIndicator(
            Modifier.align(Alignment.Center),
            color = AppTheme.colors.textPrimary
        )
    }
}
