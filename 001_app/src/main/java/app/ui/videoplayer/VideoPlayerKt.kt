/*
 * Embeds a player view, taken from a Hilt entry point on the enclosing fragment, inside Compose.
 * In inspection mode only a coloured box is drawn. Otherwise the view is shown while the lifecycle
 * is at least RESUMED. Each update pass sends a new config or collection only when it differs from
 * what the player holds, then applies the UI config and fullscreen flag. Presses near the bottom
 * edge toggle controls visibility on the state object.
 */
package app.ui.videoplayer

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState
import app.player2.ExoMediaElement
import de.briritra.elderio.lib.model.MediaCollection
import de.briritra.elderio.lib.model.PlayerConfig
import entrypoint.ScreenModelEntryPoint
import dagger.hilt.android.EntryPointAccessors
import playerui.PlayerUiBinder

/**
 * A composable for displaying a [MediaCollection].
 */
@Composable
public fun VideoPlayer(
    config: PlayerConfig?,
    collection: MediaCollection?,
    videoPlayerState: TableCellTokens,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Black,
) {
    // Previews have no hosting fragment, so the fragment lookup below would fail there.
    if (LocalInspectionMode.current) {
        Box(
            modifier
                .fillMaxSize()
                .background(backgroundColor)
        )

    } else {
        val view = LocalView.current
        // Keyed on the view, so the fragment lookup and entry point access run once per host view,
        // not on every recomposition.
        val screenModelProvider = remember(view) {
            val fragment = FragmentManager.findFragment<Fragment>(view)
            EntryPointAccessors.fromFragment(fragment, ScreenModelEntryPoint::class.java)
                .screenModel()
        }

        // Reading the lifecycle as state recomposes on each change; below RESUMED the AndroidView
        // leaves composition and is added again on resume.
        if (LocalLifecycleOwner.current.lifecycle.currentStateAsState().value.isAtLeast(Lifecycle.State.RESUMED)) {
            // Stays 0 until the first size change, so until then every press passes the check
            // below, since y >= 0.
            var height by remember { mutableIntStateOf(0) }
            AndroidView(
                factory = { screenModelProvider.screenModel },
                modifier = modifier
                    .fillMaxSize()
                    .background(backgroundColor)
                    .onSizeChanged {
                        height = it.height
                    }
                    .pointerInput(config, collection, videoPlayerState) {
                        // The pointerInput keys restart this handler whenever config, collection or
                        // the state changes.
                        awaitEachGesture {
                            // The state must be a VideoPlayerStateImpl, since only it exposes
                            // setControlsVisible.
                            val videoPlayerState = videoPlayerState as VideoPlayerStateImpl
                            // requireUnconsumed = false lets presses already consumed by the
                            // embedded view still count.
                            val down = awaitFirstDown(requireUnconsumed = false)
                            // Only presses in the lower fifth of the player show the controls.
                            if (down.position.y.toInt() >= height * .8f) {
                                videoPlayerState.setControlsVisible(true)
                                // Moves are skipped; the controls stay visible until the pointer
                                // is released.
                                while (true) {
                                    val event = awaitPointerEvent()
                                    if (event.type == PointerEventType.Release) {
                                        videoPlayerState.setControlsVisible(false)
                                        break
                                    }
                                }
                            }
                        }
                    },
            ) { player ->
                if (
                    !isSamePlayerConfig(player, config)
                    || !isSameCollection(player, collection)
                ) {
                    // Skipping this when nothing changed keeps recompositions from resetting the
                    // player.
                    player.setConfig(config, collection)
                }

                // These run on every update pass, whether or not the config changed.
                PlayerUiBinder.bind(player, videoPlayerState.uiConfig)
                player.setFullscreen(videoPlayerState.isFullscreen)
            }
        }
    }
}

/**
 * The player's current vodInitialPlayheadSeconds is copied into the incoming config before
 * comparing, so configs that differ only in playhead count as the same. Example: incoming 0,
 * player at 42 compares as 42 against 42. A null generic stays null.
 */
private fun isSamePlayerConfig(player: ExoMediaElement, config: PlayerConfig?): Boolean {
    val pc = player.pc
    return pc == config || config?.copy(
        generic = config.generic?.copy(
            vodInitialPlayheadSeconds = pc?.generic?.vodInitialPlayheadSeconds
        )
    ) == pc
}

private fun isSameCollection(player: ExoMediaElement, collection: MediaCollection?): Boolean {
    // A null mc yields false, so a player with no collection always gets setConfig, even when the
    // incoming collection is null too.
    return player.mc?.equals(collection) == true
}
