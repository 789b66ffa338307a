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
    override val isChildContent: Boolean,
    val isPersonalized: Boolean,
) : FlagHolder
