package app.settings2

import kotlinx.coroutines.flow.StateFlow

/** The user's stored choices: the selected channel, the region of each channel and dismissed banners. */
interface AppPreferences {
    val selectedChannel: String?
    val bannerUpdates: StateFlow<String?>

    fun setSelectedChannel(channelId: String?)

    fun setRegionForChannel(channelId: String, regionId: String)

    fun getRegionForChannel(channelId: String): String?

    fun getLastBannerTime(): Long

    fun setLastBannerTime(timestampMillis: Long)

    fun dismissBanner(bannerId: String)

    fun isBannerDismissed(bannerId: String): Boolean
}
