package de.dradefen.apps.functionality.firestore.dto

import com.google.firebase.Timestamp

/**
 * One synced item as stored in Firestore: its update time plus the fields of toMapOut.
 */
interface FirestoreItemDto {
    val updatedOn: Timestamp

    fun updatedOnMs(): Long = updatedOn.toDate().time

    fun toMapOut(): Map<String, Any>
}
