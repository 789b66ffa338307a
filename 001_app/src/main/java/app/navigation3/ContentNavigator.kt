/*
 * Describes one navigation entry for a channel by a numeric id and a channel id: the factory maps
 * schedule to 10, alphabet to 11 and live to 12, and that id drives the tracking label, the
 * display label and equality.
 */
package app.navigation3

import android.content.Context
import app.data3.findChannel
import app.model.content.TeaserTrackingBase
import app.resources.ResourceIds

class ContentNavigator(
    private val id: Int,
    private val channelId: String
) : TeaserTrackingBase() {
    companion object ContentNavigatorFactory {
        fun createAlphabet(channelId: String) =
            ContentNavigator(11, channelId)

        fun createLive(channelId: String) =
            ContentNavigator(12, channelId)

        fun createSchedule(channelId: String) =
            ContentNavigator(10, channelId)
    }

    override fun getTrackingLabel() = id.toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentNavigator) return false

        if (id != other.id) return false
        if (channelId != other.channelId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + channelId.hashCode()
        return result
    }

    fun getChannelId() = channelId

    fun getLabel(context: Context): String {
        // Id 11 shows primaryLabel here, while resolveLabel would give secondaryLabel; every other
        // id goes through resolveLabel.
        return if (id != 11) resolveLabel(context) else context.getString(ResourceIds.primaryLabel)
    }

    fun getId() = id

    fun resolveLabel(context: Context): String {
        // Any id other than 10, 11 or 12 throws IllegalArgumentException, and the public
        // constructor does not prevent such ids.
        return when (id) {
            10 -> context.getString(ResourceIds.bodyText)
            11 -> context.getString(ResourceIds.secondaryLabel)
            // The channel name looked up from channelId may be null; trim strips surrounding
            // whitespace from the formatted text.
            12 -> context.getString(
                ResourceIds.titleText, channelId.findChannel()?.name
            ).trim()

            else -> throw IllegalArgumentException("unknown id $id")
        }
    }

    override fun toString(): String {
        return "ContentNavigator(id=$id, channelId=$channelId)"
    }
}
