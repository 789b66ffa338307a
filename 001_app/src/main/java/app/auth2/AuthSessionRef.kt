package app.auth2

/** The session stored with the current profile. */
data class AuthSessionRef(
    val userId: String,
    val accessToken: String?,
    val idToken: String?,
    val refreshToken: String?,
    val refreshUrl: String?,
    val expiresAt: Long,
    val level: Int? = null,
    val verified: Boolean = false,
)
