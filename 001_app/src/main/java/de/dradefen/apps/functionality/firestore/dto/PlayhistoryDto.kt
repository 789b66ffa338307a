/*
 * Firestore play-history record for a VOD item, holding its update time, playtime in seconds and a
 * completed flag; toMapOut writes those last two plus the type, but not updatedOn.
 */
package de.dradefen.apps.functionality.firestore.dto

import androidx.annotation.Keep
import com.google.firebase.Timestamp
import com.google.firebase.firestore.Exclude
import timestamp.toTimestamp
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Keep
data class PlayhistoryDto(
    override val updatedOn: Timestamp = Timestamp.now(),
    val playtime: Int = 0,
    val completed: Boolean = false,
    val type: String = "vod"
) : FirestoreItemDto {

    /**
     * Milliseconds become whole seconds, truncated toward zero, so a playtimeMs of 90_500 stores a
     * playtime of 90.
     */
    constructor(updatedOn: Long, playtimeMs: Long, completed: Boolean = false) : this(
        updatedOn = toTimestamp(updatedOn),
        playtime = playtimeMs.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds.toInt(),
        completed = completed
    )

    /**
     * Exclude stops Firestore from writing this derived getter.
     */
    @get:Exclude
    val updatedOnMs: Long
        get() = super.updatedOnMs()

    override fun toMapOut(): Map<String, Any> {
        return mapOf(
            "playtime" to playtime,
            "completed" to completed,
            "type" to type
        )
    }
}
