/*
 * Serializable navigation route carrying the channel, page and two flags; as a FlagHolder it
 * reports enabled exactly when isChildContent is true.
 */
package ui.editorial

import app.destinations.FlagHolder
import kotlinx.serialization.Serializable

/**
 * Navigation route of the editorial graph.
 */
@Serializable
data class EditorialGraph(
    val channelId: String,
    val pageId: String,
    val isChildContent: Boolean,
    val isPersonalized: Boolean,
) : FlagHolder {
    override fun isEnabled(): Boolean = isChildContent
}
