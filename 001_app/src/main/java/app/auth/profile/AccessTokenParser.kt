/*
 * Builds a ContentEntity profile from a dot-separated access token by base64-decoding its middle
 * segment as JSON claims and mapping claim keys onto profile fields. Both public methods use the
 * same claim mapping, and fromTokens also stores the refresh data it is given. Any decoding
 * failure yields an empty claim map, so both methods then return null because user_id is absent.
 */
package app.auth.profile

import app.auth.model.ContentEntity
import com.squareup.moshi.Moshi
import logging.Logs
import okio.ByteString.Companion.decodeBase64
import javax.inject.Inject

class AccessTokenParser @Inject constructor() {

    // Decodes the token's middle (payload) segment into a map of its claims.
    private fun decodeTokenPayload(accessToken: String): Map<String, Any?> {
        return try {
            val segments = accessToken.split(".")
            // A token without exactly three segments throws here, and the catch below turns that
            // into an empty map.
            require(segments.size == 3) { "Token payload has ${segments.size} parts" }
            // A segment that is not valid base64 decodes to null, which is turned into an
            // exception so it is logged like the other failures.
            segments[1].decodeBase64()?.let {
                Moshi
                    .Builder()
                    .build()
                    .adapter(Map::class.java)
                    .fromJson(it.utf8()) as Map<String, Any?>
            } ?: throw IllegalArgumentException("decoded string is null <<${segments[1]}>>")
        } catch (e: Exception) {
            Logs.compositeLogger.logException(e)
            // Callers treat the empty map as "no user", since the user_id lookup then fails.
            emptyMap()
        }
    }

    /**
     * Moshi reads JSON numbers as Double, so a claim of 16 arrives as "16.0" and the part before
     * the dot gives 16; a missing claim becomes "null" and returns null.
     */
    private fun parseAgeRating(ageRating: String): Int? {
        return try {
            ageRating.substringBefore(delimiter = ".").toInt()
        } catch (e: NumberFormatException) {
            null
        }
    }

    fun fromAccessToken(accessToken: String): ContentEntity? {
        val payload = decodeTokenPayload(accessToken = accessToken)

        // The elvis return makes the whole method return null when user_id is missing or not a
        // string; a missing or empty mainUserId marks the main profile.
        return ContentEntity(
            userId = payload["user_id"] as? String ?: return null,
            photoUrl = (payload["picture"] as? String)
                ?: "https://accounts.example/profileImages/profileImage1.png",
            displayName = payload["name"] as? String ?: "Profil 1",
            isMainProfile = (payload["mainUserId"] as? String ?: "").isEmpty(),
            isCurrentUser = true,
            pin = payload["pin"]?.toString(),
            ageRating = parseAgeRating((payload["age_rating"].toString())),
            accessToken = accessToken,
            theme = payload["theme"] as? String
        )
    }

    fun fromTokens(
        accessToken: String,
        refreshToken: String,
        epgToken: String?,
        refreshUrl: String,
        refreshTokenExpires: Long
    ): ContentEntity? {
        val payload = decodeTokenPayload(accessToken)
        // This uses the same mapping as fromAccessToken but does not read the theme claim.
        return ContentEntity(
            userId = payload["user_id"] as? String ?: return null,
            photoUrl = (payload["picture"] as? String)
                ?: "https://accounts.example/profileImages/profileImage1.png",
            displayName = payload["name"] as? String ?: "Profil 1",
            isMainProfile = (payload["mainUserId"] as? String ?: "").isEmpty(),
            isCurrentUser = true,
            pin = payload["pin"]?.toString(),
            ageRating = parseAgeRating(payload["age_rating"].toString()),
            rawEpgToken = epgToken,
            accessToken = accessToken,
            refreshToken = refreshToken,
            refreshUrl = refreshUrl,
            refreshTokenExpires = refreshTokenExpires
        )
    }
}
