/*
 * Gathers the calls a guide screen makes: choosing regions and teasers, opening and playing
 * teasers, focus changes, restored-state handling, playlist status and tracking.
 */
package teaser.presenter

import androidx.lifecycle.LiveData
import app.epg2.Teaser

/**
 * What the guide's Compose screen asks of its host; TeaserPresenter is the implementation.
 */
interface EpgInteractor {
    fun selectRegion(channelId: String, regionId: String)
    fun selectTeaser(teaser: Teaser)
    fun openTeaser(teaser: Teaser)
    fun playTeaser(teaser: Teaser)
    fun setFocused(focused: Boolean)
    fun onFilterFocused(first: Boolean)
    fun onFilterSelected()
    fun hasRestoredState(): Boolean
    fun consumeRestoredState()
    /**
     * Answers as LiveData, so the screen can observe one teaser's playlist state as it changes.
     */
    fun playlistState(teaser: Teaser): LiveData<Boolean>
    fun updatePlaylistOnServer(onPlaylist: Boolean, teaser: Teaser)
    fun trackImpression(teaser: Teaser)
    fun trackAction(event: String, title: String, chapter2: String)
}
