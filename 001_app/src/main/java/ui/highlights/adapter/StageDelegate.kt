/*
 * Shows the pages of an item section as a horizontally paged teaser carousel, with a page
 * indicator below it, and advances the pages on its own. showStage forwards to the private
 * composable. That composable builds the pager state and runs two effects, one that moves the
 * pages forward and one that halts them. It also scales each page by its distance from the settled
 * page. One flag on the object gates auto-scroll for every stage shown. A drag or reaching the
 * last page clears it, and only startAutoScroll sets it again.
 */
package ui.highlights.adapter

import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp
import androidx.window.core.layout.WindowWidthSizeClass
import app.lint.TeaserFactory
import app.model.content.TeaserTrackingBase
import app.model.content.addSpacing
import app.model.playlist.ItemSection
import app.ui.pager.HorizontalPagerIndicator
import designsystem.foundation.currentWidthSizeClass
import designsystem.currentSize
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import tokens.CardTokens
import kotlin.math.abs
import kotlin.time.Duration.Companion.seconds

object StageDelegate {

    private val autoScrollDelay = 5.seconds
    /**
     * Lives on the object, so once it is false no stage auto-advances until startAutoScroll runs.
     */
    private var autoScrollEnabled = true

    @Composable
    private fun stage(
        tsFactory: TeaserFactory,
        itemSection: ItemSection,
        onTsBaseClick: (TeaserTrackingBase, Int) -> Unit
    ) {

        val items = itemSection.items
        val pagerState = rememberPagerState { items.size }
        val interactionSource = pagerState.interactionSource
        val isDragged by interactionSource.collectIsDraggedAsState()
        // Counts automatic advances. Each increment relaunches the effect keyed on it, which forms
        // the auto-scroll loop.
        val autoScrolledPageCount: MutableIntState = remember { mutableIntStateOf( 0 ) }
        LaunchedEffect( isDragged ) {
            // stop auto scrolling after a dragging event
            if ( isDragged ) {
                stopAutoScroll()
            }
        }
        // Each run waits, then moves one page and bumps the counter. With three pages it goes from
        // 0 to 1 to 2, and the next run finds page 2 is pageCount - 1, clears the flag and ends
        // the loop.
        LaunchedEffect( autoScrolledPageCount.intValue ) {
            delay( autoScrollDelay )
            // The last-page check runs before the flag check, so the pager never tries to scroll
            // past the end.
            if ( pagerState.currentPage == pagerState.pageCount - 1 ) stopAutoScroll()
            if( autoScrollEnabled.not() ) return@LaunchedEffect
            // Suspends once more, so a cancellation that arrives after the delay stops the run
            // before it animates.
            yield()
            pagerState.animateScrollToPage( page = pagerState.currentPage + 1 )
            autoScrolledPageCount.intValue++
        }

        // keeps the tallest height measured so far as the column's minimum height
        var maxHeightState by remember(itemSection) { mutableIntStateOf(0) }
        // Each page is this width minus the padding on both sides, so a 360dp compact window gives
        // 312dp pages.
        val containerWidth = with(LocalDensity.current) { LocalWindowInfo.current.containerSize.width.toDp() }
        val horizontalPadding = when (currentWidthSizeClass()) {
            WindowWidthSizeClass.COMPACT -> 24.dp
            WindowWidthSizeClass.MEDIUM -> 64.dp
            else -> 96.dp
        }

        Column(
            modifier = Modifier
                .padding(top = 8.dp)
                .requiredHeightIn(with(LocalDensity.current) { maxHeightState.toDp() })
                .onGloballyPositioned {
                    // The value only ever grows and feeds requiredHeightIn, so the column keeps
                    // its tallest height. It resets to 0 only when itemSection changes, because
                    // the remember is keyed on it.
                    maxHeightState = maxOf(maxHeightState, it.size.height)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = horizontalPadding),
                pageSize = PageSize.Fixed(containerWidth - horizontalPadding * 2),
                beyondViewportPageCount = 0,
                pageSpacing = 8.dp,
                verticalAlignment = Alignment.Top,
                reverseLayout = false,
                key = { it },
            ) { page: Int ->
                val ts: TeaserTrackingBase = remember(items[page], page) { (items[page] as TeaserTrackingBase).addSpacing(0, page) }
                // Remembered so the click lambda stays the same instance until the callback,
                // teaser or page changes.
                val onClick = remember(onTsBaseClick, ts, page) { { onTsBaseClick(ts, page) } }
                Box(
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .graphicsLayer {
                            // Read inside the layer block, so scroll progress updates the scale
                            // while the layer is drawn.
                            val pageOffset = pageOffset(pagerState, page)

                            // scales from 1.0 for the centred page down to 0.8 one page away
                            ((1f - abs(pageOffset)) * 0.19999999f + 0.8f).also { scale ->
                                scaleX = scale
                                scaleY = scale
                                // Pages with a positive offset lie before the settled page and
                                // pivot on their right edge, while the others pivot on their left.
                                // Each shrinks toward the edge nearest the centre. An offset of
                                // 0.5 gives 0.9, and an offset of 2 falls to 0.6.
                                transformOrigin = TransformOrigin(if (pageOffset > 0) 1f else 0f, 0.5f)
                            }
                        }
                        .clip(RoundedCornerShape(16.dp))
                        .clipToBounds()
                        .padding(
                            bottom = CardTokens.Default.bottomPadding.currentSize()
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    tsFactory.buildStageTeaser(ts, onClick)
                }
            }
            // Takes up any height left over when the kept minimum is taller than the content,
            // which pins the indicator to the bottom.
            Spacer(modifier = Modifier.height(0.dp).weight(weight = 1f))
            HorizontalPagerIndicator(pagerState)
        }
    }

    @Composable
    fun showStage(
        tsFactory: TeaserFactory,
        section: ItemSection,
        onClick: (TeaserTrackingBase, Int) -> Unit,
    ) {
        // Adds nothing of its own. It forwards the section and callback unchanged.
        stage(
            tsFactory = tsFactory,
            section,
            onTsBaseClick = onClick,
        )
    }

    /**
     * Settled page minus this page plus the drag fraction. With currentPage 2, fraction 0.3 and
     * page 3, the result is -0.7.
     */
    private fun pageOffset(state: PagerState, page: Int): Float {
        return (
            (state.currentPage - page) + state
                .currentPageOffsetFraction
            )
    }

    /**
     * Clears the shared flag, so the next timed run of any stage returns without scrolling.
     */
    fun stopAutoScroll() {
        autoScrollEnabled = false
    }

    /**
     * Sets the flag again, but a stopped loop resumes only when its effect runs again.
     */
    fun startAutoScroll() {
        autoScrollEnabled = true
    }

}
