/*
 * Rewrites three channel spellings to short forms; other names pass through unchanged.
 */
package app.series2

internal object ChannelAliases {
    fun mapChannel(channel: String): String = when (channel) {
        "das_erste" -> "daserste"
        "radio_bremen" -> "radiobremen"
        "ard-alpha" -> "alpha"
        else -> channel
    }
}
