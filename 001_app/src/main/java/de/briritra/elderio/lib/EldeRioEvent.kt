package de.briritra.elderio.lib

/**
 * An event of the player: its kind, the name the player gave it (for extension events, e.g.
 * "Player.REMOTE_PLAYBACK_CHANGED") and its JSON payload, if any.
 */
class EldeRioEvent(val type: EldeRioEventType, val typeString: String?, val payload: String?)
