/*
 * Snapshot of a cast session, which may be null, with a lifecycle state and connection flags that
 * default to starting, not connected and no devices.
 */
package de.fennevik.rxcast

import com.google.android.gms.cast.framework.CastSession

data class CastSessionState(val session: CastSession?,
                            val state: State = State.STARTING,
                            val connected: Boolean = false,
                            val connecting: Boolean = false,
                            val devicesAvailable: Boolean = false) {
    enum class State {
        STARTING, STARTED, START_ERROR, RESUMING, RESUMED, RESUME_ERROR, ENDING, ENDED
    }

    /**
     * A state still connecting is not disconnected.
     */
    fun isDisconnected(): Boolean = !connected && ! connecting
}
