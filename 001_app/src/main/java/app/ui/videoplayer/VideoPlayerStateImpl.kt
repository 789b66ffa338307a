/*
 * Holds player UI state in Compose MutableState, so composables reading isControlsVisible,
 * isFullscreen or uiConfig recompose when they change. Fullscreen and uiConfig are fixed in init.
 * Only controls visibility has a setter, called from VideoPlayer's press handling, and it starts
 * hidden.
 */
package app.ui.videoplayer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import playerui.PlayerUiConfig

public class VideoPlayerStateImpl(
    isFullscreen: Boolean,
    uiConfig: PlayerUiConfig,
) : TableCellTokens {

    private val controlsVisible = mutableStateOf(false)
    private val fullscreen: MutableState<Boolean>

    public override val isControlsVisible: Boolean
        get() = controlsVisible.value

    public fun setControlsVisible(visible: Boolean) {
        controlsVisible.value = visible
    }

    public override val isFullscreen: Boolean
        get() = fullscreen.value

    private val uiConfigState: MutableState<PlayerUiConfig>

    override val uiConfig: PlayerUiConfig
        get() = uiConfigState.value

    init {
        this.fullscreen = mutableStateOf(isFullscreen)
        this.uiConfigState = mutableStateOf(uiConfig)
    }

}
