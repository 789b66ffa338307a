/*
 * Keeps app settings in one SharedPreferences file and dismissed banner ids in another. It reads
 * and writes the stored values on each call rather than caching them. A listener registered at
 * construction watches the settings file, and whenever the selected-channel key changes it
 * publishes the new value on bannerUpdates. This covers writes through setSelectedChannel and
 * writes from anywhere else. Some keys come from string resources; others are fixed literals.
 */
package app.settings2

import android.content.SharedPreferences
import androidx.core.content.edit
import app.resources.ResourceProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import res.StringResources

class SettingsRepository(
    private val resourceProvider: ResourceProvider,
    private val settingsPreferences: SharedPreferences,
    private val bannerPreferences: SharedPreferences
) : AppPreferences {

    /**
     * Starts at null and is not seeded from storage, so collectors see null until the selected
     * channel first changes after construction.
     */
    private val bannerFlow = MutableStateFlow<String?>(null)
    private val selectedChannelKey = resourceProvider.getString(StringResources.prefSelectedChannel)
    /**
     * Kept in a field because SharedPreferences holds its listeners only weakly. A listener that
     * nothing else references could be collected and stop firing.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        onPreferenceChanged(key)
    }

    init {
        settingsPreferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    override val selectedChannel: String?
        get() = settingsPreferences.getString(selectedChannelKey, null)

    override val bannerUpdates: StateFlow<String?>
        get() = bannerFlow.asStateFlow()

    override val isAutoplayEnabled: Boolean
        get() = settingsPreferences.getBoolean("settings_autoplay", true)

    override fun setSelectedChannel(channelId: String?) {
        settingsPreferences.edit {
            putString(selectedChannelKey, channelId)
        }
    }

    override fun setRegionForChannel(channelId: String, regionId: String) {
        settingsPreferences.edit {
            // The key is formatted with channelId, so each channel has its own region entry.
            // getRegionForChannel builds the same key to read it back.
            putString(resourceProvider.getStringFormatted(StringResources.prefChannelRegion, channelId), regionId)
        }
    }

    override fun getRegionForChannel(channelId: String): String? {
        return settingsPreferences.getString(
            resourceProvider.getStringFormatted(StringResources.prefChannelRegion, channelId),
            null
        )
    }

    override fun getRegionId(): String = settingsPreferences.getString("region_id", "") ?: ""

    override fun setRegionId(regionId: String) {
        settingsPreferences.edit { putString("region_id", regionId) }
    }

    override fun getLastBannerTime(): Long {
        return settingsPreferences.getLong(resourceProvider.getString(StringResources.prefLastBannerTime), 0L)
    }

    override fun setLastBannerTime(timestampMillis: Long) {
        settingsPreferences.edit {
            putLong(resourceProvider.getString(StringResources.prefLastBannerTime), timestampMillis)
        }
    }

    override fun dismissBanner(bannerId: String) {
        // Works on a copy, since a set returned by getStringSet must not be modified. Adding an id
        // that is already present stores the same set again.
        val updatedIds = getDismissedBannerIds().apply { add(bannerId) }
        bannerPreferences.edit {
            putStringSet(resourceProvider.getString(StringResources.prefDismissedBanners), updatedIds)
        }
    }

    override fun isBannerDismissed(bannerId: String): Boolean {
        return bannerId in getDismissedBannerIds()
    }

    override fun setUser(user: String?) {
        // A null user removes the key rather than storing null.
        settingsPreferences.edit { if (user == null) remove("user") else putString("user", user) }
    }

    fun getLastChannel(): String {
        return settingsPreferences.getString("last_channel", "ard") ?: "ard"
    }

    /** The channel that the channel tab and the A-Z page last showed; "ard" until one is stored. */
    var lastChannelId: String
        get() = getLastChannel()
        set(value) = settingsPreferences.edit { putString("last_channel", value) }

    fun getLastChannelHighlights(): String {
        // Stored apart from last_channel; both fall back to "ard" when unset.
        return settingsPreferences.getString("last_channel_highlights", "ard") ?: "ard"
    }

    fun setLastChannelHighlights(id: String) {
        settingsPreferences.edit {
            putString("last_channel_highlights", id)
        }
    }

    fun isBannerEnabled(): Boolean {
        return settingsPreferences.getBoolean(resourceProvider.getString(StringResources.prefBannerEnabled), true)
    }

    private fun getDismissedBannerIds(): MutableSet<String> {
        val stored = bannerPreferences.getStringSet(
            resourceProvider.getString(StringResources.prefDismissedBanners),
            emptySet()
        )
        // toMutableSet gives a new set, so callers may add to it without touching the stored
        // instance.
        return stored?.toMutableSet() ?: mutableSetOf()
    }

    private fun onPreferenceChanged(key: String?) {
        // Changes to any other key, such as region or banner time, emit nothing. When the channel
        // key is removed, selectedChannel reads null and null is emitted.
        if (key == selectedChannelKey) {
            bannerFlow.value = selectedChannel
        }
    }

    companion object
}
