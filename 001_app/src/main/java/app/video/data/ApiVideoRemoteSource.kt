/*
 * Turns player-page responses from VideoPlayerApi into a PageDataEntity that pairs a VideoEntity
 * with a PageEntity. Both public getters build a Call and hand it to mapPlayerPage, which converts
 * it to a Single and maps only the first widget. A live widget is converted to a video widget. A
 * video widget without relates borrows the teasers of the "itemsOfShow" grid. The embedded media
 * collection is decoded to choose an HLS stream, else an MP4 one, plus subtitle URLs, and a
 * missing stream fails the Single unless the widget is FSK-blocked.
 */
package app.video.data

import app.api.widget.WidgetMapper
import app.data3.ChannelRegistry
import app.data3.DescriptionException
import app.history.VideoEntity
import app.media.filetype.isHlsMedia
import app.media.filetype.isMp4Media
import app.media.filetype.normalizeUrl
import app.nav.PageDataEntity
import app.nav.PageEntity
import app.network4.toSingle
import ard.api.VideoPlayerApi
import app.stream.StreamFlags
import app.teaser3.TeaserEntity
import app.teaser3.TeaserMapper
import app.util.DateUtils
import de.dradefen.dalletec.api.model.ard.page.PlayerPage
import de.dradefen.dalletec.api.model.ard.widget.player.GridWidget
import de.dradefen.dalletec.api.model.ard.widget.player.LiveWidget
import de.dradefen.dalletec.api.model.ard.widget.player.VideoWidget
import de.briritra.elderio.lib.model.MediaCollection
import de.briritra.elderio.lib.model.SubtitleFormat
import de.briritra.elderio.lib.model.SubtitleKind
import media.streams.StreamFilters.hasOriginalVersionAudio
import io.reactivex.rxjava3.core.Single
import retrofit2.Call

class ApiVideoRemoteSource(private val playerService: VideoPlayerApi) : VideoRemoteSource {

    private fun mediaFromWidget(widget: VideoWidget): List<TeaserEntity> {
        return widget.getWidgetMedia()
    }

    /**
     * Yields an empty list when relates is null or empty; otherwise TeaserMapper builds teasers
     * from relates, passing the widget id.
     */
    private fun VideoWidget.getWidgetMedia(): List<TeaserEntity> {
        var list = emptyList<TeaserEntity>()
        if (relates?.isNotEmpty() == true) {
            list= TeaserMapper.run { relates!!.createTeaserModels(id) }
        }
        return list
    }

    override fun getVideoForUser(
        userId: String,
        id: String,
        clientId: String
    ): Single<PageDataEntity<*>> {
        // Same mapping as getVideo; only the request differs, because it carries the user id.
        return playerService.getPersonalizedVideo(id, clientId, userId).mapPlayerPage()
    }

    override fun getVideo(id: String, clientId: String): Single<PageDataEntity<*>> {
        val result = if (id.startsWith("https://")) {
            playerService.getPlayerPage(id)
        } else {
            playerService.getVideo(id, clientId)
        }
        return result.mapPlayerPage()
    }

    private fun Call<PlayerPage>.mapPlayerPage(): Single<PageDataEntity<*>> {
        return this.toSingle().map { playerPage ->
            if (playerPage.widgets.firstOrNull() == null) {
                throw DescriptionException("Player page was null for: ${playerPage.id}")
            }
            // Only the first widget is used; if it is neither a LiveWidget nor a VideoWidget, the
            // cast throws and the Single fails.
            val widget = if (playerPage.widgets.first() is LiveWidget) {
                (playerPage.widgets.first() as LiveWidget).toVideoWidget()
            } else {
                (playerPage.widgets.first() as VideoWidget).apply {
                    // without relates of its own, the video takes the teasers of the "itemsOfShow" grid
                    if (this.relates.isNullOrEmpty()) {
                        	// Assigns to the response object itself; when no grid has that
                        	// compilation type, relates becomes null and mediaFromWidget yields an
                        	// empty list.
                        	this.relates = playerPage.widgets.filterIsInstance<GridWidget>().firstOrNull {
                                it.compilationType == "itemsOfShow"
                            }?.teasers
                    }
                }
            }
            // The raw embedded JSON is decoded here and is also stored on the entity as mcJson; a
            // null decode result leaves streams, subtitles and duration at their defaults.
            val mediaCollectionJson = widget.mediaCollection?.embedded
            val mediaCollection = MediaCollection.Companion.decodeFromString(
                mediaCollectionJson
            )
            // A missing maturity rating is stored as "NONE".
            val contentRating = widget.maturityContentRating ?: "NONE"
            // Keeps stream order, then media order within each stream, which decides which URL the
            // next step picks; entries with an empty URL are dropped.
            val mediaArray = mediaCollection?.streams
                ?.map { streams -> streams.media.toList() }
                ?.flatten()
                ?.filter { media -> media.url.isNotEmpty() }
                ?: emptyList()  // Falls keine Streams vorhanden sind, gib eine leere Liste zurück
            // HLS wins over MP4 regardless of position: for [mp4, hls] the HLS URL is picked, and
            // with neither the URL is "".
            val streamUrl = (mediaArray.firstOrNull { it.isHlsMedia() }
                ?: mediaArray.firstOrNull { it.isMp4Media() })
                ?.url ?: ""
            // Prefers a NORMAL-kind subtitle track.
            val subtitles = mediaCollection?.subtitles?.firstOrNull { it.kind == SubtitleKind.NORMAL }
                ?: mediaCollection?.subtitles?.firstOrNull() // Fallback to any available subtitle
            val subtitlesSources = subtitles?.sources
            // Each format is looked up separately, so a track with only WEB_VTT gives an empty
            // TTML URL and a filled WebVTT URL.
            val subtitlesTTMLUrl = subtitlesSources?.firstOrNull { it.kind == SubtitleFormat.EBU_TT }?.url ?: ""
            val subtitlesWebVTTUrl = subtitlesSources?.firstOrNull { it.kind == SubtitleFormat.WEB_VTT }?.url ?: ""
            // An empty stream URL is accepted only for FSK-blocked videos, which are stored with
            // streamUrl "" and contentRatingLocked true.
            if (streamUrl.isEmpty() && !widget.blockedByFsk) {
                throw DescriptionException("Stream url was null for: ${playerPage.id}. MediaCollection: $mediaCollectionJson")
            }
            // Page-level tracking goes to the PageEntity below; the widget's piano tracking goes
            // on the video and the page's piano tracking on the page.
            @Suppress("UNCHECKED_CAST")
            val tracking = WidgetMapper.trackingToMap(playerPage.tracking)
            // Duration is truncated, so 125.9 seconds becomes 125; a missing availableTo falls
            // back to a fixed far-future timestamp; channelId is normalized from the publication
            // name, which is "" when absent; cachedTime records the mapping time.
            val video = VideoEntity(
                id = widget.id,
                imageUrl = widget.image?.src ?: "",
                streamUrl = streamUrl.normalizeUrl(),
                streamSubtitleUrl = subtitlesTTMLUrl.normalizeUrl(),
                streamSubtitleWebVttUrl = subtitlesWebVTTUrl.normalizeUrl(),
                title = widget.title,
                showName = widget.show?.title ?: "",
                showId = widget.show?.id,
                synopsis = widget.synopsis ?: "",
                duration = (mediaCollection?.meta?.durationSeconds ?: 0.0).toLong(),
                broadcastDate = DateUtils.parseTimestamp(widget.broadcastedOn),
                expirationDate = DateUtils.parseTimestamp(widget.availableTo ?: "2100-01-01T00:00:00Z"),
                channelId = ChannelRegistry.normalize(widget.publicationService?.name ?: ""),
                publicationName = widget.publicationService?.name ?: "",
                contentRatingLocked = widget.blockedByFsk,
                contentRating = contentRating,
                cachedTime = System.currentTimeMillis(),
                targetLink = playerPage.links.self?.href ?: "",
                isChildContent = playerPage.isChildContent ?: false,
                isFamilyFriendly = playerPage.isFamilyFriendly ?: false,
                imageCredits = widget.image?.producerName,
                mcJson = mediaCollectionJson,
                hasAudioDescription = StreamFlags.hasAudioDescription(mediaCollection?.streams),
                hasSignDescriptionLanguage = StreamFlags.hasSignLanguage(mediaCollection?.streams),
                isOriginalVersion = mediaArray.hasOriginalVersionAudio(),
                trackingPiano = WidgetMapper.trackingPianoToMap(widget.trackingPiano)
            ).apply{
                // Set after construction, from the widget's relates, which may be the borrowed
                // itemsOfShow teasers.
                relatedItems = mediaFromWidget(widget)
            }
            // Keyed by the widget id with channel "ard", which is the key
            // RoomVideoLocalSource.fetchVideo uses to load the page again.
            val page = PageEntity(
                widget.id,
                title = "",
                description = "",
                channel = "ard",
                images = null,
                tracking = tracking,
                trackingPiano = WidgetMapper.trackingPianoToMap(playerPage.trackingPiano)
            )
            PageDataEntity(video, page)
        }
    }
}
