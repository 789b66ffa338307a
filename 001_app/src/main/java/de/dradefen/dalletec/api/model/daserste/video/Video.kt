/*
 * Holds one video entry of the Das Erste API model as a Kotlin data class, combining teaser text
 * and images, timing values, flags, assets, subtitles and related content. Only id and externalId
 * are required, and subtitles and agf must also be passed because they have no default.
 */
package de.dradefen.dalletec.api.model.daserste.video

import de.dradefen.dalletec.api.model.daserste.broadcast.Agf
import de.dradefen.dalletec.api.model.daserste.broadcast.Asset
import de.dradefen.dalletec.api.model.daserste.common.Copytext
import de.dradefen.dalletec.api.model.daserste.common.RelatedContent
import de.dradefen.dalletec.api.model.daserste.common.TeaserImage

/**
 * Equality, hashCode and copy cover every constructor property, so changing a var after storing a
 * Video in a hash-based collection can make it unfindable.
 */
data class Video(val id: String,
                 val externalId: String,
                 var type: String = "",
                 var headline: String = "",
                 var teaserHeadlineLong: String = "",
                 var teaserTextLong: String = "",
                 var teaserImages: List<TeaserImage> = listOf(),
                 var referenceDate: Long = 0,
                 var videoDuration: Long = 0,
                 var endDate: Long = 0,
                 var subType: String = "",
                 var serialProgram: String = "",
                 var serialProgramName: String = "",
                 var weburl: String = "",
                 var copytext: List<Copytext> = listOf(),
                 var splitTime: Int = 0,
                 var commentable: Boolean = false,
                 var rateable: Boolean = false,
                 var ratingAverage: String = "",
                 var assets: List<Asset> = listOf(),
                 var subtitles: Subtitles?,
                 var previewImagesVttUrl: String = "",
                 var agf: Agf?,
                 var relatedContent: List<RelatedContent> = listOf()) {

    /**
     * Plain vals rather than const, so Java callers read them through Video.Companion getters.
     */
    companion object {
        val API_AUDIO_DESCRIPTION = "audiodesc"
        val API_TV_VERSION = "tv_version"
    }
}
