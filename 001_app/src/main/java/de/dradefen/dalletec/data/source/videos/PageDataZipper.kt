/*
 * Combines a media collection and a player config into one page of video data, for use as the
 * combiner in an RxJava zip. The constructor receives the widget, the page and an ATI map that the
 * caller has already filled. apply picks a stream URL and sorts the tracking pixels into AGF and
 * ATI parameters. It then builds a single VideoEntity from widget and collection fields.
 */
package de.dradefen.dalletec.data.source.videos

import de.dradefen.dalletec.api.model.ard.player.MediaCollectionResult
import de.dradefen.dalletec.api.model.ard.player.PlayerConfig
import de.dradefen.dalletec.api.model.ard.player.PlayerWidget
import de.dradefen.dalletec.api.utils.DateApiUtils
import de.dradefen.dalletec.data.database.page.PageDataEntity
import de.dradefen.dalletec.data.database.page.PageEntity
import de.dradefen.dalletec.data.database.teaser.TeaserEntityMapper
import de.dradefen.dalletec.data.database.video.VideoEntity
import io.reactivex.functions.BiFunction

internal class PageDataZipper(private val atiParams: HashMap<String, String>, private val playerWidget: PlayerWidget,
                      private val page: PageEntity) : BiFunction<MediaCollectionResult, PlayerConfig,
        PageDataEntity<VideoEntity>> {

    override fun apply(mediaCollection: MediaCollectionResult, playerConfig: PlayerConfig): PageDataEntity<VideoEntity> {
        var mediaSourceUrl = ""

        // Take the first "flashls" stream of each media entry
        mediaCollection._mediaArray.forEach {
            // break leaves only the inner loop, so a later media entry with a matching stream
            // replaces the URL. If no stream matches, the URL stays "".
            for (stream in it._mediaStreamArray) {
                if (stream._cdn == "flashls" && stream._stream is String) {
                    mediaSourceUrl = stream._stream as String
                    break
                }
            }
        }

        val agfParams = HashMap<String, Any>()

        // An AGF pixel's metadata map is copied whole. Each String value of an ATI pixel is
        // written into the caller's map, overwriting any entry with the same key. Pixels with any
        // other tracker value are ignored.
        playerConfig._pixelConfig.forEach { pixel ->
            when(pixel["tracker"]) {
                "AGF" -> (pixel["agfMetaDataSDK"] as? Map<String, Any>)?.let {
                    agfParams.putAll(it)
                }
                "ATI" -> pixel.keys.forEach { key ->
                    (pixel[key] as? String)?.let {
                        atiParams[key] = it
                    }
                }
            }
        }

        // moreEpisodes is always empty here.
        val episodes = ArrayList<VideoEntity>()

        // Missing optional widget or collection fields become empty strings. The channel falls
        // back to "ard" when there is no publication partner.
        val video = VideoEntity(
            id = playerWidget.id,
            imageUrl = playerWidget.image?.src ?: "",
            streamUrl = mediaSourceUrl,
            subtitlePath = mediaCollection._subtitleUrl ?: "",
            title = playerWidget.title,
            seriesName = playerWidget.show?.title ?: "",
            text = playerWidget.synopsis ?: "",
            duration = mediaCollection._duration,
            broadcastedOn = DateApiUtils.parseDate(playerWidget.broadcastedOn),
            availableTo = DateApiUtils.parseDate(playerWidget.availableTo),
            channel = TeaserEntityMapper.getChannel(playerWidget.publicationService?.partner, "ard"),
            agfParams = agfParams,
            atiParams = atiParams,
            moreEpisodes = episodes
        )

        return PageDataEntity(video, page)
    }
}
