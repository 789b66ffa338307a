/*
 * Holds one teaser's data: titles in three lengths, images, duration, availability, show,
 * broadcast and publication details. getUniqueId picks the identifier to use, and the companion
 * object keeps the known type strings. Duration and subtitled are var, so they can change after
 * construction.
 */
package de.dradefen.dalletec.api.model.ard.widgets

import de.dradefen.dalletec.api.model.ard.general.Images
import de.dradefen.dalletec.api.model.ard.general.Links
import de.dradefen.dalletec.api.model.ard.general.PublicationService
import de.dradefen.dalletec.api.model.ard.shows.Show

data class Teaser(
    val id: String,
    val links: Links?,
    val shortTitle: String,
    val mediumTitle: String?,
    val longTitle: String?,
    val type: String?,
    val decor: String?,
    val images: Images = Images(),
    var duration: Long? = 0,

    val availableTo: String?,
    val show: Show?,
    var subtitled: Boolean? = false,
    val broadcastedOn: String?,
    val publicationService: PublicationService?
    ) {

    // Prefers the id of the link target over the teaser's own id
    fun getUniqueId(): String {
        // A null links, or a missing or null "id" entry in target, falls back to the teaser's own
        // id.
        return if (links != null && links.target["id"] != null) {
            links.target["id"]!!
        } else id
    }

    /**
     * These type names can be read from anywhere, but their private setters block reassignment
     * from outside.
     */
    companion object {
        public var TYPE_POSTER = "poster"
            private set
        public var TYPE_ONDEMAND = "ondemand"
            private set
        public var TYPE_SHOW = "show"
            private set
        public var TYPE_LIVE = "live"
            private set
        public var TYPE_LIVE_EVENT = "event"
            private set
        public var TYPE_GUIDE = "broadcastMainClip"
            private set
        public var TYPE_COMPILATION = "compilation"
            private set
    }
}
