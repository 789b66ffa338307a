/*
 * Renders the video page for a VideoPlayerViewModel state, with download state taken from a
 * DownloadController. The view model's UI state chooses between a loading spinner, an error view
 * with retry, and the loaded page. The loaded page is one LazyColumn: a player frame, an info
 * section fed by the download button state and progress, and, when there are any, recommended
 * teasers between two spacers. User actions go back through viewModel.onEvent. The download tap
 * passes the state shown at that moment to onDownload.
 */
package playerscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ard.model.Channel
import app.data3.ChannelRegistry
import app.injection.rememberTeaserFactory
import app.model.playlist.PlayerVideo
import app.model.playlist.VideoDetailModel
import app.ui.state.Screen
import app.ui.videoplayer.VideoPlayer
import app.ui.videoplayer.rememberVideoPlayerState
import de.briritra.elderio.lib.model.MediaCollection
import de.briritra.elderio.lib.model.PlayerConfig
import de.dradefen.dalletec.downloads.DownloadButtonViewModel.DownloadState
import de.dradefen.dalletec.downloads.DownloadController
import designsystem.AppTheme
import designsystem.foundation.currentWindowSizeClass
import designsystem.foundation.isCompactWindow
import errorview.showErrorInformation
import kotlinx.coroutines.flow.flow
import player.ui.PlayerAction
import player.ui.PlayerError
import player.ui.PlayerLoading
import player.ui.PlayerState
import player.ui.VideoPlayerViewModel
import playerui.PlayerUiConfig
import res.findActivity
import ui.appbar2.topAppBar
import ui.video.zendenia.BackNavigationButton
import ui.video.zendenia.ComposableSingletons
import ui.video.zendenia.ProgressPercentCollector
import ui.video.zendenia.SearchTopBarAction
import ui.video.zendenia.TeaserSwiperItem
import ui.video.zendenia.VideoFrame
import ui.video.zendenia.VideoInfoSection

/**
 * The Compose video page: a top bar with back and search, the player in a 16:9 frame, the video's
 * info block with its bookmark and download buttons, then the recommended videos. A tap on the
 * download button hands the current download state to onDownload.
 */
@Composable
fun KinderweltPlayerScreen(
    viewModel: VideoPlayerViewModel,
    downloadStateProvider: DownloadController,
    onDownload: (DownloadState) -> Unit,
) {
    // Collection follows the lifecycle, so it stops while the screen is not at least started.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on the controller, so the flow is fetched again only when another controller is
    // passed. Until it first emits, the button shows DownloadDisabled.
    val downloadState by remember(downloadStateProvider) { downloadStateProvider.getButtonStateFlow() }
        .collectAsStateWithLifecycle(DownloadState.DownloadDisabled)
    // ProgressPercentCollector receives each progress value and emits into this flow. The progress
    // reads 0f until the first value arrives.
    val downloadProgress by remember(downloadStateProvider) {
        flow { downloadStateProvider.getProgressFlow().collect(ProgressPercentCollector(this)) }
    }.collectAsStateWithLifecycle(0f)
    val teaserFactory = rememberTeaserFactory()
    // Null when the context's activity is not a FragmentActivity. It is passed to the
    // recommendation items as is.
    val fragmentManager = (LocalContext.current.findActivity() as? FragmentActivity)?.supportFragmentManager
    Screen(
        containerColor = AppTheme.colors.background,
        topBar = {
            topAppBar(
                navigationIcon = { BackNavigationButton(viewModel::onEvent).drawButton() },
                actions = { with(SearchTopBarAction(viewModel::onEvent, true)) { drawAction() } },
            )
        },
    ) { padding ->
        when (val current = state) {
            // The spinner is centred inside the scaffold padding so that it clears the top bar.
            PlayerLoading -> Box(
                modifier = Modifier.fillMaxSize().padding(padding.getPadding()),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = AppTheme.colors.onBackground)
            }

            is PlayerError -> showErrorInformation(
                current.error,
                { viewModel.onEvent(PlayerAction.OnRetryClick) },
                Modifier.fillMaxSize().padding(padding.getPadding()),
            )

            is PlayerState.PlayerData -> {
                // The page data is read as a VideoDetailModel to reach its video model.
                val video = (current.page.data as VideoDetailModel).videoModel
                // The downloaded item is looked up by the played content's id, as PlayerController.play sets it.
                PlayerVideo.mediaUrl = current.page.data.playerVideo.contentId
                // A channel id the registry does not know falls back to the ARD channel.
                val channel = ChannelRegistry.findChannel(video.channelId) ?: Channel.ArdChannel
                // Remembered, so the player state outlives recompositions of this branch.
                val playerState = rememberVideoPlayerState(false, PlayerUiConfig(false, true, false))
                // True on any window that is not compact. rememberUpdatedState lets the info
                // section read the latest value after the window size changes.
                val altLayout = rememberUpdatedState(!isCompactWindow(currentWindowSizeClass()))
                val frame = VideoFrame(32.dp) {
                    // Both parts of the config are cast to nullable types, so a missing value
                    // reaches VideoPlayer as null.
                    VideoPlayer(
                        current.eldeRioConfig.first as PlayerConfig?,
                        current.eldeRioConfig.second as MediaCollection?,
                        playerState,
                        Modifier.fillMaxSize(),
                    )
                }
                // The download lambda is rebuilt on each recomposition, so it hands over the
                // downloadState read in that composition.
                val info = VideoInfoSection(
                    video,
                    channel,
                    current,
                    viewModel::onEvent,
                    downloadState,
                    downloadProgress,
                    { onDownload(downloadState) },
                    altLayout,
                )
                // The column takes the scaffold padding plus 24 dp at the bottom, so the last item
                // clears the edge.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().padding(padding.getPadding()),
                    contentPadding = PaddingValues(bottom = 24.dp),
                ) {
                    // The frame and the info section come first and are always present in the
                    // loaded state.
                    item { with(frame) { drawItem() } }
                    item { with(info) { drawItem() } }
                    // An empty recommendation list adds neither the spacers nor the swiper items.
                    if (current.recommendations.isNotEmpty()) {
                        // A single item renderer serves every teaser; each call receives the
                        // teaser's index along with it.
                        val recommendation = TeaserSwiperItem(teaserFactory, fragmentManager, viewModel::onEvent)
                        item(content = ComposableSingletons.spacerBeforeListLambda)
                        itemsIndexed(current.recommendations) { index, teaser ->
                            with(recommendation) { drawItem(index, teaser) }
                        }
                        // The spacers come before and after the teaser items, framing them.
                        item(content = ComposableSingletons.spacerAfterListLambda)
                    }
                }
            }
        }
    }
}
