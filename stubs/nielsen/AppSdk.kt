/*
 * Stand-in for the Nielsen app SDK (com.nielsen.app.sdk, not served), which the app's Nielsen video trackers
 * call. A measurement device is not rebuilt: this keeps what the player reports (the channel playing, the
 * content metadata and the playhead) and writes it to the log; it sends nothing. Only the called members.
 */
package com.nielsen.app.sdk

import android.content.Context
import android.util.Log
import org.json.JSONObject

class AppSdk(context: Context, private val config: JSONObject, private val notifier: IAppNotifier) {
    var channel: JSONObject? = null
        private set
    var metadata: JSONObject? = null
        private set
    var playhead = 0L
        private set

    fun play(channelInfo: JSONObject) {
        channel = channelInfo
        Log.d(TAG, "play $channelInfo")
    }

    fun loadMetadata(metadata: JSONObject) {
        this.metadata = metadata
        Log.d(TAG, "loadMetadata $metadata")
    }

    fun setPlayheadPosition(position: Long) {
        playhead = position
    }

    fun stop() {
        Log.d(TAG, "stop at $playhead")
    }

    fun end() {
        Log.d(TAG, "end of ${metadata?.optString("assetid")}")
        channel = null
        metadata = null
    }

    private companion object {
        const val TAG = "NielsenAppSdk"
    }
}
