package de.briritra.elderio.lib

/** The player's media session, with an optional delegate for the session commands it does not handle. */
interface EldeRioMediaSession {
    var delegate: Delegate?

    /** Title and subtitle that the notification shows. */
    fun updateTitles(title: String, subtitle: String)

    /** The image that the notification shows, by URL. */
    fun updateArtwork(imageUrl: String?)

    /** The poster of the media that is set, shown as the notification's image. */
    fun setPoster(imageUrl: String?)

    /** Activates the session and shows the notification for the current state. */
    fun updateState()

    interface Delegate
}
