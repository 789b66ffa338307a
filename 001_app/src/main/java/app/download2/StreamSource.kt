package app.download2

import app.history.VideoEntity
import io.reactivex.rxjava3.core.Single

/** Resolves a video id to its stored video, whose stream url the player or a download takes. */
interface StreamSource {
    fun resolveStream(id: String): Single<VideoEntity>
}
