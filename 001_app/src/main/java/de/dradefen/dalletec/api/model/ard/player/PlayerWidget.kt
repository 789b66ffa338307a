/*
 * Holds one player widget as a plain data record, where only id, links and title are required and
 * every other field is nullable.
 */
package de.dradefen.dalletec.api.model.ard.player

import de.dradefen.dalletec.api.model.ard.general.Image
import de.dradefen.dalletec.api.model.ard.general.Links
import de.dradefen.dalletec.api.model.ard.general.PublicationService
import de.dradefen.dalletec.api.model.ard.shows.Show

data class PlayerWidget(
    val id: String,
    val links: Links,
    val title: String,
    val type: String?,
    val image: Image?,
    val maturityContentRating: String?,
    val geoblocked: Boolean?,
    val broadcastedOn: String?,
    val availableTo: String?,
    val mediaCollection: MediaCollection?,
    val playerConfigRepresentation: PlayerConfigRepresentation?,
    val synopsis: String?,
    val show: Show?,
    val publicationService: PublicationService?
) {
    companion object {
        /**
         * Both device-type strings can be read anywhere, but their private setters mean only code
         * inside PlayerWidget can reassign them.
         */
        var DEVICE_TYPE_PC = "pc"
            private set
        var DEVICE_TYPE_PHONE = "phone"
            private set
    }
}
