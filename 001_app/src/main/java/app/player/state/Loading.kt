/*
 * Player state while loading; the channel id may still be null.
 */
package app.player.state

data class Loading(
    override val channelId: String?,
    override val userProfileUrl: String?
) : PlayerState
