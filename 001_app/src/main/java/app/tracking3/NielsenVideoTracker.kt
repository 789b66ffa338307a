/*
 * Creates an AppSdk from the app id, name, version and a fixed sfcode at construction, then
 * forwards playback calls (play, playhead, stop, end) to it, logging each. Clip metadata is parsed
 * and stored by setAgfClipData and is sent only when loadMetadata runs, so clip data is set first.
 * If creating the SDK throws, nielsenSdk stays null and every SDK call is skipped; play also logs
 * an exception.
 */
package app.tracking3

import android.content.Context
import com.nielsen.app.sdk.AppSdk
import logging.debug
import logging.logException
import org.json.JSONException
import org.json.JSONObject

/**
 * Wraps the Nielsen SDK for video tracking.
 *
 * [debugEnabled] switches on the SDK's development debug mode.
 */
class NielsenVideoTracker(
    context: Context,
    debugEnabled: Boolean,
    versionName: String,
    appId: String,
    appName: String,
) {
    /**
     * Stays null when the AppSdk constructor throws, and each method below then skips the SDK
     * through a safe call.
     */
    private var nielsenSdk: AppSdk? = null
    /**
     * Starts empty, so calling loadMetadata before setAgfClipData sends an empty object; each
     * setAgfClipData replaces it rather than merging.
     */
    private var metadata = JSONObject()

    init {
        @Suppress("TooGenericExceptionCaught")
        try {
            val params = JSONObject()
            params.put("appid", appId)
            params.put("appname", appName)
            params.put("appversion", versionName)
            // development debug - only for development mode
            if (debugEnabled) {
                params.put("nol_devDebug", "DEBUG")
            }
            params.put("sfcode", "eu")

            // create instance
            nielsenSdk = AppSdk(context, params) { msgType, msgCode, msgDescription ->
                onSdkEvent(msgType, msgCode, msgDescription)
            }
        } catch (e: Throwable) {
            // Catching Throwable keeps a failing SDK setup from crashing the caller, and the
            // tracker then runs without an SDK.
            logException(t = e)
        }
    }

    private fun onSdkEvent(msgType: Long, msgCode: Int, msgDescription: String) {
        // events from the SDK are ignored
    }

    fun loadMetadata() {
        debug("Loading metadata $metadata", tag = "NielsenVideoTracker")
        nielsenSdk?.loadMetadata(metadata) // load metadata
    }

    fun updatePlayhead(playheadPosition: Long) {
        debug("PlayheadPosition update: $playheadPosition", tag = "NielsenVideoTracker")
        nielsenSdk?.setPlayheadPosition(playheadPosition) // update playhead position
    }

    fun endSession() {
        debug("Session end", tag = "NielsenVideoTracker")
        nielsenSdk?.end() // end session
    }

    fun play(channelInfo: String) {
        debug("Play: $channelInfo", tag = "NielsenVideoTracker")
        // The elvis branch runs when nielsenSdk is null, logging an error where the other methods
        // skip silently.
        nielsenSdk?.play(JSONObject(mapOf("channelName" to channelInfo))) // start playback
            ?: logException(t = IllegalStateException("Nielsen SDK not initialized."), tag = "NielsenVideoTracker")
    }

    fun stop() {
        debug("Stop - close", tag = "NielsenVideoTracker")
        nielsenSdk?.stop() // stop
    }

    @Throws(JSONException::class)
    fun setAgfClipData(agfClipData: String) {
        // A malformed string throws before the assignment, so the previous metadata is kept.
        metadata = JSONObject(agfClipData)
    }
}
