/*
 * Holds one stored user profile row, keyed by userId, with an optional PIN, age and tokens.
 */
package app.profiles

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Booleans are stored as 0 or 1, which the current-profile query filters on.
 */
@Entity(tableName = "profiles")
data class UserProfileEntity(

    @PrimaryKey
    val userId: String,
    val userPictureUrl: String,
    val userName: String,
    val isMainUser: Boolean,
    val isCurrentUser: Boolean,
    val pin: String?,
    val age: Int?,
    val firestoreToken: String?,
    val refreshToken: String?,
    val refreshUrl: String?,
    val accessToken: String?,
    val tokenExpiration: Long,
)
