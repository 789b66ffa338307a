package epg.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import epg2.EpgViewModel
import teaser.presenter.EpgInteractor

/**
 * TV: the guide with the selected broadcast's details beside it while a selection is open
 * ([detailsId] is its channel); back closes them through [onClose].
 */
@Composable
internal fun TvEpgDetailsLayout(
	viewModel: EpgViewModel,
	interactor: EpgInteractor,
	detailsId: String?,
	onClose: () -> Unit,
	content: @Composable () -> Unit,
) {
	val selection by viewModel.selection.collectAsState()
	val current = selection
	BackHandler(enabled = detailsId != null, onBack = onClose)
	Row(Modifier.fillMaxSize()) {
		Box(Modifier.weight(1f)) { content() }
		if (detailsId != null && current != null && current.pos >= 0) {
			Box(Modifier.weight(1f)) {
				DetailsPagerTeaserWrapper(viewModel, current.channel, current.pos, interactor)
			}
		}
	}
}

/**
 * Phone and tablet: the top bar above the guide; while a selection is open ([detailsId]) its
 * channel's broadcasts lie over the guide as pages, starting at [initialPage]. Back closes them.
 */
@Composable
internal fun EpgDetailsPagerLayout(
	topBar: @Composable () -> Unit,
	modifier: Modifier,
	pageCount: Int,
	initialPage: Int,
	detailsId: String?,
	pageContent: @Composable (Int) -> Unit,
	onClose: () -> Unit,
	content: @Composable () -> Unit,
) {
	Column(modifier.fillMaxSize()) {
		topBar()
		Box(Modifier.weight(1f)) {
			content()
			if (detailsId != null && pageCount > 0) {
				BackHandler(onBack = onClose)
				key(detailsId, initialPage) {
					val pagerState = rememberPagerState(initialPage.coerceIn(0, pageCount - 1)) { pageCount }
					HorizontalPager(
						state = pagerState,
						modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
					) { page -> pageContent(page) }
				}
			}
		}
	}
}
