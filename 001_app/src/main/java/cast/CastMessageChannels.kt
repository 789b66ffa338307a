package cast

import app.elderio.util.propertyDelegate
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.CastSession
import de.briritra.elderio.lib.Logger2
import de.briritra.elderio.lib.model.MediaCollection
import de.briritra.elderio.lib.model.format
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * custom messaging with data channels for initial media collection sync and std player events
 *
 * message namespaces:
 *    for media collection: [NAMESPACE_MC]
 *    for player events [NAMESPACE_PLAYER_EVENTS]
 *
 * using coroutines: just for periodic waiter
 */

class CastMessageChannels(
    private val manager: CastRouterImpl
) : Cast.MessageReceivedCallback {

    companion object {
        // namespaces for player events protocol
        // - used to listen to specific message channels
        private const val NAMESPACE_PLAYER_EVENTS =
            "urn:x-cast:de.briritra.elderio.caf.player-events"

        private const val NAMESPACE_MC =
            "urn:x-cast:de.briritra.elderio.caf.media-collection"

        /**
         * Registration and handshakes in connect follow this order, so player events come first.
         */
        private val namespaces = listOf(
            NAMESPACE_PLAYER_EVENTS,
            NAMESPACE_MC
        )
    }

    //<editor-fold desc="private vars">

    // current cast session
    // used as counterpart for control events and messages
    private var castSession by propertyDelegate<CastSession?>(null)

    // waiter for the MC handshake
    private var waitJob: Job? = null

    // whether the MC handshake was completed
    private var mcReceived = false

    // last remote media collection received for MC sync
    private var remoteMediaCollection: MediaCollection? = null

    // connect time for MC wait timeout
    private var connectTimeMillis = Long.MAX_VALUE

    // current delegate receiving player events messages (type ERROR)
    internal var ccEventChannelDelegate by propertyDelegate<CCEventChannelDelegate?>(null)
    //</editor-fold>

    //<editor-fold desc="message handling">

    /**
     * [Cast.MessageReceivedCallback] implementation
     * for incoming message over any of the namespace channels
     * note: disconnect-handshake will not be consumed
     */
    override fun onMessageReceived(
        device: CastDevice,
        namespace: String,
        message: String
    ) {
        Logger2.info("[CCMessage]", "received message for $namespace from ${device.friendlyName} - $message")

        // Messages on any other namespace are ignored.
        when (namespace) {
            NAMESPACE_PLAYER_EVENTS -> onPlayerEvent(message)
            NAMESPACE_MC -> onMediaCollectionEvent(message)
        }
    }

    /**
     * player state event channel MessageReceivedCallback implementation for sender
     * note: disconnect-handshake will not be consumed
     */
    private fun onPlayerEvent(message: String) {
        var ccMessage: CCEventChannelMessage? = null

        try {
            with(format) {
                ccMessage = decodeFromString(CCEventChannelMessage.serializer(), message)
            }
        }
        catch (e: Throwable) {
            Logger2.error("[JSON]", "decoding failed, returning null", e)
        }

        // return if parsing to internal message failed
        if (ccMessage == null) {
            Logger2.verbose("[CCMessage]", "failed to decode Event message")
            return
        }

        when (ccMessage?.type) {
            "CONNECT_HANDSHAKE" -> {
                // the app does not get a state event
                sendHandshake(NAMESPACE_PLAYER_EVENTS)
            }
            "ERROR" -> {
                Logger2.error("[CCMessage]", "CC Error $message")
                // Only ERROR messages reach the delegate. Status and disconnect messages are just
                // logged.
                ccEventChannelDelegate?.onEvent(ccMessage!!)
            }
            else -> {
                Logger2.verbose("[CCMessage]", "CC status event $message")
            }
        }
    }

    /**
     * media collection channel MessageReceivedCallback implementation for sender
     * handles the handshake and the sync of the remote media collection
     */
    private fun onMediaCollectionEvent(message: String) {
        var ccMessage: CCMediaConfigMessage? = null

        try {
            with(format) {
                ccMessage = decodeFromString(CCMediaConfigMessage.serializer(), message)
            }
        }
        catch (e: Throwable) {
            Logger2.error("[JSON]", "decoding failed, returning null", e)
        }

        // Copied into a val so the null check smart-casts. The var assigned inside the lambda
        // cannot be smart-cast, which is why the player event path needs !!.
        val mcMessage = ccMessage

        // return if parsing to internal message failed
        if (mcMessage == null) {
            Logger2.verbose("[CCMessage]", "failed to decode MC message")
            return
        }

        when (mcMessage.type) {
            "CONNECT_HANDSHAKE" -> {
                sendHandshake(NAMESPACE_MC)
            }
            "setMediaCollection" -> {
                Logger2.verbose("[CCMessage]", "CC got set MediaCollection $message")
                // Set even when mc is null. The handshake still counts as completed below.
                remoteMediaCollection = mcMessage.mc

                val collection = mcMessage.mc
                if (collection != null && !isSameMediaCollection(collection, manager.player.mc)) {
                    Logger2.verbose("[CCMessage]", "mismatch - reconfigure local with remote MC")
                    manager.player.setMediaCollection(collection)
                } else {
                    Logger2.verbose("[CCMessage]", "remote config null or matches the current local MC, skip reconfig")
                }
                mcReceived = true
            }
            "currentMediaCollection" -> {
                Logger2.verbose("[CCMessage]", "CC got current MediaCollection $message")

                // The remote has no collection, so it receives the local one.
                // remoteMediaCollection stays null, so a later resendMediaCollectionIfChanged
                // sends again whenever the local MC is non-null.
                if (mcMessage.mc == null) {
                    // nothing on the remote yet: send our local one
                    Logger2.verbose("[CCMessage]", "=> null, update receiver with current config")
                    sendMediaCollection()
                    remoteMediaCollection = null
                    mcReceived = true
                    return
                }

                remoteMediaCollection = mcMessage.mc
                if (matchesRemoteMediaCollection(manager.player.mc)) {
                    Logger2.verbose("[CCMessage]", "existing remote MC matches the current local MC - just attach")
                } else {
                    Logger2.verbose("[CCMessage]", "mismatch - reconfigure local with remote MC")
                    manager.player.setMediaCollection(mcMessage.mc)
                }
                mcReceived = true
            }
            else -> {
                Logger2.verbose("[CCMessage]", "CC mc event $message")
            }
        }
    }

    //</editor-fold>

    //<editor-fold desc="convenience">
    /**
     * based on matching non-blank ids or equality
     */
    private fun isSameMediaCollection(a: MediaCollection, b: MediaCollection?): Boolean {
        // A non-blank id on b that equals a's id is enough, even if the contents differ. Otherwise
        // it falls back to equals. For example, two collections with blank ids match only if they
        // are equal in full.
        return if (b != null && !b.id.isNullOrBlank() && b.id == a.id)
            true
        else
            b == a
    }

    /**
     * send the current media collection to the remote
     */
    private fun sendMediaCollection() {
        val session = castSession
        if (session != null) {
            val ccEvent = CCMediaConfigMessage(
                "setMediaCollection",
                manager.player.mc
            )

            session.sendMessage(
                NAMESPACE_MC,
                format.encodeToString(
                    CCMediaConfigMessage.serializer(),
                    ccEvent
                )
            )
        }
    }

    /**
     * The serial name is fixed, independent of this class's package.
     */
    @Serializable
    @SerialName("de.briritra.elderio.lib.impl.cast.CastMessageChannels.CCEventChannelMessage")
    data class CCEventChannelMessage(
        val type: String, // CONNECT_HANDSHAKE, DISCONNECT_HANDSHAKE, ERROR, STATUS
        val reason: String = "",
        val detailedErrorCode: Int = -1,
        val error: String? = null
    )

    /**
     * delegate to receive state events in the event channel
     */
    interface CCEventChannelDelegate {
        fun onEvent(msg: CCEventChannelMessage)
    }

    @Serializable
    @SerialName("de.briritra.elderio.lib.impl.cast.CastMessageChannels.CCMediaConfigMessage")
    data class CCMediaConfigMessage(
        val type: String, // setMediaCollection, currentMediaCollection
        val mc: MediaCollection? = null
    )

    /**
     * send the handshake payload of type "CONNECT_HANDSHAKE"
     */
    private fun sendHandshake(namespace: String) {
        Logger2.verbose("[CCMessage]", "sending channel handshake for $namespace")

        /**
         * Silently does nothing without a session.
         */
        with(castSession) { this?.sendMessage(namespace, """{ "type": "CONNECT_HANDSHAKE" }""") }
    }

    //</editor-fold>

    //<editor-fold desc="public methods">

    /**
     * open channels with handshake on the session
     * start a background listener waiting for the incoming MediaCollection
     * resolve the handshake callback if it arrives, or after 3 seconds
     */
    fun connect(session: CastSession, handshakeHandler: ((Boolean) -> Unit)? = null) {
        Logger2.verbose("[CCMessage]", "connect to session $session")

        // cleanup old channels
        val current = castSession
        if (current != null && current != session) {
            Logger2.verbose("[CCMessage]", "disconnect from previous session $current")

            disconnect(current)
        }

        // Compared after the possible disconnect, which clears castSession, so a new session
        // always starts with MC state reset. Reconnecting the same session keeps mcReceived, which
        // allows the early resolve below.
        if (session != castSession) {
            // reset MC handshake
            remoteMediaCollection = null
            mcReceived = false
        }

        // The waiter times out relative to this. After disconnect it is Long.MAX_VALUE, where now
        // minus it is negative and never exceeds 3000.
        connectTimeMillis = System.currentTimeMillis()

        // open our channels with the session
        castSession = session

        namespaces.forEach {
            try {
                // Each namespace is handled on its own, so a failure on one still opens the other.
                session.setMessageReceivedCallbacks(it, this)

                // start the handshake
                sendHandshake(it)
            }
            catch (ex: Exception) {
                Logger2.error("[CCMessage]", "channel creation failed for $it")
            }
        }

        // Channels stay open and handshakes are sent, but no waiter is started.
        if (handshakeHandler == null) {
            Logger2.warn("[CCMessage]", "no handshake handler - return")
            return
        }

        // give the remote a chance to deliver the initial MediaCollection
        // before resolving, or time out
        if (mcReceived) {
            Logger2.verbose("[CCMessage]", "MC handshake early resolve success")
            handshakeHandler(true)
            return
        }

        // Only one waiter may resolve. A cancelled waiter never calls its handler.
        waitJob?.cancel()
        Logger2.verbose("[CCMessage]", "MC handshake start waiter on ${manager.scope}")
        waitJob = manager.scope.launch {
            while (true) {
                delay(50)

                if (!isActive) {
                    Logger2.error("[CCMessage]", "aborted wait for MC handshake")
                    waitJob = null
                    break
                }

                Logger2.verbose("[CCMessage]", "MC handshake wait tick")
                val now = System.currentTimeMillis()

                // return if handshake completed
                // or the wait timed out
                if (mcReceived || (now - connectTimeMillis > 3000)) {
                    Logger2.verbose("[CCMessage]", "MC handshake resolve - success? $mcReceived")
                    handshakeHandler(mcReceived)
                    break
                }
            }
        }
    }

    /**
     * close the channels of the session
     * if it is the current session, return to ready state
     */
    fun disconnect(session: CastSession) {
        Logger2.verbose("[CCMessage]", "disconnect from session $session")

        // For a session other than the current one, only its callbacks are removed and local state
        // is kept.
        if (castSession == session) {
            // reset state, including "connect" resources
            waitJob?.cancel()
            waitJob = null
            castSession = null
            remoteMediaCollection = null
            mcReceived = false
            connectTimeMillis = Long.MAX_VALUE
        }

        namespaces.forEach {
            try {
                session.removeMessageReceivedCallbacks(it)
            }
            catch (ex: Exception) {
                Logger2.error("[CCMessage]", "channel teardown failed for $it")
            }
        }
    }

    /**
     * whether the media collection on the remote device matches the content of the current local MC
     */
    fun matchesRemoteMediaCollection(mc: MediaCollection?): Boolean {
        // False when either side is null. A missing remote never matches.
        if (mc != null && remoteMediaCollection != null && isSameMediaCollection(remoteMediaCollection!!, mc)) {
            return true
        }
        return false
    }

    /**
     * local config differs from the remote one: send the local one to the cast side
     */
    fun resendMediaCollectionIfChanged() {
        // Before the MC handshake completes, nothing is pushed, so the remote's initial collection
        // can still win.
        if (mcReceived) {
            manager.player.mc?.let {
                if (!isSameMediaCollection(it, remoteMediaCollection)) {
                    sendMediaCollection()
                }
            }
        }
    }

    /**
     * send disconnect-handshakes
     */
    fun sendDisconnectHandshakes() {
        // reset the waiter
        waitJob?.let {
            it.cancel()
            waitJob = null
        }
        namespaces.forEach {
            Logger2.verbose("[CCMessage]", "sending channel disconnect handshake for $it")
            with(castSession) {
                this?.sendMessage(it, """{ "type": "DISCONNECT_HANDSHAKE" }""")
            }
        }
        // castSession is kept. A later connect with the same session will not reset state, and it
        // waits for a new MC because mcReceived is false.
        mcReceived = false
    }
    //</editor-fold>
}
