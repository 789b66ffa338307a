package app.settings2

import kotlinx.coroutines.flow.StateFlow

/** The user's stored choices: the selected channel, the region of each channel and dismissed banners. */
interface AppPreferences {
    val selectedChannel: String?
    val bannerUpdates: StateFlow<String?>
    val isAutoplayEnabled: Boolean

    fun setSelectedChannel(channelId: String?)

    fun setRegionForChannel(channelId: String, regionId: String)

    fun getRegionForChannel(channelId: String): String?

    /** The user's region (a station code such as "sa"), empty until one is chosen. */
    fun getRegionId(): String

    fun setRegionId(regionId: String)

    fun getLastBannerTime(): Long

    fun setLastBannerTime(timestampMillis: Long)

    fun dismissBanner(bannerId: String)

    fun isBannerDismissed(bannerId: String): Boolean

    /** The signed-in user; null on logout. */
    fun setUser(user: String?)

    // The forms the screens call. A teaser is hidden when the user dismissed it (its tracking label is its banner id).
    fun isHidden(id: String): Boolean = isBannerDismissed(id)
    fun addDismissedBanner(bannerId: String) = dismissBanner(bannerId)
    fun regionForChannel(channelId: String): String? = getRegionForChannel(channelId)
    fun saveChannelRegion(channelId: String, regionId: String) = setRegionForChannel(channelId, regionId)
    fun updates(): StateFlow<String?> = bannerUpdates
}
