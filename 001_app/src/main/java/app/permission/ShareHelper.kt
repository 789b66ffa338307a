/*
 * Shares a video or a series as plain text through the system chooser. Each entry point builds a
 * display name and a link from its model, and startShareIntent sends "name - link" with a subject
 * taken from a string resource. For a series, the series type picks the link builder, and any
 * other type shares nothing.
 */
package app.permission

import android.app.Activity
import android.content.Intent
import app.media.ARDUrls
import app.model.playlist.VideoModel
import app.resources.R
import app.series.SeriesModel
import app.series2.SeriesType

abstract class ShareHelper {
    companion object Sharer {
        fun shareVideo(activity: Activity, video: VideoModel) = activity.run {
            val name = "${video.showName}: ${video.shortTitle}"
            startShareIntent(activity, ARDUrls.videoUrl(video.id), name)
        }

        /**
         * The explicit Unit return type is required because the else branch returns from this
         * expression-bodied function out of the inlined run block.
         */
        fun shareSeries(activity: Activity, series: SeriesModel): Unit = activity.run {
            val name = series.shortTitle
            when (series.seriesType) {
                SeriesType.SHOW_SERIES -> startShareIntent(activity, ARDUrls.showUrl(series.id), name)
                SeriesType.SEASON_SERIES -> startShareIntent(activity, ARDUrls.seriesUrl(series.id), name)
                SeriesType.SINGLE_SERIES -> startShareIntent(activity, ARDUrls.filmUrl(series.id), name)
                else -> return
            }
        }

        private fun startShareIntent(activity: Activity, deepLink: String, title: String) {
            // A title "Tatort" and a link L give the text "Tatort - L".
            val message = "$title - $deepLink"
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, message)
                putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.hintText))
                type = "text/plain"
            }
            activity.startActivity(Intent.createChooser(shareIntent, title))
        }
    }
}
