/*
 * Serializable event payloads about whether media is saved. An ActionEvent pairs a MediaId with
 * one of four Actions. A MediaSavedStateResponse carries the saved flag for a MediaId. Each
 * EncodedEvent subclass passes its event name to the base constructor and encodes itself with the
 * inherited format. MediaId.updateState builds the response for its own id.
 */
package de.briritra.elderio.lib.model

import de.briritra.elderio.lib.EldeRioView
import de.briritra.elderio.lib.EncodedEvent
import de.briritra.elderio.lib.PlayerControls
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

internal class ContentEvent {
    @Serializable
    internal data class ActionEvent(
        val mediaId: MediaId,
        val action: Action
    ): EncodedEvent("Jumpmarks.ContentEventAction") {
        override fun encode(): String = format.encodeToString(this)
    }

    @Serializable
    internal data class MediaId(
        val id: String,
        val type: String? = null,
        val url: String? = null,
    ) {
        /**
         * Sends the saved state back only when the target is an EldeRioView; any other
         * PlayerControls gets nothing and no error.
         */
        fun updateState(isSaved: Boolean, targetPlayer: PlayerControls) {
            (targetPlayer as? EldeRioView)?.sendEvent(MediaSavedStateResponse(this, isSaved))
        }
    }

    @Serializable
    internal data class MediaSavedStateResponse(
        val mediaId: MediaId,
        val isSaved: Boolean
    ): EncodedEvent("Jumpmarks.updateMediaSaved") {
        override fun encode(): String = format.encodeToString(this)
    }

    @Serializable
    internal enum class Action {
        PLAY,
        MARK_SAVED,
        MARK_NOT_SAVED,
        QUERY_SAVED
    }
}
