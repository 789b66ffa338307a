/*
 * Draws the live-stream screen from a view model's shared state and sends the user's taps back to
 * it as UI events. liveScreen collects the state, and liveScreenContent builds the top bar and
 * picks a loading, data or error body. liveContent lays out the player, the current broadcast and
 * the upcoming programs. A fullscreen flag comes from the player's own event stream; while it is
 * true, the top bar is hidden and only the player is drawn. The player composable is kept as
 * movable content, so it can move between the fullscreen box and the scrolling list.
 */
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
import app.channel3.Channel
import res.TimeFormatter
import common.R
import description.LiveDescriptionFormatter
import designsystem.AppTheme
import detail.detailHeader
import app.ui.ext.isNotPhone
import errorview.showErrorInformation
import app.player.state.Error as ZendeniaLiveError
import app.player.state.Loading as ZendeniaLiveLoading
import app.player.state.UiEvent as ZendeniaLiveUiEvent
import app.player.state.PlayerState as ZendeniaLiveUiState
import app.player.state.LiveStreamViewModel as ZendeniaLiveViewModel
import coil3.compose.AsyncImage
import app.model.playlist.PlayerVideo
import de.briritra.elderio.lib.model.MediaCollection
import de.briritra.elderio.lib.model.PlayerConfig
import player.bridge.PlayerEventHandler
import app.feature.VideoPlayerFactory.Companion.getVideoPlayer
import app.feature.VideoPlayerFactory.Companion.createEmptyVideoPlayer
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import player.PlayerEvent
import playerui.PlayerUiConfig
import app.ui.state.PaddingProvider
import app.ui.state.Screen
import app.designsystem.typography
import app.lint.ChromecastButton as extraTopBarAction
import designsystem.ButtonIcons
import ui.appbar2.topAppBar
import ui.appbar2.TopAppBarIconButton as topBarIconButton
import app.ui.videoplayer.VideoPlayer
import app.ui.videoplayer.rememberVideoPlayerState
import designsystem.R as DesignR

/**
 * Collects sharedState with lifecycle awareness, so the flow is only collected while the lifecycle
 * is at least STARTED. Each UI event is forwarded straight to viewModel.onEvent.
 */
@Composable
fun liveScreen(viewModel: ZendeniaLiveViewModel) {
    val liveScreenModel by viewModel.sharedState.collectAsStateWithLifecycle()
    liveScreenContent(liveScreenModel, viewModel::onEvent)
}

/**
 * Chooses the screen body by the type of playerState. Loading and error bodies apply the scaffold
 * padding themselves; the data body receives the padding provider and decides where to apply it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun liveScreenContent(playerState: ZendeniaLiveUiState, onUiEvent: (ZendeniaLiveUiEvent) -> Unit) {
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    // In previews an empty player handler is used, so no real player is created. Otherwise the
    // handler is built from the application context and remembered per context, so recomposition
    // does not create it again.
    val deviceConfigurationHandler = if (LocalInspectionMode.current) {
        PlayerEventHandler.createEmptyVideoPlayer()
    } else {
        val applicationContext = LocalContext.current.applicationContext
        remember(applicationContext) {
            PlayerEventHandler.getVideoPlayer(applicationContext)
        }
    }
    // The player's fullscreen switch turns the screen to landscape: only the player is shown then.
    val isLandscape by remember(deviceConfigurationHandler) {
        // Only FullscreenChange events are kept, each reduced to its boolean. The flow is
        // remembered per handler, and the initial value false means the normal layout shows until
        // the first event arrives.
        deviceConfigurationHandler.events.filterIsInstance<PlayerEvent.FullscreenChange>().map { it.fullscreen }
    }.collectAsStateWithLifecycle(false)
    // the extra top bar action is switched off on this screen
    val showExtraAction = LocalInspectionMode.current && false
    // Connects the pinned top-bar scroll behaviour to nested scrolling. It also marks the
    // status-bar insets as consumed, so content below does not pad for them again.
    Screen(
        modifier = Modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .consumeWindowInsets(WindowInsets.statusBars),
        containerColor = AppTheme.colors.background,
        topBar = {
            if (!isLandscape) {
                // The top bar is composed only outside fullscreen, which leaves the whole area for
                // the player.
                topAppBar(
                    title = {
                        val channelKey = playerState.channelId
                        val channelLogo by remember(channelKey) {
                            // The channel is looked up again only when channelId changes, because
                            // remember is keyed on it. A null id is passed on as an empty string.
                            derivedStateOf {
                                Channel.fromChannelId(playerState.channelId.orEmpty())
                            }
                        }
                        Image(painterResource(channelLogo.iconRes), contentDescription = null)
                    },
                    actions = {
                        val profileImageUrl = playerState.userProfileUrl
                        if (profileImageUrl != null) {
                            // With a profile URL, the icon is a 48dp circular clickable box
                            // holding a 24dp remote image. Without one, the standard profile icon
                            // button is used instead. Both paths send the same OnProfileIconClick
                            // event.
                            Box(
                                modifier = Modifier
                                    .size(48.dp)
                                    .clip(CircleShape)
                                    .clickable { onUiEvent(ZendeniaLiveUiEvent.OnProfileIconClick.INSTANCE) },
                                contentAlignment = Alignment.Center
                            ) {
                                AsyncImage(profileImageUrl, "Profil", Modifier.size(24.dp))
                            }
                        } else {
                            topBarIconButton(
                                { onUiEvent(ZendeniaLiveUiEvent.OnProfileIconClick.INSTANCE) },
                                ButtonIcons.profile,
                                "Profil"
                            )
                        }
                    },
                    navigationIcon = {
                        topBarIconButton(
                            { onUiEvent(ZendeniaLiveUiEvent.OnSearchClick.INSTANCE) },
                            ButtonIcons.search,
                            "Suche"
                        )
                        if (showExtraAction) {
                            extraTopBarAction()
                        }
                    }
                )
            }
        }
    ) { padding ->
        when (playerState) {
            is ZendeniaLiveLoading -> {
                // Shows a centred progress indicator that fills the padded area while the state is
                // loading.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding.getPadding()),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = AppTheme.colors.onBackground)
                }
            }
            is ZendeniaLiveUiState.Data -> {
                // The padding provider is passed through unapplied. liveContent applies it only to
                // the list, so the fullscreen player can cover the whole area.
                liveContent(padding, playerState, isLandscape, modifier = Modifier.fillMaxSize())
            }
            is ZendeniaLiveError -> showErrorInformation(
                playerState.reason,
                { onUiEvent(ZendeniaLiveUiEvent.OnRetryClick.INSTANCE) },
                Modifier
                    .fillMaxSize()
                    .padding(padding.getPadding())
            )
        }
    }
}

/**
 * Lays out the data state in one of two ways. In fullscreen, only the player is shown; otherwise a
 * lazy list shows the player, the airing time, the header and the upcoming programs.
 */
@Composable
private fun liveContent(
    padding: PaddingProvider,
    state: ZendeniaLiveUiState.Data,
    isLandscape: Boolean,
    modifier: Modifier = Modifier,
) {
    val liveDetail = state.liveDetailModel
    // The player UI config is rebuilt only when the fullscreen flag flips; its other two arguments
    // are fixed.
    val playerState by remember(isLandscape) {
        derivedStateOf { PlayerUiConfig(isLandscape, true, false) }
    }
    // The player view state is recreated from the fullscreen flag and the config, and it also
    // reports whether the controls are visible.
    val playerView = rememberVideoPlayerState(isLandscape, playerState)
    val playerSource = state.eldeRioConfig
    // movable so the running player keeps its state when it moves between layouts
    val player = remember(playerSource, playerView) {
        // This block runs only when the source pair or the player view state changes, not on every
        // recomposition. PlayerVideo.mediaUrl is reset before the new player content is built.
        PlayerVideo.mediaUrl = null
        // The two halves of eldeRioConfig are cast to a nullable PlayerConfig and a nullable
        // MediaCollection for the player.
        movableContentOf {
            VideoPlayer(
                state.eldeRioConfig.first as PlayerConfig?,
                state.eldeRioConfig.second as MediaCollection?,
                playerView,
                Modifier.fillMaxSize(),
            )
        }
    }
    val context = LocalContext.current
    // Tablet detection is cached per context, so it is not run again on every recomposition.
    val isTablet by remember(context) {
        derivedStateOf { context.isNotPhone() }
    }
    // Tablets get 24dp of side padding and phones get 32dp.
    val leftRightPadding = if (isTablet) 24.dp else 32.dp
    // The two branches are exclusive, so player() is invoked in only one place per composition.
    // This lets the movable content carry its state across the switch.
    if (isLandscape) {
        Box(modifier = modifier) {
            player()
        }
    } else {
        // List scrolling is turned off while the player controls are visible.
        LazyColumn(
            modifier = modifier
                .fillMaxWidth()
                .padding(padding.getPadding()),
            contentPadding = PaddingValues(bottom = 24.dp),
            userScrollEnabled = !playerView.isControlsVisible
        ) {
            item {
                // This reads the device orientation, which is separate from the fullscreen flag. A
                // device turned to landscape without fullscreen still shows the list, with the
                // player box limited to 66% of the list's viewport height.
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
                    // The modifier order matters. Padding comes first, then the border around a
                    // 16:9 area, then clipping of the player to the rounded shape. For example, on
                    // a 360dp-wide phone the 32dp sides leave 296dp, giving a player about 166.5dp
                    // tall.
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
            // With no current broadcast, the airing-time item is skipped and the header gets an
            // empty title.
            val currentBroadcast = liveDetail.nowPlaying
            if (currentBroadcast != null) {
                item {
                    Spacer(modifier = Modifier.height(40.dp))
                    // Shows the broadcast's start and end, each formatted by
                    // TimeFormatter.formatTimeShort, inside the live_airing_time string.
                    Text(
                        text = stringResource(
                            R.string.live_airing_time,
                            TimeFormatter.formatTimeShort(currentBroadcast.startTime.time),
                            TimeFormatter.formatTimeShort(currentBroadcast.endTime.time)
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
                // The formatted description is cached and recomputed only when the detail model or
                // the context changes.
                val description = remember(state.liveDetailModel, itemContext) {
                    LiveDescriptionFormatter.format(state.liveDetailModel, itemContext)
                }
                // The title and subtitle both come from nowPlaying, and an empty list is passed as
                // the third argument.
                detailHeader(
                    currentBroadcast?.title.orEmpty(),
                    state.liveDetailModel.nowPlaying?.subtitle.orEmpty(),
                    emptyList(),
                    description.toString(),
                    Modifier.fillMaxWidth(),
                )
            }
            item {
                Spacer(modifier = Modifier.height(24.dp))
            }
            // The heading and the teaser list are added only when there is at least one upcoming
            // program.
            if (state.liveDetailModel.nextVideos.isNotEmpty()) {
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
                val upcoming = state.liveDetailModel.nextVideos
                itemsIndexed(upcoming) { index, program ->
                    NextLiveTeaser(
                        program,
                        {},
                        Modifier.padding(horizontal = leftRightPadding),
                        false,
                    )
                    // The 16dp gap goes between teasers but not after the last one. With three
                    // programs, spacers follow index 0 and index 1 only.
                    if (index != state.liveDetailModel.nextVideos.lastIndex) {
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        }
    }
}
