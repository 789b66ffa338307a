package app.epg2

/**
 * The region list is untyped, and it and both ids may be null.
 */
data class ChannelInfo(
    val channelId: String,
    val crid: String,
    val selectedRegionId: String?,
    val regions: List<*>?,
    val mainChannelId: String?,
)
