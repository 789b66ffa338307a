/*
 * Player state for a failed fetch; it holds the FetchError and a non-null channel id.
 */
package app.player.state

import app.state.FetchError

data class Error(
    override val channelId: String,
    override val userProfileUrl: String?,
    val reason: FetchError
) : PlayerState
