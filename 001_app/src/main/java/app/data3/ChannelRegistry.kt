/*
 * Holds a fixed list of channels and answers lookups on it. IDs are lowercased to match a prebuilt
 * map, raw names go through normalize before lookup, and stream IDs are matched by scanning crid
 * values. The filtered lists are rebuilt on every read.
 */
package app.data3

import app.ard.model.Channel

/**
 * Central registry of the known channels.
 */
object ChannelRegistry {

    /**
     * The order of this list decides which channel wins if two share a lowercased ID, because
     * associateBy keeps the last one. It also decides which channel a crid scan finds first.
     */
    private val channels: List<Channel> = listOf(
        Channel.ArdChannel,
        Channel.DasErsteChannel,
        Channel.BrChannel,
        Channel.HrChannel,
        Channel.MdrChannel,
        Channel.NdrChannel,
        Channel.RadioBremenChannel,
        Channel.RbbChannel,
        Channel.SrChannel,
        Channel.SwrChannel,
        Channel.WdrChannel,
        Channel.OneChannel,
        Channel.ArteChannel,
        Channel.FunkChannel,
        Channel.KikaChannel,
        Channel.ThreeSatChannel,
        Channel.AlphaChannel,
        Channel.Tagesschau24Channel,
        Channel.PhoenixChannel,
        Channel.DwChannel,
        Channel.ZdfChannel
    )

    /** Fast lookup by exact channel ID (lowercase). */
    private val channelsByLowerId: Map<String, Channel> =
        channels.associateBy { it.channelId.lowercase() }

    val featuredChannels: List<Channel> get() = channels.filter { it.isStandard() }
    val enabledChannels: List<Channel> get() = channels.filter { it.isLimited }
    val supportedChannels: List<Channel> get() = channels.filter { it.isOtherChannel }
    val defaultChannel: Channel.ArdChannel get() = Channel.ArdChannel

    /**
     * Lowercasing the key matches the lowercased map keys, so "ARD" and "ard" find the same
     * channel.
     */
    fun findChannel(channelId: String): Channel? {
        return channelsByLowerId[channelId.lowercase()]
    }

    /**
     * Resolves a channel ID from a raw input string, falling back to [fallback].
     * Normalizes "ard-alpha", "ardalpha", etc. to "alpha".
     */
    fun resolveChannelName(raw: String?, fallback: String = "ard"): String {
        if (raw == null) return fallback
        // Example: "WDR Fernsehen" becomes "wdr fernsehen", then "wdrfernsehen" once spaces go,
        // then "wdr".
        val normalized = normalize(raw)
        // Returns the registry's own channelId, not the normalized input, and falls back when
        // nothing matches.
        return findChannel(normalized)?.channelId ?: fallback
    }

    fun findChannelNameByStreamId(liveStreamId: String): String? {
        // The match is exact and case-sensitive, and the first hit wins.
        return channels.firstOrNull { it.crid == liveStreamId }?.channelId
    }

    fun getChannelAlias(channelId: String): String {
        // Looks up the ID case-insensitively; an unknown ID gives an empty string.
        return channelsByLowerId[channelId.lowercase()]?.crid ?: ""
    }

    fun isPlayable(channelId: String): Boolean = channelId.findChannel()?.isStandard() == true

    fun isKnownChannel(channelId: String): Boolean = channelId.findChannel() != null

    fun hasFeature(channelId: String): Boolean = channelId.findChannel()?.isRestricted == true

    /**
     * Order matters: "ard-alpha" is rewritten before hyphens are dropped, and "fernsehen" is
     * removed last, after spaces are gone.
     */
    fun normalize(raw: String): String {
        return raw.lowercase()
            .replace("ard-alpha", "alpha")
            .replace("ardalpha", "alpha")
            .replace("_", "")
            .replace("-", "")
            .replace(" ", "")
            .replace("fernsehen", "")
    }
}
