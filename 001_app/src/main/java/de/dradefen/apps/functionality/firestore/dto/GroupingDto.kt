/*
 * Firestore record for a grouping entry; all-default properties give Firestore its no-arg
 * constructor, and toMapOut sends only the type, not updatedOn.
 */
package de.dradefen.apps.functionality.firestore.dto

import androidx.annotation.Keep
import com.google.firebase.Timestamp
import com.google.firebase.firestore.Exclude
import timestamp.toTimestamp

@Keep
data class GroupingDto(
    override val updatedOn: Timestamp = Timestamp.now(),
    val type: String = "grouping"
) : FirestoreItemDto {

    constructor(updatedOn: Long) : this(updatedOn = toTimestamp(updatedOn))

    /**
     * Exclude keeps this derived getter out of Firestore's serialized fields.
     */
    @get:Exclude
    val updatedOnMs: Long
        get() = super.updatedOnMs()

    override fun toMapOut(): Map<String, Any> {
        return mapOf(
            "type" to type
        )
    }
}
