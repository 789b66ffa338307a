/*
 * Maps a possibly missing ContentEntity and an unavailability flag to one of five age-gating
 * states, checking profile, then rating, then availability, in that order.
 */
package app.data3

import app.auth.model.ContentEntity

enum class AgeState {
    AGE_LOGIN,
    AGE_UNAVAILABLE,
    AGE_VERIFICATION,
    AGE_NOT_MAIN_USER,
    AGE_PIN,
    ;

    companion object {
        fun fromEntity(entity: ContentEntity?, isUnavailable: Boolean): AgeState {
            // A null entity skips every check and yields AGE_LOGIN.
            if (entity != null) {
                return when {
                    !entity.isMainProfile -> AGE_NOT_MAIN_USER
                    entity.ageRating == null -> AGE_VERIFICATION
                    isUnavailable -> AGE_UNAVAILABLE
                    else -> AGE_PIN
                }
            }

            return AGE_LOGIN
        }
    }
}
