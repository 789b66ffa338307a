package app.video.data

import app.nav.PageDataEntity
import io.reactivex.rxjava3.core.Single

/** Player pages from the backend as a stored video with its page (ApiVideoRemoteSource). */
interface VideoRemoteSource {
    fun getVideoForUser(userId: String, id: String, clientId: String): Single<PageDataEntity<*>>

    fun getVideo(id: String, clientId: String): Single<PageDataEntity<*>>
}
