/*
 * Sealed set of player states that share a channel id and profile URL; Data adds live details and
 * an untyped config pair.
 */
package app.player.state

import app.live.LiveDetailModel

sealed interface PlayerState {

    val channelId: String?
    val userProfileUrl: String?

    data class Data (
        override val channelId: String,
        override val userProfileUrl: String?,
        val liveDetailModel: LiveDetailModel,
        val eldeRioConfig: Pair<*, *>
    ) : PlayerState

}
