package de.briritra.elderio.lib

import android.content.Context
import android.util.AttributeSet

/**
 * Stand-in for the player library's view, whose player script engine is not part of this project.
 * It holds only what the project's code calls; payloads meant for the script are logged.
 */
open class EldeRioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : AbstractEldeRio(context, attrs, defStyleAttr, defStyleRes) {

    /** Whether the player shows its overlays in the light palette; the sheet reads it. */
    var lightMode: Boolean = false

    /** Hands a display-list, menu or playback event to the player script. */
    override fun sendPayload(payload: String) {
        Logger2.verbose("[EldeRioView]", "payload $payload")
    }
}
