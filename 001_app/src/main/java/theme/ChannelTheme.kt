package theme

import app.ard.model.Channel

/** The look of a channel's pages: the theme overlay that its screens inflate their views with. */
class ChannelTheme(val themeResId: Int)

/** The channel's theme from its branding entry (unknown channels get the default one). */
fun channelTheme(channel: Channel): ChannelTheme =
    ChannelTheme(app.channel3.Channel.fromChannelId(channel.channelId).themeRes)
