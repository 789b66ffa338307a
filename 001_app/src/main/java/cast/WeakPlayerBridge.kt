/*
 * Exposes a PlayerControl to JavaScript through a weak reference, so the bridge does not keep the
 * player alive. Each method forwards to the referenced player. Once the player has been collected,
 * commands do nothing and getters return fixed fallback values. dispose alone lacks the
 * JavascriptInterface annotation, so page scripts cannot call it; only Kotlin code can.
 */
package cast

import android.webkit.JavascriptInterface
import de.briritra.elderio.lib.model.StreamMedia
import java.lang.ref.WeakReference

class WeakPlayerBridge(private val weakRef: WeakReference<PlayerControl>) : PlayerControl {
    @JavascriptInterface
    @Throws(InterruptedException::class)
    override fun getCurrentPosition(): Double {
        // Position falls back to -1.0, unlike the 0.0 fallbacks used for duration and playback
        // speed.
        return weakRef.get()?.currentPosition ?: -1.0
    }

    @JavascriptInterface
    @Throws(InterruptedException::class)
    override fun getDuration(): Double {
        // With no player, getters report zero duration, zero speed, not playing, and an empty
        // controller name.
        return weakRef.get()?.duration ?: 0.0
    }

    @JavascriptInterface
    override fun getPlaybackSpeed(): Float {
        return weakRef.get()?.playbackSpeed ?: 0F
    }

    @JavascriptInterface
    override fun seekTo(milliseconds: Double) {
        // If the player is gone, the seek and every other command here are dropped silently, and
        // the caller gets no error.
        weakRef.get()?.seekTo(milliseconds)
    }

    @JavascriptInterface
    override fun play() {
        weakRef.get()?.play()
    }

    @JavascriptInterface
    override fun pause() {
        weakRef.get()?.pause()
    }

    @JavascriptInterface
    override fun stop() {
        weakRef.get()?.stop()
    }

    @JavascriptInterface
    override fun setPlaybackSpeed(speed: Float) {
        weakRef.get()?.setPlaybackSpeed(speed)
    }

    @JavascriptInterface
    override fun getControllerName(): String {
        return weakRef.get()?.controllerName ?: ""
    }

    @JavascriptInterface
    @Throws(InterruptedException::class)
    override fun isPlaying(): Boolean {
        return weakRef.get()?.isPlaying ?: false
    }

    @JavascriptInterface
    override fun load() {
        weakRef.get()?.load()
    }

    @JavascriptInterface
    override fun setMediaItem(
        uri: String,
        mimetype: String,
        title: String,
        time: Double,
        isLive: Boolean,
        media: StreamMedia?
    ) {
        // media may be null and is passed on unchanged along with the other arguments.
        weakRef.get()?.setMediaItem(uri, mimetype, title, time, isLive, media)
    }

    @JavascriptInterface
    override fun addImage(size: Int, url: String) {
        weakRef.get()?.addImage(size, url)
    }

    @JavascriptInterface
    override fun prepareMetadata(title: String?, album: String?, artist: String?, publish: String?) {
        weakRef.get()?.prepareMetadata(title, album, artist, publish)
    }

    @JavascriptInterface
    override fun selectAudio(language: String, id: String) {
        weakRef.get()?.selectAudio(language, id)
    }

    @JavascriptInterface
    override fun prepareSubtitle(
        url: String,
        mime: String,
        lang: String,
        label: String,
        kind: String
    ) {
        weakRef.get()?.prepareSubtitle(url, mime, lang, label, kind)
    }

    @JavascriptInterface
    override fun selectSubtitle(language: String, kind: String) {
        weakRef.get()?.selectSubtitle(language, kind)
    }

    @JavascriptInterface
    override fun clearSubtitle() {
        weakRef.get()?.clearSubtitle()
    }

    /**
     * Forwards disposal only if the player still exists; otherwise nothing happens.
     */
    override fun dispose() {
        weakRef.get()?.dispose()
    }
}
