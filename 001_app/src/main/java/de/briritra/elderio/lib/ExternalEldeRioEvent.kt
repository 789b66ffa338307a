package de.briritra.elderio.lib

import de.briritra.elderio.lib.model.Teaser

/** Events that the app hands to the player from outside, e.g. from the media session. */
sealed class ExternalEldeRioEvent {
    class ShowSubtitles : ExternalEldeRioEvent()
    class HideSubtitles : ExternalEldeRioEvent()
    /** A teaser of the player's content list, picked or shown outside the player. */
    class TeaserAction(val index: Int, val id: String, val teaser: Teaser, val active: Boolean) : ExternalEldeRioEvent()
}
