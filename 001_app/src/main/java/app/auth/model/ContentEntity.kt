package app.auth.model

/** A signed-in account profile, read from the access token's claims or the profiles endpoint. */
data class ContentEntity(
    val userId: String,
    val photoUrl: String,
    val displayName: String,
    val isMainProfile: Boolean,
    val isCurrentUser: Boolean,
    val pin: String?,
    val ageRating: Int?,
    val rawEpgToken: String? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val refreshUrl: String? = null,
    val refreshTokenExpires: Long = 0,
    val theme: String? = null,
) {
    /** Under 16, as the session's level flag counts it (see AuthSessionStore). */
    val isChild: Boolean get() = ageRating != null && ageRating < 16
}
