package de.briritra.elderio.lib

/** The player's media session, with an optional delegate for the session commands it does not handle. */
interface EldeRioMediaSession {
    var delegate: Delegate?

    interface Delegate
}
