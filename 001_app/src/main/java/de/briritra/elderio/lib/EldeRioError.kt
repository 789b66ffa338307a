package de.briritra.elderio.lib

/** An error that the player reports to its [EldeRioEventHandler]: details, message and whether playback ended. */
class EldeRioError(val info: String?, val message: String, val critical: Boolean)
