package events

import app.model.playlist.VideoModel
import io.reactivex.rxjava3.core.Observable

/** Download changes that the downloads screen and the notifier follow. */
interface DownloadEvents {
    val changedEvents: Observable<VideoModel>
    val removedEvents: Observable<String>
}
