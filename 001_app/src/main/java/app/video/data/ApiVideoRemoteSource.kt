package app.video.data

import app.api.widget.WidgetMapper
import app.data3.ChannelRegistry
import app.data3.DescriptionException
import app.history.VideoEntity
import app.media.filetype.MediaFileTypes
import app.media.MediaUrls
import app.nav.PageDataEntity
import app.nav.PageEntity
import app.network.toSingle
import ard.api.VideoPlayerApi
import app.stream.StreamFlags
import app.teaser3.TeaserEntity
import app.teaser3.TeaserMapper
import app.util.DateParser
import de.dradefen.dalletec.api.model.ard.page.PlayerPage
import de.dradefen.dalletec.api.model.ard.widget.player.GridWidget
import de.dradefen.dalletec.api.model.ard.widget.player.LiveWidget
import de.dradefen.dalletec.api.model.ard.widget.player.VideoWidget
import de.briritra.elderio.lib.model.MediaCollection
import de.briritra.elderio.lib.model.SubtitleFormat
import de.briritra.elderio.lib.model.SubtitleKind
import io.reactivex.rxjava3.core.Single

class ApiVideoRemoteSource(private val playerService: VideoPlayerApi) : VideoRemoteSource {

    private fun mediaFromWidget(widget: VideoWidget): List<TeaserEntity> {
        return widget.getWidgetMedia()
    }

    /**
     * A widget without relates yields an empty list. Teasers get the widget id as their parent.
     */
    private fun VideoWidget.getWidgetMedia(): List<TeaserEntity> {
        var list = emptyList<TeaserEntity>()
        if (relates?.isNotEmpty() == true) {
            list= TeaserMapper.toTeaserEntities(relates!!, id)
        }
        return list
    }

    override fun getVideoForUser(
        userId: String,
        id: String,
        clientId: String
    ): Single<PageDataEntity> {
        return playerService.getPlayerPageForUser(id, clientId, userId).mapPlayerPage()
    }

    override fun getVideo(id: String, clientId: String): Single<PageDataEntity> {
        // A full https URL is fetched as is. A plain id goes out with the client id.
        val result = if (id.startsWith("https://")) {
            playerService.getPlayerPageByUrl(id)
        } else {
            playerService.getPlayerPage(id, clientId)
        }
        return result.mapPlayerPage()
    }

    private fun tc.d_2<PlayerPage>.mapPlayerPage(): Single<PageDataEntity> {
        return this.toSingle().map { playerPage ->
            if (playerPage.widgets.firstOrNull() == null) {
                throw DescriptionException("Player page was null for: ${playerPage.id}")
            }
            // Only the first widget is used. Anything that is not a live widget must be a
            // VideoWidget, or the cast throws.
            val widget = if (playerPage.widgets.first() is LiveWidget) {
                (playerPage.widgets.first() as LiveWidget).toVideoWidget()
            } else {
                (playerPage.widgets.first() as VideoWidget).apply {
                    // without relates of its own, the video takes the teasers of the "itemsOfShow" grid
                    if (this.relates.isNullOrEmpty()) {
                        	this.relates = playerPage.widgets.filterIsInstance<GridWidget>().firstOrNull {
                                it.compilationType == "itemsOfShow"
                            }?.teasers
                    }
                }
            }
            val mediaCollectionJson = widget.mediaCollection?.json
            val mediaCollection = MediaCollection.Companion.decodeFromString(
                mediaCollectionJson
            )
            val contentRating = widget.maturityContentRating ?: "NONE"
            // Media from every stream are pooled, and entries with empty URLs are dropped.
            val mediaArray = mediaCollection?.streams
                ?.map { streams -> streams.media.toList() }
                ?.flatten()
                ?.filter { media -> media.url.isNotEmpty() }
                ?: emptyList()  // Falls keine Streams vorhanden sind, gib eine leere Liste zurück
            // A preferred-format stream wins, then a fallback format. Otherwise the result is "".
            val streamUrl = (mediaArray.firstOrNull { MediaFileTypes.isPreferredFormat(it) }
                ?: mediaArray.firstOrNull { MediaFileTypes.isFallbackFormat(it) })
                ?.url ?: ""
            // Normal subtitles are preferred. TTML and WebVTT URLs are taken separately from the
            // chosen track and become "" when absent.
            val subtitles = mediaCollection?.subtitles?.firstOrNull { it.kind == SubtitleKind.NORMAL }
                ?: mediaCollection?.subtitles?.firstOrNull() // Fallback to any available subtitle
            val subtitlesSources = subtitles?.sources
            val subtitlesTTMLUrl = subtitlesSources?.firstOrNull { it.kind == SubtitleFormat.EBU_TT }?.url ?: ""
            val subtitlesWebVTTUrl = subtitlesSources?.firstOrNull { it.kind == SubtitleFormat.WEB_VTT }?.url ?: ""
            // An empty stream URL is accepted only for FSK-blocked videos, which carry no playable
            // stream.
            if (streamUrl.isEmpty() && !widget.isBlockedByFsk) {
                throw DescriptionException("Stream url was null for: ${playerPage.id}. MediaCollection: $mediaCollectionJson")
            }
            val tracking = WidgetMapper.toTrackingMap(playerPage.tracking)
            // Duration is truncated, so 90.9 seconds becomes 90. A missing availableTo gets a
            // fixed far-future timestamp, and a missing rating becomes "NONE".
            val video = VideoEntity(
                id = widget.id,
                imageUrl = widget.image?.src ?: "",
                streamUrl = MediaUrls.normalize(streamUrl),
                streamSubtitleUrl = MediaUrls.normalize(subtitlesTTMLUrl),
                streamSubtitleWebVttUrl = MediaUrls.normalize(subtitlesWebVTTUrl),
                title = widget.title,
                showName = widget.show?.title ?: "",
                showId = widget.show?.id,
                synopsis = widget.synopsis ?: "",
                duration = (mediaCollection?.meta?.durationSeconds ?: 0.0).toLong(),
                broadcastedOn = DateParser.toMillis(widget.broadcastedOn),
                availableTo = DateParser.toMillis(widget.availableTo ?: "2100-01-01T00:00:00Z"),
                channel = ChannelRegistry.normalize(widget.publisher?.name ?: ""),
                publisherId = widget.publisher?.id ?: "",
                isBlockedByFsk = widget.isBlockedByFsk,
                contentRating = contentRating,
                savedAt = System.currentTimeMillis(),
                selfLink = playerPage.links.self?.href ?: "",
                childContent = playerPage.childContent ?: false,
                familyFriendly = playerPage.familyFriendly ?: false,
                imageAlt = widget.image?.alt,
                mediaCollectionJson = mediaCollectionJson,
                hasAudioDescription = StreamFlags.hasAudioDescription(mediaCollection?.streams),
                hasSignLanguage = StreamFlags.hasSignLanguage(mediaCollection?.streams),
                hasUhd = StreamFlags.hasUhd(mediaArray),
                trackingPiano = WidgetMapper.toPianoTrackingMap(widget.trackingPiano)
            ).apply{
                relatedItems = mediaFromWidget(widget)
            }
            // The page shares the video's id and uses channel "ard", so the local source's
            // getPage(video.id, "ard") finds it.
            val page = PageEntity(
                widget.id,
                title = "",
                description = "",
                channel = "ard",
                images = null,
                tracking = tracking,
                trackingPiano = WidgetMapper.toPianoTrackingMap(playerPage.trackingPiano)
            )
            PageDataEntity(video, page)
        }
    }
}
