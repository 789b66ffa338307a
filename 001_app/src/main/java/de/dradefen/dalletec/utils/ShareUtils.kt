/*
 * Builds a web link to a show or player page and hands it to the Android share chooser as plain
 * text. Each share overload joins BASE_URL, a path segment, an id and a URI-encoded title. It then
 * passes that string to the builder from getBuilder, which sets the MIME type and the chooser
 * title.
 */
package de.dradefen.dalletec.utils

import android.app.Activity
import android.net.Uri
import androidx.core.app.ShareCompat
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import de.dradefen.dalletec.R
import de.dradefen.dalletec.domain.uimodels.series.SeriesModel
import de.dradefen.dalletec.domain.uimodels.video.VideoModel

/**
 * Creates links to the DalleTec webseite and opens an android app chooser.
 */

class ShareUtils {

    companion object {

        const val BASE_URL = "https://www.dalletec.de/ard"

        /**
         * Uri.encode percent-escapes spaces and reserved characters, so a title like "Tatort:
         * Kiel" becomes "Tatort%3A%20Kiel" and stays a single path segment.
         */
        fun formatName(url: String): String {
            return Uri.encode(url)

        }

        fun getBuilder(activity: Activity): ShareCompat.IntentBuilder {
            return ShareCompat.IntentBuilder.from(activity)
                .setType("text/plain")
                .setChooserTitle(R.string.share)
        }

        fun share(activity: Activity, seriesModel: SeriesModel) {
            val url = BASE_URL + "/shows/" + seriesModel.id + "/" + formatName(seriesModel.name)
            getBuilder(activity)
                .setText(url)
                .startChooser()
        }

        fun share(activity: Activity, videoModel: VideoModel) {
            val url = BASE_URL + "/player/" + videoModel.id + "/" + formatName(videoModel.shortTitle)
            getBuilder(activity)
                .setText(url)
                .startChooser()
        }

        /**
         * For a cast queue item, the id comes from media.entity and the title from the KEY_TITLE
         * metadata string, giving the same /player/ form as the VideoModel overload.
         */
        fun share(activity: Activity, mediaQueueItem: MediaQueueItem) {
            val media = mediaQueueItem.media
            val builder = getBuilder(activity)
            val url = BASE_URL + "/player/" + media.entity + "/" + formatName(media.metadata.getString(MediaMetadata.KEY_TITLE))
            builder
                .setText(url)
                .startChooser()
        }
    }
}
