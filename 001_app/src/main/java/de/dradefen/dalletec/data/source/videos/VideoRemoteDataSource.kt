/*
 * Fetches video data from the ARD service and turns it into entities. getVideoById chains a
 * widget-details call into a zip of media-collection and player-config calls, and PageDataZipper
 * merges their results. getSeriesVideos maps series teasers, and compilation teasers are not
 * served.
 */
package de.dradefen.dalletec.data.source.videos

import de.fennevik.core.api.toSingle
import de.dradefen.dalletec.api.model.ard.player.PlayerConfig
import de.dradefen.dalletec.api.model.ard.player.PlayerWidget
import de.dradefen.dalletec.api.services.ard.ARDService
import de.dradefen.dalletec.data.DataError
import de.dradefen.dalletec.data.database.page.PageDataEntity
import de.dradefen.dalletec.data.database.page.PageEntity
import de.dradefen.dalletec.data.database.teaser.TeaserEntity
import de.dradefen.dalletec.data.database.video.VideoEntity
import io.reactivex.Single
import javax.inject.Inject

class VideoRemoteDataSource @Inject
constructor(
        val service: ARDService
) : VideoDataSource.Remote {

    // Always emits an error carrying a plain Exception.
    override fun getCompilationTeasers(compilationId: String, pageNumber: Int): Single<PageDataEntity<List<TeaserEntity>>> {
        return Single.error(Exception())
    }

    override fun getVideoById(id: String): Single<PageDataEntity<VideoEntity>> {
        return toSingle(service.getWidgetDetails(id)).flatMap { widgetDetails ->
            val widget = widgetDetails.widgets.first()
            val mediaCollection = widget.mediaCollection
            if (mediaCollection == null) {
                // A widget with no media collection fails with DataError(1).
                return@flatMap Single.error<PageDataEntity<VideoEntity>>(DataError(1))
            }

            // The devicetype placeholder is stripped, so for example
            // "/a/b/123?devicetype={devicetype}" gives the id "123".
            val url = mediaCollection.href
                    .replace("?devicetype={devicetype}", "")

            // The collection id is the last path segment of the href
            val collectionId = url.substring(url.lastIndexOf("/") + 1, url.length)

            val atiParams = HashMap<String, String>()
            val page = PageEntity(item = id, medium = "ard", tracking = widgetDetails.tracking)

            // Each custom variable is stored via toString(), so a null value becomes the string
            // "null".
            widgetDetails.tracking["atiCustomVars"]?.let { atiCustomVars ->
                (atiCustomVars as? Map<String, Any?>)?.let { params ->
                    params.keys.forEach { paramKey ->
                        atiParams[paramKey] = params[paramKey].toString()
                    }
                }
            }

            // A failed player-config call is replaced by an empty config, so only a failed
            // media-collection call fails the zip.
            Single.zip(
                toSingle(service.getMediaCollection(collectionId, PlayerWidget.DEVICE_TYPE_PHONE)),
                toSingle(service.getPlayerConfig(collectionId))
                        .onErrorReturnItem(PlayerConfig(emptyList())),
                PageDataZipper(atiParams, widget, page)
            )
        }
    }

    override fun getSeriesVideos(seriesId: String): Single<List<TeaserEntity>> {
        return toSingle(service.getSeries(seriesId)).map(SeriesVideosMapper)
    }
}
