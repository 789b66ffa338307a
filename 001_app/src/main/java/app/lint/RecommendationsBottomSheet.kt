/*
 * Shows a full-height modal sheet of recommendation rows, each drawn as a horizontal swiper of
 * teasers built by the given TeaserFactory. Rows without videos are dropped, and each video is
 * passed through addSpacing with its row and position index; the result is cached with remember
 * until the rows list changes. The close button and a dismiss request both call onCloseClick. A
 * teaser's click goes to its row's onVideoClick, and its more action opens
 * TeaserOptionsBottomSheet through the host activity's fragment manager.
 */
package app.lint

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import app.model.content.addSpacing
import app.model.playlist.VideoModel
import app.ui.attribution.addSwiperItems
import designsystem.foundation.WindowSizeClassHelper
import res.AppColors
import res.DrawableRes
import res.StringResources
import ui.iconbutton.IconButton
import res.findActivity

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun composeBottomSheet(
    teaserFactory: TeaserFactory,
    rows: List<RecommendationRowPayload>,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A compact window width gives 24dp side padding and any other size class gives 32dp; the
    // value is applied to each swiper row.
    val horizontalPadding = if (WindowSizeClassHelper.isCompact(WindowSizeClassHelper.currentWindowSizeClass())) 24.dp else 32.dp
    // The sheet has no half-height stop because the partially expanded state is skipped, so it is
    // either fully expanded or hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val containerColor = colorResource(AppColors.bottomSheetBackground)
    // With no drag handle, the sheet closes through the close button or a dismiss request, and
    // both call onCloseClick; content is inset by the status bar height.
    ModalBottomSheet(
        onDismissRequest = onCloseClick,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = containerColor,
        dragHandle = null,
        contentWindowInsets = { WindowInsets.statusBars },
    ) {
        val context = LocalContext.current
        val rowsWithSpacing =
            remember(rows) {
                // Filtering happens before mapIndexed, so rowIndex counts only non-empty rows:
                // with rows A (2 videos), B (none) and C (1 video), C gets rowIndex 1, not 2.
                rows
                    .filter { it.videos.isNotEmpty() }
                    .mapIndexed { rowIndex, row ->
                        row.copy(
                            videos =
                                row.videos.mapIndexed { videoIndex, video ->
                                    video.addSpacing(rowIndex, videoIndex) as VideoModel
                                },
                        )
                    }
            }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            IconButton(
                onClick = onCloseClick,
                icon = DrawableRes.icClose,
                contentDescription = stringResource(StringResources.close),
                modifier = Modifier.align(Alignment.End),
            )
            // This is null when the context does not lead to a FragmentActivity, and then a
            // teaser's more action does nothing. It is keyed on context, so the lookup is redone
            // only when the context changes.
            val supportFragmentManager =
                remember(context) {
                    (context.findActivity() as? FragmentActivity)?.supportFragmentManager
                }
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.Bottom,
            ) {
                // The remembered rows are filtered and spaced once more before they are laid out.
                rowsWithSpacing
                    .filter { it.videos.isNotEmpty() }
                    .mapIndexed { rowIndex, row ->
                        row.copy(
                            videos =
                                row.videos.mapIndexed { videoIndex, video ->
                                    video.addSpacing(rowIndex, videoIndex) as VideoModel
                                },
                        )
                    }.forEachIndexed { index, row ->
                        addSwiperItems(
                            title = row.rowTitle,
                            items = row.videos,
                            contentPadding = PaddingValues(horizontal = horizontalPadding),
                        ) { index, item ->
                            teaserFactory.buildTeaser(
                                model = item,
                                onMore = {
                                    supportFragmentManager?.let { fm ->
                                        TeaserOptionsBottomSheet.newInstance(item).show(fm, "TeaserOptionsBottomSheet")
                                    }
                                },
                                onClick = { row.onVideoClick(index, item) },
                            )
                        }
                        // Here index is the row index from forEachIndexed, not the item index that
                        // the swiper lambda shadows. The repeated filter drops no rows, so this
                        // index matches rowsWithSpacing positions: with two rows, only row 0 gets
                        // the 12dp spacer after it.
                        if (index != rowsWithSpacing.lastIndex) {
                            item {
                                Spacer(modifier = Modifier.height(12.dp))
                            }
                        }
                    }
            }
        }
    }
}
