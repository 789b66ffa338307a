package de.briritra.elderio.lib

/** Events that the app hands to the player from outside, e.g. from the media session. */
sealed class ExternalEldeRioEvent {
    class ShowSubtitles : ExternalEldeRioEvent()
    class HideSubtitles : ExternalEldeRioEvent()
}
