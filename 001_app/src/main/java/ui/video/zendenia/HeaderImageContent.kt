/*
 * Draws the channel logo for the player header from a PlayerState. Only the PlayerData case draws
 * an image; the loading and error states emit nothing.
 */
package ui.video.zendenia

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import app.ard.model.Channel
import app.channel3.channelStyle
import app.data3.ChannelRegistry
import app.model.playlist.VideoDetailModel
import player.ui.PlayerError
import player.ui.PlayerLoading
import player.ui.PlayerState

private class HeaderImageContent(private val state: PlayerState) {
    @Composable
    fun drawImage() {
        when (state) {
            is PlayerState.PlayerData -> {
                // The page data is cast to VideoDetailModel, so any other data type throws
                // ClassCastException here.
                val id = (state.page.data as VideoDetailModel).videoModel.channelId
                // Unknown channel ids fall back to Channel.ArdChannel. The lookup reruns only when
                // the id changes.
                val channel = remember(id) {
                    (ChannelRegistry.findChannel(id) ?: Channel.ArdChannel).channelStyle
                }
                // The style's channelNumber is used as the drawable resource id for the logo.
                Image(
                    painter = painterResource(id = channel.channelNumber),
                    contentDescription = null
                )
            }

            PlayerLoading, is PlayerError -> {
            }
        }
    }
}
