/*
 * Builds the app's channel model from an EpgSingleChannelDto. It maps each local channel DTO
 * through LocalChannel.fromDto and keeps the DTO's uniqueTeasers as the entry list.
 */
package app.epg2

import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano
import de.dradefen.mediathek.epg.dto.EpgSingleChannelDto
import de.dradefen.mediathek.epg.dto.TeaserDto
import kotlinx.collections.immutable.ImmutableList

data class EpgChannel(
    val id: String,
    val crid: String,
    val localChannelList: List<LocalChannel>?,
    val entriesClean: ImmutableList<TeaserDto>,
    val trackingPiano: TrackingPiano?
) {
    companion object {
        fun fromDto(channel: EpgSingleChannelDto): EpgChannel {
            // A null local channel list stays null; it does not become an empty list.
            return EpgChannel(
                id = channel.id,
                crid = channel.crid,
                localChannelList = channel.localChannelList?.map { LocalChannel.fromDto(it) },
                entriesClean = channel.uniqueTeasers,
                trackingPiano = channel.trackingPiano,
            )
        }
    }
}
