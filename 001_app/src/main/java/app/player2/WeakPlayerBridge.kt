/*
 * Forwards every PlayerBridge call to a bridge held only through a weak reference, so this object
 * does not keep the real bridge alive. Once the referent is collected, commands do nothing and
 * queries return fixed fallback values. Every method except dispose carries @JavascriptInterface,
 * so they can be called from WebView scripts.
 */
package app.player2

import android.webkit.JavascriptInterface
import java.lang.ref.WeakReference

class WeakPlayerBridge(
	private val bridgeRef: WeakReference<PlayerBridge>,
) : PlayerBridge {
	override fun dispose() {
		bridgeRef.get()?.dispose()
	}

	/**
	 * Each call reads the weak reference again, so a bridge collected between two calls is seen as
	 * gone by the second. Arguments, nulls included, are passed through unchanged.
	 */
	@JavascriptInterface
	override fun prepareMetadata(url: String?, title: String?, artist: String?, img: String?) {
		bridgeRef.get()?.prepareMetadata(url, title, artist, img)
	}

	@JavascriptInterface
	override fun setFillMode(enabled: Boolean) {
		bridgeRef.get()?.setFillMode(enabled)
	}

	@JavascriptInterface
	override fun suppressEvents() {
		bridgeRef.get()?.suppressEvents()
	}

	@JavascriptInterface
	override fun load() {
		bridgeRef.get()?.load()
	}

	@JavascriptInterface
	override fun reset() {
		bridgeRef.get()?.reset()
	}

	@JavascriptInterface
	override fun stop() {
		bridgeRef.get()?.stop()
	}

	@JavascriptInterface
	override fun play() {
		bridgeRef.get()?.play()
	}

	@JavascriptInterface
	override fun pause() {
		bridgeRef.get()?.pause()
	}

	@JavascriptInterface
	override fun seekTo(position: Double) {
		bridgeRef.get()?.seekTo(position)
	}

	@JavascriptInterface
	override fun addImage(type: Int, url: String) {
		bridgeRef.get()?.addImage(type, url)
	}

	@JavascriptInterface
	override fun clearImages() {
		bridgeRef.get()?.clearImages()
	}

	@JavascriptInterface
	override fun setMediaItem(uri: String, mimetype: String, title: String, sub: Double, isLocal: Boolean) {
		bridgeRef.get()?.setMediaItem(uri, mimetype, title, sub, isLocal)
	}

	@JavascriptInterface
	override fun clearVideoTrackSelection() {
		bridgeRef.get()?.clearVideoTrackSelection()
	}

	@JavascriptInterface
	override fun selectVideoTrack(id: String, label: String, width: Int, height: Int) {
		bridgeRef.get()?.selectVideoTrack(id, label, width, height)
	}

	@JavascriptInterface
	override fun prepareSubtitle(url: String, mime: String, lang: String, label: String, kind: String) {
		bridgeRef.get()?.prepareSubtitle(url, mime, lang, label, kind)
	}

	@JavascriptInterface
	override fun selectAudio(language: String, label: String?) {
		bridgeRef.get()?.selectAudio(language, label)
	}

	@JavascriptInterface
	override fun selectSubtitle(language: String, kind: String) {
		bridgeRef.get()?.selectSubtitle(language, kind)
	}

	@JavascriptInterface
	override fun clearSubtitle() {
		bridgeRef.get()?.clearSubtitle()
	}

	@JavascriptInterface
	override fun setPlaybackSpeed(speed: Float) {
		bridgeRef.get()?.setPlaybackSpeed(speed)
	}

	@JavascriptInterface
	override fun isPlaying(): Boolean {
		// The fallback false means a collected bridge reports that nothing is playing.
		return bridgeRef.get()?.isPlaying() ?: false
	}

	@JavascriptInterface
	override fun getCurrentPosition(): Double {
		// Returns -1.0 when the bridge is gone, unlike the 0.0 used for buffered position and
		// duration.
		return bridgeRef.get()?.getCurrentPosition() ?: -1.0
	}

	@JavascriptInterface
	override fun getBufferedPosition(): Double {
		return bridgeRef.get()?.getBufferedPosition() ?: 0.0
	}

	@JavascriptInterface
	override fun getDuration(): Double {
		return bridgeRef.get()?.getDuration() ?: 0.0
	}

	@JavascriptInterface
	override fun getPlaybackSpeed(): Float {
		// The fallback speed is 0.0f when no bridge remains.
		return bridgeRef.get()?.getPlaybackSpeed() ?: 0.0f
	}

	@JavascriptInterface
	override fun getControllerName(): String {
		// Returns an empty string when the bridge has been collected.
		return bridgeRef.get()?.getControllerName() ?: ""
	}

	@JavascriptInterface
	override fun isPlayingSpatializedAudio(): Boolean {
		// Spatialized audio likewise reads as false without a bridge.
		return bridgeRef.get()?.isPlayingSpatializedAudio() ?: false
	}
}
