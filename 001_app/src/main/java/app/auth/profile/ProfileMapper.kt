/*
 * Maps a service profile onto ContentEntity, inverting isSubUser into isMainProfile and taking the
 * current-user flag from the caller.
 */
package app.auth.profile

import app.auth.model.ContentEntity
import de.dradefen.dalletec.api.services.ard.AmsProfile

fun AmsProfile.toProfile(
    isCurrentUser: Boolean
) = ContentEntity(
    userId = uid,
    photoUrl = photoURL,
    displayName = displayName,
    isMainProfile = !isSubUser,
    isCurrentUser = isCurrentUser,
    pin = pin,
    ageRating = ageRating,
)
