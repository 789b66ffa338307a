/*
 * Gives producers send methods that push video, series and ID events into separate
 * PublishSubjects, which consumers subscribe to through the public fields. A PublishSubject hands
 * each item only to observers already subscribed, so events sent before a subscription are lost.
 */
package app.data3

import app.model.playlist.VideoModel
import app.series.SeriesModel
import io.reactivex.rxjava3.subjects.PublishSubject

class SubscriptionSubjects {
    val videoIdSubject = PublishSubject.create<String>()
    val assetIdSubject = PublishSubject.create<String>()
    val videoSubject = PublishSubject.create<VideoModel>()
    /**
     * This is separate from videoSubject, so update listeners and full-video listeners receive
     * different streams.
     */
    val videoUpdateSubject = PublishSubject.create<VideoModel>()
    val seriesSubject = PublishSubject.create<SeriesModel>()
    val seriesIdSubject = PublishSubject.create<String>()

    fun sendSeries(series: SeriesModel) {
        seriesSubject.onNext(series)
    }

    fun sendSeriesId(seriesId: String) {
        seriesIdSubject.onNext(seriesId)
    }

    fun sendVideo(video: VideoModel) {
        videoSubject.onNext(video)
    }

    fun sendVideoId(videoId: String) {
        videoIdSubject.onNext(videoId)
    }

    fun sendVideoUpdate(video: VideoModel) {
        videoUpdateSubject.onNext(video)
    }

    fun sendAssetId(videoId: String) {
        assetIdSubject.onNext(videoId)
    }
}
