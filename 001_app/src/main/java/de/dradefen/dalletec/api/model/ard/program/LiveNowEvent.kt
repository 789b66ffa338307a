/*
 * Holds one event's title, image, synopsis and date strings, of which only currentStartDate may be
 * null.
 */
package de.dradefen.dalletec.api.model.ard.program

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveNowEvent(
    val id: String,
    val title: LiveNowEventTitle,
    val image: LiveNowEventImage,
    val currentStartDate: String?,
    val startDate: String,
    val endDate: String,
    val synopsis: String
) {
    /**
     * The empty companion lets other code declare extension members on LiveNowEvent.Companion.
     */
    companion object
}
