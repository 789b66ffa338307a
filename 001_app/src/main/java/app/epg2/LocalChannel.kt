/*
 * Maps a LocalChannelDto to a LocalChannel, keeping id, name and crid.
 */
package app.epg2

import de.dradefen.mediathek.epg.dto.LocalChannelDto

data class LocalChannel(
    val id: String,
    val name: String,
    val crid: String,
    val isDefault: Boolean,
) {

    companion object {
        fun fromDto(channel: LocalChannelDto): LocalChannel {
            // Only a localDefault of true makes isDefault true; false or null give false.
            return LocalChannel(
                id = channel.id,
                name = channel.name,
                crid = channel.crid,
                isDefault = channel.localDefault == true,
            )
        }
    }
}
