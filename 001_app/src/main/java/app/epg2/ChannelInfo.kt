package app.epg2

/**
 * The region list and both ids may be null.
 */
data class ChannelInfo(
    val channelId: String,
    val crid: String,
    val regionId: String?,
    val regions: List<LocalChannel>?,
    val mainChannelId: String?,
)
