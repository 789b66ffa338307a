package zendenia.live

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import branding.logoForChannel
import channel.ChannelResolver
import common.DateFormatter
import common.R
import description.LiveDescriptionFormatter
import designsystem.AppTheme
import detail.detailHeader
import app.ui.ext.isNotPhone
import errorview.showErrorInformation
import zendenia.state.ZendeniaLiveError
import zendenia.state.ZendeniaLiveLoading
import zendenia.state.ZendeniaLiveUiEvent
import zendenia.state.ZendeniaLiveUiState
import zendenia.state.ZendeniaLiveViewModel
import n.q_2
import app.model.playlist.PlayerVideo
import player.bridge.PlayerEventHandler
import playerhandler.create
import playerhandler.forPreview
import playerui.PlayerUiConfig
import app.ui.state.PaddingProvider
import screen.appScreen
import texttheme.typography
import toolbar.extraTopBarAction
import topbar.topAppBar
import topbar.topBarIconButton
import app.ui.videoplayer.VideoPlayer
import videoplayer.rememberVideoPlayerState
import designsystem.R as DesignR

@Composable
fun liveScreen(viewModel: ZendeniaLiveViewModel) {
    val liveScreenModel by viewModel.uiState.collectAsStateWithLifecycle()
    liveScreenContent(liveScreenModel, viewModel::onUiEvent)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun liveScreenContent(playerState: ZendeniaLiveUiState, onUiEvent: (ZendeniaLiveUiEvent) -> Unit) {
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    // Previews use the preview handler, so create() with the application context only runs on a
    // device. One handler is kept per application context.
    val deviceConfigurationHandler = if (LocalInspectionMode.current) {
        PlayerEventHandler.forPreview()
    } else {
        val applicationContext = LocalContext.current.applicationContext
        remember(applicationContext) {
            PlayerEventHandler.create(applicationContext)
        }
    }
    val isLandscape by deviceConfigurationHandler.isLandscape.collectAsStateWithLifecycle()
    // the extra top bar action is switched off on this screen
    val showExtraAction = LocalInspectionMode.current && false
    appScreen(
        modifier = Modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .consumeWindowInsets(WindowInsets.statusBars),
        backgroundColor = AppTheme.colors.background,
        topBar = {
            if (!isLandscape) {
                topAppBar(
                    logo = {
                        val channelKey = playerState.channelKey
                        val channelLogo by remember(channelKey) {
                            derivedStateOf {
                                logoForChannel(
                                    playerState.channelKey?.let { ChannelResolver.fromKey(it) }
                                        ?: ChannelResolver.fallback()
                                )
                            }
                        }
                        Image(painterResource(channelLogo.logoRes), contentDescription = null)
                    },
                    profileButton = {
                        val profileImageUrl = playerState.profileImageUrl
                        if (profileImageUrl != null) {
                            Box(
                                modifier = Modifier
                                    .size(48.dp)
                                    .clip(CircleShape)
                                    .clickable { onUiEvent(ZendeniaLiveUiEvent.ProfileClicked) },
                                contentAlignment = Alignment.Center
                            ) {
                                q_2.a(profileImageUrl, "Profil", Modifier.size(24.dp))
                            }
                        } else {
                            topBarIconButton(
                                { onUiEvent(ZendeniaLiveUiEvent.ProfileClicked) },
                                R.drawable.ic_profile,
                                "Profil"
                            )
                        }
                    },
                    actions = {
                        topBarIconButton(
                            { onUiEvent(ZendeniaLiveUiEvent.SearchClicked) },
                            DesignR.drawable.ic_search,
                            "Suche"
                        )
                        if (showExtraAction) {
                            extraTopBarAction()
                        }
                    }
                )
            }
        }
    ) {
        when (playerState) {
            is ZendeniaLiveLoading -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(getPadding()),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = AppTheme.colors.onBackground)
                }
            }
            is ZendeniaLiveUiState.Content -> {
                // Content gets the scope as its PaddingProvider and pads the list itself. Loading
                // and error apply getPadding() directly.
                liveContent(this, playerState, isLandscape, modifier = Modifier.fillMaxSize())
            }
            is ZendeniaLiveError -> showErrorInformation(
                playerState.error,
                { onUiEvent(ZendeniaLiveUiEvent.RetryClicked) },
                Modifier
                    .fillMaxSize()
                    .padding(getPadding())
            )
        }
    }
}

@Composable
private fun liveContent(
    padding: PaddingProvider,
    state: ZendeniaLiveUiState.Content,
    isLandscape: Boolean,
    modifier: Modifier = Modifier,
) {
    val liveDetail = state.liveDetail
    // The player UI config is rebuilt only when the orientation flag flips.
    val playerState by remember(isLandscape) {
        derivedStateOf { PlayerUiConfig(isLandscape, true, false) }
    }
    val playerView = rememberVideoPlayerState(isLandscape, playerState)
    val playerSource = state.playerSource
    // movable so the running player keeps its state when it moves between layouts
    val player = remember(playerSource, playerView) {
        PlayerVideo.current.update(null)
        movableContentOf {
            // The lambda reads state from the composition that built it. That is fine because a
            // changed playerSource rebuilds the block, so first and second always match the key.
            VideoPlayer(
                state.playerSource.first,
                state.playerSource.second,
                playerView,
                Modifier.fillMaxSize(),
            )
        }
    }
    val context = LocalContext.current
    val isTablet by remember(context) {
        derivedStateOf { context.isNotPhone }
    }
    // Non-phone devices get the narrower 24dp side padding; phones get 32dp.
    val leftRightPadding = if (isTablet) 24.dp else 32.dp
    // Landscape shows only the player, filling the screen, with no list padding and no details.
    // The top bar is also hidden then, so both branches call the same movable player().
    if (isLandscape) {
        Box(modifier = modifier) {
            player()
        }
    } else {
        LazyColumn(
            modifier = modifier
                .fillMaxWidth()
                .padding(padding.getPadding()),
            contentPadding = PaddingValues(bottom = 24.dp),
            userScrollEnabled = !playerView.isUserInteracting
        ) {
            item {
                // This reads the configuration orientation, not the handler's isLandscape. A
                // non-portrait configuration can still reach this branch, and the box is then
                // capped at 66% of the list height, e.g. 600dp gives 396dp.
                val orientation = LocalConfiguration.current.orientation
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                Modifier
                            } else {
                                Modifier.fillParentMaxHeight(0.66f)
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Padding comes before aspectRatio, so 16:9 applies to the inner width. A
                    // 360dp wide phone minus 2 × 32dp leaves 296dp, giving about 166.5dp of
                    // height. The border is drawn before the clip, so it stays outside the clipped
                    // video.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = leftRightPadding)
                            .border(BorderStroke(4.dp, AppTheme.colors.border), RoundedCornerShape(16.dp))
                            .aspectRatio(16f / 9f)
                            .clip(RoundedCornerShape(16.dp))
                    ) {
                        player()
                    }
                }
            }
            val currentBroadcast = liveDetail.currentBroadcast
            // Without a current broadcast, the airing-time row is left out, and the header below
            // gets empty title and subtitle.
            if (currentBroadcast != null) {
                item {
                    Spacer(modifier = Modifier.height(40.dp))
                    Text(
                        text = stringResource(
                            R.string.live_airing_time,
                            DateFormatter.formatTime(currentBroadcast.start.time),
                            DateFormatter.formatTime(currentBroadcast.end.time)
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = leftRightPadding),
                        color = AppTheme.colors.onBackground,
                        style = AppTheme.typography.body,
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
            item {
                val itemContext = LocalContext.current
                // The formatted description is cached per live detail and context, so scrolling
                // this item back in does not reformat it.
                val description = remember(state.liveDetail, itemContext) {
                    LiveDescriptionFormatter.format(state.liveDetail, itemContext)
                }
                detailHeader(
                    currentBroadcast?.title.orEmpty(),
                    state.liveDetail.currentBroadcast?.subtitle.orEmpty(),
                    emptyList(),
                    description.toString(),
                    Modifier.fillMaxWidth(),
                )
            }
            item {
                Spacer(modifier = Modifier.height(24.dp))
            }
            // The "Als nächstes" heading and the list appear only when at least one upcoming
            // program exists.
            if (state.liveDetail.upcoming.isNotEmpty()) {
                item {
                    Text(
                        "Als nächstes",
                        modifier = Modifier
                            .padding(horizontal = leftRightPadding),
                        color = AppTheme.colors.onBackground,
                        style = AppTheme.typography.headline,
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                }
                val upcoming = state.liveDetail.upcoming
                itemsIndexed(upcoming) { index, program ->
                    upcomingProgramItem(
                        program,
                        {},
                        Modifier.padding(horizontal = leftRightPadding),
                        false,
                    )
                    // Spacers go only between items: three programs get two 16dp gaps and none
                    // after the last.
                    if (index != state.liveDetail.upcoming.lastIndex) {
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        }
    }
}
