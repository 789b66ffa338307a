/*
 * Declares the local store's reads and writes of videos, their pages and their teasers. Every
 * method returns an RxJava Single except getTeaser, a plain call that may return null.
 */
package app.video.data

import app.history.VideoEntity
import app.nav.PageDataEntity
import app.teaser3.TeaserEntity
import io.reactivex.rxjava3.core.Single

/** The stored videos, their pages and teasers (RoomVideoLocalSource). */
interface VideoLocalSource {
    fun observeVideo(videoId: String): Single<VideoEntity>

    fun fetchVideo(id: String): Single<PageDataEntity<*>>

    fun saveVideo(entity: PageDataEntity<*>): Single<Boolean>

    fun saveTeaser(teaserEntity: TeaserEntity): Single<Boolean>

    fun getTeaser(videoId: String): TeaserEntity?

    fun observeTeasers(videoId: String): Single<TeaserEntity>
}
