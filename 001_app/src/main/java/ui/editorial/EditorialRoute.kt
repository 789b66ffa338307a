/*
 * Serializable navigation route carrying one editorial page selection, whose flag is enabled
 * exactly when it targets child content.
 */
package ui.editorial

import app.destinations.Flag
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.dradefen.dalletec.ui.editorial.EditorialRoute")
data class EditorialRoute(
    val channelId: String,
    val pageId: String,
    val isChildContent: Boolean,
    val isPersonalized: Boolean,
) : Flag {
    override fun isEnabled(): Boolean = isChildContent
}
