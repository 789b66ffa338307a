/*
 * Links a Channel to an institution id and exposes the channel's display name. Two instances are
 * equal only when both the channel and the id match.
 */
package app.ard.model

class Institution(private val channel: Channel, val institutionId: String) {
    val channelName: String
        get() = channel.name

    override fun toString(): String {
        return "Institution(channel=$channel, institutionId=$institutionId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Institution) return false

        // Channels are singleton objects without their own equals, so this comparison is by
        // identity.
        if (channel != other.channel) return false
        if (institutionId != other.institutionId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = channel.hashCode()
        result = 31 * result + institutionId.hashCode()
        return result
    }
}
