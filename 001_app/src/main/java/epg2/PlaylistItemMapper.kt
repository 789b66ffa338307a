/*
 * Rx mapper that casts a loaded page's data to VideoDetailModel and returns its video model for
 * playlist saves.
 */
package epg2

import app.ard.model.Page
import app.model.playlist.VideoDetailModel
import app.model.playlist.VideoModel
import io.reactivex.rxjava3.functions.Function

internal object PlaylistItemMapper : Function<Page, VideoModel> {

	override fun apply(page: Page): VideoModel {
		val data = page.data as VideoDetailModel
		return data.videoModel
	}
}
