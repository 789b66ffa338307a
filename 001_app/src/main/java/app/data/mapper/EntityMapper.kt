/*
 * Converts user profiles between the profile model and the stored content entity, copying the same
 * twelve fields one by one in each direction, and merges token fields between two profiles. The
 * merge only replaces token fields, so identity, name, picture, pin, age and the main and current
 * flags always come from the receiver.
 */
package app.data.mapper

import app.profiles.UserProfileEntity
import app.data.entity.ContentEntity

// Takes the tokens this profile lacks from [other]; an expiration of -1 counts as missing.
fun UserProfileEntity.mergeMissingFields(other: UserProfileEntity?): UserProfileEntity {
    // A null other returns this unchanged; otherwise each field already set wins, so a
    // tokenExpiration of 0 is kept, -1 with other at 5000 yields 5000, and -1 on both stays -1.
    return other?.let { otherValue ->
        copy(
            accessToken = accessToken ?: otherValue.accessToken,
            refreshToken = refreshToken ?: otherValue.refreshToken,
            refreshUrl = refreshUrl ?: otherValue.refreshUrl,
            firestoreToken = firestoreToken ?: otherValue.firestoreToken,
            tokenExpiration = tokenExpiration.takeIf { it != -1L } ?: otherValue.tokenExpiration
        )
    } ?: this
}

fun UserProfileEntity.toEntity(): ContentEntity {
    return with(this) {
        ContentEntity(
            userId = userId,
            userPictureUrl = userPictureUrl,
            userName = userName,
            isMainUser = isMainUser,
            isCurrentUser = isCurrentUser,
            pin = pin,
            age = age,
            accessToken = accessToken,
            refreshToken = refreshToken,
            refreshUrl = refreshUrl,
            firestoreToken = firestoreToken,
            tokenExpiration = tokenExpiration
        )
    }
}

fun ContentEntity.toModel(): UserProfileEntity {
    return with(this) {
        UserProfileEntity(
            userId = userId,
            userPictureUrl = userPictureUrl,
            userName = userName,
            isMainUser = isMainUser,
            isCurrentUser = isCurrentUser,
            pin = pin,
            age = age,
            firestoreToken = firestoreToken,
            refreshToken = refreshToken,
            refreshUrl = refreshUrl,
            accessToken = accessToken,
            tokenExpiration = tokenExpiration
        )
    }
}
