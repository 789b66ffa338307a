package app.lookup

import app.model.Broadcaster

/** The broadcaster of a channel id (case-insensitive), or null for an unknown id. */
fun findBroadcaster(channelId: String): Broadcaster? =
    Broadcaster.entries.firstOrNull { it.channelId.equals(channelId, ignoreCase = true) }
